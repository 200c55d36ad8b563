// Stand-in: the MAM server's remote data-erase orders (setting "mamApi", paths app/dataErase/*:
// com.branoro.map.sdk.rest.MapRestClient waitingExecute, dataEraseComplete, dataEraseError). It
// replaces the product's device-management server, which can't be had. It keeps the orders a caller
// placed with StandInServers.orderErase: waitingExecute lists those still waiting, complete and error
// (form field id, error also msg) record what the device reported; an unknown id is refused.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class EraseServer implements HttpHandler {

    static final String PATH = "app/dataErase/";
    static final String WAITING = "waiting";

    private final String prefix;
    /** Order id -> "waiting", "complete" or "error: " + the device's message. */
    private final Map<String, String> orders = new LinkedHashMap<>();

    EraseServer(String prefix) {
        this.prefix = prefix;
    }

    synchronized void order(String id) {
        orders.put(id, WAITING);
    }

    synchronized String state(String id) {
        return orders.get(id);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.equals("waitingExecute")) {
                Http.json(exchange, Http.result(0, "success", waiting()).toString());
            } else if (method.equals("POST") && (path.equals("complete") || path.equals("error"))) {
                Map<String, String> form = form(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                boolean known = report(form.get("id"), path.equals("complete") ? "complete" : "error: " + form.get("msg"));
                Http.json(exchange, (known ? Http.result(0, "success", null) : Http.result(1, "no such order", null)).toString());
            } else {
                Http.notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonArray waiting() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> entry : orders.entrySet()) {
            if (WAITING.equals(entry.getValue())) {
                JsonObject order = new JsonObject();
                order.addProperty("id", entry.getKey());
                list.add(order);
            }
        }
        return list;
    }

    private synchronized boolean report(String id, String state) {
        if (id == null || !orders.containsKey(id)) {
            return false;
        }
        orders.put(id, state);
        return true;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
