/*
 * Bundles the parts of a recurrence rule, an optional day, week, month or year part plus a count,
 * an end type, a rule type and an end date, so it can pass through an Android Parcel. The nested
 * parts are written as Parcelables and rebuilt through their own CREATOR objects. The read order
 * in the parcel constructor must match the write order in writeToParcel exactly.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Recurrent(): Parcelable {
    var recurrentEnddate: String? = null
    /**
     * This starts at 0, but after a round trip it is null if null was written.
     */
    var fdRecurrentCount: Int? = 0
    var day: Day? = null
    var week: Week? = null
    var month: Month? = null
    var year: Year? = null
    var fdRecurrentEndtype: String? = null
    var fdRecurrentType: String? = null

    constructor(parcel: Parcel) : this() {
        // Each nested part is read with its own class loader and comes back null if null was
        // written.
        day = parcel.readParcelable(Day::class.java.classLoader)
        week = parcel.readParcelable(Week::class.java.classLoader)
        month = parcel.readParcelable(Month::class.java.classLoader)
        year = parcel.readParcelable(Year::class.java.classLoader)
        // writeValue and readValue keep a null count as null, while the safe cast yields null for
        // any value that is not an Int.
        fdRecurrentCount = parcel.readValue(Int::class.java.classLoader) as? Int
        fdRecurrentEndtype = parcel.readString()
        fdRecurrentType = parcel.readString()
        recurrentEnddate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(day, flags)
        parcel.writeParcelable(week, flags)
        parcel.writeParcelable(month, flags)
        parcel.writeParcelable(year, flags)
        parcel.writeValue(fdRecurrentCount)
        parcel.writeString(fdRecurrentEndtype)
        parcel.writeString(fdRecurrentType)
        parcel.writeString(recurrentEnddate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recurrent> {
        override fun createFromParcel(parcel: Parcel): Recurrent {
            return Recurrent(parcel)
        }

        override fun newArray(size: Int): Array<Recurrent?> {
            return arrayOfNulls(size)
        }
    }


}
