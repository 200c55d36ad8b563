/*
 * Produces the short text that stands for a message, such as a session preview line. Recalled
 * messages get one of three recall strings. Other messages are rendered by type through
 * ChatMessageHelper or GroupUtil, with a bracketed placeholder for any type not handled.
 */
package com.drarezo.session.bean;

import android.content.Context;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.session.chat.ChatMessageHelper;
import com.branoro.map.en.R;
import com.branoro.utils.GroupUtil;

public class SessionSubtextBean {

    public static String getSessionSubtext(Context context, IMMessage message) {
        // The sender check comes first, so one's own recalled message gets you_msg_recall even in
        // a group. A recall by someone else names the sender only when the session type is
        // GROUPCHAT.
        if (message.getDeliveryStateType() == IMMessage.DeliveryState.MSG_RECALL){
            String fromAppkey = SidManager.get().getCrossDomainAppkey(message.getSId());
            String appKey = MIMClient.getAppKey();
            SidType sidType = SidManager.get().getType(message.getSId(),fromAppkey,appKey);
            if (message.isSender()){
                return context.getString(R.string.you_msg_recall);
            }
            if (sidType == SidType.GROUPCHAT){
                return context.getString(R.string.msg_recall,message.getFName());
            }
            return context.getString(R.string.mc_h_withdrawed_message);

        }else {
            return getSubText(context,message);
        }
    }

    /**
     * Does not check the recall state; getSessionSubtext handles that before calling here.
     */
    public static String getSubText(Context context, IMMessage message) {
        MessageType messageType = message.getMessageType();
        //解析消息
        if (messageType == MessageType.MESSAGE_CHAT
                || messageType == MessageType.MESSAGE_NOTIFICATION_NORMAL
                ) {
            return ChatMessageHelper.getCommonText(context,message,true);
        }else if (messageType == MessageType.MESSAGE_NOTIFICATION_GROUP){
            String fromAppkey = SidManager.get().getCrossDomainAppkey(message.getSId());
            String appKey = MIMClient.getAppKey();
            SidType sidType = SidManager.get().getType(message.getSId(),fromAppkey,appKey);
            StringBuilder builder = new StringBuilder();
            // Only group notice and group chat sessions produce text; any other session type gives
            // an empty string.
            switch (sidType) {
                case GROUP_NOTICE:
                case GROUPCHAT: {
                    builder.append(GroupUtil.getNotice(context, message));
                }
                break;

            }
            return builder.toString();
        }else {
            // Any other message type shows mc_chat_unknown_type wrapped in square brackets.
            return "[" + context.getString(R.string.mc_chat_unknown_type) + "]";
        }
    }
}
