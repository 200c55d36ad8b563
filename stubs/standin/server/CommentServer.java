// Stand-in: the app store's comment and rating server under mamApi (com.branoro.map.sdk.rest.MapRestClient:
// addComment, addScore, getCommentList). It replaces the product's app-review store, which can't be
// had. Comments and scores are kept here per module, newest first; the writer is the user the
// request's accessToken (header) was issued to, else 61004. POST widget/comment/add (form:
// identifier, hiddenName, content) and POST widget/score/add (form: identifier, hiddenName, score)
// store one; GET widget/comment/list?identifier&pageNum answers CommentList{list, pages, total}, ten
// a page, each with userName (empty when hiddenName), content and the writer's latest score.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CommentServer implements HttpHandler {

    static final String PATH = "widget/";
    private static final int PAGE_SIZE = 10;

    private final String prefix;
    private final Accounts accounts;
    /** identifier -> comments, newest first. */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** identifier -> (account -> score). */
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();

    CommentServer(String prefix, Accounts accounts) {
        this.prefix = prefix;
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (user == null) {
                Http.read(exchange.getRequestBody());
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
            } else if (post && path.equals("comment/add")) {
                addComment(user, form(exchange));
                Http.json(exchange, Http.result(0, "success", null).toString());
            } else if (post && path.equals("score/add")) {
                Map<String, String> form = form(exchange);
                synchronized (this) {
                    scores.computeIfAbsent(form.get("identifier"), k -> new HashMap<>())
                            .put(user.account, Integer.parseInt(form.get("score")));
                }
                Http.json(exchange, Http.result(0, "success", null).toString());
            } else if (!post && path.equals("comment/list")) {
                Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
                String page = query.get("pageNum");
                Http.json(exchange, Http.result(0, "success",
                        list(query.get("identifier"), page == null ? 1 : Integer.parseInt(page))).toString());
            } else {
                Http.notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized void addComment(Accounts.User user, Map<String, String> form) {
        JsonObject comment = new JsonObject();
        comment.addProperty("account", user.account);
        comment.addProperty("userName", Boolean.parseBoolean(form.get("hiddenName")) ? "" : user.name);
        comment.addProperty("content", form.get("content"));
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        comments.computeIfAbsent(form.get("identifier"), k -> new ArrayList<>()).add(0, comment);
    }

    private synchronized JsonObject list(String identifier, int pageNum) {
        List<JsonObject> all = comments.getOrDefault(identifier, new ArrayList<>());
        Map<String, Integer> given = scores.getOrDefault(identifier, new HashMap<>());
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), pageNum * PAGE_SIZE); i++) {
            JsonObject comment = all.get(i).deepCopy();
            comment.addProperty("score", given.getOrDefault(comment.remove("account").getAsString(), 0));
            page.add(comment);
        }
        JsonObject result = new JsonObject();
        result.add("list", page);
        result.addProperty("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.addProperty("total", all.size());
        return result;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return parse(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String text) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
