package com.drarezo.push.core

import android.os.Parcel
import android.os.Parcelable

/**
 * The result of a push command, sent to the app's UnifiedPushReceiver. type: 2021 register,
 * 2022 unregister, 2023/2024 tag add/delete, 2025/2026 alias bind/unbind, 2028 server bind;
 * resultCode 200 on success, else 400.
 */
data class UnifiedPushCommand(
    val type: Int,
    val resultCode: Int,
    val token: String?,
    val extraMsg: String?,
    val error: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(resultCode)
        parcel.writeString(token)
        parcel.writeString(extraMsg)
        parcel.writeString(error)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnifiedPushCommand> {
        override fun createFromParcel(parcel: Parcel): UnifiedPushCommand = UnifiedPushCommand(parcel)

        override fun newArray(size: Int): Array<UnifiedPushCommand?> = arrayOfNulls(size)
    }
}
