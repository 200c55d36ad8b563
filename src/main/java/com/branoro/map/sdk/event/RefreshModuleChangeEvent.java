/*
 * Holds no data beyond the sender pid from the base class, so it only signals that the module list
 * changed. A receiver can call fromSameProcess to skip an event that its own process posted.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The module list was written anew from the server; passed to the other processes.
 */
public class RefreshModuleChangeEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<RefreshModuleChangeEvent> CREATOR = new Parcelable.Creator<RefreshModuleChangeEvent>() {
        @Override
        public RefreshModuleChangeEvent createFromParcel(Parcel in) {
            return new RefreshModuleChangeEvent(in);
        }

        @Override
        public RefreshModuleChangeEvent[] newArray(int size) {
            return new RefreshModuleChangeEvent[size];
        }
    };

    public RefreshModuleChangeEvent() {
    }

    protected RefreshModuleChangeEvent(Parcel in) {
        // Reads just the pid, matching the inherited writeToParcel, since this class adds no
        // fields.
        super(in);
    }
}
