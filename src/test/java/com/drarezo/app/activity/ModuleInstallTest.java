package com.drarezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.drarezo.session.SessionRun;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.StandInServers;

/**
 * App store: the module page's button downloads and installs a module not yet on the device, and
 * then offers to open it; once the server has a newer build, the store row and the module page
 * offer the update, whose question opens the installed build or installs the new one; a web
 * link's row opens its page, and an H5 favourite never downloaded offers Download. (A class of its
 * own: the download reports through EventBus from its worker thread, and a main-thread delivery
 * left pending by an earlier test in the same JVM would hold back the default bus's main-thread
 * queue once Robolectric resets the looper.)
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleInstallTest {

    private static byte[] zip(String index) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(index.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /** A favourite of the server's list: an H5 package (modType 0, its bundle) or a web link (1, its address). */
    private static JsonObject module(String identifier, String name, int modType, String where) {
        JsonObject module = new JsonObject();
        module.addProperty("identifier", identifier);
        module.addProperty("name", name);
        module.addProperty("modType", modType);
        module.addProperty(modType == 0 ? "bundle" : "foreignUrl", where);
        module.addProperty("displayType", 2);
        return module;
    }

    /** The module page the app started (in whichever slot), built, once its web view has loaded. */
    private static ActivityController<? extends Activity> page(Application app) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        String page = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(page).asSubclass(Activity.class), intent).setup();
        SessionRun.idleUntil(() -> ((ModuleWebActivity) controller.get()).getWebView() != null);
        return controller;
    }

    @Test
    public void downloadsAndInstallsTheModule() throws Exception {
        StandInServers servers = StandInServers.start();
        String bundle = servers.publishFile("board.zip", zip("<h1>board</h1>"), "application/zip");
        try {
            Application app = TestHost.launched();
            shadowOf(app).checkActivities(true);
            // the app's startup, which refreshes MAM with nobody logged in, runs with the first screen
            Robolectric.buildActivity(Activity.class).create();
            MamSdk.refresh("emp-install", "token", "uid", "pwd");
            ModuleInfo module = new ModuleInfo();
            module.setIdentifier("com.example.board");
            module.setName("Board");
            module.setBuildNo("3");
            module.setModType(0);
            module.setFavorite(true);
            module.setBundle(bundle);
            ModuleDao.getInstance(app).insertOrUpdate(module);
            ModuleDetailActivity.start(app, module);
            ActivityController<ModuleDetailActivity> detail = Robolectric.buildActivity(ModuleDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            Button action = detail.get().findViewById(R.id.action_btn);
            assertEquals(app.getString(R.string.download), action.getText().toString());

            action.performClick();
            for (int i = 0; i < 100 && !app.getString(R.string.open_app).contentEquals(action.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(100);
            }
            assertEquals(app.getString(R.string.open_app), action.getText().toString());
            File index = new File(URL.getModulePath("com.example.board"), "index.html");
            assertEquals("<h1>board</h1>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
            assertEquals(3, ModuleDao.getInstance(app).queryForIdentifier("com.example.board").getState());

            // a newer build on the server, two web links and an H5 favourite never downloaded: the store
            // ("More apps") offers the update, Open and Download
            JsonObject newer = module("com.example.board", "Board", 0,
                    servers.publishFile("board4.zip", zip("<h1>board 4</h1>"), "application/zip"));
            newer.addProperty("buildNo", "4");
            newer.addProperty("version", "1.1");
            JsonObject notes = module("com.example.notes", "Notes", 0, bundle);
            notes.addProperty("buildNo", "1");
            servers.publishModule("Office", newer).publishModule("Office", notes)
                    .publishModule("Office", module("com.example.wiki", "Wiki", 1, "http://127.0.0.1:9/wiki/"))
                    .publishModule("Office", module("com.example.todo", "Todo", 1, "http://127.0.0.1:9/todo/"));
            CountDownLatch synced = new CountDownLatch(1);
            ModuleBean.getInstance(app).getWidgets(synced::countDown, false);
            assertTrue("no module list", synced.await(10, TimeUnit.SECONDS));
            AppStoreActivity.start(detail.get());
            detail.pause().stop().destroy();
            ActivityController<AppStoreActivity> store = Robolectric.buildActivity(AppStoreActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            RecyclerView rows = ((PullToRefreshRecyclerView) store.get().findViewById(R.id.pull_refresh_layout)).getRefreshableView();
            View decor = store.get().getWindow().getDecorView();
            for (int i = 0; i < 500 && rows.getChildCount() < 4; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(20);
                // the pager leaves the page unmeasured here: lay the store out as a phone screen would
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 1920);
            }
            Map<String, String> buttons = new TreeMap<>();
            Map<String, View> byName = new TreeMap<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.app_name)).getText().toString();
                buttons.put(name, ((TextView) row.findViewById(R.id.button)).getText().toString());
                byName.put(name, row);
            }
            assertEquals("{Board=" + app.getString(R.string.app_update) + ", Notes=" + app.getString(R.string.download)
                    + ", Todo=" + app.getString(R.string.app_open) + ", Wiki=" + app.getString(R.string.app_open) + "}",
                    buttons.toString());
            // a web link's Open opens its page
            for (String name : new String[]{"Wiki", "Todo"}) {
                byName.get(name).findViewById(R.id.button).performClick();
                ActivityController<? extends Activity> page = page(app);
                assertEquals("http://127.0.0.1:9/" + name.toLowerCase() + "/",
                        shadowOf(((ModuleWebActivity) page.get()).getWebView()).getLastLoadedUrl());
                page.pause().stop().destroy();
            }
            // each row reads as its detail page
            byName.get("Notes").performClick();
            detail = Robolectric.buildActivity(ModuleDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            assertEquals(app.getString(R.string.download), ((Button) detail.get().findViewById(R.id.action_btn)).getText().toString());
            detail.pause().stop().destroy();
            byName.get("Board").performClick();
            detail = Robolectric.buildActivity(ModuleDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            action = detail.get().findViewById(R.id.action_btn);
            assertEquals(app.getString(R.string.to_update), action.getText().toString());

            // the update question, closed once, then "Open current version": the installed build opens
            action.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
            action.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Button current = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn);
            assertEquals(app.getString(R.string.app_update_dialog_enter), current.getText().toString());
            current.performClick();
            ActivityController<? extends Activity> page = page(app);
            assertEquals(URL.getSDFile("com.example.board"), shadowOf(((ModuleWebActivity) page.get()).getWebView()).getLastLoadedUrl());
            assertEquals("<h1>board</h1>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
            page.pause().stop().destroy();
            // "Update" installs the new build
            action.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
            for (int i = 0; i < 100 && !app.getString(R.string.open_app).contentEquals(action.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(100);
            }
            assertEquals(app.getString(R.string.open_app), action.getText().toString());
            assertEquals("<h1>board 4</h1>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
            detail.pause().stop().destroy();
            store.pause().stop().destroy();
        } finally {
            servers.stop();
        }
    }
}
