package com.branoro.serviceno.info;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A push of a service number, received or sent: its type ("text", "img", "imgtext", "h5_imgtext",
 * "MIKA"), its text in up to three languages, its articles (per language likewise), the Mika
 * answer, the time, and whether it was sent by the user and has been read.
 */
@DatabaseTable(tableName = "service_push")
public class ServicePushInfo {

    public static final String FIELD_SID = "sid";
    public static final String FIELD_PUSH_TIME = "pushTime";

    @DatabaseField(id = true)
    private String pushId;
    @DatabaseField(foreign = true, columnName = FIELD_SID)
    private ServiceInfo subscribe;
    @DatabaseField
    private String pushType;
    @DatabaseField
    private String content;
    @DatabaseField
    private String contentEn;
    @DatabaseField
    private String contentJp;
    @DatabaseField(columnName = FIELD_PUSH_TIME)
    private Date pushTime;
    @DatabaseField
    private String sourceType;
    @DatabaseField
    private int itemType;
    @DatabaseField
    private boolean isSend;
    @DatabaseField
    private boolean isRead;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceMessageInfo> msgCollection;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceMessageInfo> msgCollectionEn;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceMessageInfo> msgCollectionJp;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ServiceMikaInfo serviceMikaInfo;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * A push without an id (not yet confirmed by the server) matches no other push.
     */
    public boolean isInvalidPushId() {
        return TextUtils.isEmpty(pushId);
    }

    public ServiceInfo getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(ServiceInfo subscribe) {
        this.subscribe = subscribe;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getContentJp() {
        return contentJp;
    }

    public Date getPushTime() {
        return pushTime;
    }

    public void setPushTime(Date pushTime) {
        this.pushTime = pushTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public List<ServiceMessageInfo> getMsgCollection() {
        return msgCollection;
    }

    /**
     * The articles in the user's language, as the text is chosen: Japanese prefers the Japanese
     * articles, then the English ones; English prefers the English ones; otherwise, or when the
     * preferred ones are empty, the default articles.
     */
    public List<ServiceMessageInfo> getCurrentMsgList(Locale locale) {
        if (Locale.JAPAN.equals(locale) && msgCollectionJp != null && !msgCollectionJp.isEmpty()) {
            return msgCollectionJp;
        }
        if ((Locale.JAPAN.equals(locale) || Locale.US.equals(locale))
                && msgCollectionEn != null && !msgCollectionEn.isEmpty()) {
            return msgCollectionEn;
        }
        return msgCollection;
    }

    public ServiceMikaInfo getServiceMikaInfo() {
        return serviceMikaInfo;
    }
}
