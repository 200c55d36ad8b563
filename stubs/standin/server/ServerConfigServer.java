// Stand-in: the app host's server-config call (setting "baseHost": GET
// /sysconfig/v5/app/getServerConfig?platform&key&appkey, com.branoro.core.impl.SourceIdToAppKeyConverterImpl).
// It replaces the product's configuration service, which can't be had. It keeps the values a caller
// set with StandInServers.setServerConfig per app key and key, and answers {code 0, data: {value}}
// (an empty object when none was set).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ServerConfigServer implements HttpHandler {

    static final String PATH = "/sysconfig/v5/app/getServerConfig";

    /** appkey + " " + key -> the value. */
    private final Map<String, JsonElement> values = new ConcurrentHashMap<>();

    void set(String appKey, String key, JsonElement value) {
        values.put(appKey + " " + key, value.deepCopy());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
                Http.notFound(exchange);
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JsonObject data = new JsonObject();
            JsonElement value = values.get(query.get("appkey") + " " + query.get("key"));
            data.add("value", value != null ? value.deepCopy() : new JsonObject());
            Http.json(exchange, Http.result(0, "success", data).toString());
        } finally {
            exchange.close();
        }
    }
}
