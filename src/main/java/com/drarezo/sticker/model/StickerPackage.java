/*
 * Mutable bean for one package; its setters do no checks. The two Context methods pick localized
 * text from the names and summarys maps through StickerLocaleMap.get(Context). They fall back to
 * the plain name and summary fields when the map is null or has nothing for the locale. The plain
 * getters return the raw fields.
 */
package com.drarezo.sticker.model;

import android.content.Context;
import android.text.TextUtils;

/**
 * A sticker package from the store; row of the StickerPackage table (see StickerPackageDao_Impl).
 * userAdd: the user added it to the panel; deprecated: the last package list from the server no
 * longer had it.
 */
public class StickerPackage {

    private String id;
    /**
     * Kept as a String, unlike PackageConfig's long lastQueryTimestamp.
     */
    private String lastUpdateTime;
    private String name;
    private String packUrl;
    private String bigPicUrl;
    private String smallPicUrl;
    private String size;
    private String summary;
    /**
     * Independent of userAdd, so a package can be both added by the user and deprecated.
     */
    private boolean deprecated;
    private boolean userAdd;
    private int seq;
    private StickerLocaleMap names;
    private StickerLocaleMap summarys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public boolean isUserAdd() {
        return userAdd;
    }

    public void setUserAdd(boolean userAdd) {
        this.userAdd = userAdd;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public StickerLocaleMap getNames() {
        return names;
    }

    public void setNames(StickerLocaleMap names) {
        this.names = names;
    }

    public StickerLocaleMap getSummarys() {
        return summarys;
    }

    public void setSummarys(StickerLocaleMap summarys) {
        this.summarys = summarys;
    }

    /**
     * Example: names {"en": "Cats"} with locale en_US tries "en_US", "en-US", then "en" and
     * returns "Cats". With fr_FR no key matches and the plain name is returned, which may itself
     * be null.
     */
    public String getDisplayName(Context context) {
        String value = names == null ? null : names.get(context);
        return TextUtils.isEmpty(value) ? name : value;
    }

    /**
     * Same lookup over summarys. The no-argument getSummary() returns the raw field without
     * localizing.
     */
    public String getSummary(Context context) {
        String value = summarys == null ? null : summarys.get(context);
        return TextUtils.isEmpty(value) ? summary : value;
    }
}
