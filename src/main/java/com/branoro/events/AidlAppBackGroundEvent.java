/*
 * Signals across processes that the app has moved to the background; it adds no fields, so all
 * parcel data is read and written by the base class.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * The app has gone to the background; passed to the other processes.
 */
public class AidlAppBackGroundEvent extends AidlBroadcastEvent {

    /**
     * Android unparcels through this public static field, so its name must stay CREATOR.
     */
    public static final Parcelable.Creator<AidlAppBackGroundEvent> CREATOR = new Parcelable.Creator<AidlAppBackGroundEvent>() {
        @Override
        public AidlAppBackGroundEvent createFromParcel(Parcel in) {
            return new AidlAppBackGroundEvent(in);
        }

        @Override
        public AidlAppBackGroundEvent[] newArray(int size) {
            return new AidlAppBackGroundEvent[size];
        }
    };

    public AidlAppBackGroundEvent() {
    }

    protected AidlAppBackGroundEvent(Parcel in) {
        super(in);
    }
}
