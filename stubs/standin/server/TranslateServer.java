// Stand-in: the message-translation server (setting "translateApi": com.drarezo.tanslate.
// TranslateRestClient). It replaces the product's machine-translation service, which can't be had:
// this stand-in does not translate, it answers the text it was given marked with the target
// language code ("[to] query"), so a caller sees its own request come back. POST nmt_api (form:
// query, to) needs an issued accessToken (header), else 61004; answers Result{code:0, data} with
// data a JSON string {status, desc, query, translation}: status "000000", or "000001" when the
// query or the target language is empty.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class TranslateServer implements HttpHandler {

    /** Path of the translation host's base address. */
    static final String PREFIX = "/translate/";

    private final Accounts accounts;

    TranslateServer(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            if (!"POST".equals(exchange.getRequestMethod()) || !path.equals("nmt_api")) {
                Http.notFound(exchange);
            } else if (accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken")) == null) {
                Http.read(exchange.getRequestBody());
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
            } else {
                Map<String, String> form = form(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String query = form.getOrDefault("query", "");
                String to = form.getOrDefault("to", "");
                JsonObject answer = new JsonObject();
                boolean ok = !query.isEmpty() && !to.isEmpty();
                answer.addProperty("status", ok ? "000000" : "000001");
                answer.addProperty("desc", ok ? null : "query and target language are required");
                answer.addProperty("query", query);
                answer.addProperty("translation", ok ? "[" + to + "] " + query : "");
                JsonObject result = Http.result(0, "success", null);
                result.addProperty("data", answer.toString());
                Http.json(exchange, result.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
