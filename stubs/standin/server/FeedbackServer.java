// Stand-in: the MAM server's feedback inbox (setting "mamApi", path app/feedback/: com.branoro.map.
// sdk.rest.MapRestClient addFeedback). It replaces the product's feedback service, which can't be
// had. POST add (form: content, repeated images) needs an issued accessToken (header), else 61004;
// an empty content is refused (code 1); the feedback is kept under the user who sent it and read back
// with StandInServers.feedback.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class FeedbackServer implements HttpHandler {

    static final String PATH = "app/feedback/";

    private final String prefix;
    private final Accounts accounts;
    /** uid -> the feedback texts the user sent, in order. */
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    FeedbackServer(String prefix, Accounts accounts) {
        this.prefix = prefix;
        this.accounts = accounts;
    }

    List<String> of(String uid) {
        List<String> list = received.get(uid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (!"POST".equals(exchange.getRequestMethod()) || !path.equals("add")) {
                Http.notFound(exchange);
                return;
            }
            String content = null;
            for (String pair : new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "content".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                    content = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
            if (user == null) {
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
            } else if (content == null || content.trim().isEmpty()) {
                Http.json(exchange, Http.result(1, "content is required", null).toString());
            } else {
                received.computeIfAbsent(user.uid, uid -> new CopyOnWriteArrayList<>()).add(content);
                Http.json(exchange, Http.result(0, "success", null).toString());
            }
        } finally {
            exchange.close();
        }
    }
}
