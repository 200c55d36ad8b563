package com.drarezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.branoro.TestHost;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.StandInServers;

/**
 * App store: the module page's button downloads and installs a module not yet on the device, and
 * then offers to open it. (A class of its own: the download reports through EventBus from its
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
            detail.pause().stop().destroy();
        } finally {
            servers.stop();
        }
    }
}
