/*
 * A field-free event that crosses process boundaries to ask web pages to reload; the parcel
 * constructor defers wholly to the base class.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * Asks the open web pages to reload; passed to the other processes.
 */
public class RefreshWebEvent extends AidlBroadcastEvent {

    /**
     * The receiving process rebuilds the event through this public static CREATOR field.
     */
    public static final Parcelable.Creator<RefreshWebEvent> CREATOR = new Parcelable.Creator<RefreshWebEvent>() {
        @Override
        public RefreshWebEvent createFromParcel(Parcel in) {
            return new RefreshWebEvent(in);
        }

        @Override
        public RefreshWebEvent[] newArray(int size) {
            return new RefreshWebEvent[size];
        }
    };

    public RefreshWebEvent() {
    }

    protected RefreshWebEvent(Parcel in) {
        super(in);
    }
}
