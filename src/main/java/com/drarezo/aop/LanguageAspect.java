package com.drarezo.aop;

import android.text.TextUtils;

import com.drarezo.base.BaseApplication;
import com.drarezo.util.LocaleHelper;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.util.Locale;

/**
 * The languages the app offers (codes in the order of R.array.link_languages and R.array.languages)
 * and the locale sent to servers; its advice runs the language choice in the settings page.
 */
@Aspect
public class LanguageAspect {
    public static final String[] languages = {"en", "zh", "ja"};

    private static Throwable initFailureCause;
    public static LanguageAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new LanguageAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    public static LanguageAspect aspectOf() {
        LanguageAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.LanguageAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * The app locale as servers expect it, e.g. "zh_CN" or "en_US".
     */
    public static String getMcLocale() {
        return LocaleHelper.getLocale(BaseApplication.getInstance()).toString();
    }

    /**
     * The app's code for a language a web page asks for ("zh-CN", "en_US", "ja"...), or "" when
     * the app does not offer it.
     */
    public static String getLocalLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String code = language.replace('-', '_').split("_")[0].toLowerCase(Locale.ROOT);
        for (String offered : languages) {
            if (offered.equals(code)) {
                return offered;
            }
        }
        return "";
    }

    @Around("execution(* com.drarezo.me.activity.SettingActivity.clickLanguage(..))")
    public Object clickLanguage(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
