package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.network.ImResponse;

import java.util.List;
import java.util.concurrent.Callable;

/** Sending: messages, recalls, read receipts and raw requests over the IM connection. */
public interface ChatManager {

    static ChatManager get() {
        return MIMClient.getManager(ChatManager.class);
    }

    /** Gives the message its local id and stores it; with executeCallback, MessageListener.sending is told. */
    void prepareSendMsg(IMMessage message, boolean executeCallback);

    /** Sends a prepared message (files are uploaded first); MessageListener hears sendSuccess or sendFailed. */
    void sendMsg(IMMessage message);

    /** Prepares and sends a copy of a message to another session; false when it could not be sent. */
    boolean forwardMsg(IMMessage message);

    /** Writes a request already encoded (ImRequest.prepare...) to the connection. */
    void sendBytes(byte[] bytes);

    ImResponse sendExtendMsg(BaseInfo baseInfo);

    boolean recall(IMMessage message, String myName);

    boolean recall(IMMessage message, String myName, MessageType.SubType subType);

    boolean recall(String sid, String scene, List<String> mids, List<String> names, String myName, String appKey,
                   String toId, MessageType.SubType subType);

    /** Reports that I have read everything in sid (to my other ports) and marks it read locally. */
    Callable<Boolean> hasMineRead(String sid, String myName);

    boolean hasMineRead(String sid, String myName, boolean notify);

    /** Sends the read receipt of one message to its sender. */
    void hasRead(IMMessage message, String uid, String fApp);

    /** Tells the peer that I am typing. */
    void notifyInput(String sid, String myName);
}
