/*
 * Robolectric tests of the IM SDK's local store with no server. Sending goes through ChatManager,
 * receiving goes through ImReceiver, and the results are read back through MessageManager and
 * SessionManager. setUp clears every stored message and tearDown releases the client's data, so
 * each test starts from an empty store. Sessions are keyed by "alice_bob"-style ids.
 */
package com.drarezo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.util.McPreferences;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The IM SDK's local store without a server: sending stores the message and its session,
 * receiving stores, counts unread and tells the listeners, and the session list loads from the
 * store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImStoreTest {

    private static final String ME = "alice";
    private static final String PEER = "bob";
    private String sid;

    @Before
    public void setUp() {
        System.setProperty("config.sidDelimiter", "_");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        MIMClient.builder(RuntimeEnvironment.getApplication()).appkey("appA").init();
        // This is built with the "_" delimiter set just above, in the same form the tests use for
        // other sessions.
        sid = ME + "_" + PEER;
        // Clearing here keeps messages stored by an earlier test out of every count and page
        // below.
        MessageManager.get().clearAll();
    }

    @After
    public void tearDown() {
        MIMClient.releaseData();
    }

    /**
     * Builds a plain chat message. A null sender is used for the user's own outgoing message.
     */
    private static IMMessage text(String sid, String from, String body, long time) {
        IMMessage message = new IMMessage();
        message.setSId(sid);
        message.setFId(from);
        message.setFName(from);
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody(body);
        message.setTimestamp(time);
        return message;
    }

    @Test
    public void preparedMessageIsStoredWithLocalIdAndShownInItsSession() throws Exception {
        IMMessage message = text(sid, null, "hello", 1000);
        // The message is sent from the user's side, so it gets a local id and is stored together
        // with its session.
        ChatManager.get().prepareSendMsg(message, false);

        assertTrue(IMMessage.isLocalMsg(message));
        List<IMMessage> page = MessageManager.get().queryChatList(sid, 15, 0, true);
        assertEquals(1, page.size());
        assertEquals("hello", page.get(0).getBody());
        IMSession session = SessionManager.get().query(sid);
        assertNotNull(session);
        assertEquals("hello", session.getMessage().getBody());
        // The user's own message does not raise the session's unread count.
        assertEquals(0, session.getUnread());
    }

    @Test
    public void receivedMessagesAreStoredCountedUnreadAndDispatched() throws Exception {
        List<IMMessage> heard = new ArrayList<>();
        MIMClient.registerListener(new MessageListener() {
            @Override
            public void received(List<IMMessage> imMessages) {
                heard.addAll(imMessages);
            }
        });
        IMMessage first = text(sid, PEER, "one", 2000);
        first.setMid("m1");
        IMMessage second = text(sid, PEER, "two", 3000);
        second.setMid("m2");

        // Both messages come from the peer in one batch.
        ImReceiver.receive(Arrays.asList(first, second), true);
        // Idling the main looper lets any posted listener dispatch run before `heard` is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals(2, MessageManager.get().queryUnread(sid, 0));
        assertEquals(2, SessionManager.get().query(sid).getUnread());
        // The session's last message is the later one, "two" at 3000.
        assertEquals("two", SessionManager.get().query(sid).getMessage().getBody());

        // Marking the session read clears both the stored message unread count and the session's
        // count.
        SessionManager.get().hasRead(sid);
        assertEquals(0, MessageManager.get().queryUnread());
        assertEquals(0, SessionManager.get().query(sid).getUnread());
    }

    @Test
    public void chatListPagesBackFromTheNewestOldestFirst() throws Exception {
        // Twenty messages, m1 to m20, stamped 1000 to 20000 ms.
        for (int i = 1; i <= 20; i++) {
            IMMessage message = text(sid, PEER, "m" + i, i * 1000L);
            message.setMid("mid" + i);
            MessageManager.get().createOrUpdate(message);
        }
        // With a page of 15 at offset 0 you get the newest 15 (m6 to m20) in ascending order. At
        // offset 15 you get the 5 that are left, m1 to m5.
        List<IMMessage> newest = MessageManager.get().queryChatList(sid, 15, 0, true);
        List<IMMessage> older = MessageManager.get().queryChatList(sid, 15, 15, true);

        assertEquals(15, newest.size());
        assertEquals("m6", newest.get(0).getBody());
        assertEquals("m20", newest.get(14).getBody());
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5"), bodies(older));
    }

    @Test
    public void sessionListLoadsFromTheStoreStuckSessionsFirst() throws Exception {
        String other = ME + "_carol";
        IMMessage older = text(other, "carol", "earlier", 5000);
        older.setMid("s1");
        IMMessage newer = text(sid, PEER, "later", 6000);
        newer.setMid("s2");
        ImReceiver.receive(Arrays.asList(older, newer), true);
        // The carol session holds the older message (5000 against 6000), but pinning it moves it
        // to the top of the list.
        SessionManager.get().toggleTopSession(other, true);

        List<IMSession> list = SessionManager.get().queryByAidType(0, SessionFilterType.ALL);

        assertEquals(Arrays.asList(other, sid), Arrays.asList(list.get(0).getSid(), list.get(1).getSid()));
        assertEquals("earlier", list.get(0).getMessage().getBody());

        // Once carol is read, the UNREAD filter returns only the bob session.
        SessionManager.get().hasRead(other);
        List<IMSession> unread = SessionManager.get().queryByAidType(0, SessionFilterType.UNREAD);
        assertEquals(1, unread.size());
        assertEquals(sid, unread.get(0).getSid());
    }

    @Test
    public void aRecallArrivingInTheBatchOfItsMessageMarksTheStoredMessageRecalled() throws Exception {
        IMMessage original = text(sid, PEER, "oops", 2000);
        original.setMid("r1");
        // The recall notice's body lists the mid of the message it recalls, and it arrives in the
        // same batch as that message.
        IMMessage notice = text(sid, PEER, "{\"mids\":[\"r1\"]}", 2001);
        notice.setMid("r2");
        notice.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
        notice.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL.getValue());

        ImReceiver.receive(Arrays.asList(original, notice), true);

        assertTrue(MessageManager.get().queryByMid("r1").isRecalled());
    }

    @Test
    public void serviceNumberSessionsAreListedForTheirOwnAidTypeOnly() throws Exception {
        // Only the session with aidType 0 and a service_no id should appear under SERVICE_NO for
        // aid type 0.
        SessionManager.get().createOrUpdate(IMSession.builder().sid("sn_aid_other").aidType(1).build());
        SessionManager.get().createOrUpdate(IMSession.builder().sid("service_no_mine").aidType(0).build());

        List<IMSession> list = SessionManager.get().queryByAidType(0, SessionFilterType.SERVICE_NO);

        assertEquals(1, list.size());
        assertEquals("service_no_mine", list.get(0).getSid());
    }

    @Test
    public void aBatchStoredAsTheUserLogsOutIsKeptAndLeavesTheFileOpenToTheNextLogin() throws Exception {
        // the user logs out (releaseData) while a received batch is inside its transaction
        List<IMMessage> batch = new AbstractList<IMMessage>() {
            @Override
            public IMMessage get(int i) {
                if (i == 1) {
                    MIMClient.releaseData();
                }
                IMMessage message = text(sid, PEER, "b" + i, 1000 + i);
                message.setMid("b" + i);
                return message;
            }

            @Override
            public int size() {
                return 2;
            }
        };

        MessageManager.get().createOrUpdate(batch);

        // The message stored after the logout can still be read back afterwards.
        assertEquals("b1", MessageManager.get().queryByMid("b1").getBody());
    }

    /**
     * Maps messages to their bodies, so a whole page can be compared in one assertion.
     */
    private static List<String> bodies(List<IMMessage> messages) {
        List<String> list = new ArrayList<>();
        for (IMMessage message : messages) {
            list.add(message.getBody());
        }
        return list;
    }
}
