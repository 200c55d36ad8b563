/*
 * Stores settings in one key-value store, under keys made of the current username (or "common" for
 * shared values), an underscore and the setting name. The notification cache is kept as Gson JSON.
 * syncCache sends it to the server first. Only after the server accepts it does syncCache diff the
 * new cache against the stored one, overwrite the stored copy, apply the mute and sticky changes
 * to the sessions and pass the diff to ImSetCacheListener subscribers. The three database-cipher
 * operations always throw.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.ImSetCacheListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.network.ImResponse;
import com.drarezo.util.McPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Settings: the notification cache (synced with the server as {"sid":"user","cid":"set_cache"}),
 * per-user values (getLocal/saveLocal) and values common to all users (getLocalCommon).
 */
public class SettingManagerImpl implements SettingManager {

    /**
     * Stored as "<uid>_cache_info"; isFirstCache reads the same key to tell whether a cache was
     * ever saved.
     */
    private static final String KEY_CACHE = "cache_info";
    private static final String KEY_MUTE_ALERTS = "mute_alerts";
    /**
     * Used in place of a uid, so shared values sit under "common_<key>" next to the per-user
     * entries.
     */
    private static final String COMMON = "common";

    private McPreferences store() {
        return MmkvManager.Companion.get().mmkv();
    }

    /**
     * For example, uid "alice" and key "cache_info" give "alice_cache_info".
     */
    private static String userKey(String uid, String key) {
        return uid + "_" + key;
    }

    @Override
    public CacheInfo getCacheInfo() {
        String json = store().getString(userKey(MIMClient.getUsername(), KEY_CACHE), null);
        // A missing key yields null here; Gson also returns null for the JSON text "null".
        CacheInfo info = json == null ? null : IMMessage.getGson().fromJson(json, CacheInfo.class);
        // Callers never get null: an empty CacheInfo stands in when nothing usable is stored.
        return info == null ? new CacheInfo() : info;
    }

    @Override
    public void saveCacheInfo(CacheInfo cache) {
        // Replaces the whole stored cache with the serialized argument; nothing is merged.
        store().putString(userKey(MIMClient.getUsername(), KEY_CACHE), IMMessage.getGson().toJson(cache));
    }

    @Override
    public String getLocal(String key) {
        return store().getString(userKey(MIMClient.getUsername(), key), null);
    }

    @Override
    public IMSetting getLocalSetting(String key) {
        String value = getLocal(key);
        // Returns null when nothing is stored, else a setting built from the key, the stored value
        // and the current username.
        return value == null ? null : new IMSetting(key, value, MIMClient.getUsername());
    }

    @Override
    public String getLocalCommon(String key) {
        return store().getString(userKey(COMMON, key), null);
    }

    @Override
    public void setMuteAlerts(boolean mute) {
        store().putBoolean(userKey(MIMClient.getUsername(), KEY_MUTE_ALERTS), mute);
        // Subscribers get a freshly built DiffCacheInfo rather than a computed diff, which only
        // tells them the settings changed.
        ImListeners.builder().flowable(ImSetCacheListener.class).ui().subscribe(l -> l.onResult(new DiffCacheInfo()));
    }

    @Override
    public boolean isMuteAlerts() {
        // Defaults to false when the flag was never set for this user.
        return store().getBoolean(userKey(MIMClient.getUsername(), KEY_MUTE_ALERTS), false);
    }

    /** Sends the settings; when the server takes them they are kept here and applied to the sessions. */
    @Override
    public void syncCache(CacheInfo cache) throws ImResponseException {
        BaseInfo<CacheInfo> baseInfo = new BaseInfo<>();
        baseInfo.setSid("user");
        baseInfo.setCid("set_cache");
        baseInfo.setData(cache);
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(baseInfo).request();
        // A rejected request throws before anything local changes, so the stored cache stays as it
        // was.
        if (!response.isSuccess()) {
            throw new ImResponseException(response.getCode(), response.getMsg());
        }
        // The diff must be taken before saveCacheInfo; afterwards getCacheInfo would return the
        // new cache and the diff would be empty.
        DiffCacheInfo diff = diffCache(cache, getCacheInfo());
        saveCacheInfo(cache);
        // Session update failures are only logged: by now the cache is saved, and listeners are
        // still notified below.
        try {
            SessionManager.get().doMuteBatch(diff.getAdded(), diff.getRemoved());
            SessionManager.get().doBatch(diff.getStickyAdded(), diff.getStickyRemoved());
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        ImListeners.builder().flowable(ImSetCacheListener.class).ui().subscribe(l -> l.onResult(diff));
    }

    @Override
    public DiffCacheInfo diffCache(CacheInfo remote, CacheInfo local) {
        DiffCacheInfo diff = new DiffCacheInfo();
        Map<String, String> now = quiet(remote);
        Map<String, String> before = quiet(local);
        for (Map.Entry<String, String> entry : now.entrySet()) {
            if (!entry.getValue().equals(before.get(entry.getKey()))) {
                diff.getAdded().add(entry.getKey());
            }
        }
        for (String sid : before.keySet()) {
            if (!now.containsKey(sid)) {
                diff.getRemoved().add(sid);
            }
        }
        Set<String> stickyNow = remote == null || remote.getStickySids() == null ? new HashSet<>() : new HashSet<>(remote.getStickySids());
        Set<String> stickyBefore = local == null || local.getStickySids() == null ? new HashSet<>() : new HashSet<>(local.getStickySids());
        for (String sid : stickyNow) {
            if (!stickyBefore.contains(sid)) {
                diff.getStickyAdded().add(sid);
            }
        }
        for (String sid : stickyBefore) {
            if (!stickyNow.contains(sid)) {
                diff.getStickyRemoved().add(sid);
            }
        }
        return diff;
    }

    private static Map<String, String> quiet(CacheInfo info) {
        Map<String, String> map = new HashMap<>();
        if (info != null && info.getGroup_id() != null) {
            // Service ids are put after group ids, so an id present in both maps takes the service
            // value.
            map.putAll(info.getGroup_id());
        }
        if (info != null && info.getService_id() != null) {
            map.putAll(info.getService_id());
        }
        return map;
    }

    /**
     * Each of the three cipher operations below throws this exception and changes nothing.
     */
    private static UnsupportedOperationException plainDb() {
        return new UnsupportedOperationException("the IM database is plain SQLite here: no cipher to change");
    }

    @Override
    public void encryptPlaintextDb(String passArg) {
        throw plainDb();
    }

    @Override
    public void decryptToPlaintextDb(String passArg) {
        throw plainDb();
    }

    @Override
    public void rekey(String oldKey, String newKey) {
        throw plainDb();
    }

    @Override
    public boolean authDbKey(String key) {
        // True only when the key equals the stored user database password exactly.
        return ImSecurity.getUserDbPwd().equals(key);
    }

    @Override
    public void saveLocal(String k, String v) {
        store().putString(userKey(MIMClient.getUsername(), k), v);
    }

    @Override
    public void saveLocal(String key, String encode, String uid) {
        // Writes under the given uid rather than the current user.
        store().putString(userKey(uid, key), encode);
    }

    @Override
    public void saveLocalCommon(String k, String v) {
        store().putString(userKey(COMMON, k), v);
    }

    @Override
    public void saveLocalCommon(String key, String encode, String uid) {
        // Writes the value twice, once as the shared copy and once under the uid, so
        // getLocalCommon and that user's getLocal both return it.
        store().putString(userKey(COMMON, key), encode);
        store().putString(userKey(uid, key), encode);
    }

    /** No settings kept for the user yet. */
    @Override
    public boolean isFirstCache() {
        // Stays true until saveCacheInfo has run for the current user, directly or through a
        // successful syncCache.
        return store().getString(userKey(MIMClient.getUsername(), KEY_CACHE), null) == null;
    }
}
