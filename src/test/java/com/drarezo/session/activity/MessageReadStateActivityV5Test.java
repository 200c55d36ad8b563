/*
 * Stores one group message in the IM store, then opens MessageReadStateActivityV5 for its mid and
 * checks the tabs and rows built from the message's mention and read lists. Three users are
 * mentioned under the app's own key, and reads come from bob under the own key and dave under
 * another key. Tapping the first unread row must open the contact card for that user and key.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Read receipts of a group message: the mentioned users split into unread and read tabs; a read by
 * the same id under another app key does not count; a row opens that user's card.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReadStateActivityV5Test {

    @Test
    public void mentionedUsersSplitIntoUnreadAndReadAndOpenTheirCard() throws Exception {
        TestHost.launched();
        // the app's first screen starts its IM store
        ActivityController<android.app.Activity> first = Robolectric.buildActivity(android.app.Activity.class).setup();
        // The app key is read at run time so each mentioned and reading id can be paired with the
        // key the activity compares against.
        String own = MIMClient.getAppKey();
        IMMessage message = new IMMessage();
        message.setMid("g-read-1");
        message.setSId("team9");
        message.setFId("alice");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody("minutes");
        message.setTimestamp(1000);
        message.setAtIds("[\"bob\",\"carol\",\"dave\"]");
        // atIds and atAppkeys are parallel arrays: the id at each index goes with the key at the
        // same index, and readIds and readAppkeys below pair the same way.
        message.setAtAppkeys("[\"" + own + "\",\"" + own + "\",\"" + own + "\"]");
        // dave read it, but under another app
        message.setReadIds("[\"bob\",\"dave\"]");
        message.setReadAppkeys("[\"" + own + "\",\"otherApp\"]");
        MessageManager.get().createOrUpdate(message);

        ActivityController<MessageReadStateActivityV5> controller = Robolectric.buildActivity(MessageReadStateActivityV5.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageReadStateActivityV5.class).putExtra("msgId", "g-read-1")).setup();
        MessageReadStateActivityV5 activity = controller.get();
        // The lists load asynchronously, so this idles the main looper and sleeps 30 ms until the
        // unread adapter has rows, giving up after 340 rounds (about 10 s of sleep) so a failure
        // ends in the assertions instead of hanging.
        for (int i = 0; i < 340 && activity.getUnreadAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }

        // Both tab titles are expected to carry the count 2, and the unread list to hold two rows.
        TabLayout tabs = activity.findViewById(com.branoro.connect.R.id.tab_layout);
        assertEquals(activity.getString(com.branoro.map.en.R.string.unread, 2), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(com.branoro.map.en.R.string.readed, 2), tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.getUnreadAdapter().getItemCount());

        RecyclerView unread = activity.getRecyclerViews().get(0);
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its child views;
        // without it there would be no child to click.
        unread.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        unread.layout(0, 0, 480, 800);
        // The first unread row is expected to be carol, since bob, mentioned first, has a read
        // under the own key.
        unread.getChildAt(0).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(V5VCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("carol", card.getStringExtra("uid"));
        assertEquals(own, card.getStringExtra("appkey"));
        controller.pause().stop().destroy();
        first.pause().stop().destroy();
    }
}
