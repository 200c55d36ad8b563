package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

/**
 * Base of the events that are passed to the other processes of the app through ICallback. It
 * records the process that created it, so a process can skip an event that it posted itself.
 */
public abstract class AidlBroadcastEvent implements Parcelable {

    private int pid;

    public AidlBroadcastEvent() {
        this.pid = Process.myPid();
    }

    protected AidlBroadcastEvent(Parcel in) {
        this.pid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean fromSameProcess() {
        return pid == Process.myPid();
    }
}
