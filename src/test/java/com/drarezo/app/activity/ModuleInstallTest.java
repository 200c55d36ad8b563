package com.drarezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
 * offer the update. (A class of its own: the download reports through EventBus from its
 * worker thread, and a main-thread delivery left pending by an earlier test in the same JVM would
 * hold back the default bus's main-thread queue once Robolectric resets the looper.)
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleInstallTest {

    @Test
    public void downloadsAndInstallsTheModule() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<h1>board</h1>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        StandInServers servers = StandInServers.start();
        String bundle = servers.publishFile("board.zip", zip.toByteArray(), "application/zip");
        try {
            Application app = TestHost.launched();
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

            // a newer build on the server: the store row and the detail page both offer the update
            JsonObject newer = new JsonObject();
            newer.addProperty("identifier", "com.example.board");
            newer.addProperty("name", "Board");
            newer.addProperty("buildNo", "4");
            newer.addProperty("version", "1.1");
            newer.addProperty("modType", 0);
            newer.addProperty("displayType", 2);
            newer.addProperty("bundle", bundle);
            JsonObject wiki = new JsonObject();
            wiki.addProperty("identifier", "com.example.wiki");
            wiki.addProperty("name", "Wiki");
            wiki.addProperty("modType", 1);
            wiki.addProperty("foreignUrl", "http://127.0.0.1:9/wiki/");
            wiki.addProperty("displayType", 2);
            servers.publishModule("Office", newer).publishModule("Office", wiki);
            CountDownLatch synced = new CountDownLatch(1);
            ModuleBean.getInstance(app).getWidgets(synced::countDown, false);
            assertTrue("no module list", synced.await(10, TimeUnit.SECONDS));
            V5AppStoreActivity.start(detail.get(), true);
            detail.pause().stop().destroy();
            ActivityController<V5AppStoreActivity> store = Robolectric.buildActivity(V5AppStoreActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            RecyclerView rows = store.get().findViewById(R.id.recycle_view);
            for (int i = 0; i < 500 && rows.getChildCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(20);
            }
            Map<String, String> buttons = new TreeMap<>();
            View board = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.app_name)).getText().toString();
                buttons.put(name, ((TextView) row.findViewById(R.id.button)).getText().toString());
                board = "Board".equals(name) ? row : board;
            }
            assertEquals("{Board=" + app.getString(R.string.app_update) + ", Wiki=" + app.getString(R.string.app_open) + "}",
                    buttons.toString());
            board.performClick();
            detail = Robolectric.buildActivity(ModuleDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            assertEquals(app.getString(R.string.to_update), ((Button) detail.get().findViewById(R.id.action_btn)).getText().toString());
            detail.pause().stop().destroy();
            store.pause().stop().destroy();
        } finally {
            servers.stop();
        }
    }
}
