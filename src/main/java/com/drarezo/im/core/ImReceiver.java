/*
 * Stores a batch of received messages inside one database scope and one session-reload batch.
 * store sorts each message into lists. Shown messages are saved in one call, and each one updates
 * its session. Recall notices mark the messages they name as recalled. Service-number messages are
 * also reported separately, and messages of subtype MESSAGE_CHAT_ZOOM_CONFERENCE_END are only
 * reported as unhandled. Listeners hear about each list on the main thread, and group-notice
 * callbacks run last.
 */
package com.drarezo.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.im.filter.MsgFilter;
import com.drarezo.im.filter.NonTraceFilter;
import com.drarezo.im.utils.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Received messages: filtered, group notices applied (ImGroupNotice), recalls applied to the
 * recalled messages, then stored, their sessions updated and the MessageListeners told.
 */
public class ImReceiver {

    /**
     * Filters run in list order, and the first one that answers true drops the message.
     */
    private static final List<MsgFilter> FILTERS = Collections.singletonList(new NonTraceFilter());

    public static void receive(List<IMMessage> messages, boolean offline) {
        // A null or empty batch returns before any database scope opens.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // the batch's messages and sessions go to the database of the user it came for; the session list
        // reloads once for the batch, not once a line
        ImSQLiteOpenHelper.keep(() -> ImSessionCore.getInstance().batch(() -> store(messages, offline)));
    }

    private static void store(List<IMMessage> messages, boolean offline) {
        ImGroupNotice groupNotice = new ImGroupNotice();
        List<IMMessage> shown = new ArrayList<>();
        List<IMMessage> serviceNo = new ArrayList<>();
        List<IMMessage> unhandled = new ArrayList<>();
        List<IMMessage> recalled = new ArrayList<>();
        List<IMMessage> recalls = new ArrayList<>();
        for (IMMessage message : messages) {
            message.setOffline(offline);
            if (!offline) {
                IMTime.fix(message);
            }
            // Own messages start as read and all others as unread, whatever the server sent.
            message.setIsLocalRead(message.isSender() ? 1 : 0);
            // The at-me flag is only ever set here, never cleared, and only while a username is
            // known.
            if (message.getAtIds() != null && ImSQLiteOpenHelper.username() != null && message.getAtIds().contains(ImSQLiteOpenHelper.username())) {
                message.setIsAtMe(1);
            }
            // Filtering comes after the changes above, so a dropped message has still been changed
            // in place.
            if (filtered(message)) {
                continue;
            }
            switch (message.getMessageType()) {
                case MESSAGE_NOTIFICATION_GROUP:
                    // ImGroupNotice decides what the notice adds to shown, and its callbacks wait
                    // until storing is done.
                    groupNotice.handle(message, shown);
                    break;
                case MESSAGE_NOTIFICATION_NORMAL:
                    switch (message.getMessageSubType()) {
                        case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL:
                        case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                            recalls.add(message);
                            break;
                        case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE:
                            ImNonTrace.Companion.handleRecNonTraceResponse(message);
                            break;
                        default:
                            shown.add(message);
                            break;
                    }
                    break;
                case MESSAGE_SERVICE_NO:
                    // Service-number messages go into both lists: they are stored and reported as
                    // received, then reported again to serviceNo.
                    serviceNo.add(message);
                    shown.add(message);
                    break;
                default:
                    // Messages of this subtype are not stored, only reported as unhandled.
                    if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END) {
                        unhandled.add(message);
                    } else {
                        shown.add(message);
                    }
                    break;
            }
        }
        // If this one call throws, no message is reported as received or as a service-number
        // message, but the recalls below still run.
        try {
            MessageManager.get().createOrUpdate(shown);
        } catch (Exception e) {
            LogManager.get().e(e);
            shown.clear();
            serviceNo.clear();
        }
        for (IMMessage message : shown) {
            message.serial();
            // Each stored message updates its session; ImSessionCore.batch holds the session-list
            // reloads until the whole batch is done.
            SessionManager.get().notifyChanged(message);
        }
        // Recalls run after the batch is stored, so a recall finds a message it names even when
        // both arrived in the same batch.
        for (IMMessage notice : recalls) {
            recalled.addAll(recall(notice));
        }
        if (!shown.isEmpty()) {
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.received(shown));
        }
        if (!serviceNo.isEmpty()) {
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.serviceNo(serviceNo));
        }
        if (!unhandled.isEmpty()) {
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.unhandled(unhandled));
        }
        if (!recalled.isEmpty()) {
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.recall(recalled));
        }
        // Group-notice callbacks run after every listener dispatch above has been queued.
        groupNotice.executeTeamNoticeCallback();
    }

    private static boolean filtered(IMMessage message) {
        for (MsgFilter filter : FILTERS) {
            // Boolean.TRUE.equals treats a null answer as not filtered.
            if (Boolean.TRUE.equals(filter.filter(message))) {
                return true;
            }
        }
        return false;
    }

    /** Marks the messages named in the notice's body ("mids") as recalled; returns them. */
    static List<IMMessage> recall(IMMessage notice) {
        List<IMMessage> list = new ArrayList<>();
        JsonObject body = notice.getBodyElement() != null && notice.getBodyElement().isJsonObject()
                ? notice.getBodyElement().getAsJsonObject() : null;
        JsonArray mids = GsonHelper.getJsonArray(body, "mids");
        // A body that is missing, is not a JSON object or has no mids array recalls nothing.
        if (mids == null) {
            return list;
        }
        String[] ids = new String[mids.size()];
        for (int i = 0; i < ids.length; i++) {
            // Each mids element is read as a string, so a JSON number 5 becomes "5".
            ids[i] = mids.get(i).getAsString();
        }
        // Only mids found in the database are recalled; unknown ids are skipped.
        for (IMMessage message : MessageManager.get().queryByMid(ids)) {
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_RECALL.getState());
            // A failed save is only logged, and the message is still returned as recalled, with
            // its new state set in memory.
            try {
                MessageManager.get().createOrUpdate(message);
                SessionManager.get().restorePreMessage(message);
            } catch (Exception e) {
                LogManager.get().e(e);
            }
            list.add(message);
        }
        return list;
    }
}
