/*
 * Keeps one user's settings in two places. App-lock and consent flags go straight to per-user
 * shared preferences chosen by MucSdk.uid(). Notification switches, the mute window and
 * per-conversation receive modes live in a CacheInfo held in memory and mirrored on the server
 * through SettingManager. Readers use cacheInfo through getClientCache, while writers call
 * copyTempClientCache, edit tempInfo, then call syncCache, which on success reloads cacheInfo.
 * cacheInfo starts as an empty CacheInfo and is first filled when the status listener sees
 * LOGIN_SUCCESS, so reads before that see its defaults.
 */
package com.branoro.bean;

import android.text.TextUtils;

import com.branoro.events.RecModeChangeEvent;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SettingBean implements StatusListener {

    private static SettingBean instance;

    /**
     * Live copy read by every getter; reloadClientCache replaces the reference rather than
     * mutating it, so a caller holding an older CacheInfo keeps seeing stale values.
     */
    private CacheInfo cacheInfo = new CacheInfo();

    /**
     * Scratch copy reused by every setter: copy from cacheInfo, change one field, then push with
     * syncCache, which reloads cacheInfo once the server took it.
     */
    private CacheInfo tempInfo = null;//本地临时变量

    /**
     * Receive-mode codes taken by setTeamRecMode and setSNRecMode and returned by getRecMode; in
     * the CacheInfo maps they correspond to no entry, "m" and "a".
     */
    public static final int REC_MODE_NORMAL = 0;//正常提醒

    public static final int REC_MODE_MUTE = 1;//免打扰

    public static final int REC_MODE_AID = 2;//接收助手

    private SettingBean() {
        // Registering here means listening starts with the first getInstance call, and only
        // LOGIN_SUCCESS events after that point reload cacheInfo.
        MIMClient.registerListener(this);
    }

    /**
     * Lazy singleton built under the class lock; the second null check inside stops two racing
     * threads from each creating an instance.
     */
    public static SettingBean getInstance() {
        if (instance == null) {
            synchronized (SettingBean.class) {
                if (instance == null) {
                    instance = new SettingBean();
                }
            }
        }
        return instance;
    }

    /**
     * 个人设置锁密
     * @param pwd
     */
    public void setLockPattern(String pwd) {
        // The preferences file is chosen by MucSdk.uid(), so each signed-in user keeps separate
        // lock values; the getters fall back to an empty string or false when nothing is stored.
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_pattern", pwd).apply();
    }

    /**
     * 个人设置锁密
     */
    public String getLockPattern() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_pattern", "");
    }

    /**
     * 设置应用锁密开启状态
     *
     * @param b
     */
    public void setLockPatternEnable(boolean b) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_enable", b).apply();
    }

    /**
     * 应用锁密是否打开
     *
     * @return
     */
    public boolean isLockPatternEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_pattern_enable", false);
    }

    /**
     * 个人设置指纹
     * @param pwd
     */
    public void setLockFingerprint(String pwd) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_fingerprint", pwd).apply();
    }

    /**
     * 个人设置指纹
     */
    public String getLockFingerprint() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_fingerprint", "");
    }

    /**
     * 设置应用锁指纹开启状态
     *
     * @param b
     */
    public void setLockFingerprintEnable(boolean b) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_fingerprint_enable", b).apply();
    }

    /**
     * 应用锁指纹是否打开
     *
     * @return
     */
    public boolean isLockFingerprintEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_fingerprint_enable", false);
    }

    /**
     * 设置人脸
     * @param face
     */
    public void setLockFace(String face) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_face", face).apply();
    }

    /**
     * 获人脸
     */
    public String getLockFace() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_face", "");
    }

    public void setLockFaceSet(boolean isSet) {
        // Stored under its own key, apart from user_lock_face_enable, so "set" and "enabled" can
        // hold different values.
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_face_is_set", isSet).apply();
    }

    /**
     * 设置应用锁人脸开启状态
     *
     * @param b
     */
    public void setLockFaceEnable(boolean b) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_face_enable", b).apply();
    }

    /**
     * 应用锁人脸是否打开
     */
    public boolean isLockFaceEnable() {
        // Returns false whenever MucSdk.canLogin() is false, without reading preferences, so a
        // stored true is ignored in that state.
        if (!MucSdk.canLogin()) return false;
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_face_enable", false);
    }

    public void setLockPatternSet(boolean isSet) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_is_set", isSet).apply();
    }

    /**
     * 应用锁密是否已设置
     *
     * @return
     */
    public boolean isLockPatternSet() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_pattern_is_set", false);
    }


    /**
     * 跳过了密码/手势密码勾选框
     *
     * @return
     */
    public boolean isSkipLockPattern() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_pattern_skip", false);
    }

    /**
     * 跳过了密码/手势密码勾选框
     */
    public void setSkipLockPattern(boolean enable) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_skip", enable).apply();
    }

    /**
     * 是否接收消息提醒
     * @return true:是，false:否
     * 改用{@link #isNotifyMessageEnableByCacheInfo()} 替代
     */
    @Deprecated
    public boolean isNotifyMessageEnable() {
        // Reads a local key defaulting to true, separate from the server-mirrored flag that
        // isNotifyMessageEnableByCacheInfo reads from cacheInfo.
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_reminder_accept_msg", true);
    }

    /**
     * 是否接收消息提醒
     * @return true:是，false:否
     */
    public boolean isNotifyMessageEnableByCacheInfo() {
        // Reads the in-memory cache, so before the first login or successful sync it returns
        // whatever a fresh CacheInfo holds.
        return getClientCache().isNew_msg_notify();
    }

    /**
     * 接收远程消息时手机时候声音通知
     * @return true:是，false:否
     * 改用{@link #isMessageVoiceEnableByCacheInfo()} 替代
     */
    @Deprecated
    public boolean isMessageVoiceEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_reminder_voice_tip", false);
    }

    /**
     * 接收远程消息时手机时候声音通知
     * @return true:是，false:否
     */
    public boolean isMessageVoiceEnableByCacheInfo() {
        return getClientCache().isPush_voice();
    }

    /**
     * 接收远程消息时手机是否震动通知
     * @return true:是，false:否
     * 改用{@link #isMessageVibrateEnableByCacheInfo()} 替代
     */
    @Deprecated
    public boolean isMessageVibrateEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_reminder_vibrate_tip", false);
    }

    /**
     * 接收远程消息时手机是否震动通知
     * @return true:是，false:否
     */
    public boolean isMessageVibrateEnableByCacheInfo() {
        return getClientCache().isPush_shake();
    }

    /**
     * 是否验证密码
     * @return true:是，false:否
     */
    public boolean isVerifyPwdPattern5Times() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_verify_pwd_pattern", false);
    }

    public void setMessageNotify(boolean b) {
        // Turning notifications off also turns push_plain off, and new_msg_set is set to true on
        // every call, whichever value b has.
        copyTempClientCache();
        tempInfo.setPush_plain(b);
        tempInfo.setNew_msg_notify(b);
        tempInfo.setNew_msg_set(true);
        // The result is ignored: on failure cacheInfo keeps its old values and the edit in
        // tempInfo is overwritten by the next copy.
        syncCache(tempInfo);
    }

    public void setMessageVoice(boolean b) {
        copyTempClientCache();
        tempInfo.setPush_voice(b);
        syncCache(tempInfo);
    }

    public void setMessageVibrate(boolean b) {
        copyTempClientCache();
        tempInfo.setPush_shake(b);
        syncCache(tempInfo);
    }

    /**
     * 设置是否验证密码
     */
    public void setVerifyPwdPattern(boolean b) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_verify_pwd_pattern", b).apply();
    }

    /**
     * Both values are minutes after midnight in UTC, as the no-argument overload computes them;
     * the window may wrap past midnight, with start greater than end.
     */
    public void setMuteTime(int startTime, int endTime) {
        copyTempClientCache();
        tempInfo.setMute_start(startTime);
        tempInfo.setMute_end(endTime);
        syncCache(tempInfo);
    }

    public void setMuteTime() {
        final TimeZone tz = TimeZone.getDefault();
        // getRawOffset is in milliseconds and leaves out daylight saving; dividing by 60000 gives
        // minutes east of UTC, for example 480 for UTC+8.
        final int defaultRawOffset = tz.getRawOffset() / (1000 * 60);

        // 本地 23:00 至 8:00，换算为 UTC 分钟数
        int time = 23 * 60;
        int totalMins = 24 * 60;
        // Adding totalMins first keeps the sum positive for any offset under a day before the
        // modulo. For UTC+8, start = (1440 - 480 + 1380) % 1440 = 900 (15:00 UTC) and end = (1440
        // - 480 + 480) % 1440 = 0. For UTC-5 they come out as 240 and 780.
        int startTime = (totalMins - defaultRawOffset + time) % totalMins;
        int endTime = (totalMins - defaultRawOffset + 8 * 60) % totalMins;

        setMuteTime(startTime, endTime);
    }

    public void setTeamRecMode(String team_id, int rec_mode) {
        copyTempClientCache();
        // The group map may be null in the cache; creating it gives the put calls below a target.
        if (tempInfo.getGroup_id() == null) {
            tempInfo.setGroup_id(new HashMap<String, String>());
        }
        // NORMAL removes the entry, because absence is what getRecMode reads as normal; an
        // unrecognised mode leaves the copied map unchanged but still syncs.
        switch (rec_mode) {
            case REC_MODE_NORMAL:
                tempInfo.getGroup_id().remove(team_id);
                break;
            case REC_MODE_MUTE:
                tempInfo.getGroup_id().put(team_id, "m");
                break;
            case REC_MODE_AID:
                tempInfo.getGroup_id().put(team_id, "a");
                break;
        }
        // RecModeChangeEvent is posted only after the server accepted the change and cacheInfo was
        // reloaded, so subscribers read the new mode.
        if (syncCache(tempInfo)) {
            EventBus.getDefault().post(new RecModeChangeEvent());
        }
    }

    /**
     * Same flow as setTeamRecMode, applied to the service map; the key is stored exactly as given.
     */
    public void setSNRecMode(String sn, int rec_mode) {
        copyTempClientCache();
        if (tempInfo.getService_id() == null) {
            tempInfo.setService_id(new HashMap<String, String>());
        }
        switch (rec_mode) {
            case REC_MODE_NORMAL:
                tempInfo.getService_id().remove(sn);
                break;
            case REC_MODE_MUTE:
                tempInfo.getService_id().put(sn, "m");
                break;
            case REC_MODE_AID:
                tempInfo.getService_id().put(sn, "a");
                break;
        }
        if (syncCache(tempInfo)) {
            EventBus.getDefault().post(new RecModeChangeEvent());
        }
    }

    public void setSNRecMode(int sid, int rec_mode) {
        // Builds the "service_no_" key that getRecMode recognises by prefix; sid 12 gives
        // "service_no_12".
        setSNRecMode("service_no_" + sid, rec_mode);
    }

    public void setMessagePlain(boolean b) {
        copyTempClientCache();
        tempInfo.setPush_plain(b);
        syncCache(tempInfo);
    }

    /**
     * 获取是否在群组接收助手中
     *
     * @return
     */
    public boolean inGroupAid(String teamId) {
        // Reads cacheInfo directly and only the "a" value counts, so a muted group ("m") returns
        // false.
        if (cacheInfo.getGroup_id() != null) {
            return TextUtils.equals(cacheInfo.getGroup_id().get(teamId), "a");
        }
        return false;
    }

    /**
     * 获取是否在订阅号接收助手中
     *
     * @return
     */
    public boolean inSNAid(String sn) {
        if (cacheInfo.getService_id() != null) {
            // The lookup key is lowercased, so only entries stored under lowercase keys can match.
            return TextUtils.equals(cacheInfo.getService_id().get(sn.toLowerCase()), "a");
        }
        return false;
    }

    /**
     * 获取是否在订阅号接收助手中
     *
     * @return
     */
    public boolean inSNAid(Integer sid) {
        return inSNAid("service_no_" + sid);
    }

    /**
     * 是否需要弹出通知
     */
    public boolean needNotify(String sessionId) {
        // The anti-harassment window silences every session first; outside it, any session with a
        // group or service entry, muted or aid, stays silent.
        if (getClientCache().isInAntiHarassmentTime()) return false;
        return !inMuteOrAid(sessionId);
    }

    /**
     * 初始化服务号的接受助手(将未设置勿扰或者未设置接收助手的服务号放入接收助手中)
     */
    @Deprecated
    public void initServiceAid() {

        // Runs only while the service map is absent; once any map exists, even an empty one,
        // nothing changes.
        if (getClientCache().getService_id() == null) {
            List<ServiceInfo> serviceInfos = ServiceBean.getInstance().getAllServiceNoIds();
            // Every known service number goes into aid; the map is sized to the list up front.
            Map<String, String> servicesMap = new HashMap<>(serviceInfos.size());
            for (ServiceInfo serviceNo : serviceInfos) {
                servicesMap.put("service_no_" + serviceNo.getSid(), "a");
            }
            // copyTempClientCache returns tempInfo itself, so this setter edits the same object
            // that syncCache receives on the next line.
            copyTempClientCache().setService_id(servicesMap);
            syncCache(tempInfo);
        }
    }

    public int getRecMode(String id) {
        String value = null;
        // The "service_no_" prefix selects the service map and any other id uses the group map.
        // For example, "service_no_12" mapped to "m" gives REC_MODE_MUTE, and an id with no entry
        // gives REC_MODE_NORMAL.
        if (id.startsWith("service_no_")) {
            if (getClientCache().getService_id() != null) {
                value = getClientCache().getService_id().get(id);
            }
        } else {
            if (getClientCache().getGroup_id() != null) {
                value = getClientCache().getGroup_id().get(id);
            }
        }
        if (TextUtils.equals("m", value)) {
            return REC_MODE_MUTE;
        } else if (TextUtils.equals("a", value)) {
            return REC_MODE_AID;
        }
        return REC_MODE_NORMAL;
    }

    public void reloadClientCache() {
        // Swaps in whatever SettingManager currently holds; this happens after each successful
        // sync and on login.
        cacheInfo = MIMClient.getManager(SettingManager.class).getCacheInfo();
    }

    public boolean inMuteOrAid(String sessionId) {
        if (getClientCache().getGroup_id() != null) {
            // Any entry counts whatever its value, so both muted and aid sessions return true.
            if (getClientCache().getGroup_id().containsKey(sessionId)) {
                return true;
            }
        }
        if (getClientCache().getService_id() != null) {
            if (getClientCache().getService_id().containsKey(sessionId)) {
                return true;
            }
        }

        // The fixed ids "group_aid" and "sn_aid" always return true, even without map entries.
        if (TextUtils.equals(sessionId, "group_aid")) {
            return true;
        }

        if (TextUtils.equals(sessionId, "sn_aid")) {
            return true;
        }
        return false;
    }

    public boolean showMessagePlain() {
        // push_plain is a nullable Boolean; null reads as false.
        return getClientCache().getPush_plain() == null ? false : getClientCache().getPush_plain();
    }

    public CacheInfo getClientCache() {
        return cacheInfo;
    }

    /**
     * Overwrites the copied fields of tempInfo from cacheInfo, so an earlier edit that failed to
     * sync is discarded. The group and service maps go into new HashMaps, so edits to tempInfo
     * leave cacheInfo untouched until the reload.
     */
    public CacheInfo copyTempClientCache() {
        if (tempInfo == null) {
            tempInfo = new CacheInfo();
        }
        tempInfo.setPush_plain(cacheInfo.getPush_plain());
        tempInfo.setMute_start(cacheInfo.getMute_start());
        tempInfo.setMute_end(cacheInfo.getMute_end());
        tempInfo.setPush_voice(cacheInfo.isPush_voice());
        tempInfo.setNew_msg_notify(cacheInfo.isNew_msg_notify());
        tempInfo.setNew_msg_set(cacheInfo.isNew_msg_set());
        tempInfo.setPush_shake(cacheInfo.isPush_shake());
        if (cacheInfo.getGroup_id() != null) {
            tempInfo.setGroup_id(new HashMap<>(cacheInfo.getGroup_id()));
        } else {
            tempInfo.setGroup_id(null);
        }
        if (cacheInfo.getService_id() != null) {
            tempInfo.setService_id(new HashMap<>(cacheInfo.getService_id()));
        } else {
            tempInfo.setService_id(null);
        }
        if (cacheInfo.getStickySids() != null) {
            // stickySids is handed over as-is, not wrapped in a new collection like the two maps
            // above.
            tempInfo.setStickySids(cacheInfo.getStickySids());
        } else {
            tempInfo.setStickySids(null);
        }
        return tempInfo;
    }

    /**
     * Failures are only logged; the answer tells the caller whether the server took the change.
     */
    private boolean syncCache(CacheInfo info) {
        //将变动的数据提交到服务器
        try {
            // cacheInfo is reloaded only when the server call returns without throwing; on
            // ImResponseException it keeps its previous values.
            SettingManager.get().syncCache(info);
            reloadClientCache();
            return true;
        } catch (ImResponseException e) {
            // The exception is logged and swallowed, so callers see only false.
            MLog.e(e);
            return false;
        }
    }

    @Override
    public void change(StatusCode statusCode) {
        // Only LOGIN_SUCCESS triggers a reload; other status codes leave cacheInfo as it is.
        if (statusCode == StatusCode.LOGIN_SUCCESS) {
            //登陆成功后重新读取本地缓存
            reloadClientCache();
        }
    }

    public void setIsAgreeFollowing(boolean isAgreeFollowing) {
        // The preferences file is named by this config value, not by MucSdk.uid(), so the flag is
        // shared by every account that reads the same config value.
        String userTestGuid = ConfigBean.getInstance().get("sys_test_following");
        PreferencesBean.getInstance().getUserPreferences(userTestGuid).edit().putBoolean("sys_test_following", isAgreeFollowing).apply();
    }

    public boolean getIsAgreeFollowing() {
        String userTestGuid = ConfigBean.getInstance().get("sys_test_following");
        return PreferencesBean.getInstance().getUserPreferences(userTestGuid).getBoolean("sys_test_following", false);
    }

    public void setIsAgreePrivacy(boolean isAgreePrivacy) {
        // Stored per uid, so a uid with no stored value reads false.
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("midea_privacy", isAgreePrivacy).apply();
    }

    public boolean getIsAgreePrivacy() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("midea_privacy", false);
    }
}
