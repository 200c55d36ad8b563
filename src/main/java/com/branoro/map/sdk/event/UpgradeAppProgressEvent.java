/*
 * Parcelable form of the app update progress event, so it can be sent across process boundaries
 * alongside the state of its AidlBroadcastEvent parent. writeToParcel writes the parent's state
 * first and then the fields, and the protected Parcel constructor, called through CREATOR, reads
 * them back in that same order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeAppProgressEvent extends AidlBroadcastEvent implements Parcelable {

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UpgradeAppProgressEvent> CREATOR = new Parcelable.Creator<UpgradeAppProgressEvent>() {
        @Override
        public UpgradeAppProgressEvent createFromParcel(Parcel in) {
            return new UpgradeAppProgressEvent(in);
        }

        @Override
        public UpgradeAppProgressEvent[] newArray(int size) {
            return new UpgradeAppProgressEvent[size];
        }
    };
    int progress;
    String path;
    String xMd5;
    Throwable throwable;

    public UpgradeAppProgressEvent(int progress) {
        this.progress = progress;
    }

    public UpgradeAppProgressEvent(int progress, String path, String xMd5) {
        this.progress = progress;
        this.path = path;
        this.xMd5 = xMd5;
    }

    public UpgradeAppProgressEvent(Throwable throwable) {
        this.throwable = throwable;
        // Integer.MIN_VALUE flags the error case instead of a real progress value.
        this.progress = Integer.MIN_VALUE;
    }

    public int getProgress() {
        return progress;
    }

    public String getPath() {
        return path;
    }

    public String getxMd5() {
        return xMd5;
    }

    public Throwable getThrowable() {
        return throwable;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first, and the Parcel constructor must call super(in) before reading
        // these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.progress);
        dest.writeString(this.path);
        dest.writeString(this.xMd5);
        // The throwable travels as a Serializable and may be null in the non-error cases.
        dest.writeSerializable(this.throwable);
    }

    protected UpgradeAppProgressEvent(Parcel in) {
        super(in);
        this.progress = in.readInt();
        this.path = in.readString();
        this.xMd5 = in.readString();
        // Reads must mirror the write order exactly (int, string, string, serializable), or every
        // later field is misread.
        this.throwable = (Throwable) in.readSerializable();
    }
}
