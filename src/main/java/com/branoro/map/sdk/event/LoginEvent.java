/*
 * Carries a login status to the app's other processes as a Parcelable, written after the sender
 * pid from the base class.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a MAM login, passed to the other processes through ICallback.
 */
public class LoginEvent extends AidlBroadcastEvent {

    public enum Status {
        Success, Failed
    }

    public static final Parcelable.Creator<LoginEvent> CREATOR = new Parcelable.Creator<LoginEvent>() {
        @Override
        public LoginEvent createFromParcel(Parcel in) {
            return new LoginEvent(in);
        }

        @Override
        public LoginEvent[] newArray(int size) {
            return new LoginEvent[size];
        }
    };

    private Status status;

    public LoginEvent(Status status) {
        this.status = status;
    }

    protected LoginEvent(Parcel in) {
        super(in);
        int ordinal = in.readInt();
        // -1 stands for a null status, as written by writeToParcel; any other value indexes
        // Status.values(), so 0 reads back as Success and 1 as Failed.
        this.status = ordinal < 0 ? null : Status.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base pid is written first, and the Parcel constructor reads it first through
        // super(in); the two orders must stay the same.
        super.writeToParcel(dest, flags);
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    public Status getStatus() {
        return status;
    }
}
