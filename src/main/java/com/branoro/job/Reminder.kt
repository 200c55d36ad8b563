/*
 * Carries a reminder offset, a number together with a unit string, through an Android Parcel,
 * reading the fields in the same order they are written.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Reminder() : Parcelable {
    var beforeStart: Int? = 0
    var timeUnit: String? = null

    constructor(parcel: Parcel) : this() {
        // The offset goes through writeValue and readValue, so a null beforeStart comes back as
        // null rather than 0.
        beforeStart = parcel.readValue(Int::class.java.classLoader) as? Int
        timeUnit = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(beforeStart)
        parcel.writeString(timeUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reminder> {
        override fun createFromParcel(parcel: Parcel): Reminder {
            return Reminder(parcel)
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls(size)
        }
    }


}
