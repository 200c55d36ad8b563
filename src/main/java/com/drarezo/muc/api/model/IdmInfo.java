/*
 * Parcelable holder for an integer support value and two strings. It is written to a Parcel and
 * rebuilt from it in one fixed field order.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IdmInfo implements Parcelable {
    private int siamSupport;
    private String siamSsoBridge;
    private String siamtgt;

    public IdmInfo() {
    }

    public int getSiamSupport() {
        return siamSupport;
    }

    public void setSiamSupport(int siamSupport) {
        this.siamSupport = siamSupport;
    }

    public String getSiamSsoBridge() {
        return siamSsoBridge;
    }

    public void setSiamSsoBridge(String siamSsoBridge) {
        this.siamSsoBridge = siamSsoBridge;
    }

    public String getSiamtgt() {
        return siamtgt;
    }

    public void setSiamtgt(String siamtgt) {
        this.siamtgt = siamtgt;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, string, string, and the Parcel constructor must read in the same
        // order; reordering either side alone misreads the fields.
        dest.writeInt(this.siamSupport);
        dest.writeString(this.siamSsoBridge);
        dest.writeString(this.siamtgt);
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them and is reached through
     * CREATOR.
     */
    protected IdmInfo(Parcel in) {
        this.siamSupport = in.readInt();
        this.siamSsoBridge = in.readString();
        this.siamtgt = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can recreate single instances and arrays when
     * unparcelling.
     */
    public static final Creator<IdmInfo> CREATOR = new Creator<IdmInfo>() {
        @Override
        public IdmInfo createFromParcel(Parcel source) {
            return new IdmInfo(source);
        }

        @Override
        public IdmInfo[] newArray(int size) {
            return new IdmInfo[size];
        }
    };
}
