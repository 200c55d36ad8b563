/*
 * Immutable value for one MediaStore row. valueOf reads a cursor row, the public constructor
 * derives the content Uri from id and mime type, and the Parcelable pair writes and reads the
 * fields in one fixed order so items can travel in Intents between SelectionCreator, the picker
 * and its caller. equals and hashCode use id, mime type and path, which is how the picker finds an
 * item in its selection list.
 */
package com.drarezo.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One image or video of MediaStore, read from a row of the picker's or the photo strip's cursor.
 */
public class Item implements Parcelable {

    public final long id;
    public final String path;
    public final String mimeType;
    /**
     * Built in the public constructor; the Parcel constructor reads it back as stored instead of
     * rebuilding it.
     */
    public final Uri uri;
    public final long size;
    /** Video length in milliseconds; 0 for images. */
    public final long duration;
    public final long dateModified;
    public final int orientation;

    public Item(long id, String path, String mimeType, long size, long duration, long dateModified, int orientation) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.dateModified = dateModified;
        this.orientation = orientation;
        // Images and videos get their typed MediaStore collection, anything else the generic
        // external files collection; id 42 with image/jpeg gives the images collection Uri ending
        // in /42.
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    private Item(Parcel source) {
        id = source.readLong();
        path = source.readString();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
        dateModified = source.readLong();
        orientation = source.readInt();
    }

    /** Reads the row the cursor stands on; the cursor must hold the MediaStore columns used below. */
    public static Item valueOf(Cursor cursor) {
        // ORIENTATION and DURATION may be missing from the cursor: getColumnIndex then returns -1
        // and the value falls back to 0, while the other columns must exist or
        // getColumnIndexOrThrow throws.
        int orientationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION);
        int durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                durationIndex < 0 ? 0 : cursor.getLong(durationIndex),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)),
                orientationIndex < 0 ? 0 : cursor.getInt(orientationIndex));
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        // A null mime type counts as neither image nor video, so such an item gets the generic
        // files Uri.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        // Case-insensitive exact match; a GIF also passes isImage, so callers that treat GIFs
        // apart must test this first.
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the private Parcel constructor field by field; a new field has
        // to go at the same position in both.
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(dateModified);
        dest.writeInt(orientation);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        // Same id with a different path or mime type is a different item; a null field equals only
        // null.
        return id == other.id
                && (mimeType == null ? other.mimeType == null : mimeType.equals(other.mimeType))
                && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        // Null fields are skipped, not hashed, which keeps equal items (both null in the same
        // fields) at equal hashes.
        int result = Long.valueOf(id).hashCode();
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        if (path != null) {
            result = 31 * result + path.hashCode();
        }
        return result;
    }
}
