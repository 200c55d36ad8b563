package com.drarezo.session;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.McSign;
import com.drarezo.lifecycle.McLifecycleDispatcher;
import com.drarezo.location.LocationManager;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.BuildConfigHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/** What the session tests share: a fresh app start on this run's servers, a peer's client, waiting. */
public final class SessionRun {

    private SessionRun() {
    }

    /**
     * The app's start-up (IM client, location...) runs once per process on the first screen;
     * Robolectric keeps that flag between tests in one JVM, so a test on its own stand-in servers
     * clears it (and the location binding start-up makes once), as a process started with these
     * settings would have it.
     */
    public static void freshStartup() throws Exception {
        Field flag = McLifecycleDispatcher.class.getDeclaredField("startupNotified");
        flag.setAccessible(true);
        flag.setBoolean(McLifecycleDispatcher.INSTANCE, false);
        Field provider = LocationManager.class.getDeclaredField("mProvider");
        provider.setAccessible(true);
        provider.set(LocationManager.getInstance(), null);
    }

    /** An access token from the login server, as its REST client asks for one. */
    public static String token(String account, String password) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("account", account);
        params.put("password", AlgorithmUtils.DES.encryptString(BuildConfigHelper.appKey(), password));
        params.put("appKey", BuildConfigHelper.appKey());
        params.put("platform", "2");
        params.put("passwordType", "0");
        params.put("encrypt", "true");
        params.put("createTokenPwd", "true");
        params.put("sign", McSign.sign(params));
        MucRestClient client = new HttpClientFactory.Builder().url(BuildConfigHelper.mucApi()).useCache(false)
                .build(MucRestClient.class);
        return client.loginCall(params).execute().body().getData().getAccessToken();
    }

    /** One request of another user's client on a plain socket (one JSON object a line); its answer. */
    public static JsonObject peerRequest(String uid, String empId, String password, String line) throws Exception {
        try (Socket socket = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            socket.setSoTimeout(10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            out.write(("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"login\",\"data\":{\"username\":\"" + uid + "\",\"empId\":\""
                    + empId + "\",\"accessToken\":\"" + token(uid, password) + "\",\"appkey\":\"" + BuildConfigHelper.appKey()
                    + "\",\"os\":\"windows\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String sq = JsonParser.parseString(line).getAsJsonObject().get("sq").getAsString();
            JsonObject answer;
            do {
                answer = JsonParser.parseString(in.readLine()).getAsJsonObject();
            } while (!answer.has("sq") || !sq.equals(answer.get("sq").getAsString()));
            return answer;
        }
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 340 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
