/*
 * Holds one conversation as an ORMLite row plus three transient fields (the parsed extra map, the
 * last message and a tag) that are never written to the table. The extra column is the only stored
 * source for the map. getExtraMap parses it once and caches the result, setExtraMap writes a map
 * back as JSON, and setExtra drops the cache so the next read parses again. serial builds the
 * transient message from a JSON string found in that map, so it gives a result only after extra
 * has been loaded or set. The Builder fills one instance field by field and hands out that same
 * instance.
 */
package com.drarezo.im.api.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 会话: one row of the Session table. The extra column is a JSON object; it holds the last message
 * (JSON under "IMMessage", its id under "mid") and the language the subtitle was made in
 * ("Locale").
 */
@DatabaseTable(tableName = SessionBase.TABLE_NAME)
public class IMSession implements Serializable {

    /**
     * generatedId means ORMLite assigns the key on insert, so a new session keeps 0 here until it
     * is stored.
     */
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_ID, generatedId = true)
    private int id;
    /**
     * Unique and indexed, so the database rejects a second row with the same sid and lookups by
     * sid stay cheap.
     */
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_SID, unique = true, index = true)
    private String sid;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_NAME)
    private String name;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_UID)
    private String uid;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_ICON)
    private String icon;
    /**
     * Defaults to true for every new instance, including Builder ones unless isShown(false) is
     * called; rows read from the table take the stored value.
     */
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_SHOWN)
    private boolean isShown = true;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_FLAGS)
    private int flags;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_SIDTYPE)
    private int sidType;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_GROUP_ID)
    private String groupId;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_LAST)
    private long last;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_SERVICE_NO)
    private String serviceNo;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_MSG_SEND_STATE)
    private int msgSendState;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_MSGID)
    private int msgId;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_SUBTITLE)
    private String subTitle;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_DRAFT)
    private String draft;
    @DatabaseField(columnName = SessionBase.COLUMN_UNREAD)
    private int unread;
    @DatabaseField(columnName = SessionBase.COLUMN_WEIGHT)
    private int weight;
    @DatabaseField(columnName = SessionBase.COLUMN_MUTE)
    private boolean mute;
    @DatabaseField(columnName = SessionBase.COLUMN_SESSION_EXTRA)
    private String extra;
    @DatabaseField(columnName = SessionBase.COLUMN_AID_TYPE)
    private int aidType;
    @DatabaseField(columnName = SessionBase.COLUMN_IS_TOP)
    private boolean isTop;
    @DatabaseField(columnName = SessionBase.COLUMN_HAS_AT)
    private boolean hasAt;

    /**
     * Cache of the parsed extra text, where null means not parsed yet. It has no DatabaseField, so
     * it is not stored, and transient keeps it out of Java serialization.
     */
    private transient Map<String, Object> extraMap;
    /**
     * Set only by serial, setMessage or the Builder and never persisted, so a session just read
     * from the table has null here until serial runs.
     */
    private transient IMMessage message;
    /**
     * In-memory value for callers; it is neither stored nor serialized.
     */
    private transient Object tag;

    public static Builder builder() {
        return new Builder();
    }

    /** The extra column as a map (a copy: write back with setExtraMap). */
    public Map<String, Object> getExtraMap() {
        // Parses only on the first call after construction, setExtra, or setExtraMap(null). Later
        // calls return the same map instance, so changes made to it are seen by other callers but
        // reach extra only when the map is passed to setExtraMap.
        if (extraMap == null) {
            extraMap = new HashMap<>();
            // Null or empty extra leaves an empty map and skips Gson.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    // The anonymous TypeToken subclass carries the generic Map<String, Object>
                    // type, so Gson builds a map instead of an arbitrary object.
                    Map<String, Object> map = IMMessage.getGson().fromJson(extra, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    // fromJson can return null, for example for the JSON literal null, and putAll
                    // would throw on it.
                    if (map != null) {
                        extraMap.putAll(map);
                    }
                } catch (Exception e) {
                    // extra is not a JSON object (e.g. "clear"): no values
                }
            }
        }
        // After a failed parse this is the empty map, and it stays cached, so there is no retry
        // until setExtra or setExtraMap replaces it.
        return extraMap;
    }

    /**
     * Keeps the given map as the cache and rewrites extra from it, so both stay in step; only the
     * in-memory text changes, not the table row. A null map clears extra, and the next getExtraMap
     * then starts a fresh empty map.
     */
    public void setExtraMap(Map<String, Object> map) {
        this.extraMap = map;
        this.extra = map == null ? null : IMMessage.getGson().toJson(map);
    }

    /** Reads the last message kept in extra. */
    public IMSession serial() {
        // A missing key or a value of another type leaves message as it was before the call.
        Object json = getExtraMap().get(IMMessage.class.getSimpleName());
        // Only string-encoded JSON is read; a value that Gson produced as a nested map or a number
        // is skipped.
        if (json instanceof String) {
            try {
                message = IMMessage.getGson().fromJson((String) json, IMMessage.class);
                if (message != null) {
                    // Runs the message's own serial step on the freshly parsed object; anything it
                    // throws is caught below as well.
                    message.serial();
                }
            } catch (Exception e) {
                // Any parse or serial failure drops the message rather than keeping a half-built
                // one.
                message = null;
            }
        }
        // Returns this so a loaded session can be parsed and used in one expression.
        return this;
    }

    /** Lets the session lists reload; the store is not written (it already holds the change). */
    public void notifyChanged() {
        // Passes this instance, with its in-memory fields, to the session manager singleton.
        com.drarezo.im.api.manager.SessionManager.get().notifyChanged(this);
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getSidType() {
        return sidType;
    }

    public void setSidType(int sidType) {
        this.sidType = sidType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public int getMsgSendState() {
        return msgSendState;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        // Clears the cache so the next getExtraMap parses the new text instead of returning the
        // map for the old text.
        this.extraMap = null;
    }

    public int getAidType() {
        return aidType;
    }

    public void setAidType(int aidType) {
        this.aidType = aidType;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isHasAt() {
        return hasAt;
    }

    public void setHasAt(boolean hasAt) {
        this.hasAt = hasAt;
    }

    /**
     * Fills a single IMSession created up front. Most methods write fields directly, but extra
     * goes through setExtra.
     */
    public static class Builder {
        private final IMSession session = new IMSession();

        public Builder id(int id) {
            session.id = id;
            return this;
        }

        public Builder sid(String sid) {
            session.sid = sid;
            return this;
        }

        public Builder name(String name) {
            session.name = name;
            return this;
        }

        public Builder uid(String uid) {
            session.uid = uid;
            return this;
        }

        public Builder last(long last) {
            session.last = last;
            return this;
        }

        public Builder serviceNo(String serviceNo) {
            session.serviceNo = serviceNo;
            return this;
        }

        public Builder groupId(String groupId) {
            session.groupId = groupId;
            return this;
        }

        public Builder isShown(boolean isShown) {
            session.isShown = isShown;
            return this;
        }

        public Builder extra(String extra) {
            // Uses setExtra rather than the field so the cached map is reset together with the
            // text.
            session.setExtra(extra);
            return this;
        }

        public Builder isTop(boolean isTop) {
            session.isTop = isTop;
            return this;
        }

        public Builder unread(int unread) {
            session.unread = unread;
            return this;
        }

        public Builder hasAt(boolean hasAt) {
            session.hasAt = hasAt;
            return this;
        }

        public Builder aidType(int aidType) {
            session.aidType = aidType;
            return this;
        }

        public Builder mute(boolean mute) {
            session.mute = mute;
            return this;
        }

        public Builder weight(int weight) {
            session.weight = weight;
            return this;
        }

        public Builder subTitle(String subTitle) {
            session.subTitle = subTitle;
            return this;
        }

        public Builder draft(String draft) {
            session.draft = draft;
            return this;
        }

        public Builder icon(String icon) {
            session.icon = icon;
            return this;
        }

        public Builder msgId(int msgId) {
            session.msgId = msgId;
            return this;
        }

        public Builder msgSendState(int msgSendState) {
            session.msgSendState = msgSendState;
            return this;
        }

        public Builder flags(int flags) {
            session.flags = flags;
            return this;
        }

        public Builder sidType(int sidType) {
            session.sidType = sidType;
            return this;
        }

        /**
         * Sets only the transient message, and extra is left unchanged, so this message is not
         * stored with the row.
         */
        public Builder message(IMMessage message) {
            session.message = message;
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy, so builder calls made afterwards
         * change sessions already built.
         */
        public IMSession build() {
            return session;
        }
    }
}
