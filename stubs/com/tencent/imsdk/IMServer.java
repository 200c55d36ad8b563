// Part of the Tencent IM SDK stand-in (com.tencent.imsdk; see TIMManager). The in-process IM
// service: who is logged in, group members, each conversation's message history and profiles.
// A message sent to a group or a user is stored and handed to every other logged-in member's
// listeners; joining or quitting a group sends a group tips notice to its other members. A product
// server (standin.server) sends to a group as the app's admin with sendAsAdmin, as the service's REST
// API lets it; that reaches every logged-in member.
// Every callback runs on the main looper, as the real SDK's do.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMServer {

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final String ADMIN = "administrator";

    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final Map<String, List<TIMMessage>> histories = new HashMap<>();
    private static final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private static final List<TIMManager> online = new ArrayList<>();
    private static long lastSeq;

    private IMServer() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(TIMCallBack cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static void succeed(TIMCallBack cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void fail(TIMValueCallBack<T> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static <T> void succeed(TIMValueCallBack<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static synchronized void login(TIMManager manager) {
        if (!online.contains(manager)) {
            online.add(manager);
        }
    }

    static synchronized void logout(TIMManager manager) {
        online.remove(manager);
    }

    static synchronized void putProfile(String user, Map<String, Object> profile) {
        Map<String, Object> stored = profiles.get(user);
        if (stored == null) {
            stored = new HashMap<>();
            profiles.put(user, stored);
        }
        stored.putAll(profile);
    }

    /** Joins (creating the group on first join); joining again is accepted as it is for live rooms. */
    static synchronized void join(String user, String groupId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        if (members.add(user)) {
            sendTips(user, groupId);
        }
    }

    /** Returns 0, or the error code when the group is unknown or the user not in it. */
    static synchronized int quit(String user, String groupId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!members.remove(user)) {
            return ERR_NOT_GROUP_MEMBER;
        }
        sendTips(user, groupId);
        return 0;
    }

    static synchronized long memberCount(String groupId) {
        Set<String> members = groups.get(groupId);
        return members == null ? 0 : members.size();
    }

    private static void sendTips(String user, String groupId) {
        TIMGroupTipsElem tips = new TIMGroupTipsElem(groupId);
        for (TIMManager m : online) {
            if (!user.equals(m.getLoginUser()) && groups.get(groupId).contains(m.getLoginUser())) {
                m.deliverGroupTips(tips);
            }
        }
    }

    private static String historyKey(String user, TIMConversation conversation) {
        if (conversation.getType() == TIMConversationType.Group) {
            return "group/" + conversation.getPeer();
        }
        String peer = conversation.getPeer();
        return user.compareTo(peer) < 0 ? "c2c/" + user + "/" + peer : "c2c/" + peer + "/" + user;
    }

    /** Stores the message and hands it on; returns 0 or an error code. */
    static synchronized int send(String sender, TIMConversation conversation, TIMMessage msg) {
        String peer = conversation.getPeer();
        List<String> receivers = new ArrayList<>();
        if (conversation.getType() == TIMConversationType.Group) {
            Set<String> members = groups.get(peer);
            if (members == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!members.contains(sender) && !ADMIN.equals(sender)) {
                return ERR_NOT_GROUP_MEMBER;
            }
            receivers.addAll(members);
        } else if (conversation.getType() == TIMConversationType.C2C) {
            receivers.add(peer);
        } else {
            return ERR_INVALID_PARAMETERS;
        }
        msg.sent(sender, conversation, System.currentTimeMillis() / 1000, ++lastSeq);
        String key = historyKey(sender, conversation);
        List<TIMMessage> history = histories.get(key);
        if (history == null) {
            history = new ArrayList<>();
            histories.put(key, history);
        }
        history.add(msg);
        for (TIMManager m : online) {
            String user = m.getLoginUser();
            if (user == null || user.equals(sender) || !receivers.contains(user)) {
                continue;
            }
            // A user's conversation with the sender is named after the sender; a group's after the group.
            String receiverPeer = conversation.getType() == TIMConversationType.Group ? peer : sender;
            m.deliverMessage(msg.copyFor(new TIMConversation(m, conversation.getType(), receiverPeer)));
        }
        return 0;
    }

    /** A custom message (its bytes) from the app's admin to a group; returns 0 or an error code. */
    public static int sendAsAdmin(String groupId, byte[] data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return send(ADMIN, new TIMConversation(null, TIMConversationType.Group, groupId), msg);
    }

    /** Up to count messages sent before lastMsg (all when lastMsg is null or unsent), newest first. */
    static synchronized List<TIMMessage> history(String user, TIMConversation conversation, int count, TIMMessage lastMsg) {
        List<TIMMessage> history = histories.get(historyKey(user, conversation));
        List<TIMMessage> result = new ArrayList<>();
        if (history == null) {
            return result;
        }
        long before = lastMsg == null || lastMsg.getSeq() == 0 ? Long.MAX_VALUE : lastMsg.getSeq();
        for (int i = history.size() - 1; i >= 0 && result.size() < count; i--) {
            TIMMessage m = history.get(i);
            if (m.getSeq() < before) {
                result.add(m.copyFor(conversation));
            }
        }
        return result;
    }

    static synchronized TIMMessage last(String user, TIMConversation conversation) {
        List<TIMMessage> history = histories.get(historyKey(user, conversation));
        if (history == null || history.isEmpty()) {
            return null;
        }
        return history.get(history.size() - 1).copyFor(conversation);
    }
}
