package com.branoro.map.sdk.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** App store: a module's package is downloaded, unpacked into its folder and marked installed. */
@RunWith(RobolectricTestRunner.class)
public class ModuleBeanTest {
    private HttpServer server;
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final CountDownLatch installed = new CountDownLatch(1);

    @Subscribe
    public void onEvent(RefreshModuleProgressEvent event) {
        if (!states.contains(event.getState())) {
            states.add(event.getState());
        }
        if (event.getState() == 3) {
            installed.countDown();
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("config.mamApi");
        server.stop(0);
    }

    @Test
    public void updateDownloadsAndUnpacksPackage() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<h1>todo</h1>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        byte[] body = zip.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pkg/todo.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        String mamApi = "http://127.0.0.1:" + server.getAddress().getPort() + "/mam/";
        System.setProperty("config.mamApi", mamApi);
        Context context = RuntimeEnvironment.getApplication();
        URL.init(context, false);
        MamSdk.builder().context(context).appKey("key").mamApi(mamApi).init();
        MamSdk.refresh("emp" + System.nanoTime(), "token", "uid", "pwd");
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.todo");
        module.setBuildNo("7");
        module.setBundle("http://127.0.0.1:" + server.getAddress().getPort() + "/pkg/todo.zip");
        ModuleDao.getInstance(context).insertOrUpdate(module);
        EventBus.getDefault().register(this);

        ModuleBean bean = ModuleBean.getInstance(context);
        assertFalse(bean.isExits(module));
        bean.update(module);

        assertTrue(installed.await(10, TimeUnit.SECONDS));
        assertEquals("[6, 5, 7, 2, 3]", states.toString());
        File index = new File(URL.getModulePath("com.example.todo"), "index.html");
        assertEquals("<h1>todo</h1>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
        assertTrue(bean.isExits(module));
        ModuleInfo stored = ModuleDao.getInstance(context).queryForIdentifier("com.example.todo");
        assertEquals(3, stored.getState());
        assertFalse(stored.isUpdatable());
    }
}
