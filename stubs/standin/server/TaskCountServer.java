// Stand-in: the task-count services the workplace's modules name (a module's taskCountUrl, read by
// com.branoro.bean.TaskCountBean; a relative one lies on the base host). It replaces the business
// systems that count a user's open tasks, which can't be had. It keeps the counts a caller set with
// StandInServers.setTaskCount per user and module and answers GET <PREFIX><identifier>?accessToken
// with {code 0, data: {count}} of the user the token was issued to (0 when none was set); a token
// issued to nobody answers 61004.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TaskCountServer implements HttpHandler {

    static final String PREFIX = "/taskcount/";

    private final Accounts accounts;
    /** uid + " " + identifier -> the count. */
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    TaskCountServer(Accounts accounts) {
        this.accounts = accounts;
    }

    void set(String uid, String identifier, int count) {
        counts.put(uid + " " + identifier, count);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            String token = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("accessToken=")) {
                    token = pair.substring("accessToken=".length());
                }
            }
            Accounts.User user = accounts.byToken(token);
            if (!"GET".equals(exchange.getRequestMethod())) {
                Http.notFound(exchange);
            } else if (user == null) {
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
            } else {
                String identifier = exchange.getRequestURI().getPath().substring(PREFIX.length());
                JsonObject data = new JsonObject();
                data.addProperty("count", String.valueOf(counts.getOrDefault(user.uid + " " + identifier, 0)));
                Http.json(exchange, Http.result(0, "success", data).toString());
            }
        } finally {
            exchange.close();
        }
    }
}
