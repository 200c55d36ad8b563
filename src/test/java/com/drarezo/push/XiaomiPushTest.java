package com.drarezo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.drarezo.push.core.PushConfig;
import com.drarezo.push.core.UnifiedPushCommand;
import com.drarezo.push.core.UnifiedPushMsg;
import com.drarezo.push.core.UnifiedPushReceiver;
import com.drarezo.push.xiaomi.XiaomiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Xiaomi push: register and alias commands go through MiPush to the app's XiaomiPushReceiver,
 * which turns them into UnifiedPush commands (2021 with the register id, 2025 with the alias)
 * delivered to the app's UnifiedPushReceiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiaomiPushTest {

    @Test
    public void registerAndAliasReachUnifiedReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        final List<UnifiedPushCommand> commands = new ArrayList<>();
        new UnifiedPushReceiver() {
            @Override
            public void onReceiveNotificationClick(Context context, UnifiedPushMsg msg) {
            }

            @Override
            public void onReceiveMessage(Context context, UnifiedPushMsg msg) {
            }

            @Override
            public void onCommandResult(Context context, UnifiedPushCommand msg) {
                commands.add(msg);
            }
        }.register(app);

        XiaomiPushClient client = new XiaomiPushClient();
        client.initContext(app, new PushConfig.Builder().setUrl("http://localhost:1/").setSecret("secret")
                .setXiaomiAppId("2882303761").setXiaomiAppKey("5381").build());
        client.register("u1", null, "en");
        shadowOf(Looper.getMainLooper()).idle();
        client.bindAlias("team-a");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, commands.size());
        assertEquals(2021, commands.get(0).getType());
        assertEquals(200, commands.get(0).getResultCode());
        assertEquals(client.getToken(), commands.get(0).getToken());
        assertTrue(commands.get(0).getToken().startsWith("MI_"));
        assertEquals(2025, commands.get(1).getType());
        assertEquals("team-a", commands.get(1).getExtraMsg());
    }
}
