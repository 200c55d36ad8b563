/*
 * Parcelable holder for two nullable strings. The Parcel constructor reads them in the same order
 * writeToParcel writes them, so the two must stay matched.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Week() : Parcelable {
    var fdRecurrentWeek: String? = null
    var fdRecurrentWeekday: String? = null
    constructor(parcel: Parcel) : this() {
        fdRecurrentWeek = parcel.readString()
        fdRecurrentWeekday = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fdRecurrentWeek)
        parcel.writeString(fdRecurrentWeekday)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor, and newArray returns an array of
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }
}
