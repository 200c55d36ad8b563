/*
 * SessionBase holds only constants: a table name, flag values and column names for session
 * storage. Its table name equals Session.TABLE_NAME, yet it lists columns that Session has no
 * property for, such as icon, flags, sidType and msgSendState.
 */
package com.drarezo.im.api.model

interface SessionBase {

    companion object {

        const val TABLE_NAME = "Session"
        /**
         * FLAG_DEPARTMENT_GROUP and FLAG_VIBRATE are distinct bits, so both fit in one flags
         * value; 1 or 0x02 gives 3, and either can be checked with a bitwise and.
         */
        const val FLAG_DEPARTMENT_GROUP = 1
        const val FLAG_VIBRATE = 0x02
        const val FLAG_DEPRECATED_DEPARTMENT_GROUP = 1000


        const val COLUMN_SESSION_ID = "id"
        const val COLUMN_SESSION_NAME = "name"
        const val COLUMN_SESSION_UID = "uid"
        const val COLUMN_SESSION_ICON = "icon"
        const val COLUMN_SESSION_SHOWN = "isShown"
        const val COLUMN_SESSION_FLAGS = "flags"
        /**
         * Here sid and sidType are separate columns, while Session has only sid.
         */
        const val COLUMN_SESSION_SID = "sid"
        const val COLUMN_SESSION_SIDTYPE = "sidType"
        const val COLUMN_SESSION_GROUP_ID = "groupId"
        const val COLUMN_SESSION_LAST = "last"
        const val COLUMN_SESSION_SERVICE_NO = "serviceNo"
        const val COLUMN_SESSION_MSG_SEND_STATE = "msgSendState"
        const val COLUMN_SESSION_MSGID = "msgId"
        /**
         * 子标题
         */
        const val COLUMN_SESSION_SUBTITLE = "subTitle"
        const val COLUMN_SESSION_DRAFT = "draft"

        /**
         *  会话消息未读数
         */
        const val COLUMN_UNREAD = "unread"
        /**
         * 会话权重排序
         */
        const val COLUMN_WEIGHT = "weight"
        /**
         *  会话消息静音
         */
        const val COLUMN_MUTE = "mute"
        /**
         * 会话扩展字段
         */
        const val COLUMN_SESSION_EXTRA = "extra"
        const val COLUMN_AID_TYPE = "aid_type"
        const val COLUMN_IS_TOP = "isTop"
        /**
         * 是否有@我的消息
         */
        const val COLUMN_HAS_AT = "hasAt"

        /**
         * 当前会话的用户未读消息(送达回执和阅读回执)
         */
        const val COLUMN_SESSION_EXTRA_AID_UNREAD_LIST = "extra_aid_unread_list"
        /**
         * 草稿箱数据
         */
        const val COLUMN_SESSION_EXTRA_DRAFTS = "extra_drafts"

        const val COLUMN_SESSION_EXTRA_MESSAGE = "extra_message"

        /*
        当前会话的自己消息已读时间戳
        */
        const val COLUMN_SESSION_EXTRA_MSG_MINE_READ_TIMESTAMP = "extra_msg_mine_read_timestamp"

    }
}
