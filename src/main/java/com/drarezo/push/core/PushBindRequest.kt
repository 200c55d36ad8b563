/*
 * Parcelable request body for PushRestClient.bind, made up of an alias, a language and nested
 * Android device details. Each Parcelable class writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order. Adding, removing or reordering a field on one
 * side without matching the other shifts every later read. BindData is a separate plain holder
 * with Java-visible fields and is not parcelled.
 */
package com.drarezo.push.core

import android.os.Parcel
import android.os.Parcelable

class PushBindRequest(val alias: String?,
                                          val lang: String?,//zh｜en. 语言选择中英使用的字段。
                                          val android: Android?) : Parcelable {
    /**
     * The reads mirror writeToParcel: alias, then lang, then the nested Android object. Android's
     * class loader is passed so readParcelable can find its CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Android::class.java.classLoader)) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(alias)
        dest?.writeString(lang)
        dest?.writeParcelable(android, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Java sees the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<PushBindRequest> {
        override fun createFromParcel(parcel: Parcel): PushBindRequest {
            return PushBindRequest(parcel)
        }

        override fun newArray(size: Int): Array<PushBindRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * model, 手机端的型号或者版本号.
     * token, 设备标识码,由各个厂商获取
     */
    class BindData(@JvmField val alias: String?,
                   @JvmField val token: String?,
                   @JvmField val model: String?,
                   @JvmField val lang: String?


    ) {
        /**
         * The spare fields are mutable and start as null, so callers fill them after construction.
         */
        @JvmField var spare1 /*备用的其他字段*/: String? = null

        @JvmField var spare2: String? = null

        @JvmField var spare3: String? = null

    }


    class Android(val token: String?, val model: String?) : Parcelable {
        /**
         * The primary constructor consumes token and model first. The body then reads channel_id,
         * icon and cur_token in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
            channel_id = parcel.readString()
            icon = parcel.readString()
            cur_token = parcel.readString()
        }

        //android传递给端的设备信息
        var channel_id: String? = null
        var icon: String? = null
        var cur_token: String? = null

        /**
         * This write order (token, model, channel_id, icon, cur_token) is the contract the Parcel
         * constructor above depends on.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest?.writeString(token)
            dest?.writeString(model)
            dest?.writeString(channel_id)
            dest?.writeString(icon)
            dest?.writeString(cur_token)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Android> {
            override fun createFromParcel(parcel: Parcel): Android {
                return Android(parcel)
            }

            override fun newArray(size: Int): Array<Android?> {
                return arrayOfNulls(size)
            }
        }

    }
}
