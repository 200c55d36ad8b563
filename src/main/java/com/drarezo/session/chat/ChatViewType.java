/*
 * Defines the int view type codes for chat rows and maps an IMMessage to one of them. The sign
 * encodes the side. Positive values are left-hand, received rows, and negative values are
 * right-hand, sent rows. Magnitudes 100 to 119 pick the content kind, ±200 marks placeholders, and
 * the positive values 1 to 3 mark full-width rows. getItemViewType first diverts recalled,
 * remotely deleted and notification messages to those full-width codes, then switches on the
 * subtype. ChatViewHolderBuilder decodes the result by absolute value and sign.
 */
package com.drarezo.session.chat;

import android.text.TextUtils;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IMMessage ItemViewType definitions
 *
 * 根据IMMessage->获取相对应的 int ViewType
 */
public final class ChatViewType {

    /**
     * Source retention and no members mean this annotation is only a compile-time marker and is
     * not present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    //气泡布局-左侧
    //text
    public static final int VIEW_TYPE_TEXT_LEFT = 100;
    //image
    public static final int VIEW_TYPE_IMAGE_LEFT = 101;
    //file
    public static final int VIEW_TYPE_FILE_LEFT = 102;
    //audio
    public static final int VIEW_TYPE_AUDIO_LEFT = 103;
    //rich text
    public static final int VIEW_TYPE_RICH_TEXT_LEFT = 104;
    //location
    public static final int VIEW_TYPE_LOCATION_LEFT = 105;
    //分享消息
    public static final int VIEW_TYPE_SHARE_LEFT = 106;
    //任务管理
    public static final int VIEW_TYPE_TASKMNG_LEFT = 107;
    //打电话
    public static final int VIEW_TYPE_CALL_LEFT = 108;
    //红包
    public static final int VIEW_TYPE_REDPACK_LEFT = 109;
    //未知
    public static final int VIEW_TYPE_UNKNOWN_LEFT = 110;
    //表情
    public static final int VIEW_TYPE_STICKER_LEFT = 111;
    //视频消息
    public static final int VIEW_TYPE_VIDEO_LEFT = 112;
    //音视频聊天消息
    public static final int VIEW_TYPE_AV_CHAT_LEFT = 113;
    //聊天记录合并消息
    public static final int VIEW_TYPE_MERGE_LEFT = 114;
    //coco task 消息
    public static final int VIEW_TYPE_COCO_TASK_LEFT = 115;
    //网盘消息绘制方式
    public static final int VIEW_TYPE_NET_DISK_LEFT = 116;
    //视频会议消息
    public static final int VIEW_TYPE_ZOOM_VIDEO_LEFT = 117;
    //无痕文本消息
    public static final int VIEW_TYPE_NON_TRACE_TXT_LEFT = 118;
    //无痕图片消息
    public static final int VIEW_TYPE_NON_TRACE_IMG_LEFT = 119;

    //气泡布局-右侧
    //text
    public static final int VIEW_TYPE_TEXT_RIGHT = -100;
    //image
    public static final int VIEW_TYPE_IMAGE_RIGHT = -101;
    //file
    public static final int VIEW_TYPE_FILE_RIGHT = -102;
    //audio
    public static final int VIEW_TYPE_AUDIO_RIGHT = -103;
    //rich text
    public static final int VIEW_TYPE_RICH_TEXT_RIGHT = -104;
    //location
    public static final int VIEW_TYPE_LOCATION_RIGHT = -105;
    //分享消息
    public static final int VIEW_TYPE_SHARE_RIGHT = -106;
    //任务管理
    public static final int VIEW_TYPE_TASKMNG_RIGHT = -107;
    //打电话
    public static final int VIEW_TYPE_CALL_RIGHT = -108;
    //红包
    public static final int VIEW_TYPE_REDPACK_RIGHT = -109;
    //未知
    public static final int VIEW_TYPE_UNKNOWN_RIGHT = -110;
    //表情
    public static final int VIEW_TYPE_STICKER_RIGHT = -111;
    //视频消息
    public static final int VIEW_TYPE_VIDEO_RIGHT = -112;
    //音视频聊天消息
    public static final int VIEW_TYPE_AV_CHAT_RIGHT = -113;
    //聊天记录合并消息
    public static final int VIEW_TYPE_MERGE_RIGHT = -114;
    //coco task 消息
    public static final int VIEW_TYPE_COCO_TASK_RIGHT = -115;
    //网盘消息绘制方式
    public static final int VIEW_TYPE_NET_DISK_RIGHT = -116;
    //视频会议消息
    public static final int VIEW_TYPE_ZOOM_VIDEO_RIGHT = -117;
    //无痕文本消息
    public static final int VIEW_TYPE_NON_TRACE_TXT_RIGHT = -118;
    //无痕图片消息
    public static final int VIEW_TYPE_NON_TRACE_IMG_RIGHT = -119;

    //占位符[发送+接收]
    public static final int VIEW_TYPE_PLACEHOLDER_LEFT = 200;
    /**
     * With absolute value 200, placeholders count as bubble rows in ChatViewHolderBuilder.
     */
    public static final int VIEW_TYPE_PLACEHOLDER_RIGHT = -200;

    //通知
    public static final int VIEW_TYPE_GROUP_NOTICE = 1;
    //在线文件
    public static final int VIEW_TYPE_FILE_ONLINE = 2;
    //群公告
    public static final int VIEW_TYPE_GROUP_BULLETIN = 3;

    //确定此条消息的Holder类型Type
    public static int getItemViewType(IMMessage message) {
        // 通知,特殊情况
        //非正常消息的UI绘制处理规则 start ###
        //1.消息被撤回;
        //2.在线文件，被远端删除
        //3.消息类型为群通知
        //4.或者消息类型为通知,且消息子类型为点对点消息删除
        //5.任务管理的任务通知
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP
                && message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED) {
            // This test runs before the next branch, whose plain group-notification clause would
            // otherwise turn a bulletin-added message into notice 1 instead of bulletin 3.
            return VIEW_TYPE_GROUP_BULLETIN;
        } else if (message.getMsgDeliveryState() == IMMessage.DeliveryState.MSG_RECALL.getState()
                || message.getMsgDeliveryState() == IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState()
                || (message.getElementTaskmng() != null && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE)
                || message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP
                || message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL
                && (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL
                || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2)) {
            // Because && binds tighter than ||, the normal-notification test applies only together
            // with the two cancel subtypes; the four earlier terms each stand alone. A normal
            // notification with any other subtype reaches the switch below.
            return VIEW_TYPE_GROUP_NOTICE;
        }
        //非正常消息的UI绘制处理规则 end ###

        final boolean left = !message.isSender();

        // The side is fixed from isSender before the switch; a received message gives left true
        // and a positive code.
        switch (message.getMessageSubType()) {

            //未知
            default:
                // Although written first, default is taken only for subtypes with no case below,
                // giving ±110.
                return left ? VIEW_TYPE_UNKNOWN_LEFT : VIEW_TYPE_UNKNOWN_RIGHT;

            // Common and to-man chat subtypes both render as plain text bubbles.
            case MESSAGE_CHAT_COMMON:
            case MESSAGE_CHAT_TOMAN:
                return left ? VIEW_TYPE_TEXT_LEFT : VIEW_TYPE_TEXT_RIGHT;

            //表情
            case MESSAGE_CHAT_STICKER:
                return left ? VIEW_TYPE_STICKER_LEFT : VIEW_TYPE_STICKER_RIGHT;

            //图片
            case MESSAGE_CHAT_IMAGE:
                return left ? VIEW_TYPE_IMAGE_LEFT : VIEW_TYPE_IMAGE_RIGHT;

            //音频
            case MESSAGE_CHAT_AUDIO:
                return left ? VIEW_TYPE_AUDIO_LEFT : VIEW_TYPE_AUDIO_RIGHT;

            //文件
            case MESSAGE_CHAT_FILE:
                // The body is matched as raw text for "online":1 rather than parsed, so only that
                // exact spelling counts. A match returns 2 on either side, which the builder draws
                // as a notice row.
                if (!TextUtils.isEmpty(message.getBody()) && message.getBody().contains("\"online\":1"))
                    return VIEW_TYPE_FILE_ONLINE;
                else
                    return left ? VIEW_TYPE_FILE_LEFT : VIEW_TYPE_FILE_RIGHT;

            //视频
            case MESSAGE_CHAT_VIDEO:
                return left ? VIEW_TYPE_VIDEO_LEFT : VIEW_TYPE_VIDEO_RIGHT;

            //位置
            case MESSAGE_CHAT_LOCATION:
                return left ? VIEW_TYPE_LOCATION_LEFT : VIEW_TYPE_LOCATION_RIGHT;

            //分享
            case MESSAGE_CHAT_SHARE:
                return left ? VIEW_TYPE_SHARE_LEFT : VIEW_TYPE_SHARE_RIGHT;

            //富文本消息类型
            case MESSAGE_CHAT_RICHTEXT:
                return left ? VIEW_TYPE_RICH_TEXT_LEFT : VIEW_TYPE_RICH_TEXT_RIGHT;

            //任务管理
            case MESSAGE_CHAT_TASKMNG:
                return left ? VIEW_TYPE_TASKMNG_LEFT : VIEW_TYPE_TASKMNG_RIGHT;

            //多媒体-[音频\视频]通话
            case MESSAGE_CHAT_TELEPHONE:
                return left ? VIEW_TYPE_CALL_LEFT : VIEW_TYPE_CALL_RIGHT;

            //红包
            case MESSAGE_CHAT_RED_PACKET:
                return left ? VIEW_TYPE_REDPACK_LEFT : VIEW_TYPE_REDPACK_RIGHT;

            //多媒体-音视频聊天
            case MESSAGE_CHAT_AV_CHAT:
                return left ? VIEW_TYPE_AV_CHAT_LEFT : VIEW_TYPE_AV_CHAT_RIGHT;

            //合并转发
            case MESSAGE_CHAT_MERGE:
                return left ? VIEW_TYPE_MERGE_LEFT : VIEW_TYPE_MERGE_RIGHT;

            //coco task 任务消息
            case MESSAGE_CHAT_COCO_TASK:
                return left ? VIEW_TYPE_COCO_TASK_LEFT : VIEW_TYPE_COCO_TASK_RIGHT;

            //网盘消息样式
            case MESSAGE_CHAT_CLOUD_DISK:
                return left ? VIEW_TYPE_NET_DISK_LEFT : VIEW_TYPE_NET_DISK_RIGHT;

            //群激励
            case MESSAGE_CHAT_RED_PACKET_TIP:
            // These tip, vibrate and video-conference subtypes all become full-width notices,
            // regardless of the sender.
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                //群震动
            case MESSAGE_CHAT_VIBRATE:
                //通知消息:视频会议
            case MESSAGE_CHAT_VIDEO_CONFERENCE:
                return VIEW_TYPE_GROUP_NOTICE;

            // Zoom conference messages stay bubbles on either side, unlike the video-conference
            // subtype above, which becomes a notice.
            case MESSAGE_CHAT_ZOOM_CONFERENCE:
                return left ? VIEW_TYPE_ZOOM_VIDEO_LEFT : VIEW_TYPE_ZOOM_VIDEO_RIGHT;

            case MESSAGE_CHAT_ONLINE_FILE:
                // The online-file subtype is drawn as a text bubble; this is separate from the
                // online flag checked on file messages.
                return left ? VIEW_TYPE_TEXT_LEFT : VIEW_TYPE_TEXT_RIGHT;
            case MESSAGE_CHAT_NON_TRACE_TEXT:
                return left ? VIEW_TYPE_NON_TRACE_TXT_LEFT : VIEW_TYPE_NON_TRACE_TXT_RIGHT;
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
                return left ? VIEW_TYPE_NON_TRACE_IMG_LEFT : VIEW_TYPE_NON_TRACE_IMG_RIGHT;

            // A bulletin subtype gives 3 even when the message type is not a group notification.
            case MESSAGE_CHAT_BULLETIN:
                return VIEW_TYPE_GROUP_BULLETIN;
        }
    }

}
