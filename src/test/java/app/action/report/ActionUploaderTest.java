package app.action.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * App usage reporting: stored actions go up as one snappy-compressed batch grouped by topic, then
 * leave the store; a lone action of the app goes up as one message.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUploaderTest {

    @Test
    public void batchIsSnappyJsonGroupedByTopicAndClearedOnSuccess() throws Exception {
        List<String> paths = new ArrayList<>();
        List<byte[]> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            bodies.add(readAll(exchange.getRequestBody()));
            byte[] reply = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AppActionReporter reporter = new AppActionReporter(new TestAppContext(), base, "app-key");
            reporter.send("app_action_startup", "{\"topic\":\"app_action\",\"emp_id\":\"e1\",\"createTimeStamp\":1}");
            reporter.send("h5_action_open", "{\"topic\":\"h5_action\",\"emp_id\":\"e1\"}");
            reporter.send("app_action_background", "{\"topic\":\"app_action\",\"emp_id\":\"e1\"}");

            ActionUploader uploader = new ActionUploader(reporter);
            uploader.lastUploadTime = 0;
            uploader.queueIdle();

            assertEquals(List.of("/actions/batchmsg"), paths);
            JSONArray batch = new JSONArray(new String(org.iq80.snappy.Snappy.uncompress(filePart(bodies.get(0)), 0, filePart(bodies.get(0)).length), StandardCharsets.UTF_8));
            assertEquals(2, batch.length());
            for (int i = 0; i < batch.length(); i++) {
                JSONObject group = batch.getJSONObject(i);
                int expected = group.getString("topic").equals("app_action") ? 2 : 1;
                assertEquals(expected, group.getJSONArray("data").length());
                assertEquals("Android", group.getJSONArray("data").getJSONObject(0).getString("opt_system_type"));
            }
            assertEquals(0, reporter.getPrefs().allKeys().length);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loneActionGoesAsOneMessageAndAForeignOneWaits() throws Exception {
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AppActionReporter reporter = new AppActionReporter(new TestAppContext(), base, "app-key");
            reporter.send("user_custom_action_buy", "{\"topic\":\"user_custom_action\",\"emp_id\":\"e1\"}");
            ActionUploader uploader = new ActionUploader(reporter);
            uploader.queueIdle();

            assertEquals(1, requests.size());
            assertTrue(requests.get(0), requests.get(0).startsWith("/actions/sendmsg topic=user_custom_action&msgJson="));
            assertEquals(0, reporter.getPrefs().allKeys().length);

            // not the app's own: kept until a batch takes it
            reporter.send("server_action_sync", "{\"topic\":\"server_action\"}");
            uploader.queueIdle();
            assertEquals(1, requests.size());
            assertEquals(1, reporter.getPrefs().allKeys().length);
            reporter.getPrefs().remove(reporter.getPrefs().allKeys()[0]);
        } finally {
            server.stop(0);
        }
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static class TestAppContext implements McAppContext {
        @Override public Context getApplicationContext() { return ApplicationProvider.getApplicationContext(); }
        @Override public void registerMcAppCallbacks(McAppCallbacks callback) { }
        @Override public void unregisterMcAppCallbacks(McAppCallbacks callback) { }
        @Override public boolean isAppBackground() { return false; }
        @Override public Bundle getBundle() { return new Bundle(); }
    }
}
