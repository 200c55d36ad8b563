// Stand-in: the SN server (setting "snApi", path {method} with form fields sn and password:
// com.branoro.web.sncode.rest.SnCodeClient). It replaces the product's SN server, which can't be had.
// It holds the SNs a test registers (addSn: SN, PIN, whether it was written already) and answers
// checkSN with SnRequestResult{callbackStatus}: "1" an SN it holds with that PIN, not yet written;
// "2" written already; "0" an SN it doesn't hold or a wrong PIN.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class SnServer implements HttpHandler {

    static final String PREFIX = "/sn/";

    /** SN -> its PIN; SNs written already. */
    private final Map<String, String> pins = new LinkedHashMap<>();
    private final Map<String, Boolean> written = new LinkedHashMap<>();

    synchronized void add(String sn, String pin, boolean isWritten) {
        pins.put(sn, pin);
        written.put(sn, isWritten);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestURI().getPath().substring(PREFIX.length());
            if (!exchange.getRequestMethod().equals("POST") || !method.equals("checkSN")) {
                Http.notFound(exchange);
                return;
            }
            Map<String, String> fields = form(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JsonObject result = new JsonObject();
            result.addProperty("callbackStatus", check(fields.get("sn"), fields.get("password")));
            Http.json(exchange, result.toString());
        } finally {
            exchange.close();
        }
    }

    private synchronized String check(String sn, String password) {
        String pin = pins.get(sn);
        if (pin == null || !pin.equals(password)) {
            return "0";
        }
        return written.get(sn) ? "2" : "1";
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
