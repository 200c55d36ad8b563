/*
 * Robolectric tests check push registration with Build.MANUFACTURER set to a vendor value, against
 * servers that StandInServers starts. The first test collects command results through an anonymous
 * UnifiedPushReceiver and drives UnifiedPush through initContext, register and bindAlias. It idles
 * the main looper until the bind result arrives, then checks each command and the binding the
 * server kept. The second test launches the whole app, logs in, opens MainActivity and waits for
 * PushUtil to hold a token. Both stop the servers in a finally block, even when an assertion
 * fails.
 */
package com.drarezo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.drarezo.push.core.PushConfig;
import com.drarezo.push.core.UnifiedPush;
import com.drarezo.push.core.UnifiedPushCommand;
import com.drarezo.push.core.UnifiedPushMsg;
import com.drarezo.push.core.UnifiedPushReceiver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServers;

/**
 * Push on a Xiaomi phone: UnifiedPush picks the Xiaomi channel, registering goes through MiPush to
 * the app's XiaomiPushReceiver, which reports the register id (command 2021) and binds it with the
 * push server (the stand-in at pushApi; command 2028); an alias is reported as command 2025.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiaomiPushTest {

    @Test
    public void registerBindsXiaomiTokenWithPushServer() throws Exception {
        StandInServers servers = StandInServers.start();
        try {
            // Set before any push call, so initContext and register run with this manufacturer
            // value.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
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
                    // Results are kept in arrival order, so find later returns the first result of
                    // each type.
                    commands.add(msg);
                }
            }.register(app);

            UnifiedPush push = UnifiedPush.getInstance();
            push.initContext(app, new PushConfig.Builder()
                    .setUrl(servers.setting("pushApi"))
                    .setSecret(servers.setting("pushSecret")).setAppKey("appKey")
                    .setXiaomiAppId("2882303761").setXiaomiAppKey("5381").build());
            push.register("u1", null, "en");
            // Polls for up to ten seconds until the bind result, type 2028, shows up. Each pass
            // idles the main looper so posted callbacks run, then sleeps 20 ms so background work
            // can progress.
            long end = System.currentTimeMillis() + 10000;
            while (find(commands, 2028) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Called only after the bind result arrived; the single idle that follows runs what it
            // posted to the main looper before the alias result, 2025, is read.
            push.bindAlias("team-a");
            shadowOf(Looper.getMainLooper()).idle();

            UnifiedPushCommand registered = find(commands, 2021);
            assertEquals(200, registered.getResultCode());
            assertTrue(registered.getToken().startsWith("MI_"));
            assertEquals(200, find(commands, 2028).getResultCode());
            // The server's record for uid u1 must hold the app key, the device model and the same
            // token the register callback reported.
            JsonObject bound = servers.pushBinding("u1");
            assertEquals("appKey", bound.get("appKey").getAsString());
            assertEquals("MIUI", bound.getAsJsonObject("android").get("model").getAsString());
            assertEquals(registered.getToken(), bound.getAsJsonObject("android").get("token").getAsString());
            assertEquals("team-a", find(commands, 2025).getExtraMsg());
        } finally {
            servers.stop();
        }
    }

    /**
     * Scans in order and returns the first command of that type, or null when none arrived.
     */
    private static UnifiedPushCommand find(List<UnifiedPushCommand> commands, int type) {
        for (UnifiedPushCommand command : commands) {
            if (command.getType() == type) {
                return command;
            }
        }
        return null;
    }

    /** The app on a phone of that vendor registers with the ids of its settings once the user is in. */
    @Test
    @Config(application = com.branoro.ConnectApplication.class)
    public void theAppRegistersWithTheIdsOfItsSettings() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        standin.server.StandInServers servers = standin.server.StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice");
        try {
            Application app = com.branoro.TestHost.launched();
            // Blocks until the login's first answer, so MainActivity is built with a user already
            // in.
            com.drarezo.muc.api.MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
            org.robolectric.android.controller.ActivityController<com.drarezo.main.activity.MainActivity> main =
                    org.robolectric.Robolectric.buildActivity(com.drarezo.main.activity.MainActivity.class,
                            com.drarezo.main.activity.MainActivity.intent(app).from(com.branoro.type.MainFromType.SPLASH).get()).setup();
            // Waits up to 400 rounds of 25 ms, about ten seconds, for the app to store a push
            // token after login and the main screen's setup.
            for (int i = 0; i < 400 && com.drarezo.util.PushUtil.getPushToken(app) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            String token = com.drarezo.util.PushUtil.getPushToken(app);
            assertTrue(String.valueOf(token), token != null && token.startsWith("MI_"));
            // The screen is torn down and the user logged out so later tests in this JVM do not
            // start with this login.
            main.pause().stop().destroy();
            com.drarezo.muc.api.MucSdk.getInstance().logout();
        } finally {
            servers.stop();
        }
    }
}
