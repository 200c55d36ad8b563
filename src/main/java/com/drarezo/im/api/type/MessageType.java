/*
 * Maps the integer type and subtype columns of a message to enum values and groups subtypes for
 * text and file handling. MessageType.valueOf(int) and SubType.valueOf(int, int) scan all values
 * and fall back to UNKNOWN for numbers not listed. A SubType reaches its MessageType through the
 * type number it stores.
 */
package com.drarezo.im.api.type;

/**
 * 消息类型: type column of a message; SubType is the subType column read together with its type.
 */
public enum MessageType {
    MESSAGE_CHAT(1),
    MESSAGE_NOTIFICATION_GROUP(2),
    MESSAGE_NOTIFICATION_NORMAL(3),
    MESSAGE_SERVICE_NO(4),
    UNKNOWN(0);

    private final int typeValue;

    MessageType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    /**
     * Overloads Enum's valueOf(String). An unlisted number, such as 7, returns UNKNOWN instead of
     * throwing.
     */
    public static MessageType valueOf(int typeValue) {
        for (MessageType type : values()) {
            if (type.typeValue == typeValue) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /** Text that can be copied, recalled and re-edited. */
    public static boolean isTextType(SubType subType) {
        // A null or any other subtype gives false.
        return subType == SubType.MESSAGE_CHAT_COMMON
                || subType == SubType.MESSAGE_CHAT_TOMAN
                || subType == SubType.MESSAGE_CHAT_RICHTEXT;
    }

    /** Messages whose body points at a file on the file server. */
    public static boolean isFileType(SubType subType) {
        // Covers the non-trace image but not the non-trace text, online file or cloud disk
        // subtypes.
        return subType == SubType.MESSAGE_CHAT_IMAGE
                || subType == SubType.MESSAGE_CHAT_NON_TRACE_IMAGE
                || subType == SubType.MESSAGE_CHAT_AUDIO
                || subType == SubType.MESSAGE_CHAT_VIDEO
                || subType == SubType.MESSAGE_CHAT_FILE;
    }

    /**
     * A subtype's value is unique only inside its type: value 1 appears under types 1, 2, 3 and 4,
     * so both numbers are needed to identify one.
     */
    public enum SubType {
        /**
         * The pair (0, 0) is returned for any unlisted pair, and its getType gives
         * MessageType.UNKNOWN.
         */
        UNKNOWN(0, 0),

        MESSAGE_CHAT_COMMON(1, 1),
        MESSAGE_CHAT_SHARE(1, 2),
        MESSAGE_CHAT_AUDIO(1, 3),
        MESSAGE_CHAT_VIDEO(1, 4),
        MESSAGE_CHAT_LOCATION(1, 5),
        MESSAGE_CHAT_STICKER(1, 6),
        MESSAGE_CHAT_FILE(1, 7),
        MESSAGE_CHAT_IMAGE(1, 8),
        MESSAGE_CHAT_TOMAN(1, 9),
        MESSAGE_CHAT_TASKMNG(1, 10),
        MESSAGE_CHAT_RICHTEXT(1, 11),
        MESSAGE_CHAT_TELEPHONE(1, 12),
        MESSAGE_CHAT_RED_PACKET(1, 13),
        MESSAGE_CHAT_RED_PACKET_TIP(1, 14),
        MESSAGE_CHAT_AV_CHAT(1, 15),
        MESSAGE_CHAT_MERGE(1, 16),
        MESSAGE_CHAT_COCO_TASK(1, 17),
        MESSAGE_CHAT_CLOUD_DISK(1, 18),
        MESSAGE_CHAT_VIBRATE(1, 19),
        MESSAGE_CHAT_BULLETIN(1, 20),
        MESSAGE_CHAT_VIDEO_CONFERENCE(1, 21),
        MESSAGE_CHAT_ZOOM_CONFERENCE(1, 22),
        MESSAGE_CHAT_ZOOM_CONFERENCE_END(1, 23),
        MESSAGE_CHAT_NON_TRACE_TEXT(1, 24),
        MESSAGE_CHAT_NON_TRACE_IMAGE(1, 25),
        MESSAGE_CHAT_ONLINE_FILE(1, 26),
        MESSAGE_CHAT_TASK_NOTICE(1, 27),
        MESSAGE_CHAT_TRANSFER_AUDIO(1, 28),

        MESSAGE_NOTIFICATION_GROUP_P2P_JOINED(2, 1),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE(2, 2),
        MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED(2, 3),
        MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED(2, 4),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED(2, 5),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED(2, 6),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED(2, 7),
        MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED(2, 8),
        MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED(2, 9),
        MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED(2, 10),
        MESSAGE_NOTIFICATION_GROUP_DISMISSED(2, 11),
        MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE(2, 12),
        MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE(2, 13),
        MESSAGE_NOTIFICATION_GROUP_AV_CHAT(2, 14),
        MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP(2, 15),
        MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED(2, 16),

        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL(3, 1),
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2(3, 2),
        MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE(3, 3),
        MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP(3, 4),
        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP(3, 5),

        /**
         * The first number of each pair must match a MessageType typeValue, or getType returns
         * UNKNOWN.
         */
        MESSAGE_SERVICE_NO(4, 1);

        private final int typeValue;
        private final int value;

        SubType(int typeValue, int value) {
            this.typeValue = typeValue;
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public MessageType getType() {
            // Scans the MessageType values on each call. For example, MESSAGE_CHAT_FILE stores
            // typeValue 1 and maps to MESSAGE_CHAT.
            return MessageType.valueOf(typeValue);
        }

        public static SubType valueOf(int typeValue, int value) {
            for (SubType subType : values()) {
                // Both numbers must match: valueOf(2, 5) gives
                // MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED, while valueOf(1, 29) finds nothing and
                // returns UNKNOWN. If two constants shared a pair, the one declared first would
                // win.
                if (subType.typeValue == typeValue && subType.value == value) {
                    return subType;
                }
            }
            return UNKNOWN;
        }
    }
}
