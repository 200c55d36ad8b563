/*
 * Drives the chat screen's long-press menu from start to finish. A message from bob is fed in as
 * if it had arrived, and the chat activity is built from the intent the app itself starts. Then
 * pick long-presses that message's bubble and taps a menu entry by its label. find and laidOut
 * locate views by their text after forcing a measure and layout, so both the list rows and the
 * popup's content exist as views. Copy is checked on the system clipboard, and Delete both in the
 * list and in the message store.
 */
package com.drarezo.session.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.im.api.type.StatusCode;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.server.StandInServers;

/** The chat's long-press menu: Copy puts a message's text on the clipboard; Delete takes it off the chat and the store. */
@RunWith(RobolectricTestRunner.class)
public class ChatPopupMenuHelperTest {

    /**
     * Shared by every test in the class: started once before them and stopped once after them.
     */
    private static StandInServers servers;
    private ActivityController<V5ChatActivity> controller;
    /**
     * A plain activity set up before login. tearDown destroys it together with controller.
     */
    private ActivityController<?> first;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void tearDown() {
        // Either controller may still be null if the test failed before building it, so nulls are
        // skipped. The IM client is disconnected after each test.
        for (ActivityController<?> c : new ActivityController<?>[]{controller, first}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        MIMClient.disconnect();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text character for
     * character, or null if none matches. contentEquals also matches styled (Spanned) text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View laidOut(View view, String text) {
        // Forces a layout 1080 px wide and at most 4000 px tall, so a RecyclerView binds the rows
        // that fit. A message laid out below that height would not be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return find(view, text);
    }

    /** Long-presses the message's bubble and taps the menu item. */
    private void pick(V5ChatActivity chat, String message, String item) throws Exception {
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        View row = laidOut(list, message);
        assertNotNull("the row of " + message, row);
        // The match is the message's text view. The long press goes to its bubble_layout ancestor,
        // so the text must sit inside one.
        while (row.getId() != R.id.bubble_layout) {
            row = (View) row.getParent();
        }
        assertTrue(row.performLongClick());
        // The popup most recently shown in the application, which is the menu this long press just
        // opened.
        PopupWindow menu = shadowOf(chat.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The popup's content is laid out the same way, so its entry can be found by its label,
        // such as "Copy" or "Delete".
        View entry = laidOut(menu.getContentView(), item);
        assertNotNull("the menu offers " + item, entry);
        entry.performClick();
        // Waits for the menu to close, so that a later pick does not read this popup.
        SessionRun.idleUntil(() -> !menu.isShowing());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndDeleteRemovesTheMessage() throws Exception {
        Application app = TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        first = Robolectric.buildActivity(android.app.Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setFId("bob");
        message.setFName("Bob");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody("copy me");
        // The message is stamped with the current time.
        message.setTimestamp(System.currentTimeMillis());
        message.setMid("m1");
        // The message enters through the receiver before the chat opens, so it is already stored
        // when the chat loads it; its mid "m1" is checked again after Delete.
        ImReceiver.receive(Collections.singletonList(message), true);
        V5ChatActivity.intent(app).sid("alice_bob").name("Bob").uid("bob").start();
        // Under Robolectric, start() only records the intent. The activity is then built from that
        // same intent, so it gets the sid, name and uid extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(V5ChatActivity.class, intent).setup();
        V5ChatActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        // Polls until the list has bound the row that shows the message.
        SessionRun.idleUntil(() -> laidOut(list, "copy me") != null);

        pick(chat, "copy me", "Copy");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pick(chat, "copy me", "Delete");
        // Deletion may finish after the menu closes, so the test polls until the row is gone.
        SessionRun.idleUntil(() -> laidOut(list, "copy me") == null);
        assertNull("the row is gone", laidOut(list, "copy me"));
        assertNull("the store lost it", MessageManager.get().queryByMid("m1"));
    }
}
