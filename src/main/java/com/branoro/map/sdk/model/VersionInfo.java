/*
 * Carries a version returned by the update check and decides through hasNewVersion whether it is
 * newer than URL.APP_VERSION. It can be parcelled to pass it between components; writeToParcel and
 * the Parcel constructor use the same four-field order.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.common.sdk.util.URL;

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

    /**
     * Whether this version is newer than the installed one (URL.APP_VERSION), compared number by
     * number: "1.10.0" is newer than "1.9.2".
     */
    public boolean hasNewVersion() {
        // With no version there is nothing to compare, so no update is reported.
        if (version == null) {
            return false;
        }
        String[] remote = version.split("\\.");
        // A null local version is treated as an empty string, which splits into one empty part
        // that leadingNumber reads as 0.
        String[] local = (URL.APP_VERSION == null ? "" : URL.APP_VERSION).split("\\.");
        // Runs over the longer of the two lists and counts a missing part as 0, so "1.2" and
        // "1.2.0" are equal and "1.2.1" is newer than "1.2".
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = i < remote.length ? leadingNumber(remote[i]) : 0;
            int l = i < local.length ? leadingNumber(local[i]) : 0;
            if (r != l) {
                // The first differing part decides: with "1.10.0" against "1.9.2", 10 > 9 gives
                // true at the second part.
                return r > l;
            }
        }
        // All parts equal means the same version, which is not newer.
        return false;
    }

    /**
     * Reads at most nine leading digits, so Integer.parseInt never overflows (999999999 fits in an
     * int). "10-beta" gives 10; "rc1" or "" gives 0.
     */
    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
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
        // Written in the order the Parcel constructor reads; forceUpdate is one byte, 1 or 0.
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
