/*
 * Parcelable result holding a status code and an optional message. writeToParcel writes status and
 * then msg, and the Parcel constructor reads them in that order, so the two must stay in step.
 */
package com.drarezo.push.core

import android.os.Parcel
import android.os.Parcelable

class PushResult(var status: Int, var msg: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(status)
        dest?.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushResult> {
        override fun createFromParcel(parcel: Parcel): PushResult {
            return PushResult(parcel)
        }

        override fun newArray(size: Int): Array<PushResult?> {
            return arrayOfNulls(size)
        }
    }
}
