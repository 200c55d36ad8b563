/*
 * Carries a login failure to other processes; it holds no state of its own, and its parcel
 * constructor only hands the parcel to the base class.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * A login has failed; passed to the other processes.
 */
public class AidlLoginFailedEvent extends AidlBroadcastEvent {

    /**
     * Android needs this to rebuild the event from a parcel and to size arrays of it.
     */
    public static final Parcelable.Creator<AidlLoginFailedEvent> CREATOR = new Parcelable.Creator<AidlLoginFailedEvent>() {
        @Override
        public AidlLoginFailedEvent createFromParcel(Parcel in) {
            return new AidlLoginFailedEvent(in);
        }

        @Override
        public AidlLoginFailedEvent[] newArray(int size) {
            return new AidlLoginFailedEvent[size];
        }
    };

    public AidlLoginFailedEvent() {
    }

    protected AidlLoginFailedEvent(Parcel in) {
        super(in);
    }
}
