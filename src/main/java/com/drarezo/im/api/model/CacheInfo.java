package com.drarezo.im.api.model;

import java.util.List;
import java.util.Map;

/**
 * The user's notification settings kept on the server (and cached locally): push text and sound,
 * quiet hours, and the sessions muted ("m") or folded into an assistant ("a").
 */
public class CacheInfo {
    private Boolean push_plain;
    private int mute_start;
    private int mute_end;
    private boolean push_voice;
    private boolean new_msg_notify;
    private boolean new_msg_set;
    private boolean push_shake;
    private Map<String, String> group_id;
    private Map<String, String> service_id;
    private List<String> stickySids;

    /** Quiet hours are on unless start and end are both 0 (the value that turns them off). */
    public boolean isSetMuteStartEndTime() {
        return mute_start != 0 || mute_end != 0;
    }

    public Boolean getPush_plain() {
        return push_plain;
    }

    public void setPush_plain(Boolean push_plain) {
        this.push_plain = push_plain;
    }

    public int getMute_start() {
        return mute_start;
    }

    public void setMute_start(int mute_start) {
        this.mute_start = mute_start;
    }

    public int getMute_end() {
        return mute_end;
    }

    public void setMute_end(int mute_end) {
        this.mute_end = mute_end;
    }

    /**
     * Whether now falls in the quiet hours. mute_start and mute_end are minutes of the day in UTC;
     * both 0 means quiet hours are off, and a window may run past midnight (start after end).
     */
    public boolean isInAntiHarassmentTime() {
        if (mute_start == 0 && mute_end == 0) {
            return false;
        }
        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        int minute = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);
        if (mute_start <= mute_end) {
            return minute >= mute_start && minute < mute_end;
        }
        return minute >= mute_start || minute < mute_end;
    }

    public boolean isPush_voice() {
        return push_voice;
    }

    public void setPush_voice(boolean push_voice) {
        this.push_voice = push_voice;
    }

    public boolean isNew_msg_notify() {
        return new_msg_notify;
    }

    public void setNew_msg_notify(boolean new_msg_notify) {
        this.new_msg_notify = new_msg_notify;
    }

    public boolean isNew_msg_set() {
        return new_msg_set;
    }

    public void setNew_msg_set(boolean new_msg_set) {
        this.new_msg_set = new_msg_set;
    }

    public boolean isPush_shake() {
        return push_shake;
    }

    public void setPush_shake(boolean push_shake) {
        this.push_shake = push_shake;
    }

    public Map<String, String> getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Map<String, String> group_id) {
        this.group_id = group_id;
    }

    public Map<String, String> getService_id() {
        return service_id;
    }

    public void setService_id(Map<String, String> service_id) {
        this.service_id = service_id;
    }

    public List<String> getStickySids() {
        return stickySids;
    }

    public void setStickySids(List<String> stickySids) {
        this.stickySids = stickySids;
    }
}
