/*
 * Describes what a chat screen exposes to its fragments: ids for the current session and peer, app
 * keys, mode flags, the managers for messages, users and groups, and actions such as selecting
 * messages or hiding the keyboard. ChatAddFragment reaches it by casting its context, so the
 * hosting activity has to implement it.
 */
package com.drarezo.session.chat;

import android.content.Context;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.IMMessage;

/**
 * 用来获取聊天环境
 */

public interface ChatEnv {

    Context getContext();

    AudioManager getAudioManager();

    boolean isNonTraceMode();// 是否是非痕迹消息模式

    boolean isFileTransfer();
    
    String getName();

    McLifecycleProvider getLifecycleProvider();

    String getSid();

    String getUid();

    String getAppkey();

    String getToAppkey();

    boolean isGroupChat();

    boolean isReadOnly();

    MessageManager getMessageManager();

    UserManager getUserManager();

    GroupManager getGroupChatManager();

    void selectMessage(boolean b);

    void addRemind(String sid, String member, String name);

    int getUnReadCount();

    void reEdit(IMMessage chatMessage);

    void hidePanelAndKeyboard();

    /**
     * The default does nothing, so only implementors that override it react to the non-trace
     * entry.
     */
    default void toggleNonTraceMode() {
    }
}
