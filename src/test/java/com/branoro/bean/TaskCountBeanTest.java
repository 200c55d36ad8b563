package com.branoro.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The workplace badge: TaskCountBean asks a module's task-count URL for its count; a relative URL
 * goes to the base host, an absolute one as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCountBeanTest {

    @Test
    public void countIsFetchedFromRelativeAndAbsoluteUrls() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"code\":0,\"data\":{\"count\":\"7\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            System.setProperty("config.baseHost", host);
            Context context = RuntimeEnvironment.getApplication();
            MamSdk.builder().context(context).appKey("key").mamApi(host + "/mam/").init();
            MamSdk.refresh("emp" + System.nanoTime(), "token", "uid", "pwd");
            ModuleDao dao = ModuleDao.getInstance(context);
            dao.insertOrUpdate(module("com.example.relative", "/task/count"));
            dao.insertOrUpdate(module("com.example.absolute", host + "/other/count"));

            BlockingQueue<String> counts = new LinkedBlockingQueue<>();
            TaskCountBean.getTaskCount(context, "com.example.relative", counts::add);
            assertEquals("7", counts.poll(10, TimeUnit.SECONDS));
            TaskCountBean.getTaskCount(context, "com.example.absolute", counts::add);
            assertEquals("7", counts.poll(10, TimeUnit.SECONDS));

            assertEquals(2, paths.size());
            assertEquals("/task/count", paths.get(0));
            assertEquals("/other/count", paths.get(1));
        } finally {
            System.clearProperty("config.baseHost");
            server.stop(0);
        }
    }

    private static ModuleInfo module(String identifier, String taskCountUrl) {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier(identifier);
        module.setName(identifier);
        module.setBuildNo("1");
        module.setVersion("1.0");
        module.setTaskCountUrl(taskCountUrl);
        return module;
    }
}
