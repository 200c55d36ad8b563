/*
 * Holds one app store module as a single object that serves three formats: ORMLite maps the
 * annotated fields to ModuleTable columns keyed by identifier, Parcelable carries it between
 * Android components, and Serializable lets it be written whole. Server data arrives with a nested
 * CardInfo, which has no column of its own and reaches the stored card columns only when
 * cardSerial() copies it. The checks isFavorite, isUpdatable and isBusy are derived from
 * displayType, modType with the two build numbers, and state, so changing those fields changes
 * what the checks report. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A module (light app, web card or native app) of the MAM app store, as sent by the server and
 * kept per employee in ModuleTable. state: 0 not downloaded, 1 interrupted, 2 installing,
 * 3 installed, 4 failed, 5 downloading, 6 waiting, 7 downloaded. displayType below 3 marks a
 * favourite; modType 0 is an H5 package, 1 a foreign URL, other values a native app.
 */
@DatabaseTable(tableName = "ModuleTable")
public class ModuleInfo implements Parcelable, Serializable {

    /**
     * Primary key of ModuleTable, so there is one row per identifier. ModuleHistoryInfo's
     * identifier column holds this value, so a history row keeps pointing at the old value if an
     * identifier is changed.
     */
    @DatabaseField(id = true)
    private String identifier;
    @DatabaseField
    private String name;
    @DatabaseField
    private String version;
    /**
     * Compared with oldBuildNo as plain text in isUpdatable; no numeric ordering is applied, so a
     * lower server build also counts as different.
     */
    @DatabaseField
    private String buildNo;
    @DatabaseField
    private String oldVersion;
    /**
     * Once this equals buildNo an H5 module stops being updatable: buildNo "12" with oldBuildNo
     * "12" gives false, with "11" gives true, and with null gives true.
     */
    @DatabaseField
    private String oldBuildNo;
    @DatabaseField
    private String releaseNote;
    @DatabaseField
    private String bundle;
    @DatabaseField
    private String icon;
    @DatabaseField
    private int size;
    /**
     * Stored in the column modifiedTime, not updateTime, so raw SQL or column-name queries must
     * use modifiedTime.
     */
    @DatabaseField(columnName = "modifiedTime")
    private String updateTime;
    @DatabaseField
    private String categoryName;
    /**
     * Stored in the column sort, so queries that order or filter by this field must name sort.
     */
    @DatabaseField(columnName = "sort")
    private int order;
    @DatabaseField
    private int platform;
    @DatabaseField
    private int modType;
    @DatabaseField
    private boolean autoUpdate;
    @DatabaseField
    private boolean autoDownload;
    @DatabaseField
    private boolean hidden;
    /**
     * Read by isFavorite as a threshold: any value below 3 counts as a favourite. setFavorite
     * writes only 2 or 3, but other values set through setDisplayType or from the server are kept
     * as they are.
     */
    @DatabaseField
    private int displayType;
    /**
     * Only 2, 5, 6 and 7 make isBusy true; the other codes from the class description (0, 1, 3, 4)
     * count as idle.
     */
    @DatabaseField
    private int state;
    @DatabaseField
    private boolean deprecated;
    @DatabaseField
    private String h5GuideUrl;
    @DatabaseField
    private String taskCountUrl;
    @DatabaseField
    private boolean cornerPicAvailable;
    @DatabaseField
    private String cornerPic;
    @DatabaseField
    private int seq;
    @DatabaseField
    private String alias;
    @DatabaseField
    private String summary;
    @DatabaseField
    private String foreignUrl;
    @DatabaseField
    private String androidPackage;
    @DatabaseField
    private String appDownloadUrl;
    @DatabaseField
    private boolean frequent;
    @DatabaseField
    private int widgetType;
    @DatabaseField
    private int taskCount;
    @DatabaseField
    private int seqShopping;
    @DatabaseField
    private boolean upgrade;
    /**
     * The five card columns from widgetId to favCard are filled by cardSerial() or their own
     * setters; the nested card object is not stored, so these columns are the only card data a row
     * read back from the table has.
     */
    @DatabaseField
    private long widgetId;
    @DatabaseField
    private int cardSeq;
    @DatabaseField
    private int cardStatus;
    @DatabaseField
    private boolean showCard;
    @DatabaseField
    private boolean favCard;

    /**
     * The card part of the server's module entry; cardSerial() copies it into the card columns.
     */
    private CardInfo card;

    /**
     * Download progress while state is 5; not stored.
     */
    private transient Object tag;

    /**
     * No-argument constructor that ORMLite needs to build an object for each row it reads; all
     * fields start at their Java defaults (null, 0, false) until filled.
     */
    public ModuleInfo() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getOldBuildNo() {
        return oldBuildNo;
    }

    public void setOldBuildNo(String oldBuildNo) {
        this.oldBuildNo = oldBuildNo;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getModType() {
        return modType;
    }

    public void setModType(int modType) {
        this.modType = modType;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getDisplayType() {
        return displayType;
    }

    /**
     * Accepts any int without a range check; only the test "below 3" in isFavorite gives the value
     * meaning here.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check: a value outside the listed codes is stored and parcelled as is and makes
     * isBusy false.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public String getH5GuideUrl() {
        return h5GuideUrl;
    }

    public void setH5GuideUrl(String h5GuideUrl) {
        this.h5GuideUrl = h5GuideUrl;
    }

    public String getTaskCountUrl() {
        return taskCountUrl;
    }

    public void setTaskCountUrl(String taskCountUrl) {
        this.taskCountUrl = taskCountUrl;
    }

    public boolean isCornerPicAvailable() {
        return cornerPicAvailable;
    }

    public void setCornerPicAvailable(boolean cornerPicAvailable) {
        this.cornerPicAvailable = cornerPicAvailable;
    }

    public String getCornerPic() {
        return cornerPic;
    }

    public void setCornerPic(String cornerPic) {
        this.cornerPic = cornerPic;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getForeignUrl() {
        return foreignUrl;
    }

    public void setForeignUrl(String foreignUrl) {
        this.foreignUrl = foreignUrl;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public boolean isFrequent() {
        return frequent;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getSeqShopping() {
        return seqShopping;
    }

    public void setSeqShopping(int seqShopping) {
        this.seqShopping = seqShopping;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public long getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    public int getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(int cardSeq) {
        this.cardSeq = cardSeq;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    public boolean isFavCard() {
        return favCard;
    }

    public void setFavCard(boolean favCard) {
        this.favCard = favCard;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * tag is transient and neither parcelled nor stored, so a copy received through a Parcel, Java
     * serialization or a table read has a null tag.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Favourites are the modules whose displayType is below 3.
     */
    public boolean isFavorite() {
        // Example: displayType 0, 1 or 2 gives true; 3 or higher gives false. A negative value
        // also gives true.
        return displayType < 3;
    }

    /** Marks the module a favourite (displayType 2) or not (3), as the favourites DAO writes them. */
    public void setFavorite(boolean favorite) {
        // The two written values sit on either side of the threshold in isFavorite, so
        // setFavorite(true) followed by isFavorite() gives true, and setFavorite(false) gives
        // false.
        displayType = favorite ? 2 : 3;
    }

    /**
     * A newer build than the installed one (oldBuildNo) is on the server; only an H5 package
     * (modType 0) is installed, so other modules are never updatable.
     */
    public boolean isUpdatable() {
        // TextUtils.equals treats two nulls as equal, so with modType 0, buildNo null and
        // oldBuildNo null the result is false, but a null on only one side gives true. With
        // modType 1 the result is false whatever the build numbers are.
        return modType == 0 && !TextUtils.equals(buildNo, oldBuildNo);
    }

    /**
     * Waiting, downloading, downloaded or installing.
     */
    public boolean isBusy() {
        // Codes 0, 1, 3 and 4 (not downloaded, interrupted, installed, failed) are not busy, nor
        // is any unlisted code.
        return state == 2 || state == 5 || state == 6 || state == 7;
    }

    /**
     * Copies the card sent with the module into the stored card columns.
     */
    public void cardSerial() {
        // With no card, for example on a module read back from the table, the existing card
        // columns keep their values instead of being reset.
        if (card != null) {
            widgetId = card.widgetId;
            cardSeq = card.seq;
            cardStatus = card.status;
            showCard = card.show;
            favCard = card.favorite;
        }
    }

    /**
     * Its fields have no accessors and package-level access, so within this file only cardSerial()
     * reads them; the card is also left out of the Parcel written by writeToParcel.
     */
    public static class CardInfo implements Serializable {
        long widgetId;
        int seq;
        int status;
        boolean show;
        boolean favorite;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every field is written as a plain
        // value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in ModuleInfo(Parcel): each new field must be
        // added at the same position in both, or every later field is read from the wrong offset.
        // card and tag are not written.
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(version);
        dest.writeString(buildNo);
        dest.writeString(oldVersion);
        dest.writeString(oldBuildNo);
        dest.writeString(releaseNote);
        dest.writeString(bundle);
        dest.writeString(icon);
        dest.writeInt(size);
        dest.writeString(updateTime);
        dest.writeString(categoryName);
        dest.writeInt(order);
        dest.writeInt(platform);
        dest.writeInt(modType);
        // Each boolean takes one byte, 1 for true and 0 for false, matched by readByte() != 0 on
        // the reading side.
        dest.writeByte(autoUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(autoDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        dest.writeInt(displayType);
        dest.writeInt(state);
        dest.writeByte(deprecated ? (byte) 1 : (byte) 0);
        dest.writeString(h5GuideUrl);
        dest.writeString(taskCountUrl);
        dest.writeByte(cornerPicAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(cornerPic);
        dest.writeInt(seq);
        dest.writeString(alias);
        dest.writeString(summary);
        dest.writeString(foreignUrl);
        dest.writeString(androidPackage);
        dest.writeString(appDownloadUrl);
        dest.writeByte(frequent ? (byte) 1 : (byte) 0);
        dest.writeInt(widgetType);
        dest.writeInt(taskCount);
        dest.writeInt(seqShopping);
        dest.writeByte(upgrade ? (byte) 1 : (byte) 0);
        // widgetId is the only long and uses writeLong; it must stay paired with readLong at the
        // same position.
        dest.writeLong(widgetId);
        dest.writeInt(cardSeq);
        dest.writeInt(cardStatus);
        dest.writeByte(showCard ? (byte) 1 : (byte) 0);
        dest.writeByte(favCard ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a module from a Parcel in exactly the order writeToParcel wrote it; card and tag
     * stay null. CREATOR calls it.
     */
    protected ModuleInfo(Parcel in) {
        this.identifier = in.readString();
        this.name = in.readString();
        this.version = in.readString();
        this.buildNo = in.readString();
        this.oldVersion = in.readString();
        this.oldBuildNo = in.readString();
        this.releaseNote = in.readString();
        this.bundle = in.readString();
        this.icon = in.readString();
        this.size = in.readInt();
        this.updateTime = in.readString();
        this.categoryName = in.readString();
        this.order = in.readInt();
        this.platform = in.readInt();
        this.modType = in.readInt();
        // Any nonzero byte is read as true, so the 1 written for true round-trips.
        this.autoUpdate = in.readByte() != 0;
        this.autoDownload = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.displayType = in.readInt();
        this.state = in.readInt();
        this.deprecated = in.readByte() != 0;
        this.h5GuideUrl = in.readString();
        this.taskCountUrl = in.readString();
        this.cornerPicAvailable = in.readByte() != 0;
        this.cornerPic = in.readString();
        this.seq = in.readInt();
        this.alias = in.readString();
        this.summary = in.readString();
        this.foreignUrl = in.readString();
        this.androidPackage = in.readString();
        this.appDownloadUrl = in.readString();
        this.frequent = in.readByte() != 0;
        this.widgetType = in.readInt();
        this.taskCount = in.readInt();
        this.seqShopping = in.readInt();
        this.upgrade = in.readByte() != 0;
        this.widgetId = in.readLong();
        this.cardSeq = in.readInt();
        this.cardStatus = in.readInt();
        this.showCard = in.readByte() != 0;
        this.favCard = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract finds this public static field by the name CREATOR when it
     * unparcels a ModuleInfo.
     */
    public static final Creator<ModuleInfo> CREATOR = new Creator<ModuleInfo>() {
        @Override
        public ModuleInfo createFromParcel(Parcel source) {
            return new ModuleInfo(source);
        }

        @Override
        public ModuleInfo[] newArray(int size) {
            // Returns an array of nulls of the given length, as the Parcelable contract expects.
            return new ModuleInfo[size];
        }
    };
}
