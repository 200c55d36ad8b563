/*
 * Serves as an activity base that overrides its context configuration at attach time. It fixes the
 * font scale from getFontScale and fills in the app locale when the override carries none. It also
 * exposes RxLifecycle bindings and serves as both the context and the lifecycle owner.
 */
package com.drarezo.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarezo.util.LocaleHelper;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.Locale;

/**
 * 生命周期Activity
 *
 */
public class LifecycleActivity extends AppCompatActivity implements McLifecycleProvider {
    /**
     * Used unless a subclass overrides getFontScale. A value of 1.0 ignores the system font size
     * setting.
     */
    private static final float DEFAULT_FONT_SCALE = 1.0f;
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // A fresh Configuration carries no locale, so updateConfigurationIfSupported fills in the
        // app locale before it is applied.
        Configuration configuration = new Configuration();
        // 设置字体缩放
        configuration.fontScale = getFontScale();
        // Must run after super.attachBaseContext and before the first resource access. This
        // class's override passes the configuration through updateConfigurationIfSupported first.
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(updateConfigurationIfSupported(overrideConfiguration));
    }

    /**
     * 更新当前Activity的Context Configuration，未设置语言时使用应用语言
     *
     * @param overrideConfiguration 待更新的 Configuration
     * @return configuration
     */
    private Configuration updateConfigurationIfSupported(Configuration overrideConfiguration) {
        // An explicit locale (a non-empty list on API 24 and up, a set field below that) is kept
        // as it is; only a missing one is replaced with LocaleHelper's locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!overrideConfiguration.getLocales().isEmpty()) {
                return overrideConfiguration;
            }
        } else {
            if (overrideConfiguration.locale != null) {
                return overrideConfiguration;
            }
        }
        Locale sysLocale = LocaleHelper.getLocale(this);
        // setLocale exists from API 17; older levels assign the field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            overrideConfiguration.setLocale(sysLocale);
        } else {
            overrideConfiguration.locale = sysLocale;
        }
        return overrideConfiguration;
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return provider.bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }

    @Override
    public android.content.Context  getContext() {
        return this;
    }

    /**
     * Hook for subclasses to choose another scale, such as 1.2 for larger text in this activity
     * only.
     */
    protected float getFontScale() {
        return DEFAULT_FONT_SCALE;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
