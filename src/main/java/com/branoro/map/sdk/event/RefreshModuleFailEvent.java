/*
 * Carries a failed module's id and the cause to the other processes. The parcel holds the base
 * pid, then the id, then the Throwable through Java serialization. ModuleUpdateListener compares
 * the id with its watched module, unregisters, and passes the throwable to onFailed.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Download or install of a module failed; passed to the other processes.
 */
public class RefreshModuleFailEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<RefreshModuleFailEvent> CREATOR = new Parcelable.Creator<RefreshModuleFailEvent>() {
        @Override
        public RefreshModuleFailEvent createFromParcel(Parcel in) {
            return new RefreshModuleFailEvent(in);
        }

        @Override
        public RefreshModuleFailEvent[] newArray(int size) {
            return new RefreshModuleFailEvent[size];
        }
    };

    private String moduleId;
    private Throwable throwable;

    public RefreshModuleFailEvent(String moduleId, Throwable throwable) {
        this.moduleId = moduleId;
        this.throwable = throwable;
    }

    protected RefreshModuleFailEvent(Parcel in) {
        super(in);
        this.moduleId = in.readString();
        // The read order of pid, id and throwable must match writeToParcel; readSerializable
        // returns null when a null throwable was written.
        this.throwable = (Throwable) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(moduleId);
        // writeSerializable fails when any object reached from the throwable, such as a cause, is
        // not serializable.
        dest.writeSerializable(throwable);
    }

    public String getModuleId() {
        return moduleId;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
