// Stand-in: the unified push server (setting "pushApi", with "pushSecret":
// com.drarezo.push.core.PushRestClient, POST bind with Basic appKey:secret). It replaces the
// product's push gateway, which can't be had. A bind whose secret is the one start() set as
// pushSecret is kept: the alias's device (its android token and model, the app key, the language),
// read back with StandInServers.pushBinding, and answers {status 200}; another secret answers
// {status 401}, a body without alias {status 400}.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PushServer implements HttpHandler {

    static final String PREFIX = "/push/";

    private final String secret;
    /** alias -> {appKey, lang, android: {token, model, ...}}. */
    private final Map<String, JsonObject> bindings = new ConcurrentHashMap<>();

    PushServer(String secret) {
        this.secret = secret;
    }

    String secret() {
        return secret;
    }

    JsonObject binding(String alias) {
        JsonObject binding = bindings.get(alias);
        return binding == null ? null : binding.deepCopy();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !(PREFIX + "bind").equals(exchange.getRequestURI().getPath())) {
                Http.notFound(exchange);
                return;
            }
            String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String[] credentials = auth == null || !auth.startsWith("Basic ") ? new String[0]
                    : new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            int status;
            if (credentials.length != 2 || !credentials[1].equals(secret)) {
                status = 401;
            } else if (!request.has("alias") || request.get("alias").isJsonNull()) {
                status = 400;
            } else {
                request.addProperty("appKey", credentials[0]);
                bindings.put(request.get("alias").getAsString(), request);
                status = 200;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", status);
            answer.addProperty("msg", status == 200 ? "ok" : "refused");
            Http.json(exchange, answer.toString());
        } finally {
            exchange.close();
        }
    }
}
