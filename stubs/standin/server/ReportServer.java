// Stand-in: the usage-report server (setting "mopApi": app.action.report.ActionApi). It replaces the
// product's app-analytics collector, which can't be had. POST actions/sendmsg (form: topic, msgJson)
// takes one action; POST actions/batchmsg (multipart part "file": the Snappy-compressed JSON
// [{"topic","data":[actions]}]) takes a batch. The actions are kept per topic in the order they
// came and read back with StandInServers.reportedActions; a body that does not parse answers
// code 1.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportServer implements HttpHandler {

    static final String PREFIX = "/mop/";

    /** topic -> its actions (JSON text), in order of arrival. */
    private final Map<String, List<String>> actions = new LinkedHashMap<>();

    synchronized List<String> actions(String topic) {
        return new ArrayList<>(actions.getOrDefault(topic, new ArrayList<>()));
    }

    private synchronized void keep(String topic, JsonElement action) {
        actions.computeIfAbsent(topic, name -> new ArrayList<>()).add(action.toString());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            if (!"POST".equals(exchange.getRequestMethod())) {
                Http.notFound(exchange);
            } else if (path.equals("actions/sendmsg")) {
                Map<String, List<String>> form = FavoriteServer.form(exchange);
                keep(form.get("topic").get(0), JsonParser.parseString(form.get("msgJson").get(0)));
                Http.json(exchange, Http.result(0, "success", null).toString());
            } else if (path.equals("actions/batchmsg")) {
                byte[] file = filePart(Http.read(exchange.getRequestBody()));
                JsonArray groups = JsonParser.parseString(new String(
                        org.iq80.snappy.Snappy.uncompress(file, 0, file.length), StandardCharsets.UTF_8)).getAsJsonArray();
                for (JsonElement group : groups) {
                    JsonObject topic = group.getAsJsonObject();
                    for (JsonElement action : topic.getAsJsonArray("data")) {
                        keep(topic.get("topic").getAsString(), action);
                    }
                }
                Http.json(exchange, Http.result(0, "success", null).toString());
            } else {
                Http.notFound(exchange);
            }
        } catch (RuntimeException e) {
            Http.json(exchange, Http.result(1, "bad report: " + e, null).toString());
        } finally {
            exchange.close();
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
}
