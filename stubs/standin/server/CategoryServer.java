// Stand-in: the starred-group part of the IM REST host (setting "immApi", paths category/*:
// com.drarezo.im.rest.ImRestClient addCategory / deleteCategory / getCategoryGroupList). It replaces
// the product's starred-group service, which can't be had. The starred groups are kept per user (the
// one the request's accessToken header was issued to, else 61004), in the order starred; the groups
// are teams of the stand-in IM server (ImServer). POST add and delete (form field teamId) star and
// unstar a group (an unknown group: code 1); GET list answers {categoryTeams: [the starred teams as
// clients get them, while the IM server keeps them]}. Answers Result{code:0,data}; other paths 404.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CategoryServer implements HttpHandler {

    static final String PREFIX = StickerServer.PREFIX + "category/";

    private final Accounts accounts;
    private final ImServer im;
    /** uid -> the team ids the user starred. */
    private final Map<String, Set<String>> starred = new HashMap<>();

    CategoryServer(Accounts accounts, ImServer im) {
        this.accounts = accounts;
        this.im = im;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, List<String>> form = FavoriteServer.form(exchange);
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (user == null) {
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, form.containsKey("teamId") ? form.get("teamId").get(0) : null, user.uid);
            }
            if (answer == null) {
                Http.notFound(exchange);
            } else {
                Http.json(exchange, answer.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, String teamId, String uid) {
        Set<String> mine = starred.computeIfAbsent(uid, u -> new LinkedHashSet<>());
        switch (path) {
            case "add":
            case "delete":
                if (teamId == null || im.teamInfo(teamId) == null) {
                    return Http.result(1, "no such group", null);
                }
                if (path.equals("add")) {
                    mine.add(teamId);
                } else {
                    mine.remove(teamId);
                }
                return Http.result(0, "success", null);
            case "list": {
                JsonArray teams = new JsonArray();
                for (String id : mine) {
                    JsonObject team = im.teamInfo(id);
                    if (team != null) {
                        teams.add(team);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("categoryTeams", teams);
                return Http.result(0, "success", data);
            }
            default:
                return null;
        }
    }
}
