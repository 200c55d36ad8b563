// Stand-in: the IM file server's HTTP API (setting "file_http_host_v5":
// com.drarezo.imfile.impl.HttpFileTransfer). It replaces the product's file server, which can't be
// had. POST upload (multipart: bucket, role, salt, file) keeps the bytes under a new file key
// "/<bucket>/<n>/<file name>" and answers {"code":0,"data":{"fileKey","expiredDay"}}; GET
// download?bucket&key&thum answers the kept bytes (every thumbnail level gets the file itself),
// 404 for an unknown key; POST copy {bucketIds, fileKeys, toKeys} keeps each file under its new key.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class FileServer implements HttpHandler {

    /** Path of the file server on the HTTP server. */
    static final String PREFIX = "/file/";
    /** Days an uploaded file is kept, as answered to the uploader. */
    private static final int EXPIRED_DAY = 7;

    private final Map<String, byte[]> files = new HashMap<>();
    private long lastKey;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        byte[] body = Http.read(exchange.getRequestBody());
        switch (path) {
            case "upload":
                upload(exchange, body);
                break;
            case "download": {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                byte[] file;
                synchronized (this) {
                    file = files.get(query.get("key"));
                }
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                break;
            }
            case "copy": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray from = request.getAsJsonArray("fileKeys");
                JsonArray to = request.getAsJsonArray("toKeys");
                synchronized (this) {
                    for (int i = 0; i < from.size() && i < to.size(); i++) {
                        byte[] file = files.get(from.get(i).getAsString());
                        if (file != null) {
                            files.put(to.get(i).getAsString(), file);
                        }
                    }
                }
                Http.json(exchange, Http.result(0, "ok", null).toString());
                break;
            }
            default:
                exchange.sendResponseHeaders(404, -1);
        }
    }

    /** Reads the multipart form: its "bucket" field and its "file" part (name and bytes). */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        byte[] delimiter = ("\r\n--" + type.substring(at + "boundary=".length())).getBytes(StandardCharsets.ISO_8859_1);
        String bucket = "im";
        String fileName = null;
        byte[] file = null;
        // the body starts with "--boundary": seen as a delimiter after a leading CRLF
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(data, delimiter, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(data, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headerEnd + 4, next);
            String name = attribute(headers, "name");
            if ("file".equals(name)) {
                fileName = attribute(headers, "filename");
                file = content;
            } else if ("bucket".equals(name)) {
                bucket = new String(content, StandardCharsets.UTF_8);
            }
            start = next;
        }
        if (file == null) {
            Http.json(exchange, Http.result(1, "no file", null).toString());
            return;
        }
        String key;
        synchronized (this) {
            key = "/" + bucket + "/" + (++lastKey) + "/" + (fileName == null ? "file" : fileName);
            files.put(key, file);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fileKey", key);
        answer.addProperty("expiredDay", EXPIRED_DAY);
        Http.json(exchange, Http.result(0, "ok", answer).toString());
    }

    private static String attribute(String headers, String name) {
        String marker = " " + name + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = headers.indexOf(marker);
        }
        return at < 0 ? null : headers.substring(at + marker.length(), headers.indexOf('"', at + marker.length()));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
