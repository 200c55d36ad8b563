/*
 * Carries one push event across a broadcast Intent as a Parcelable. writeToParcel flattens the
 * fields, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.drarezo.push.core

import android.os.Parcel
import android.os.Parcelable

data class UnifiedPushMsg(val notifyId: Int,
    val title: String?,
    val content: String?,
    val msg: String?,
    val extraMsg: String?,
    val keyValue: MutableMap<String, String>?) : Parcelable {

    /**
     * The reads must mirror writeToParcel field for field. The flag int tells a null map from an
     * empty one, and entries go into a LinkedHashMap so they keep the order they were written in.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().also { map ->
            repeat(parcel.readInt()) { map[parcel.readString()!!] = parcel.readString()!! }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notifyId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(msg)
        parcel.writeString(extraMsg)
        // Example: {k=v} is written as 1, 1, "k", "v", and a null map as a single 0.
        if (keyValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(keyValue.size)
            for ((key, value) in keyValue) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * It is named CREATOR so the class exposes the static CREATOR field that Parcel looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UnifiedPushMsg> {
        override fun createFromParcel(parcel: Parcel): UnifiedPushMsg = UnifiedPushMsg(parcel)

        override fun newArray(size: Int): Array<UnifiedPushMsg?> = arrayOfNulls(size)
    }
}
