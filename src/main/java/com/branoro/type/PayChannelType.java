package com.branoro.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which payment a wallet page is run for (e-card, lucky money, other); passed between the
 * processes through IWallet.
 */
public enum PayChannelType implements Parcelable {
    Ecard, LM, OTHER;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    /**
     * Reads back the value written for an in-out binder argument; a constant stays itself, so
     * the value is only consumed.
     */
    public void readFromParcel(Parcel in) {
        in.readInt();
    }

    public static final Creator<PayChannelType> CREATOR = new Creator<PayChannelType>() {
        @Override
        public PayChannelType createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public PayChannelType[] newArray(int size) {
            return new PayChannelType[size];
        }
    };
}
