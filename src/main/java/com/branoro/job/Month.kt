/*
 * Holds six optional strings describing a monthly recurrence and lets them travel inside an
 * Android Parcel. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so adding, removing or reordering a field means changing both methods together.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Month() : Parcelable {
    var fdRecurrentMonthtype: String? = null
    var fdRecurrentMonth: String? = null
    var fdRecurrentBymonth: String? = null
    var fdRecurrentBymonths: String? = null
    var fdRecurrentMonthw: String? = null
    var fdRecurrentMonthweek: String? = null

    /**
     * Each readString returns null where null was written, so unset fields stay null after a round
     * trip.
     */
    constructor(parcel: Parcel) : this() {
        fdRecurrentMonthtype = parcel.readString()
        fdRecurrentMonth = parcel.readString()
        fdRecurrentBymonth = parcel.readString()
        fdRecurrentBymonths = parcel.readString()
        fdRecurrentMonthw = parcel.readString()
        fdRecurrentMonthweek = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fdRecurrentMonthtype)
        parcel.writeString(fdRecurrentMonth)
        parcel.writeString(fdRecurrentBymonth)
        parcel.writeString(fdRecurrentBymonths)
        parcel.writeString(fdRecurrentMonthw)
        parcel.writeString(fdRecurrentMonthweek)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object under the name CREATOR to rebuild instances, including when Month
     * is nested inside Recurrent.
     */
    companion object CREATOR : Parcelable.Creator<Month> {
        override fun createFromParcel(parcel: Parcel): Month {
            return Month(parcel)
        }

        override fun newArray(size: Int): Array<Month?> {
            return arrayOfNulls(size)
        }
    }


}
