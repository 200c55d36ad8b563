/*
 * Holds the fields of a link card shared into a chat and moves them between components in three
 * ways. parse builds one from the web plugin's JSON request, and the Parcelable methods write and
 * rebuild it field by field. The setters fill in what is added later, such as the sending jid, the
 * widget and the share range. sharePageTitle has no constructor parameter, so apart from its
 * setter only parse and the Parcel constructor fill it.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A link card shared into a chat. Sent as the Gson body of a share message, which the chat reads
 * back as IMMessage.ElementShareInfo, so the field names are those of that class.
 */
public class ShareInfo implements Parcelable {
    private String title;
    private String subTitle;
    private String action;
    private String widgetId;
    private String widgetExtra;
    private String url;
    private String imageUrl;
    private int actionType;
    private String sendJid;
    private int shareRange;
    private String sid;
    /**
     * Neither constructor sets this field; it stays null until setSharePageTitle or the Parcel
     * constructor gives it a value.
     */
    private String sharePageTitle;

    public ShareInfo(String title, String subTitle, String action, String widgetId, String widgetExtra,
                     String url, String imageUrl, int actionType, String sid) {
        // For a share without a recipient, sendJid stays null and shareRange stays 0 until their
        // setters run.
        this(title, subTitle, action, widgetId, widgetExtra, url, imageUrl, actionType, null, 0, sid);
    }

    public ShareInfo(String title, String subTitle, String action, String widgetId, String widgetExtra,
                     String url, String imageUrl, int actionType, String sendJid, int shareRange, String sid) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.widgetId = widgetId;
        this.widgetExtra = widgetExtra;
        this.url = url;
        this.imageUrl = imageUrl;
        this.actionType = actionType;
        this.sendJid = sendJid;
        this.shareRange = shareRange;
        this.sid = sid;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them, strings and ints alike.
     * Adding, removing or reordering a field in one method but not the other shifts every later
     * value into the wrong field.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        action = in.readString();
        widgetId = in.readString();
        widgetExtra = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        actionType = in.readInt();
        sendJid = in.readString();
        shareRange = in.readInt();
        sid = in.readString();
        sharePageTitle = in.readString();
    }

    /**
     * Reads a share request of the web plugin (the keys of the weex module's parse).
     */
    public static ShareInfo parse(JSONObject json) {
        // optString gives an empty string and optInt gives 0 for a missing key, so fields parsed
        // here are empty rather than null, while the 9-argument constructor leaves sendJid null;
        // json itself must not be null.
        ShareInfo shareInfo = new ShareInfo(json.optString("title"), json.optString("subTitle"),
                json.optString("action"), json.optString("widgetId"), json.optString("widgetExtra"),
                json.optString("url"), json.optString("imageUrl"), json.optInt("actionType"),
                json.optString("sendJid"), json.optInt("shareRange"), json.optString("sid"));
        shareInfo.setSharePageTitle(json.optString("sharePageTitle"));
        return shareInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back: title through
        // imageUrl, then actionType, sendJid, shareRange, sid and last sharePageTitle.
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(action);
        dest.writeString(widgetId);
        dest.writeString(widgetExtra);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeInt(actionType);
        dest.writeString(sendJid);
        dest.writeInt(shareRange);
        dest.writeString(sid);
        dest.writeString(sharePageTitle);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework finds this field by the name CREATOR to rebuild instances, so it
     * must stay public static final and keep that name.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSendJid(String sendJid) {
        this.sendJid = sendJid;
    }

    public String getSharePageTitle() {
        return sharePageTitle;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetExtra(String widgetExtra) {
        this.widgetExtra = widgetExtra;
    }

    public void setShareRange(int shareRange) {
        this.shareRange = shareRange;
    }

    public void setSharePageTitle(String sharePageTitle) {
        this.sharePageTitle = sharePageTitle;
    }
}
