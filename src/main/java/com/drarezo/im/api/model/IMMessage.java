/*
 * Models one chat message twice over: as an ORMLite row whose columns hold ids, routing, read and
 * delivery state and the raw JSON body, and as a Gson object. Transient fields carry view-only
 * state and the typed element that serial() parses from the body according to the type and subtype
 * pair. Set type, subType and body, then call serial() before reading any element getter, because
 * those getters return only what the last serial() filled. Local extension data is a JSON object
 * string in msgLocalExt, read and written key by key, and update() writes the row back through
 * MessageManager.
 */
package com.drarezo.im.api.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.model.IMElementFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息: one row of the Message table and the JSON object a message travels as. The body is JSON
 * text whose shape depends on the subtype; serial() parses it into the matching element.
 */
@DatabaseTable(tableName = MessageBase.TABLE_NAME)
public class IMMessage implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The database assigns this id on insert, so it stays 0 until the message is stored. equals
     * and hashCode depend on that.
     */
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_ID, generatedId = true)
    private int id;
    /**
     * mid is unique and indexed, so a second row with the same mid cannot be inserted. isLocalMsg
     * treats a null mid, or one with the local prefix, as not yet acknowledged.
     */
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MID, unique = true, index = true)
    private String mid;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_TYPE)
    private int type;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_SUBTYPE)
    private int subType;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_FLAGS)
    private int flags;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_SCENCE)
    private String scene;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_STATE)
    private String msgState;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_BODY)
    private String body;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_SETTING)
    private String setting;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_REMOTE_EXT)
    private String remoteExt;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_LOCAL_SEQ)
    private int msgLocalSeq;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_SQ)
    private String sq;
    /** milliseconds */
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_TIMESTAMP, index = true)
    private long timestamp;
    /**
     * The column name here is a literal rather than a MessageBase constant.
     */
    @DatabaseField(columnName = "timestamp_u")
    private long timestamp_u;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_SID, index = true)
    private String sId;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_APPKEY)
    private String app_key;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_FNAME)
    private String fName;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_TO_ID)
    private String toId;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_FORWARD_ID)
    private String forwardId;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_IS_LOCAL_READ)
    private int isLocalRead;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_IS_REMOTE_READ)
    private int msgIsRemoteRead;
    /**
     * New messages default to visible (1).
     */
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_VISIBLE)
    private int visible = 1;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_PUSH)
    private String push;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_IS_AT_ME)
    private int isAtMe;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_READ_APPKEYS)
    private String readAppkeys;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_AT_APPKEYS)
    private String atAppkeys;
    @DatabaseField(columnName = "atIds")
    private String atIds;
    @DatabaseField(columnName = "readIds")
    private String readIds;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_FID)
    private String fId;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_FAPP)
    private String fApp;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_LOCAL_EXT)
    private String msgLocalExt;
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_DOWNLOAD_STATE)
    private int msgDownloadState;
    /**
     * Defaults to MSG_SEND_SUCCESS (0), so a message built without setting this reads as sent.
     */
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_DELIVERY_STATE)
    private int msgDeliveryState = DeliveryState.MSG_SEND_SUCCESS.getState();
    @DatabaseField(columnName = MessageBase.COLUMN_MESSAGE_MSG_IS_DELETED)
    private int msgIsDeleted;

    /** Received in an offline batch (not stored). */
    private transient boolean offline;
    /**
     * Transfer progress for display only. It is not stored, is not written by Gson, and is reset
     * by deepClone.
     */
    private transient float process;
    /**
     * Created on the first setTag, so getTag works without it and returns null.
     */
    private transient Map<Integer, Object> tags;
    /** File name of the parsed file element. */
    public transient String elementFilename;

    /**
     * Cached parse of body, filled lazily by getBodyElement and cleared by setBody.
     */
    private transient JsonElement bodyElement;
    /**
     * Each element field is filled only by serial() for its subtype. A later serial() for another
     * subtype does not clear the fields set earlier.
     */
    private transient ElementLocation elementLocation;
    private transient ElementShareInfo elementShareInfo;
    private transient ElementTaskmng elementTaskmng;
    private transient ElementLuckyMoney elementLuckyMoney;
    private transient ElementSplitLucyMoney elementSplitLucyMoney;
    private transient ElementMideaCall elementMideaCall;
    private transient ElementGroupBulletin elementGroupBulletin;
    private transient List<ElementRichText> elementContents;
    private transient ElementMergeMsg elementMergeMsg;

    /** The message as JSON (what favourites store as content and parse back with getGson()). */
    @Override
    public String toString() {
        // Gson skips transient and static fields by default, so the JSON has only the column
        // fields. After parsing it back, call serial() to rebuild the elements.
        return GSON.toJson(this);
    }

    /** The same stored message (same row id), read again or not; one not stored yet only equals itself. */
    @Override
    public boolean equals(Object o) {
        // Two reads of row 42 are equal because both ids are 42. A message with id 0 never equals
        // another instance, even one with the same mid.
        return this == o || (o instanceof IMMessage && id != 0 && id == ((IMMessage) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: stored messages hash by row id, and unstored ones by identity.
        return id != 0 ? id : System.identityHashCode(this);
    }

    public static Gson getGson() {
        return GSON;
    }

    /** A message the server has not acknowledged yet still carries its local id. */
    public static boolean isLocalMsg(IMMessage message) {
        // A null message counts as not local.
        return message != null && (message.mid == null || message.mid.startsWith(MessageBase.LOCAL_MID_PREFIX));
    }

    public enum DeliveryState {
        MSG_SEND_SUCCESS(0),
        MSG_SENDING(2),
        MSG_SEND_FAILED(3),
        FILE_UPLOADING(4),
        FILE_UPLOAD_FAILED(5),
        FILE_DOWNLOADING(6),
        FILE_DOWNLOAD_FAILED(7),
        FILE_DOWNLOAD_OUT_OF_DATE(8),
        FILE_REMOTE_DELETE(9),
        MSG_RECALL(10);

        private final int state;

        DeliveryState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Unknown numbers fall back to MSG_SEND_SUCCESS instead of throwing. For example, 1, which
         * no constant uses, reads as sent.
         */
        public static DeliveryState valueOf(int state) {
            for (DeliveryState s : values()) {
                if (s.state == state) {
                    return s;
                }
            }
            return MSG_SEND_SUCCESS;
        }
    }

    public MessageType getMessageType() {
        return MessageType.valueOf(type);
    }

    public MessageType.SubType getMessageSubType() {
        // The subtype is looked up from both raw numbers, so the same subType number can mean
        // different things under different types.
        return MessageType.SubType.valueOf(type, subType);
    }

    public DeliveryState getDeliveryStateType() {
        return DeliveryState.valueOf(msgDeliveryState);
    }

    public boolean isSender() {
        // A message with a null fId is never the sender's own. Otherwise fId is compared with
        // ImSQLiteOpenHelper.username().
        return fId != null && TextUtils.equals(fId, ImSQLiteOpenHelper.username());
    }

    public boolean isPcMessage() {
        // A null scene is not a PC message.
        return MessageBase.SCENE_PC.equals(scene);
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isRecalled() {
        // Compares the raw stored number, so a recall state set with setMsgDeliveryState counts at
        // once.
        return msgDeliveryState == DeliveryState.MSG_RECALL.getState();
    }

    public boolean isFileType() {
        return MessageType.isFileType(getMessageSubType());
    }

    public boolean isFromImConsole(String account) {
        // The result depends only on the account passed in, not on any field of this message.
        return MessageBase.BULLETIN_FROM.equals(account);
    }

    public long getMillisTimestamp() {
        return timestamp;
    }

    public void addFlags(int flag) {
        // Bitwise OR keeps the flags already set: flags 1 with addFlags(4) gives 5, and adding 4
        // again leaves 5.
        flags |= flag;
    }

    public JsonElement getBodyElement() {
        // Parses only once per body. An empty body returns null.
        if (bodyElement == null && !TextUtils.isEmpty(body)) {
            try {
                bodyElement = new JsonParser().parse(body);
            } catch (Exception e) {
                // A failed parse returns null without caching, so the next call tries again.
                return null;
            }
        }
        return bodyElement;
    }

    /** Parses the body into the element of this message's subtype. */
    public IMMessage serial() {
        // An empty body leaves every element field as it was.
        if (TextUtils.isEmpty(body)) {
            return this;
        }
        try {
            // Picks the element class by subtype. Subtypes not listed fall to default and parse
            // nothing.
            switch (getMessageSubType()) {
                case MESSAGE_CHAT_LOCATION:
                    elementLocation = GSON.fromJson(body, ElementLocation.class);
                    break;
                case MESSAGE_CHAT_SHARE:
                    elementShareInfo = GSON.fromJson(body, ElementShareInfo.class);
                    break;
                case MESSAGE_CHAT_TASKMNG:
                case MESSAGE_CHAT_TASK_NOTICE:
                    elementTaskmng = GSON.fromJson(body, ElementTaskmng.class);
                    break;
                case MESSAGE_CHAT_RED_PACKET:
                    elementLuckyMoney = GSON.fromJson(body, ElementLuckyMoney.class);
                    break;
                case MESSAGE_CHAT_RED_PACKET_TIP:
                case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                    elementSplitLucyMoney = GSON.fromJson(body, ElementSplitLucyMoney.class);
                    break;
                case MESSAGE_CHAT_TELEPHONE:
                case MESSAGE_CHAT_AV_CHAT:
                    elementMideaCall = GSON.fromJson(body, ElementMideaCall.class);
                    break;
                case MESSAGE_CHAT_BULLETIN:
                case MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED:
                    elementGroupBulletin = GSON.fromJson(body, ElementGroupBulletin.class);
                    break;
                case MESSAGE_CHAT_RICHTEXT:
                    // The TypeToken keeps the generic type, so Gson builds ElementRichText items
                    // instead of generic maps.
                    elementContents = GSON.fromJson(body, new TypeToken<List<ElementRichText>>() {
                    }.getType());
                    break;
                case MESSAGE_CHAT_MERGE:
                    // Parses the nested messages and runs serial() on each one, so their elements
                    // are ready too.
                    elementMergeMsg = ElementMergeMsg.fromJson(body);
                    break;
                case MESSAGE_CHAT_FILE:
                case MESSAGE_CHAT_VIDEO:
                    // Only the file name is kept from the parsed file element. A JSON body of null
                    // gives a null name.
                    IMElementFile file = GSON.fromJson(body, IMElementFile.class);
                    elementFilename = file == null ? null : file.fName;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // a body that does not fit its subtype leaves the element empty
        }
        // Returns this so calls can chain, as ElementMergeMsg.fromJson does.
        return this;
    }

    /** Stores this message again (local fields such as the local ext). */
    public void update() throws SQLException {
        // Writes every column of this object, so set local fields such as msgLocalExt before
        // calling.
        MessageManager.get().createOrUpdate(this);
    }

    public IMMessage deepClone() {
        try {
            // Deep copy by a Java serialization round trip. Transient fields (offline, process,
            // tags, the cached body and all parsed elements) come back as null, false or 0, so
            // call serial() on the clone. Any failure is rethrown as IllegalStateException.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            oos.flush();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (IMMessage) ois.readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getLocalExtValue(String key) {
        if (TextUtils.isEmpty(msgLocalExt)) {
            return null;
        }
        try {
            // An ext that is not a JSON object throws inside the try and yields null.
            JsonObject object = new JsonParser().parse(msgLocalExt).getAsJsonObject();
            JsonElement value = object.get(key);
            // A missing key or a JSON null gives null. A nested object or array makes getAsString
            // throw, which is caught and yields null.
            return value == null || value.isJsonNull() ? null : value.getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets key/value pairs given in turn: key1, value1, key2, value2... */
    public void setLocalExtValue(String... keyValues) {
        JsonObject object = null;
        // If the current ext does not parse as an object, it is replaced by a fresh object and its
        // old content is lost.
        if (!TextUtils.isEmpty(msgLocalExt)) {
            try {
                object = new JsonParser().parse(msgLocalExt).getAsJsonObject();
            } catch (Exception ignored) {
            }
        }
        if (object == null) {
            object = new JsonObject();
        }
        // Pairs are applied in order, so a repeated key keeps its last value. An odd trailing key
        // is ignored: ("a","1","b") sets only a. A null value is stored as JSON null, which
        // getLocalExtValue reads as null.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        // Changes only the field. Call update() to store it.
        msgLocalExt = object.toString();
    }

    public Object getTag(int key) {
        return tags == null ? null : tags.get(key);
    }

    public void setTag(int key, Object tag) {
        if (tags == null) {
            tags = new HashMap<>();
        }
        tags.put(key, tag);
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public ElementLocation getElementLocation() {
        return elementLocation;
    }

    public ElementShareInfo getElementShareInfo() {
        return elementShareInfo;
    }

    public ElementTaskmng getElementTaskmng() {
        return elementTaskmng;
    }

    public ElementLuckyMoney getElementLuckyMoney() {
        return elementLuckyMoney;
    }

    public ElementSplitLucyMoney getElementSplitLucyMoney() {
        return elementSplitLucyMoney;
    }

    public ElementMideaCall getElementMideaCall() {
        return elementMideaCall;
    }

    public ElementGroupBulletin getElementGroupBulletin() {
        return elementGroupBulletin;
    }

    public List<ElementRichText> getElementContents() {
        return elementContents;
    }

    public void setElementContents(List<ElementRichText> elementContents) {
        this.elementContents = elementContents;
    }

    public ElementMergeMsg getElementMergeMsg() {
        return elementMergeMsg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getMsgState() {
        return msgState;
    }

    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
        // Clearing the cached parse makes getBodyElement read the new body. Elements from serial()
        // are not cleared and need another serial().
        this.bodyElement = null;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }

    public int getMsgLocalSeq() {
        return msgLocalSeq;
    }

    public void setMsgLocalSeq(int msgLocalSeq) {
        this.msgLocalSeq = msgLocalSeq;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp_u() {
        return timestamp_u;
    }

    public void setTimestamp_u(long timestamp_u) {
        this.timestamp_u = timestamp_u;
    }

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getForwardId() {
        return forwardId;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    public int getIsLocalRead() {
        return isLocalRead;
    }

    public void setIsLocalRead(int isLocalRead) {
        this.isLocalRead = isLocalRead;
    }

    public int getMsgIsRemoteRead() {
        return msgIsRemoteRead;
    }

    public void setMsgIsRemoteRead(int msgIsRemoteRead) {
        this.msgIsRemoteRead = msgIsRemoteRead;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    public String getReadAppkeys() {
        return readAppkeys;
    }

    public void setReadAppkeys(String readAppkeys) {
        this.readAppkeys = readAppkeys;
    }

    public String getAtAppkeys() {
        return atAppkeys;
    }

    public void setAtAppkeys(String atAppkeys) {
        this.atAppkeys = atAppkeys;
    }

    public String getAtIds() {
        return atIds;
    }

    public void setAtIds(String atIds) {
        this.atIds = atIds;
    }

    public String getReadIds() {
        return readIds;
    }

    public void setReadIds(String readIds) {
        this.readIds = readIds;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getfApp() {
        return fApp;
    }

    public void setfApp(String fApp) {
        this.fApp = fApp;
    }

    public String getMsgLocalExt() {
        return msgLocalExt;
    }

    public void setMsgLocalExt(String msgLocalExt) {
        this.msgLocalExt = msgLocalExt;
    }

    public int getMsgDownloadState() {
        return msgDownloadState;
    }

    public void setMsgDownloadState(int msgDownloadState) {
        this.msgDownloadState = msgDownloadState;
    }

    public int getMsgDeliveryState() {
        return msgDeliveryState;
    }

    public void setMsgDeliveryState(int msgDeliveryState) {
        this.msgDeliveryState = msgDeliveryState;
    }

    public int getMsgIsDeleted() {
        return msgIsDeleted;
    }

    public void setMsgIsDeleted(int msgIsDeleted) {
        this.msgIsDeleted = msgIsDeleted;
    }

    public static class ElementLocation implements Serializable {
        public String latitude;
        public String longitude;
        public String desc;

        public String toJson() {
            // Writes just the three location fields, the same shape that serial() parses for
            // location bodies.
            return GSON.toJson(this);
        }
    }

    public static class ElementShareInfo implements Serializable {
        public String actionType;
        public String action;
        public String widgetId;
        public String widgetExtra;
        public String title;
        public String subTitle;
        public String url;
        public String shareRange;
        public String sid;
        public String imageUrl;
        public String sharePageTitle;
    }

    public static class ElementTaskmng implements Serializable {
        public String bus_type;
        public String bus_id;
        public String title1;
        public String title2;
    }

    public static class ElementLuckyMoney implements Serializable {
        public String message;
        public String lmType;
        public String rid;
        public String sendRecordId;
        public String sendId;
    }

    public static class ElementSplitLucyMoney implements Serializable {
        public String sendToId;
        public String sendToName;
        public String splitId;
        public String splitName;
    }

    public static class ElementMideaCall implements Serializable {
        public String messageType;
        public String describe;
    }

    public static class ElementGroupBulletin implements Serializable {
        public String content;
        public String account;
    }

    /** One part of a rich text body: text, remind (@) or image; images carry the file fields. */
    public static class ElementRichText extends IMElementFile {
        /**
         * Kind of the part, which is text, remind or image according to the class comment. The
         * file fields it inherits apply to image parts.
         */
        public String type;
        public String text;
    }

    /** The messages of a merged forward; the body is their JSON array. */
    public static class ElementMergeMsg extends ArrayList<IMMessage> {

        /**
         * A JSON null parses to null items and gives an empty list.
         */
        static ElementMergeMsg fromJson(String json) {
            ElementMergeMsg list = new ElementMergeMsg();
            List<IMMessage> items = GSON.fromJson(json, new TypeToken<List<IMMessage>>() {
            }.getType());
            if (items != null) {
                for (IMMessage item : items) {
                    list.add(item.serial());
                }
            }
            return list;
        }

        public String toJson() {
            // Each nested message is written the same way as toString, so their transient elements
            // are left out.
            return GSON.toJson(new ArrayList<>(this));
        }
    }
}
