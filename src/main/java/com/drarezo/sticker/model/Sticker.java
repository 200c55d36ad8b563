package com.drarezo.sticker.model;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.sticker.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One sticker of a package (or of the user's custom set, package "-1"). Row of the Sticker table,
 * keyed by (id, packageId); see StickerDao_Impl for the columns. The same JSON is the body of a
 * sticker chat message (toJson / parseFromJson).
 */
public class Sticker implements StickerImageRender {

    private String id;
    @SerializedName("name")
    private String content;
    private String bigPicUrl;
    private String smallPicUrl;
    private String packageId;
    @SerializedName("bigPicWidth")
    private int width;
    @SerializedName("bigPicHeight")
    private int height;
    private int seq;
    private StickerLocaleMap names;
    private long updateTime;
    /** Whether a render loads the big picture (popup, chat) or the small one (panel cell). */
    private transient boolean showBigPic = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean getShowBigPic() {
        return showBigPic;
    }

    public void setShowBigPic(boolean showBigPic) {
        this.showBigPic = showBigPic;
    }

    /** The name in the context's language, else the plain name. */
    public String getDisplayName(Context context) {
        String name = names == null ? null : names.get(context);
        return TextUtils.isEmpty(name) ? content : name;
    }

    @Override
    public String value() {
        return content;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /** Text for previews and pushes: "[name]", or "[Sticker]" when it has no name. */
    public String toShortString(Context context) {
        String name = getDisplayName(context);
        return TextUtils.isEmpty(name) ? context.getString(R.string.sticker_short) : "[" + name + "]";
    }

    public static Sticker parseFromJson(String json) {
        Sticker sticker = new Gson().fromJson(json, Sticker.class);
        if (sticker != null) {
            sticker.showBigPic = true;
        }
        return sticker;
    }

    /** Same row: the table's key (id, packageId). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sticker)) {
            return false;
        }
        Sticker other = (Sticker) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(packageId, other.packageId);
    }

    @Override
    public int hashCode() {
        return 31 * (id == null ? 0 : id.hashCode()) + (packageId == null ? 0 : packageId.hashCode());
    }
}
