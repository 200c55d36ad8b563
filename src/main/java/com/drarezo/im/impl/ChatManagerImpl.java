/*
 * Sends chat traffic over the IM connection. prepareSendMsg gives a message a local mid, stores it
 * and refreshes its session. sendMsg then queues it on one send thread, which waits for the
 * server's answer and stores the message again as sent or failed, with the server mid and
 * timestamp when they are given. Recall waits for the server before marking the local messages
 * recalled. Read receipts and typing notices are queued as raw bytes and are never awaited. The
 * silent set links the two sending steps, so a message prepared without callbacks also sends
 * without them.
 */
package com.drarezo.im.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.MessageBase;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.utils.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends over the IM connection: a message goes as {"sid":"msg","cid":"send","data":message} and
 * is answered with its server mid and timestamp; receipts and typing notices are sent without
 * waiting.
 */
public class ChatManagerImpl implements ChatManager {

    /**
     * A single thread runs queued sends and byte writes one at a time in submission order. Each
     * blocking request holds up the ones behind it.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> new Thread(r, "im-send"));
    /** local mids of messages prepared without callbacks */
    private final Set<String> silent = ConcurrentHashMap.newKeySet();

    /**
     * Every chat envelope gets sid "msg" and a fresh sq, which assembleRequestWrapper keeps.
     */
    private static BaseInfo<Object> envelope(String cid, Object data) {
        BaseInfo<Object> baseInfo = new BaseInfo<>();
        baseInfo.setSid("msg");
        baseInfo.setCid(cid);
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setData(data);
        return baseInfo;
    }

    @Override
    public void prepareSendMsg(IMMessage message, boolean executeCallback) {
        // A message without a mid, or with a server mid (a forwarded copy, for example), gets a
        // new local mid. A message that already has a local mid, such as a retry, keeps it so its
        // stored row can still be found.
        if (message.getMid() == null || !IMMessage.isLocalMsg(message)) {
            message.setMid(MessageBase.LOCAL_MID_PREFIX + SqManager.get().generateSq());
        }
        // A message with no timestamp is given the current time.
        if (message.getTimestamp() == 0) {
            message.setTimestamp(IMTime.currentTimeMillis());
        }
        message.setIsLocalRead(1);
        // a 1:1 message, a forwarded copy too, names its own peer as the one whose read it counts (atIds)
        if (MessageBase.SCENE_P2P.equals(message.getScene())) {
            JsonArray peer = new JsonArray();
            peer.add(message.getToId());
            // For a message to "bob", atIds becomes ["bob"].
            message.setAtIds(peer.toString());
        }
        // Registered before the save, so the later send() finds the mid and suppresses its
        // callbacks.
        if (!executeCallback) {
            silent.add(message.getMid());
        }
        // If storing fails, listeners get beforeSend with the error and sending() is never called,
        // even when callbacks were requested.
        try {
            MessageManager.get().createOrUpdate(message);
            SessionManager.get().notifyChanged(message);
            if (executeCallback) {
                ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.sending(message));
            }
        } catch (Exception e) {
            LogManager.get().e(e);
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.beforeSend(message, e));
        }
    }

    @Override
    public void sendMsg(IMMessage message) {
        // Only queues the send and returns at once. Results reach the user through the stored
        // message and the listeners.
        sender.execute(() -> send(message));
    }

    private void send(IMMessage message) {
        String localMid = message.getMid();
        // remove returns true only the first time, so only the first send after a silent prepare
        // is quiet. A later resend of the same mid calls back normally.
        boolean callback = localMid == null || !silent.remove(localMid);
        ImResponse response = null;
        String code;
        String error;
        try {
            // No answer at all, for example a timeout or a closed connection, maps to code
            // "disconnect". A refusal keeps the server's own code and message.
            response = RequestBytesWrapper.assembleRequestWrapper(envelope("send", message)).request();
            code = response.getCode();
            error = response.getMsg();
        } catch (Exception e) {
            code = "disconnect";
            error = e.getMessage();
        }
        // The lookup uses the local mid before the server mid replaces it, and the stored row's id
        // is copied so the saves below target that row.
        IMMessage stored = MessageManager.get().queryByMid(localMid);
        if (stored != null) {
            message.setId(stored.getId());
        }
        try {
            if (response != null && response.isSuccess()) {
                JsonObject data = response.getData();
                // Takes the server's mid and timestamp when the server gives them, and keeps the
                // local values otherwise (a missing mid, or a timestamp of 0 or less).
                String mid = GsonHelper.getString(data, "mid");
                if (mid != null) {
                    message.setMid(mid);
                }
                long timestamp = GsonHelper.getLong(data, "timestamp");
                if (timestamp > 0) {
                    message.setTimestamp(timestamp);
                }
                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
                MessageManager.get().createOrUpdate(message);
                SessionManager.get().notifyChanged(message);
                if (callback) {
                    ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.sendSuccess(message));
                }
            } else {
                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
                MessageManager.get().createOrUpdate(message);
                SessionManager.get().notifyChanged(message);
                if (callback) {
                    // Copied into locals for the lambda, because code and error are assigned on
                    // more than one path and so are not effectively final.
                    String failCode = code;
                    String failMsg = error;
                    ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.sendFailed(message, failCode, failMsg));
                }
            }
        } catch (Exception e) {
            // Storage errors are only logged; in that case listeners hear neither success nor
            // failure.
            LogManager.get().e(e);
        }
    }

    @Override
    public boolean forwardMsg(IMMessage message) {
        // Clearing the mid and row id makes prepareSendMsg assign a new local mid and store a new
        // row; the passed object itself becomes the copy.
        message.setMid(null);
        message.setId(0);
        message.addFlags(MessageBase.FLAG_FORWARD_MESSAGE);
        message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
        message.setTimestamp(IMTime.currentTimeMillis());
        prepareSendMsg(message, true);
        // Offline, the copy is already stored with the sending state and listeners were told
        // sending(), but nothing is queued and false is returned.
        if (!ImConnect.getInstance().isConnected()) {
            return false;
        }
        sendMsg(message);
        return true;
    }

    @Override
    public void sendBytes(byte[] bytes) {
        // Runs on the send thread, in order with queued messages. Errors are logged and not
        // reported back.
        sender.execute(() -> {
            try {
                ImConnect.getInstance().send(bytes);
            } catch (Exception e) {
                LogManager.get().e(e);
            }
        });
    }

    @Override
    public ImResponse sendExtendMsg(BaseInfo baseInfo) {
        try {
            // Blocks the calling thread until the answer arrives. The result is null when no
            // answer comes, and a refused answer is returned as it is.
            return RequestBytesWrapper.assembleRequestWrapper(baseInfo).request();
        } catch (Exception e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public boolean recall(IMMessage message, String myName) {
        // Recalling one's own message uses the CANCEL subtype, and recalling someone else's uses
        // CANCEL2.
        return recall(message, myName, message.isSender()
                ? MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL
                : MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2);
    }

    @Override
    public boolean recall(IMMessage message, String myName, MessageType.SubType subType) {
        return recall(message.getSId(), message.getScene(), Collections.singletonList(message.getMid()),
                Collections.singletonList(message.getFName()), myName, message.getApp_key(), message.getToId(), subType);
    }

    /** Sends the recall notice; when the server takes it, the messages are marked recalled here too. */
    @Override
    public boolean recall(String sid, String scene, List<String> mids, List<String> names, String myName, String appKey,
                          String toId, MessageType.SubType subType) {
        // For example, the body is {"mids":["m1"],"names":["alice"],"operator":"me"}. mids and
        // names are separate arrays and are not checked against each other.
        JsonObject body = new JsonObject();
        JsonArray midArray = new JsonArray();
        for (String mid : mids) {
            midArray.add(mid);
        }
        JsonArray nameArray = new JsonArray();
        for (String name : names) {
            nameArray.add(name);
        }
        body.add("mids", midArray);
        body.add("names", nameArray);
        body.addProperty("operator", myName);
        IMMessage notice = new IMMessage();
        // The notice is sent directly with a local mid and is not stored here first.
        notice.setMid(MessageBase.LOCAL_MID_PREFIX + SqManager.get().generateSq());
        notice.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
        notice.setSubType(subType.getValue());
        notice.setSId(sid);
        notice.setScene(scene);
        notice.setToId(toId);
        notice.setApp_key(appKey);
        notice.setFId(MIMClient.getUsername());
        notice.setfApp(MIMClient.getAppKey());
        notice.setFName(myName);
        notice.setBody(body.toString());
        notice.setTimestamp(IMTime.currentTimeMillis());
        try {
            ImResponse response = RequestBytesWrapper.assembleRequestWrapper(envelope("send", notice)).request();
            // A refusal or a missing answer returns false and changes nothing locally.
            if (!response.isSuccess()) {
                return false;
            }
        } catch (Exception e) {
            LogManager.get().e(e);
            return false;
        }
        List<IMMessage> recalled = new ArrayList<>();
        // Only mids found locally are marked recalled. For each one, the session's last message is
        // restored. A message whose save fails is still put into the list given to listeners.
        for (IMMessage message : MessageManager.get().queryByMid(mids.toArray(new String[0]))) {
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_RECALL.getState());
            try {
                MessageManager.get().createOrUpdate(message);
                SessionManager.get().restorePreMessage(message);
            } catch (Exception e) {
                LogManager.get().e(e);
            }
            recalled.add(message);
        }
        // Listeners are told even when no local message matched, in which case the list is empty.
        ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.recall(recalled));
        return true;
    }

    @Override
    public Callable<Boolean> hasMineRead(String sid, String myName) {
        // Nothing runs until call(), and then it runs on the caller's thread.
        return () -> hasMineRead(sid, myName, true);
    }

    @Override
    public boolean hasMineRead(String sid, String myName, boolean notify) {
        // The session is marked read locally before the notice is queued. The notice is not
        // awaited, so the method always returns true.
        SessionManager.get().hasRead(sid);
        JsonObject data = new JsonObject();
        data.addProperty("sid", sid);
        data.addProperty("name", myName);
        data.addProperty("timestamp", IMTime.currentTimeMillis());
        sendBytes(RequestBytesWrapper.assembleRequestWrapper(envelope("mine_read", data)).bytes());
        if (notify) {
            SessionManager.get().notifyChanged();
        }
        return true;
    }

    @Override
    public void hasRead(IMMessage message, String uid, String fApp) {
        JsonObject data = new JsonObject();
        data.addProperty("mid", message.getMid());
        data.addProperty("sid", message.getSId());
        // toId is the message's sender, so the receipt goes to its author.
        data.addProperty("toId", message.getFId());
        data.addProperty("uid", uid);
        data.addProperty("fApp", fApp);
        sendBytes(RequestBytesWrapper.assembleRequestWrapper(envelope("read", data)).bytes());
        // The local read flags are saved right away, whatever happens later to the queued receipt.
        message.setIsLocalRead(1);
        message.setIsAtMe(0);
        try {
            MessageManager.get().createOrUpdate(message);
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void notifyInput(String sid, String myName) {
        JsonObject data = new JsonObject();
        data.addProperty("sid", sid);
        data.addProperty("name", myName);
        // Typing notice, queued and never awaited.
        sendBytes(RequestBytesWrapper.assembleRequestWrapper(envelope("input", data)).bytes());
    }
}
