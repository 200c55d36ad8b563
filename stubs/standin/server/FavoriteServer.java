// Stand-in: the favourites server under mamApi (com.drarezo.favorites.FavoritesClient). It replaces
// the product's favourites store, which can't be had. Each user's favourites are kept here, in the
// order added; the user is the one the request's accessToken (header) was issued to, else 61004.
// POST favorite/add (form: mip, userName, favoriteType, favoriteSubtype, title, content,
// sourceName) stores one and answers its id; POST favorite/search (JSON: keyword, favoriteType,
// favoriteSubtype, pageSize, pageNum) answers Page{pageNum, pageSize, total, list}, newest first,
// the keyword matched in title, content, sourceName or username; POST favorite/del (form, repeated
// id) removes them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FavoriteServer implements HttpHandler {

    /** Path of the favourites under mamApi. */
    static final String PATH = "favorite/";

    private final String prefix;
    private final Accounts accounts;
    private final Map<String, List<JsonObject>> favorites = new HashMap<>();
    private long nextId = 1;

    FavoriteServer(String prefix, Accounts accounts) {
        this.prefix = prefix;
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (!"POST".equals(exchange.getRequestMethod())) {
                Http.notFound(exchange);
            } else if (user == null) {
                Http.read(exchange.getRequestBody());
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
            } else if (path.equals("add")) {
                Http.json(exchange, Http.result(0, "success", add(user, form(exchange))).toString());
            } else if (path.equals("search")) {
                JsonObject params = JsonParser.parseString(
                        new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                Http.json(exchange, Http.result(0, "success", search(user, params)).toString());
            } else if (path.equals("del")) {
                delete(user, form(exchange).getOrDefault("id", new ArrayList<>()));
                Http.json(exchange, Http.result(0, "success", null).toString());
            } else {
                Http.notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonElement add(Accounts.User user, Map<String, List<String>> form) {
        JsonObject favorite = new JsonObject();
        String id = String.valueOf(nextId++);
        favorite.addProperty("id", id);
        favorite.addProperty("favoriteMip", user.uid);
        favorite.addProperty("mip", first(form, "mip"));
        favorite.addProperty("username", first(form, "userName"));
        favorite.addProperty("favoriteType", Integer.parseInt(first(form, "favoriteType")));
        favorite.addProperty("favoriteSubtype", Integer.parseInt(first(form, "favoriteSubtype")));
        favorite.addProperty("title", first(form, "title"));
        favorite.addProperty("content", first(form, "content"));
        favorite.addProperty("sourceName", first(form, "sourceName"));
        favorite.addProperty("favoriteTime", System.currentTimeMillis());
        favorite.addProperty("state", 0);
        favorites.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(favorite);
        return new JsonPrimitive(id);
    }

    private synchronized JsonElement search(Accounts.User user, JsonObject params) {
        String keyword = params.has("keyword") ? params.get("keyword").getAsString() : null;
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> own = favorites.getOrDefault(user.uid, new ArrayList<>());
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject favorite = own.get(i);
            if (matches(favorite, params, "favoriteType") && matches(favorite, params, "favoriteSubtype")
                    && (keyword == null || keyword.isEmpty() || contains(favorite, keyword))) {
                found.add(favorite);
            }
        }
        int pageSize = params.has("pageSize") ? params.get("pageSize").getAsInt() : 20;
        int pageNum = params.has("pageNum") ? params.get("pageNum").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < found.size() && i < pageNum * pageSize; i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", found.size());
        page.add("list", list);
        return page;
    }

    private synchronized void delete(Accounts.User user, List<String> ids) {
        List<JsonObject> own = favorites.get(user.uid);
        if (own != null) {
            own.removeIf(favorite -> ids.contains(favorite.get("id").getAsString()));
        }
    }

    private static boolean matches(JsonObject favorite, JsonObject params, String key) {
        return !params.has(key) || params.get(key).getAsInt() == favorite.get(key).getAsInt();
    }

    private static boolean contains(JsonObject favorite, String keyword) {
        for (String key : new String[]{"title", "content", "sourceName", "username"}) {
            JsonElement value = favorite.get(key);
            if (value != null && !value.isJsonNull() && value.getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static Map<String, List<String>> form(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new HashMap<>();
        String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return params;
    }
}
