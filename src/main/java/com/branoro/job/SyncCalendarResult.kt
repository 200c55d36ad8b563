/*
 * Wraps a list of strings for sync results so it can be sent in an Android Parcel.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class SyncCalendarResult() : Parcelable {
    var syncCalendar: List<String>? = null

    constructor(parcel: Parcel) : this() {
        // A null list written by writeStringList is read back as null, not as an empty list.
        syncCalendar = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(syncCalendar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SyncCalendarResult> {
        override fun createFromParcel(parcel: Parcel): SyncCalendarResult {
            return SyncCalendarResult(parcel)
        }

        override fun newArray(size: Int): Array<SyncCalendarResult?> {
            return arrayOfNulls(size)
        }
    }


}
