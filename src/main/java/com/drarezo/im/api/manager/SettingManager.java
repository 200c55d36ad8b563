/*
 * Declares local and common key-value settings, cache info saving, syncing and diffing, the
 * mute-alerts flag, and database key operations. Callers get the implementation through get().
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMSetting;

public interface SettingManager {

    static SettingManager get() {
        return MIMClient.getManager(SettingManager.class);
    }

    CacheInfo getCacheInfo();

    void saveCacheInfo(CacheInfo cache);

    String getLocal(String key);

    IMSetting getLocalSetting(String key);

    String getLocalCommon(String key);

    void setMuteAlerts(boolean mute);

    boolean isMuteAlerts();

    void syncCache(CacheInfo cache) throws ImResponseException;

    /**
     * Takes both the remote and the local CacheInfo explicitly and returns their differences.
     * Unlike syncCache, it declares no ImResponseException.
     */
    DiffCacheInfo diffCache(CacheInfo remote, CacheInfo local);

    void encryptPlaintextDb(String passArg);

    void decryptToPlaintextDb(String passArg);

    void rekey(String oldKey, String newKey);

    /**
     * Returns whether the given key is accepted. rekey above takes the current key first and the
     * replacement second.
     */
    boolean authDbKey(String key);

    void saveLocal(String k, String v);

    void saveLocal(String key, String encode, String uid);

    void saveLocalCommon(String k, String v);

    void saveLocalCommon(String key, String encode, String uid);

    boolean isFirstCache();
}
