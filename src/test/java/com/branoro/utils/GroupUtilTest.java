/*
 * Tests GroupUtil.getNotice for group notices: a member is named by the nickname stored for the
 * group, an account with no stored member keeps its account name, and a notice that targets the
 * logged-in user uses the "you" string. The test initializes McPreferences, builds and connects
 * MIMClient as alice against a port where nothing listens, then stores bob's member row for team
 * t1 before reading any notice. tearDown disconnects and releases the client data.
 */
package com.branoro.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.util.McPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The text of a group notice row: members are named by their group nickname, and a notice about
 * the user reads as about "you".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupUtilTest {

    @After
    public void tearDown() {
        MIMClient.disconnect();
        MIMClient.releaseData();
    }

    /**
     * Group notice in session t1 sent by account bob; subtype and JSON body vary by case.
     */
    private static IMMessage notice(MessageType.SubType subType, String body) {
        IMMessage message = new IMMessage();
        message.setSId("t1");
        message.setFId("bob");
        message.setFName("bob");
        message.setType(MessageType.MESSAGE_NOTIFICATION_GROUP.getTypeValue());
        message.setSubType(subType.getValue());
        message.setBody(body);
        return message;
    }

    @Test
    public void noticesNameMembersByNicknameAndTheUserAsYou() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McPreferences.Companion.init(app);
        // Nothing listens on the port: the login fails, the user is known all the same.
        MIMClient.builder(app).appkey("appA").msgServer("127.0.0.1").msgPort(1).init();
        // The username alice is the "you" that the removal notice below is checked against.
        MIMClient.connect(MIMSdkOption.builder().username("alice").build());
        Member bob = new Member();
        bob.setTeam_id("t1");
        bob.setAccount("bob");
        bob.setNick_in_team("Bob B");
        // Stores bob in team t1 with the nickname "Bob B", so getNotice can look him up.
        IUserHelper.get().getGroupMemberDao().createOrUpdate(bob);

        // from bob becomes "Bob B" by nickname; carol has no member row, so her account name is
        // used as it is.
        assertEquals(app.getString(R.string.group_notice_manager_added, "Bob B", "carol"),
                GroupUtil.getNotice(app, notice(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED,
                        "{\"team_id\":\"t1\",\"from\":\"bob\",\"accounts\":[\"carol\"]}")));
        // alice is one of the targets, so the text is the single "you were removed" string, with
        // no names filled in.
        assertEquals(app.getString(R.string.message_you_have_be_removed_group),
                GroupUtil.getNotice(app, notice(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED,
                        "{\"team_id\":\"t1\",\"from\":\"bob\",\"targets\":[\"carol\",\"alice\"]}")));
    }
}
