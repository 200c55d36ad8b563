/*
 * Session models one conversation as a Parcelable data class, and its companion names the columns
 * of a "Session" table for those fields. writeToParcel writes all nineteen properties in
 * constructor order, and Creator.createFromParcel reads them back in that same order, passing them
 * by position to the constructor. Both sides and the constructor's parameter order must change
 * together, because one swapped or missing read shifts every later value.
 */
package com.drarezo.im.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Des: 会话
 */
data class Session(

    var id: Int = 0,
    //会话ID(用户/群号/服务号)
    var sid : String?,
    //显示名称[群名/用户名]
    var name : String?,
    //各自的uid
    var uid: String?,
    //会话最后时间
    var last: Long = 0,
    //服务号
    var serviceNo: String?,
    //群组id
    var groupId: String?,
    //是否显示
    var isShown: Boolean = true,
    //会话扩展字段
    var extra: String?,
    //会话是否置顶
    var isTop: Boolean = false,
    //是否有@
    var hasAt: Boolean = false,
    //消息类型 0-单聊/群聊 1-应用消息 , 100应用组件
    var aidType: Int = 0,
    //是否静音
    var mute: Boolean = false,
    //消息未读数
    var unread: Int = 0,
    //权重(小的靠前)
    var weight: Int = 0,
    //会话子标题
    var subtitle: String?,
    var draft: String?,
    //会话类型[dds/dda,dds_workgroup]
    var type: String?,
    //会话最后一条消息id
    var msgId: Int = 0

) : Parcelable {

    companion object {

        /**
         * Same string as SessionBase.TABLE_NAME, but the two column sets differ; for example,
         * subtitle is "subtitle" here and "subTitle" there.
         */
        const val TABLE_NAME = "Session"
        /**
         * Most values equal the property names, but aidType is stored as "aid_type", so build
         * queries from these constants rather than from property names.
         */
        const val COLUMN_SESSION_ID = "id"
        const val COLUMN_SESSION_SID = "sid"
        const val COLUMN_SESSION_NAME = "name"
        const val COLUMN_SESSION_UID = "uid"
        const val COLUMN_SESSION_LAST = "last"
        const val COLUMN_SESSION_SERVICE_NO = "serviceNo"
        const val COLUMN_SESSION_GROUP_ID = "groupId"
        const val COLUMN_SESSION_SHOWN = "isShown"
        /**
         *  会话扩展字段
         */
        const val COLUMN_SESSION_EXTRA = "extra"
        const val COLUMN_IS_TOP = "isTop"
        const val COLUMN_HAS_AT = "hasAt"
        /**
         * 会话类型 0-普通会话/群聊 100-应用-组件
         */
        const val COLUMN_AID_TYPE = "aid_type"
        /**
         *  会话消息静音
         */
        const val COLUMN_MUTE = "mute"
        /**
         *  会话消息未读数
         */
        const val COLUMN_UNREAD = "unread"
        /**
         *  会话权重排序
         */
        const val COLUMN_WEIGHT = "weight"
        /**
         * 子标题
         */
        const val COLUMN_SUBTITLE = "subtitle"
        /**
         * 草稿
         */
        const val COLUMN_DRAFT = "draft"
        /**
         * 会话类型[单聊/群聊/服务号/客人/工作组]
         */
        const val COLUMN_TYPE = "type"
        /**
         *  会话最后一条消息id
         */
        const val COLUMN_MSG_ID = "msgId"
        /**
         * sid 索引名
         */
        const val INDEX_SID = "SESSION_SID_INDEX"


        @JvmField
        val CREATOR: Parcelable.Creator<Session> = Creator()
    }

    class Creator : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            // Each read mirrors the write at the same position. For example, isShown is written as
            // 1 and comes back through readInt() != 0 as true, and any nonzero int would also read
            // as true. readString may return null, which the String? properties accept.
            return Session(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Used when a Session array is unmarshalled; the slots start as null.
         */
        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write sequence is the wire format that createFromParcel decodes, so a new property must
     * go in at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(sid)
        parcel.writeString(name)
        parcel.writeString(uid)
        // last is the only Long, so it must be read back with readLong, or every later field
        // misaligns.
        parcel.writeLong(last)
        parcel.writeString(serviceNo)
        parcel.writeString(groupId)
        parcel.writeInt(if (isShown) 1 else 0)
        parcel.writeString(extra)
        parcel.writeInt(if (isTop) 1 else 0)
        parcel.writeInt(if (hasAt) 1 else 0)
        // aidType travels as a plain int, so any value survives the round trip, not only those
        // listed in the property comment.
        parcel.writeInt(aidType)
        parcel.writeInt(if (mute) 1 else 0)
        parcel.writeInt(unread)
        parcel.writeInt(weight)
        parcel.writeString(subtitle)
        parcel.writeString(draft)
        parcel.writeString(type)
        parcel.writeInt(msgId)
    }
}
