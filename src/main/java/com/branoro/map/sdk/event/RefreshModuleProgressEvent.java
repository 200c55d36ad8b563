/*
 * Carries one module, its state code and its download percentage to the other processes, written
 * after the base pid. ModuleUpdateListener matches getModuleId against the module it watches and
 * uses getState to choose which callback to call.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.model.ModuleInfo;

/**
 * Download/install progress of one module; passed to the other processes. state is the module's
 * state (0 not downloaded, 2 installing, 3 installed, 5 downloading, 6 waiting, 7 downloaded) and
 * progress the percentage while downloading.
 */
public class RefreshModuleProgressEvent extends AidlBroadcastEvent {

    public static final Parcelable.Creator<RefreshModuleProgressEvent> CREATOR = new Parcelable.Creator<RefreshModuleProgressEvent>() {
        @Override
        public RefreshModuleProgressEvent createFromParcel(Parcel in) {
            return new RefreshModuleProgressEvent(in);
        }

        @Override
        public RefreshModuleProgressEvent[] newArray(int size) {
            return new RefreshModuleProgressEvent[size];
        }
    };

    private ModuleInfo moduleInfo;
    private int state;
    /**
     * Only meaningful while state is 5 (downloading); ModuleUpdateListener reads it only in that
     * case.
     */
    private int progress;

    public RefreshModuleProgressEvent(ModuleInfo moduleInfo, int state, int progress) {
        this.moduleInfo = moduleInfo;
        this.state = state;
        this.progress = progress;
    }

    protected RefreshModuleProgressEvent(Parcel in) {
        super(in);
        // ModuleInfo's class loader is given so that the Parcelable class can be found when the
        // event is rebuilt in another process.
        this.moduleInfo = in.readParcelable(ModuleInfo.class.getClassLoader());
        this.state = in.readInt();
        this.progress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The read order in the Parcel constructor, module then state then progress, must match
        // this write order.
        dest.writeParcelable(moduleInfo, flags);
        dest.writeInt(state);
        dest.writeInt(progress);
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public String getModuleId() {
        // A null module gives a null id, which ModuleUpdateListener skips unless it watches a null
        // identifier.
        return moduleInfo == null ? null : moduleInfo.getIdentifier();
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
