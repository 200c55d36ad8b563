/*
 * Parcelable event carrying one int result code: the base class writes and reads its own fields
 * first, and errCode follows in that same position.
 */
package com.branoro.web.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * Result code of a WeChat payment, passed back to the web process.
 */
public class WXPayEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<WXPayEvent> CREATOR = new Parcelable.Creator<WXPayEvent>() {
        @Override
        public WXPayEvent createFromParcel(Parcel in) {
            return new WXPayEvent(in);
        }

        @Override
        public WXPayEvent[] newArray(int size) {
            return new WXPayEvent[size];
        }
    };

    private int errCode;

    public WXPayEvent(int errCode) {
        this.errCode = errCode;
    }

    protected WXPayEvent(Parcel in) {
        super(in);
        // Must be read after super(in) because writeToParcel writes errCode after the base fields;
        // swapping either order would mix up the values.
        this.errCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errCode);
    }

    public int getErrCode() {
        return errCode;
    }
}
