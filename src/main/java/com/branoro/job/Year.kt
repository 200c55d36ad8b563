/*
 * Holds seven nullable strings that describe a yearly recurrence and carries them through an
 * Android Parcel, so the object can be passed in Intents or Bundles. The Parcel constructor reads
 * the fields in exactly the order that writeToParcel writes them. The platform uses CREATOR to
 * rebuild single instances and arrays.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Year() : Parcelable {
    var fdRecurrentYeartype: String? = null
    var fdRecurrentYearday: String? = null
    var fdRecurrentYearmonth: String? = null
    var fdRecurrentYearmonweek: String? = null
    var fdRecurrentYearmonw: String? = null
    var fdRecurrentYearmonws: String? = null
    var fdRecurrentYear: String? = null

    /**
     * Reads must stay in the same sequence as writeToParcel. A field added at a different position
     * in one method but not the other would shift every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        fdRecurrentYeartype = parcel.readString()
        fdRecurrentYearday = parcel.readString()
        fdRecurrentYearmonth = parcel.readString()
        fdRecurrentYearmonweek = parcel.readString()
        fdRecurrentYearmonw = parcel.readString()
        fdRecurrentYearmonws = parcel.readString()
        fdRecurrentYear = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fdRecurrentYeartype)
        parcel.writeString(fdRecurrentYearday)
        parcel.writeString(fdRecurrentYearmonth)
        parcel.writeString(fdRecurrentYearmonweek)
        parcel.writeString(fdRecurrentYearmonw)
        parcel.writeString(fdRecurrentYearmonws)
        parcel.writeString(fdRecurrentYear)
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Year> {
        override fun createFromParcel(parcel: Parcel): Year {
            return Year(parcel)
        }

        override fun newArray(size: Int): Array<Year?> {
            return arrayOfNulls(size)
        }
    }
}
