// Stand-in: the base host's privacy-agreement records (setting "baseHost", paths
// mam/v5/app/user/privacy/checkAgree and setAgree: com.drarezo.client.McClient). It replaces the
// product's agreement server, which can't be had. It keeps, per privacy version, what the device's
// user last answered (setAgree, form fields privacyVersion and agree); checkAgree?privacyVersion=
// answers AgreeResult{agree}, false for a version never answered.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class PrivacyServer implements HttpHandler {

    static final String PATH = "/mam/v5/app/user/privacy/";

    /** Privacy version -> the user's last answer. */
    private final Map<String, Boolean> answers = new LinkedHashMap<>();

    synchronized Boolean answer(String version) {
        return answers.get(version);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PATH.length());
            String method = exchange.getRequestMethod();
            Map<String, String> fields;
            if (method.equals("GET") && path.equals("checkAgree")) {
                fields = form(exchange.getRequestURI().getRawQuery());
            } else if (method.equals("POST") && path.equals("setAgree")) {
                fields = form(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                synchronized (this) {
                    answers.put(fields.get("privacyVersion"), Boolean.parseBoolean(fields.get("agree")));
                }
            } else {
                Http.notFound(exchange);
                return;
            }
            JsonObject result = new JsonObject();
            result.addProperty("agree", Boolean.TRUE.equals(answer(fields.get("privacyVersion"))));
            Http.json(exchange, Http.result(0, "success", result).toString());
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null) {
            return form;
        }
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
