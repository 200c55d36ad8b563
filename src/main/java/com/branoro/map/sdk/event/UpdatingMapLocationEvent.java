/*
 * Carries one location update, as a JSON string, to the other processes, written after the sender
 * pid from the base class.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location update (as JSON) from continuous location; passed to the other processes.
 */
public class UpdatingMapLocationEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<UpdatingMapLocationEvent> CREATOR = new Parcelable.Creator<UpdatingMapLocationEvent>() {
        @Override
        public UpdatingMapLocationEvent createFromParcel(Parcel in) {
            return new UpdatingMapLocationEvent(in);
        }

        @Override
        public UpdatingMapLocationEvent[] newArray(int size) {
            return new UpdatingMapLocationEvent[size];
        }
    };

    private String json;

    public UpdatingMapLocationEvent(String json) {
        this.json = json;
    }

    protected UpdatingMapLocationEvent(Parcel in) {
        super(in);
        // Reads the pid through super(in), then the string, in the same order that writeToParcel
        // writes them.
        this.json = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(json);
    }

    public String getJson() {
        return json;
    }
}
