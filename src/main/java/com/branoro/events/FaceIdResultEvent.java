/*
 * Tells other processes that the face check has ended; it declares no result data of its own
 * beyond what the base class parcels.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * The face check has finished; passed to the other processes.
 */
public class FaceIdResultEvent extends AidlBroadcastEvent {

    /**
     * Android looks up this exact static field to recreate the event on the receiving side.
     */
    public static final Parcelable.Creator<FaceIdResultEvent> CREATOR = new Parcelable.Creator<FaceIdResultEvent>() {
        @Override
        public FaceIdResultEvent createFromParcel(Parcel in) {
            return new FaceIdResultEvent(in);
        }

        @Override
        public FaceIdResultEvent[] newArray(int size) {
            return new FaceIdResultEvent[size];
        }
    };

    public FaceIdResultEvent() {
    }

    protected FaceIdResultEvent(Parcel in) {
        super(in);
    }
}
