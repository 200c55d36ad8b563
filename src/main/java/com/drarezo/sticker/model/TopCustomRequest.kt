/*
 * Carries a list of string ids across a Parcel; the write and read sides each handle exactly one
 * string list, in the same order, and a null list read back becomes an empty one.
 */
package com.drarezo.sticker.model

import android.os.Parcel
import android.os.Parcelable

data class TopCustomRequest(val ids: List<String>) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.createStringArrayList() ?: emptyList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ids)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopCustomRequest> {
        override fun createFromParcel(parcel: Parcel): TopCustomRequest {
            return TopCustomRequest(parcel)
        }

        override fun newArray(size: Int): Array<TopCustomRequest?> {
            return arrayOfNulls(size)
        }
    }
}
