package com.drarezo.im.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.im.network.ImResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The socket to the IM server. Every line each way is one JSON object (UTF-8, ending in '\n').
 * A line that carries the "sq" of a waiting request is its answer; any other line is a push and
 * goes to the push handler on the reader thread.
 */
public class ImConnect {

    /** Handles a pushed line. */
    public interface PushHandler {
        void onPush(JsonObject line);

        /** The socket closed or failed while it was open (not by release()). */
        void onClosed(Exception cause);
    }

    private static final ImConnect INSTANCE = new ImConnect();
    private static final ExecutorService TRANSACTION_EXECUTOR = Executors.newSingleThreadExecutor(r -> new Thread(r, "im-transaction"));
    /** Pushes are handled in order off the reader thread, which must stay free to read the answers their handlers wait for. */
    private static final ExecutorService PUSH_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-push");
        thread.setDaemon(true);
        return thread;
    });
    static final int CONNECT_TIMEOUT_MS = 10000;
    static final int RESPONSE_TIMEOUT_MS = 15000;

    private final Map<String, LinkedBlockingQueue<ImResponse>> waiting = new ConcurrentHashMap<>();
    private volatile Socket socket;
    private volatile OutputStream output;
    private volatile PushHandler pushHandler;

    public static ImConnect getInstance() {
        return INSTANCE;
    }

    /** Runs the SDK's database transactions one after another. */
    public static ExecutorService getTransactionExecutor() {
        return TRANSACTION_EXECUTOR;
    }

    public void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /** Opens the socket (closing an earlier one) and starts reading it. */
    public synchronized void connect(String host, int port) throws IOException {
        release();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        socket = s;
        output = s.getOutputStream();
        // its pushes go to the database of the user it is opened for, whoever logs in before they are handled
        ImSQLiteOpenHelper user = ImSQLiteOpenHelper.getHelper();
        Thread reader = new Thread(() -> read(s, user), "im-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s, ImSQLiteOpenHelper user) {
        Exception cause = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                onLine(line, user);
            }
        } catch (IOException e) {
            cause = e;
        }
        if (socket == s) {
            socket = null;
            output = null;
            failWaiting();
            PushHandler handler = pushHandler;
            Exception closeCause = cause;
            if (handler != null) {
                PUSH_EXECUTOR.execute(() -> handler.onClosed(closeCause));
            }
        }
    }

    private void onLine(String line, ImSQLiteOpenHelper user) {
        JsonObject object;
        try {
            object = new JsonParser().parse(line).getAsJsonObject();
        } catch (Exception e) {
            LogManager.get().e("im: not a JSON object: " + line);
            return;
        }
        String sq = object.has("sq") && !object.get("sq").isJsonNull() ? object.get("sq").getAsString() : null;
        LinkedBlockingQueue<ImResponse> queue = sq == null ? null : waiting.get(sq);
        if (queue != null && object.has("isSuccess")) {
            queue.offer(toResponse(sq, object));
            return;
        }
        PushHandler handler = pushHandler;
        if (handler != null) {
            PUSH_EXECUTOR.execute(() -> ImSQLiteOpenHelper.keep(user, () -> {
                try {
                    handler.onPush(object);
                } catch (Exception e) {
                    LogManager.get().e(e);
                }
            }));
        }
    }

    static ImResponse toResponse(String sq, JsonObject object) {
        boolean success = object.has("isSuccess") && object.get("isSuccess").getAsBoolean();
        String code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsString() : null;
        String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
        JsonObject data = object.has("data") && object.get("data").isJsonObject() ? object.getAsJsonObject("data") : null;
        return new ImResponse(sq, success, code, msg, data);
    }

    /** Writes one line. */
    public void send(String line) throws IOException {
        OutputStream out = output;
        if (out == null) {
            throw new IOException("im: not connected");
        }
        byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            out.write(bytes);
            out.flush();
        }
    }

    /** Writes an encoded line (its bytes, without the line end). */
    public void send(byte[] line) throws IOException {
        send(new String(line, StandardCharsets.UTF_8));
    }

    /** Sends a request line and waits for the answer with the same sq. */
    public ImResponse request(String sq, String line) throws ImResponseException {
        LinkedBlockingQueue<ImResponse> queue = new LinkedBlockingQueue<>();
        waiting.put(sq, queue);
        try {
            send(line);
            ImResponse response = queue.poll(RESPONSE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (response == null) {
                throw new ImResponseException("timeout", "im: no answer to " + sq);
            }
            if (response.getSq() == null) {
                throw new ImResponseException("disconnect", "im: connection closed");
            }
            return response;
        } catch (IOException e) {
            throw new ImResponseException("disconnect", e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ImResponseException("interrupted", e.getMessage());
        } finally {
            waiting.remove(sq);
        }
    }

    private void failWaiting() {
        for (LinkedBlockingQueue<ImResponse> queue : waiting.values()) {
            queue.offer(new ImResponse(null, false, "disconnect", null, null));
        }
    }

    /** Closes the socket; waiting requests fail. */
    public synchronized void release() {
        Socket s = socket;
        socket = null;
        output = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        failWaiting();
    }
}
