package com.drarezo.mam.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.branoro.map.sdk.rest.result.CommentList;
import com.drarezo.base.BaseApplication;
import com.drarezo.http.result.Result;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** App comments: MamCoreImpl asks the MAM server for a page of a module's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MamCoreImplTest.App.class)
public class MamCoreImplTest {

    public static class App extends BaseApplication {
        @Override
        public void reportException(Throwable throwable) {
            throw new AssertionError(throwable);
        }

        @Override
        public Bundle getBundle() {
            return new Bundle();
        }
    }

    @Test
    public void commentPageIsRequestedAndRead() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString() + " lang=" + exchange.getRequestHeaders().getFirst("lang"));
            byte[] body = "{\"code\":0,\"data\":{\"pages\":2,\"total\":11,\"list\":[{\"userName\":\"ann\",\"score\":4,\"content\":\"good\"}]}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/mam/";
            MamCoreImpl core = new MamCoreImpl(RuntimeEnvironment.getApplication(), base);
            Result<CommentList> result = core.getCommentList("com.example.mod", 2).blockingFirst();

            assertEquals(11, result.getData().getTotal());
            assertEquals("good", result.getData().getList().get(0).getContent());
            assertEquals(1, seen.size());
            assertTrue(seen.get(0), seen.get(0).startsWith("/mam/widget/comment/list?identifier=com.example.mod&pageNum=2 lang="));
        } finally {
            server.stop(0);
        }
    }
}
