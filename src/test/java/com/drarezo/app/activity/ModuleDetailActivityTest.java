/*
 * Tests the module detail page two ways. The first logs a user in and syncs the module list from
 * the test servers. It then opens the page for a published module that isn't a favourite, clicks
 * its button and waits until the label reads open. It checks the server's favourites for that user
 * and a second sync. The second test builds a favourite module locally and starts the page from a
 * themed caller. It checks the shown name, version and release note, that the button opens the
 * module, and that a posted progress event rewrites the button as a download percentage.
 */
package com.drarezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServers;

/**
 * A module's detail page: it shows the module, its button opens an added module, and the button
 * follows the module's download progress; its button adds a module to the user's apps on the MAM
 * server, and the server's module list keeps it there.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailActivityTest {

    /**
     * Started once for the class; holds user carol and the Notes module published under Office.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // The server's record of Notes: modType 1 with a foreignUrl, the same shape the second
        // test builds locally through ModuleInfo setters.
        JsonObject notes = new JsonObject();
        notes.addProperty("identifier", "com.example.notes");
        notes.addProperty("name", "Notes");
        notes.addProperty("modType", 1);
        notes.addProperty("foreignUrl", "http://127.0.0.1:9/notes/index.html");
        notes.addProperty("displayType", 3);
        servers = StandInServers.start().addUser("Carol", "secret-c", "carol", "300", "Carol")
                .publishModule("Office", notes);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Runs a module-list fetch whose callback counts down the latch, fails after ten seconds
     * without it, then reads the module by identifier from ModuleBean. Called twice so the second
     * read reflects what the server keeps after the add.
     */
    private static ModuleInfo synced(Application app, String identifier) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ModuleBean.getInstance(app).getWidgets(done::countDown, false);
        assertTrue("no module list", done.await(10, TimeUnit.SECONDS));
        return ModuleBean.getInstance(app).getModuleByIdentifier(identifier);
    }

    @Test
    public void addsTheModuleToTheUsersApps() throws Exception {
        Application app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("carol", "secret-c").blockingFirst();
        ModuleInfo module = synced(app, "com.example.notes");
        // Not a favourite yet, so the button must offer adding.
        assertFalse(module.isFavorite());
        ModuleDetailActivity.start(app, module);
        ActivityController<ModuleDetailActivity> detail = Robolectric.buildActivity(ModuleDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Button action = detail.get().findViewById(R.id.action_btn);
        assertEquals(app.getString(R.string.add_app), action.getText().toString());

        action.performClick();
        // Polls up to 500 rounds of 250 ms looper time plus a 20 ms sleep until the add request
        // returns and the label switches to open.
        for (int i = 0; i < 500 && !app.getString(R.string.open_app).contentEquals(action.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.open_app), action.getText().toString());
        // The server must list exactly this one identifier as carol's favourite.
        assertEquals(Collections.singletonList("com.example.notes"), servers.favoriteModules("carol"));
        assertTrue("not kept by the next sync", synced(app, "com.example.notes").isFavorite());
        detail.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }

    @Test
    public void showsTheModuleOpensItAndFollowsItsDownload() {
        Application app = TestHost.launched();
        // Sets a MAM session without a login, so this test needs no server user.
        MamSdk.refresh("emp-detail", "token", "uid", "pwd");
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.todo");
        module.setName("Todo");
        module.setVersion("2.1");
        module.setReleaseNote("Faster lists");
        module.setModType(1);
        module.setForeignUrl("http://127.0.0.1:9/todo/index.html");
        // Set as favourite, so the button offers open instead of add.
        module.setFavorite(true);
        ActivityController<AppCompatActivity> caller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat views need an AppCompat theme when the
        // caller is created.
        caller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        caller.setup();
        // Started from an activity rather than the application; the recorded intent is still read
        // from the application's shadow.
        ModuleDetailActivity.start(caller.get(), module);
        Intent started = shadowOf(app).getNextStartedActivity();

        ActivityController<ModuleDetailActivity> detail = Robolectric.buildActivity(ModuleDetailActivity.class, started).setup();
        ModuleDetailActivity page = detail.get();
        assertEquals("Todo", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(page.getString(R.string.app_new_version_format, "2.1"), ((TextView) page.findViewById(R.id.version_tv)).getText().toString());
        assertEquals("Faster lists", ((TextView) page.findViewById(R.id.release_note_tv)).getText().toString());
        Button action = page.findViewById(R.id.action_btn);
        assertEquals(page.getString(R.string.open_app), action.getText().toString());

        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The opened page gets the module's identifier in the identifier extra.
        assertEquals("com.example.todo", opened.getStringExtra("identifier"));

        // Progress for the same module; the button must show the last value, 40, as a percentage
        // after the downloading string.
        EventBus.getDefault().post(new RefreshModuleProgressEvent(module, 5, 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.downloading) + " 40%", action.getText().toString());
        detail.pause().stop().destroy();
        caller.pause().stop().destroy();
    }
}
