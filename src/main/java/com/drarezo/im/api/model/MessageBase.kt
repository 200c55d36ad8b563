/*
 * Holds the shared constants for message records: string keys for stored columns and extras,
 * single-bit handling flags, scene names and a few marker strings. They sit on the companion of an
 * interface that has no members, so each value is a compile-time constant read as
 * MessageBase.NAME. Changing a key's text changes every lookup that uses that constant.
 */
package com.drarezo.im.api.model

/**
 * Declares no functions or properties, so implementing it adds no obligations; the const companion
 * values are inlined into Kotlin callers and are visible to Java as static fields of the
 * interface.
 */
interface MessageBase {

    //普通消息
    companion object {
        // 所有消息都支持type
        const val COLUMN_MESSAGE_TYPE = "type"
        // 消息处理方式标志位
        const val COLUMN_MESSAGE_FLAGS = "flags"

        // 消息场景
        const val COLUMN_MESSAGE_SCENCE = "scene"
        // 消息mid
        const val COLUMN_MESSAGE_MID = "mid"
        // stateByOnwer 当前状态
        const val COLUMN_MESSAGE_MSG_STATE = "msgState"
        // jsonbody
        const val COLUMN_MESSAGE_BODY = "body"

        // 业务扩展
        const val COLUMN_MESSAGE_SUBTYPE = "subType"
        // 发送端主动设置
        const val COLUMN_MESSAGE_SETTING = "setting"
        // 远端扩展字段的位图
        const val COLUMN_MESSAGE_REMOTE_EXT = "remoteExt"
        // 消息本地SQ号
        const val COLUMN_MESSAGE_MSG_LOCAL_SEQ = "msgLocalSeq"
        // 消息SQ号
        const val COLUMN_MESSAGE_SQ = "sq"

        // 消息发送、接收时间(服务器位置)
        const val COLUMN_MESSAGE_TIMESTAMP = "timestamp"

        // from:p2p_mobile/p2p_pc/p2p/team_g
        const val COLUMN_MESSAGE_FROM_DB = "fromDB"
        // from_id
        const val COLUMN_MESSAGE_SID = "sId"
        // from_app
        const val COLUMN_MESSAGE_APPKEY = "app_key"
        // from_name
        const val COLUMN_MESSAGE_FNAME = "fName"
        // to_id
        const val COLUMN_MESSAGE_TO_ID = "toId"
        // 谈话者ID(例如在单聊表中是接收到的消息就是来自sid，如果是发送出的消息的话就是发送给toid)
        const val COLUMN_MESSAGE_TALKER_ID = "talkerId"

        // need trans 转发的目标id或目标id的集合(用json字符串存储)
        const val COLUMN_MESSAGE_FORWARD_ID = "forwardId"

        // is cat 是否已读，1发送，多端发送时为1
        const val COLUMN_MESSAGE_IS_LOCAL_READ = "isLocalRead"
        // is fire
        const val COLUMN_MESSAGE_MSG_IS_REMOTE_READ = "msgIsRemoteRead"
        // is show 是否显示，如果是null/1的话 显示，0 不显示
        const val COLUMN_MESSAGE_VISIBLE = "visible"
        // push 是否APNS push
        const val COLUMN_MESSAGE_PUSH = "push"
        // isatme 1是at自己 0非 用来判断是否需要更新
        const val COLUMN_MESSAGE_IS_AT_ME = "isAtMe"

        // body 文件路径
        const val EXTRA_FILE_PATH = "extra_file_path"
        // 音频播放
        const val EXTRA_AUDIO_PLAYED = "extra_audio_played"
        // 视频路径
        const val EXTRA_VIDEO_FILE_PATH = "extra_video_file_path"
        // 视频时长
        const val EXTRA_DURATION = "extra_duration"
        /** 消息翻译内容，JSONObject，字典形式存储目标语言对应的内容，主要用于解析 */
        const val EXTRA_TRANSLATE_CONTENT = "extra_translate_content"
        // 添加到ToDo时间
        const val EXTRA_ADD_TODO_TIMESTAMP = "extra_add_todo_timestamp"
        // 语音转文字
        const val EXTRA_SPEECH_TO_TEXT = "extra_speech_to_text"
        // 管理员撤回消息名称
        const val EXTRA_MANAGER_RECALL_NAME = "extra_manager_recall_name"
        // 管理员撤回消息uid
        const val EXTRA_MANAGER_RECALL_UID = "extra_manager_recall_uid"


        // 消息表 appkeyjsonBody 0x07
        const val COLUMN_MESSAGE_READ_APPKEYS = "readAppkeys"
        /**
         * This column key is grouped with readAppkeys under the comment above. The flag constants
         * that follow each use a distinct single bit from 0x01 to 0x80, so they can be combined
         * with bitwise or and tested with bitwise and; for example, FLAG_FORWARD_MESSAGE or
         * FLAG_RESEND gives 0x05.
         */
        const val COLUMN_MESSAGE_AT_APPKEYS = "atAppkeys"

        // fidjsonbody
        const val COLUMN_MESSAGE_FID = "fId"
        // fappjsonbody
        const val COLUMN_MESSAGE_FAPP = "fApp"
        // 本地扩展位图 0x06
        const val COLUMN_MESSAGE_MSG_LOCAL_EXT = "msgLocalExt"
        // 下载状态
        const val COLUMN_MESSAGE_MSG_DOWNLOAD_STATE = "msgDownloadState"
        // 发送状态
        const val COLUMN_MESSAGE_MSG_DELIVERY_STATE = "msgDeliveryState"
        // 是否被撤回或删除 1开启 0关闭
        const val COLUMN_MESSAGE_MSG_IS_DELETED = "msgIsDeleted"


        // id
        const val COLUMN_MESSAGE_ID = "id"


        // message旧协议对应的flag

        // 待办
        const val FLAG_TODO = 0x10
        // 是否是转发消息
        const val FLAG_FORWARD_MESSAGE = 0x01
        // 是否是小助手群消息 适配web消息平台
        const val FLAG_GROUP_ASSISTANT = 0x02
        // 重发的消息
        const val FLAG_RESEND = 0x04
        // 本地计算时间(禁用erp时间，如预约日程等)
        const val FLAG_LOCAL_TIME = 0x08
        // 控制台发出的撤回消息
        const val FLAG_CONSOLE_RECALL = 0x20
        // 判断删除消息是否需要更新会话
        const val FLAG_DEL_MSG_UPDATE_SESSION = 0x40
        // 消息发送时不更新会话
        const val FLAG_IGNORE_UPDATE_SESSION = 0x80

        /**
         * The four scene strings are the same ones listed for the fromDB column: p2p, p2p_pc,
         * p2p_mobile and team_g.
         */
        const val SCENE_P2P = "p2p"
        const val SCENE_PC = "p2p_pc"
        /**
         * This constant holds p2p_mobile, while SCENE_PC holds p2p_pc, so compare against the
         * constants instead of inferring values from their names.
         */
        const val SCENE_FROM_PC = "p2p_mobile"
        const val SCENE_TEAM_G = "team_g"
        /**
         * The trailing colon is part of the prefix, so a mid such as local:42 matches and localx
         * does not.
         */
        const val LOCAL_MID_PREFIX = "local:"
        /**
         * Plain table name string, capitalised, unlike the camel-case column keys above.
         */
        const val TABLE_NAME = "Message"
        /**
         * The percent signs are part of the value, so any match or replace must use the whole
         * string and not taskid_pattern alone.
         */
        const val TASKID_PATTERN = "%taskid_pattern%"
        /**
         * Sender marker imconsole, a plain value without the p2p or team prefixes used by the
         * scene strings.
         */
        const val BULLETIN_FROM = "imconsole"
    }
}
