/*
 * Routes each pushed JSON line by its sid and cid, joined as "sid/cid". ImConnect calls onPush on
 * its single push thread, so pushes are handled one after another in the order they arrive.
 * Message batches go to ImReceiver. Read receipts update the stored message or session and reach
 * MessageListeners on the main thread. Kick-out closes the socket before it reports KICKED. Port
 * and access pushes go to ImMultiPortLogin and to UserListeners. onClosed tells lifecycle
 * listeners about the closed socket and changes a logged-in status to DISCONNECT.
 */
package com.drarezo.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.utils.GsonHelper;

import java.util.List;

/**
 * Lines the IM server pushes (no sq of a waiting request): messages, the end of the offline batch,
 * read receipts, kick-out, the user's other logged-in ports and access changes. Anything else goes
 * to the ExMessageListeners as text.
 */
public class ImPush implements ImConnect.PushHandler {

    private static final ImPush INSTANCE = new ImPush();

    public static ImPush getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPush(JsonObject line) {
        String sid = GsonHelper.getString(line, "sid");
        String cid = GsonHelper.getString(line, "cid");
        // Missing or non-object data becomes an empty object, so the cases below never read fields
        // from null.
        JsonObject data = line.has("data") && line.get("data").isJsonObject() ? line.getAsJsonObject("data") : new JsonObject();
        // A missing sid or cid is joined as "null": sid "msg" with no cid gives "msg/null", which
        // goes to the default case.
        String key = sid + "/" + cid;
        switch (key) {
            case "msg/push": {
                JsonArray array = GsonHelper.getJsonArray(data, "messages");
                // A push with no messages array is dropped without notice.
                if (array != null) {
                    List<IMMessage> messages = IMMessage.getGson().fromJson(array, new TypeToken<List<IMMessage>>() {
                    }.getType());
                    ImReceiver.receive(messages, GsonHelper.getBoolean(data, "offline"));
                }
                break;
            }
            case "msg/sync_done":
                ImListeners.builder().flowable(MessageListener.class).ui().subscribe(MessageListener::syncOffMsgDone);
                break;
            case "msg/read": {
                // A receipt for a message that is not stored locally is ignored, and no listener
                // is told.
                IMMessage message = MessageManager.get().queryByMid(GsonHelper.getString(data, "mid"));
                if (message != null) {
                    message.setReadIds(GsonHelper.getString(data, "readIds"));
                    message.setReadAppkeys(GsonHelper.getString(data, "readAppkeys"));
                    message.setMsgIsRemoteRead(1);
                    try {
                        // A failed save is only logged; listeners still receive the updated
                        // message object.
                        MessageManager.get().createOrUpdate(message);
                    } catch (Exception e) {
                        LogManager.get().e(e);
                    }
                    ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.readStatusChange(message));
                }
                break;
            }
            case "msg/mine_read": {
                String sessionId = GsonHelper.getString(data, "sid");
                // The session is marked read and the session list refreshed before listeners get
                // mineRead with this one session id and an empty second array.
                SessionManager.get().hasRead(sessionId);
                SessionManager.get().notifyChanged();
                ImListeners.builder().flowable(MessageListener.class).ui()
                        .subscribe(l -> l.mineRead(new String[]{sessionId}, new String[0]));
                break;
            }
            case "user/kick":
                // The socket is released first, so its reader sees it is no longer current and
                // does not call onClosed; KICKED then carries the server's code.
                ImConnect.getInstance().release();
                ImStatus.getInstance().change(StatusCode.KICKED.code(GsonHelper.getString(data, "code"), false));
                break;
            case "user/ports":
                // The ports data is wrapped as a successful response with no sq, so it is parsed
                // the same way as a request's answer.
                ImMultiPortLogin.Companion.parseResponse(new ImResponse(null, true, null, null, data));
                break;
            case "user/access":
                ImListeners.builder().flowable(UserListener.class).ui().subscribe(l -> l.refreshAccess(data));
                break;
            default:
                // Any line that is not recognised reaches ExMessageListeners as its whole JSON
                // text, including sid and cid.
                String text = line.toString();
                ImListeners.builder().flowable(ExMessageListener.class).ui().subscribe(l -> l.onResult(text));
                break;
        }
    }

    @Override
    public void onClosed(Exception cause) {
        if (cause != null) {
            LogManager.get().e(cause);
        }
        // Lifecycle listeners are called directly on the push thread, so they run before the
        // status change below.
        for (ImLifecycleListener l : ImListeners.getInstance().getList(ImLifecycleListener.class)) {
            l.onCloseConnect();
        }
        // Only a logged-in status becomes DISCONNECT; a close in any other status leaves that
        // status as it is.
        if (ImStatus.getInstance().getStatusCode() == StatusCode.LOGIN_SUCCESS) {
            ImStatus.getInstance().change(StatusCode.DISCONNECT);
        }
    }
}
