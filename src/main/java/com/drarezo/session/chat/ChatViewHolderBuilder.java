/*
 * Builds RecyclerView view holders for chat list rows from an int view type and a parent
 * ViewGroup, both set through chained setters before build is called. Types whose absolute value
 * is below 100 become full-width bulletin or notice rows. Larger values first inflate a bubble
 * shell into a V5ChatCellHolder, with the sign choosing the left or right shell. A switch on the
 * exact value then attaches an inner holder for the content kind, handing it the shell's
 * bubbleLayout and a content layout id. The numbers come from ChatViewType.getItemViewType.
 */
package com.drarezo.session.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;

public class ChatViewHolderBuilder {

    /**
     * Defaults to 0 when never set, which has absolute value below 100 and is not 3, so build
     * would return a notice holder.
     */
    private int viewType;
    /**
     * Needed before build, which reads its context for the inflater and passes it as the root for
     * every inflation.
     */
    private ViewGroup parent;

    /**
     * Returns this so calls can be chained, for example parent(p).viewType(t).build().
     */
    public ChatViewHolderBuilder parent(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public ChatViewHolderBuilder viewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    /**
     * Each call inflates and returns a new holder; the builder keeps its fields, so it can be
     * reused for the next row.
     */
    public RecyclerView.ViewHolder build() {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        //绘制气泡类型
        if (Math.abs(viewType) < 100) {

            //群公告
            if (viewType == ChatViewType.VIEW_TYPE_GROUP_BULLETIN) {
                // Only the bulletin value 3 gets this holder; every other small value, such as
                // notice 1 or online file 2, falls through to the notice holder.
                return new V5ChatGroupBulletinHolder(inflater.inflate(R.layout.p_session_chat_group_bulletin_item, parent, false));
            }

            //通知类型
            return new V5ChatNoticeHolder(inflater.inflate(R.layout.p_session_chat_notice_item, parent, false));
        }

        //聊天-[方向,气泡内容类型]
        int cogLayout = (viewType > 0) ? R.layout.p_session_chat_list_left_cell_item : R.layout.p_session_chat_list_right_cell_item;
        int contentLayout;
        V5ChatCellHolder holder;

        // The shell is inflated before the switch so that each case can pass holder.bubbleLayout
        // to its inner holder. The false flag leaves attaching to the RecyclerView.
        View groupView = inflater.inflate(cogLayout, parent, false);
        holder = new V5ChatCellHolder(groupView);

        // Each left and right constant pair shares a case, so one inner holder class serves both
        // sides. The side otherwise shows only through the shell, the text isSender flag and the
        // zoom video layout.
        switch (viewType) {

            //占位类型
            case ChatViewType.VIEW_TYPE_PLACEHOLDER_LEFT:
            // Placeholders, ±200, use the text content layout but their own PlaceHolder class.
            case ChatViewType.VIEW_TYPE_PLACEHOLDER_RIGHT:
                contentLayout = R.layout.p_session_chat_text_content;
                holder.innerHolder = new V5ChatCellHolder.PlaceHolder(holder.bubbleLayout, contentLayout);
                break;

            //图片类型
            case ChatViewType.VIEW_TYPE_IMAGE_LEFT:
            case ChatViewType.VIEW_TYPE_IMAGE_RIGHT:
            //无痕图片
            case ChatViewType.VIEW_TYPE_NON_TRACE_IMG_LEFT:
            // No-trace images share the image layout and ImageHolder with ordinary images.
            case ChatViewType.VIEW_TYPE_NON_TRACE_IMG_RIGHT:
                contentLayout = R.layout.p_session_chat_image_content;
                holder.innerHolder = new V5ChatCellHolder.ImageHolder(holder.bubbleLayout, contentLayout);
                break;

            //表情
            case ChatViewType.VIEW_TYPE_STICKER_LEFT:
            case ChatViewType.VIEW_TYPE_STICKER_RIGHT:
                // Stickers reuse the image content layout but bind through a different holder
                // class.
                contentLayout = R.layout.p_session_chat_image_content;
                holder.innerHolder = new V5ChatCellHolder.StickerHolder(holder.bubbleLayout, contentLayout);
                break;

            //音频
            case ChatViewType.VIEW_TYPE_AUDIO_LEFT:
            case ChatViewType.VIEW_TYPE_AUDIO_RIGHT:
                contentLayout = R.layout.p_session_chat_audio_content;
                holder.innerHolder = new V5ChatCellHolder.AudioHolder(holder.bubbleLayout, contentLayout);
                V5ChatCellHolder.AudioHolder audioHolder = holder.asAudioHolder();
                // The audio view gets the shell's tipsIcon as its mode icon, so the audio content
                // controls an icon that sits outside the bubble.
                audioHolder.audioView.setModeIcon(holder.tipsIcon);
                break;
            //视频
            case ChatViewType.VIEW_TYPE_VIDEO_LEFT:
            case ChatViewType.VIEW_TYPE_VIDEO_RIGHT:
                contentLayout = R.layout.p_session_chat_video_content;
                holder.innerHolder = new V5ChatCellHolder.VideoHolder(holder.bubbleLayout, contentLayout);
                break;

            //文件
            case ChatViewType.VIEW_TYPE_FILE_LEFT:
            case ChatViewType.VIEW_TYPE_FILE_RIGHT:
                contentLayout = R.layout.p_session_chat_file_content;
                holder.innerHolder = new V5ChatCellHolder.FileHolder(holder.bubbleLayout, contentLayout);
                break;

            //文本
            case ChatViewType.VIEW_TYPE_TEXT_LEFT:
            case ChatViewType.VIEW_TYPE_TEXT_RIGHT:
            //无痕文本消息
            case ChatViewType.VIEW_TYPE_NON_TRACE_TXT_LEFT:
            case ChatViewType.VIEW_TYPE_NON_TRACE_TXT_RIGHT: {
                contentLayout = R.layout.p_session_chat_text_content;
                // A negative type means the right-hand, sent side: -118 gives true and 100 gives
                // false.
                final boolean isSender = viewType < 0;
                holder.innerHolder = new V5ChatCellHolder.TextHolder(holder.bubbleLayout, contentLayout, isSender);

            }
            break;

            //富文本
            case ChatViewType.VIEW_TYPE_RICH_TEXT_LEFT:
            case ChatViewType.VIEW_TYPE_RICH_TEXT_RIGHT:
                contentLayout = R.layout.p_session_chat_rich_text_content;
                holder.innerHolder = new V5ChatCellHolder.RichTextHolder(holder.bubbleLayout, contentLayout);
                break;

            //消息合并转发
            case ChatViewType.VIEW_TYPE_MERGE_LEFT:
            case ChatViewType.VIEW_TYPE_MERGE_RIGHT:
                contentLayout = R.layout.p_session_chat_merge_content;
                holder.innerHolder = new V5ChatCellHolder.MergeHolder(holder.bubbleLayout, contentLayout);
                break;

            //分享
            case ChatViewType.VIEW_TYPE_SHARE_LEFT:
            case ChatViewType.VIEW_TYPE_SHARE_RIGHT:
                contentLayout = R.layout.p_session_chat_share_content;
                holder.innerHolder = new V5ChatCellHolder.ShareHolder(holder.bubbleLayout, contentLayout);
                break;

            //coco 任务消息
            case ChatViewType.VIEW_TYPE_COCO_TASK_LEFT:
            case ChatViewType.VIEW_TYPE_COCO_TASK_RIGHT:
                contentLayout = R.layout.p_session_chat_coco_task;
                holder.innerHolder = new V5ChatCellHolder.CocoTaskHolder(holder.bubbleLayout, contentLayout);

                break;

            //网盘消息
            case ChatViewType.VIEW_TYPE_NET_DISK_LEFT:
            case ChatViewType.VIEW_TYPE_NET_DISK_RIGHT:
                contentLayout = R.layout.p_session_chat_net_disk;
                holder.innerHolder = new V5ChatCellHolder.NetDiskHolder(holder.bubbleLayout, contentLayout);
                break;

            //电话[语音\视频]
            case ChatViewType.VIEW_TYPE_CALL_LEFT:
            case ChatViewType.VIEW_TYPE_CALL_RIGHT:
                // Call and AV chat rows share the audio call layout but use different holder
                // classes.
                contentLayout = R.layout.p_session_chat_audio_call_content;
                holder.innerHolder = new V5ChatCellHolder.CallHolder(holder.bubbleLayout, contentLayout);
                break;
            //任务管理
            case ChatViewType.VIEW_TYPE_TASKMNG_LEFT:
            case ChatViewType.VIEW_TYPE_TASKMNG_RIGHT:
                // Task management rows reuse the share content layout with their own holder.
                contentLayout = R.layout.p_session_chat_share_content;
                holder.innerHolder = new V5ChatCellHolder.TaskmngHolder(holder.bubbleLayout, contentLayout);
                break;

            //红包
            case ChatViewType.VIEW_TYPE_REDPACK_LEFT:
            case ChatViewType.VIEW_TYPE_REDPACK_RIGHT:
                contentLayout = R.layout.p_session_chat_redpack_content;
                holder.innerHolder = new V5ChatCellHolder.RedPackHolder(holder.bubbleLayout, contentLayout);
                break;

            //位置
            case ChatViewType.VIEW_TYPE_LOCATION_LEFT:
            case ChatViewType.VIEW_TYPE_LOCATION_RIGHT:
                contentLayout = R.layout.p_session_chat_location_content;
                holder.innerHolder = new V5ChatCellHolder.LocationHolder(holder.bubbleLayout, contentLayout);
                break;

            //音视频会议
            case ChatViewType.VIEW_TYPE_AV_CHAT_LEFT:
            case ChatViewType.VIEW_TYPE_AV_CHAT_RIGHT:
                contentLayout = R.layout.p_session_chat_audio_call_content;
                holder.innerHolder = new V5ChatCellHolder.AudioCallHolder(holder.bubbleLayout, contentLayout);
                break;
            //视频会议
            case ChatViewType.VIEW_TYPE_ZOOM_VIDEO_LEFT:
            case ChatViewType.VIEW_TYPE_ZOOM_VIDEO_RIGHT:
                // Here the content layout also follows the sign: 117 takes the left layout and
                // -117 the right.
                contentLayout = viewType > 0 ? R.layout.p_session_chat_zoom_video_left : R.layout.p_session_chat_zoom_video_right;
                holder.innerHolder = new V5ChatCellHolder.ZoomVideoHolder(holder.bubbleLayout, contentLayout);
                break;
            // Catches the unknown types ±110 and any other value of 100 or more that has no case
            // above, drawing them with the text layout.
            default: {
                contentLayout = R.layout.p_session_chat_text_content;

                //返回未知的Holder
                holder.innerHolder = new V5ChatCellHolder.UnknownHolder(holder.bubbleLayout, contentLayout);

            }
            break;
        }

        // The outer shell holder is returned; the content holder is reached through its
        // innerHolder field.
        return holder;
    }

}
