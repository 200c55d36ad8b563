package com.branoro.liteavlib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.branoro.liteavlib.rest.LiteLiveBean;
import com.branoro.liteavlib.rest.RoomData;
import com.drarezo.http.result.Result;
import com.drarezo.util.MMKVExtension;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Opening a room: its data comes from the live server set in the app config, sent with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomInfoTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("config.lv_main_domain");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void roomDataIsReadWithToken() throws Exception {
        List<String> seen = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/new-live/api/audience/getLiveInfo", exchange -> {
            seen.add(exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("accessToken"));
            byte[] body = ("{\"code\":0,\"data\":{\"id\":42,\"liveName\":\"Town hall\",\"status\":\"Started\","
                    + "\"chatRoomId\":\"room-42\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("config.lv_main_domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Context context = ApplicationProvider.getApplicationContext();
        MMKV.initialize(context);
        MMKVExtension.Companion.defaultMMKV().putString("MucToken", "token-7");

        Result<RoomData> result = LiteLiveBean.getInstance().getLiveData(context, "42").blockingFirst();

        assertEquals(0, result.getCode());
        assertEquals(42, result.getData().getId());
        assertEquals("Town hall", result.getData().getLiveName());
        assertEquals(RoomData.STATUS_STARTED, result.getData().getStatus());
        assertEquals("room-42", result.getData().getChatRoomId());
        assertEquals("[id=42 token-7]", seen.toString());
    }
}
