/*
 * Shows the links under the login form, laid out in three rows. getLoginHref first redraws from
 * the JSON cached in ConfigBean, then fetches the list from the MAM server, sorts it by seq,
 * caches it and redraws again. init must run before any redraw, since every redraw clears all
 * three row layouts. Both paths redraw on the main thread and clear the rows first, so whichever
 * finishes last decides what is shown.
 */
package com.drarezo.start.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.glide.GlideApp;
import com.branoro.map.en.R;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.LoginHref;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The links under the login form (from the MAM server, cached in ConfigBean), laid out in a
 * center, a left and a right row.
 */
public class LoginHrefBean {
    private final Context context;
    /**
     * Rows indexed by a link's position; every entry is null until init fills it.
     */
    private final LinearLayout[] loginHrefLayouts = new LinearLayout[3];

    public LoginHrefBean(Context context) {
        this.context = context;
    }

    /**
     * The arguments come left, center, right, but are stored center, left, right so that the array
     * index matches a link's position value.
     */
    public LoginHrefBean init(LinearLayout left, LinearLayout center, LinearLayout right) {
        loginHrefLayouts[0] = center;
        loginHrefLayouts[1] = left;
        loginHrefLayouts[2] = right;
        return this;
    }

    //---------------------loadHref--------------------
    public void getLoginHref() {
        // Runs asynchronously, so the cached links can show before the server answers.
        loadLoginHrefCache();
        String language = LocaleHelper.getLanguage(context);
        if (!language.endsWith("ja")) {
            language.endsWith("zh");
        }
        // Requests go to the MAM API base URL, with the map REST and language headers added as
        // network interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new MapRestInterceptor()).addNetworkInterceptor(new MamLanguageInterceptor());
        HttpClientFactory.Builder factory = new HttpClientFactory.Builder().okHttpClientBuilder(builder).url(BuildConfigHelper.mamApi());
        // An unsuccessful result is dropped by filter, so nothing redraws and the rows keep the
        // cached links.
        factory.build(MapRestClient.class).getLoginHref(ConnectApplication.getInstance().getBaseAppKey())
                .filter(Result::isSuccess)
                .map(result -> {
                    // Sorts the server's list in place by subtracting seq values; seq 3 against
                    // seq 1 gives 2, so the seq-1 link comes first.
                    Collections.sort(result.getData(), (loginHref, other) -> (loginHref.getSeq() - other.getSeq()));
                    return result.getData();
                })
                .map(loginHrefs -> {
                    // The sorted list is saved as JSON under the same key loadLoginHrefCache reads
                    // on the next call.
                    ConfigBean.getInstance().config("sys_login_href_cache", new Gson().toJson(loginHrefs));
                    return loginHrefs;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<LoginHref>>(context) {
                    @Override
                    public void report(Context context, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(List<LoginHref> loginHrefs) {
                        refreshLoginHref(loginHrefs);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failed request is only logged, and the rows keep whatever was drawn
                        // from the cache.
                        MLog.e(e);
                    }
                });
    }

    private void refreshLoginHref(List<LoginHref> loginHrefs) {
        // The rows are cleared before the null check, so a null list leaves all three empty.
        for (int i = 0; i < loginHrefLayouts.length; i++) {
            loginHrefLayouts[i].removeAllViews();
        }
        if (loginHrefs == null) {
            return;
        }
        for (LoginHref href : loginHrefs) {
            addLoginHref(href);
        }
    }

    private void addLoginHref(LoginHref href) {
        // Each link gets its own inflated item; its icon is loaded with Glide only when an icon
        // URL is present, otherwise the icon is hidden and only the name shows.
        View view = View.inflate(context, R.layout.p_start_login_href_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView imageView = view.findViewById(R.id.icon);
        TextView tv_href_name = view.findViewById(R.id.tv_href_name);
        tv_href_name.setText(href.getHrefName());
        if (!TextUtils.isEmpty(href.getIcon())) {
            GlideApp.with(context)
                    .load(href.getIcon())
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHref(href);
            }
        });
        // Each link's position selects its row: 0 is the center row, 1 the left and 2 the right,
        // as set in init. Any other value throws an index error here. Links are appended in list
        // order, so each row shows its links in ascending seq.
        loginHrefLayouts[href.getPosition()].addView(view);
    }

    /**
     * 跳转
     */
    public void toHref(LoginHref href) {
        WebLinkHelperKt.toWeb(href.getHrefContent(), context, false, "");
    }

    /**
     * Reads the cache on the io thread; an empty stored value is filtered out, so no redraw
     * happens, and a parse error is only logged.
     */
    private void loadLoginHrefCache() {
        Single.just("sys_login_href_cache")
                .map(s -> ConfigBean.getInstance().get(s, ""))
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> {
                    Type type = new TypeToken<List<LoginHref>>() {
                    }.getType();
                    // Gson parses into a List of LoginHref through the TypeToken; the cast is
                    // unchecked.
                    return (List<LoginHref>) new Gson().fromJson(s, type);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshLoginHref, MLog::e);
    }
}
