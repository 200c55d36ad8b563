/*
 * A Parcelable pair describing one recurrence day, a number and a type string. The number goes
 * through writeValue and readValue, so a null day comes back as null rather than 0, and the read
 * order mirrors the write order.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Day() : Parcelable {

    var fdRecurrentDay: Int? = 0
    var fdRecurrentDaytype: String? = null

    constructor(parcel: Parcel) : this() {
        fdRecurrentDay = parcel.readValue(Int::class.java.classLoader) as? Int
        fdRecurrentDaytype = parcel.readString()
    }

    /**
     * The number is written first and the string second; the Parcel constructor must read them in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fdRecurrentDay)
        parcel.writeString(fdRecurrentDaytype )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }


}
