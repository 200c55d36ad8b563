package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.branoro.TestHost;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.MucOnThisRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.server.StandInServers;

/** The image viewer pages through a session's images from the IM store, opening on the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    private static StandInServers servers;
    private ActivityController<?> first;
    private ActivityController<ImageViewerActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : Arrays.asList(controller, first)) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        MIMClient.disconnect();
    }

    private static IMMessage image(String mid, long time) {
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setFId("bob");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue());
        message.setBody("{\"fileKey\":\"key-" + mid + "\",\"fName\":\"" + mid + ".jpg\",\"fSize\":2048}");
        message.setTimestamp(time);
        message.setMid(mid);
        return message;
    }

    @Test
    public void opensOnTheTappedImageOfTheSession() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        first = Robolectric.buildActivity(android.app.Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        List<IMMessage> images = Arrays.asList(image("i1", 1000), image("i2", 2000), image("i3", 3000));
        ImReceiver.receive(images, true);
        int tapped = MessageManager.get().queryByMid("i2").getId();

        controller = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                        .putExtra(ImageViewerActivity.SID_EXTRA, "alice_bob")
                        .putExtra(ImageViewerActivity.PATH_EXTRA, "mc://image?id=" + tapped)
                        .putExtra(ImageViewerActivity.START_SHARE_ELEMENT_EXTRA, "key-i2"));
        ImageViewerActivity viewer = controller.setup().get();
        SessionRun.idleUntil(() -> viewer.viewPager.getAdapter() != null);

        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/3", viewer.pagerNumber.getText().toString());
    }
}
