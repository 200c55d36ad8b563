package com.drarezo.session.model;

import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.V5ChatCellHolder;

/**
 * One entry of the chat message long-press menu. toString gives its label.
 */
public interface ChatPopupMenuAction {
    /** Whether the entry is offered for this message at this chat position. */
    boolean suit(ChatEnv env, IMMessage msg, int position);

    /** Runs the entry for the message at this chat position. */
    void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position);
}
