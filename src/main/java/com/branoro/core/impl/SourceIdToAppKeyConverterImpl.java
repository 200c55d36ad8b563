package com.branoro.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.MMKVExtension;
import com.branoro.IOrgContext;
import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps organization source ids to app keys and falls back to the base app key from IOrgContext.
 * init restores a map persisted in MMKV under the key sourceid_to_app, and
 * refreshSourceIdToAppKeyCache fetches a fresh copy from the server configuration endpoint on an
 * IO thread. A successful fetch replaces the in-memory map and rewrites the persisted copy. When
 * the fetched data differs from the stored copy, it also wipes the user DAO's data and cache.
 */
public class SourceIdToAppKeyConverterImpl implements SourceIdToAppKeyConverter {


    /**
     * Used both as the server configuration key in the request URL and as the MMKV storage key for
     * the raw response, so the two always refer to the same configuration.
     */
    private static final String KEY = "sourceid_to_app";

    private IOrgContext mOrgContext;

    /**
     * Volatile and never mutated after publication: handlerResult builds a new map and swaps the
     * reference, so toAppKey sees either the whole old mapping or the whole new one.
     */
    private volatile Map<String, String> sourceIdAppKeyMap = new HashMap<>(8);

    /**
     * Must run before any other method, because toAppKey, getDefaultAppKey and refreshCache all
     * dereference mOrgContext.
     */
    @Override
    public void init(IOrgContext orgContext) {
        this.mOrgContext = orgContext;
        restoreCache();
    }

    /**
     * 刷新sourceid与appKey的映射关系
     */
    @Override
    public void refreshSourceIdToAppKeyCache() {
        refreshCache();
    }

    @Override
    public String toAppKey(String sourceId) {
        // A missing or empty mapping falls through to the base app key. For example, if the map
        // holds "s1" -> "k1", then toAppKey("s1") is "k1", while "s2" or a mapping to "" returns
        // getBaseAppKey().
        String appKey = sourceIdAppKeyMap.get(sourceId);

        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }

        return getDefaultAppKey();
    }
    
    @Override
    public String getDefaultAppKey() {
        return mOrgContext.getBaseAppKey();
    }

    @Override
    public String getAppKey(OrganizationUser user) {
        return toAppKey(user.getSourceId());
    }

    private void refreshCache() {
        String url = mOrgContext.getHost() + "/sysconfig/v5/app/getServerConfig?platform=android&key=" + KEY + "&appkey=" + mOrgContext.getBaseAppKey();

        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        // A fresh client with caching turned off is built for each refresh, so the request always
        // goes to the server rather than an HTTP cache.
        OrgRestClient orgRestClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(okhttpBuilder)
                .url(mOrgContext.getOrgServerUrl())
                .useCache(false)
                .build(OrgRestClient.class);

        // The synchronous execute call runs inside fromCallable on the IO scheduler, so the
        // network call happens off the calling thread.
        Observable.fromCallable(() -> (Result) orgRestClient.queryFromUrl(url).execute().body())
                .subscribeOn(Schedulers.io())
                .subscribe(new OrgObserver<Result>(mOrgContext.getApplicationContext()) {

                    @Override
                    public void report(Context context, Throwable t) {
                        super.report(context, t);
                        if (t instanceof SQLException) {
                            // 上报sql异常
                            mOrgContext.reportException(t);
                        }
                    }

                    @Override
                    public void onSuccess(Result result) throws Exception {
                        MLog.i(result);
                        String data = result.getData().toString();
                        // The user DAO is wiped only when the new payload differs from the
                        // persisted copy. This way users stored under an outdated mapping are
                        // dropped, while an unchanged config leaves local data untouched.
                        if (!TextUtils.equals(MMKVExtension.Companion.defaultMMKV(2).getString(KEY, null), data)) {
                            OrgDaoFactory.getUserDao(getContext()).deleteAll();
                            OrgDaoFactory.getUserDao(getContext()).clearCache();
                        }
                        // Passing true persists the raw response, and the next init restores the
                        // map from it.
                        handlerResult(data, true);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        MLog.e("获取 sourceId - appKey 映射表失败");
                        MLog.e(t);
                    }
                });
    }

    /**
     * Expects a JSON object whose "value" member holds source ids as keys and app keys as string
     * values. Each key becomes one map entry, read with optString.
     */
    private void handlerResult(String serverResponse, boolean isReplace) throws JSONException {
        JSONObject jsonObject = new JSONObject(serverResponse);
        JSONObject value = jsonObject.optJSONObject("value");
        Iterator<String> keys = value.keys();

        // The map is replaced only after parsing has succeeded this far, so malformed JSON leaves
        // the old map in place. Keys missing from the new response are dropped.
        Map<String, String> newMap = new HashMap<>(8);
        while (keys.hasNext()) {
            String next = keys.next();
            newMap.put(next, value.optString(next));
        }
        sourceIdAppKeyMap = newMap;
        if (isReplace) {
            cacheConfig(serverResponse);
        }
    }

    private void cacheConfig(String data) {
        MMKVExtension.Companion.defaultMMKV(2).putString(KEY, data);
    }

    private void restoreCache() {
        try {
            // On the first run nothing is stored yet, and any parsing failure is caught here. The
            // map then stays empty, and every toAppKey call returns the default app key until a
            // refresh succeeds.
            handlerResult(MMKVExtension.Companion.defaultMMKV(2).getString(KEY, null), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
