/*
 * Parcelable event with no fields of its own: CREATOR rebuilds it from a parcel through the
 * protected constructor, which lets AidlBroadcastEvent read its inherited fields.
 */
package com.branoro.web.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * An action broadcast to every process through ICallback.
 */
public class ActionEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<ActionEvent> CREATOR = new Parcelable.Creator<ActionEvent>() {
        @Override
        public ActionEvent createFromParcel(Parcel in) {
            return new ActionEvent(in);
        }

        @Override
        public ActionEvent[] newArray(int size) {
            return new ActionEvent[size];
        }
    };

    /**
     * Used by the sender; the parcel constructor serves CREATOR.
     */
    public ActionEvent() {
    }

    protected ActionEvent(Parcel in) {
        super(in);
    }
}
