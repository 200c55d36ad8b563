package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * The account has been logged in elsewhere and this one kicked out; passed to the other processes.
 */
public class AidlKickedEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<AidlKickedEvent> CREATOR = new Parcelable.Creator<AidlKickedEvent>() {
        @Override
        public AidlKickedEvent createFromParcel(Parcel in) {
            return new AidlKickedEvent(in);
        }

        @Override
        public AidlKickedEvent[] newArray(int size) {
            return new AidlKickedEvent[size];
        }
    };

    public AidlKickedEvent() {
    }

    protected AidlKickedEvent(Parcel in) {
        super(in);
    }
}
