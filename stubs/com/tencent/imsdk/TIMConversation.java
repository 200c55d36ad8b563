// Part of the Tencent IM SDK stand-in (com.tencent.imsdk; see TIMManager). Replaces
// com.tencent.imsdk.TIMConversation: a chat with one group or user, as seen by the logged-in user.
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {
    private final TIMManager manager;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
        this.manager = manager;
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = manager.getLoginUser();
        if (user == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg == null || peer == null || peer.isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "invalid parameters");
            return;
        }
        int code = IMServer.send(user, this, msg);
        if (code != 0) {
            IMServer.fail(callback, code, "send failed");
            return;
        }
        manager.log("sent message to " + type + " " + peer);
        IMServer.succeed(callback, msg);
    }

    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        String user = manager.getLoginUser();
        if (user == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // History is kept only in this process's memory; the real SDK also fetches roaming
        // messages from Tencent's servers, so messages from other devices never appear in this
        // stub.
        IMServer.succeed(callback, IMServer.history(user, this, count, lastMsg));
    }

    /** The newest message of this conversation, or null. */
    public TIMMessage getLastMsg() {
        String user = manager.getLoginUser();
        return user == null ? null : IMServer.last(user, this);
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }
}
