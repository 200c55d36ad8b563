package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A version of the app as reported by the MAM server's update check.
 */
public class VersionInfo implements Parcelable {
    private String version;
    private String bundle;
    private String releaseNote;
    private boolean forceUpdate;

    public VersionInfo() {
    }

    public String getVersion() {
        return version;
    }

    public String getBundle() {
        return bundle;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(bundle);
        dest.writeString(releaseNote);
        dest.writeByte(forceUpdate ? (byte) 1 : (byte) 0);
    }

    protected VersionInfo(Parcel in) {
        version = in.readString();
        bundle = in.readString();
        releaseNote = in.readString();
        forceUpdate = in.readByte() != 0;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
