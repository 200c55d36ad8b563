package com.drarezo.push.core

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can travel as an intent extra to the receiver.
 */
@Parcelize
data class UnifiedPushMsg(val notifyId: Int,
    val title: String?,
    val content: String?,
    val msg: String?,
    val extraMsg: String?,
    val keyValue: MutableMap<String, String>?) : Parcelable
