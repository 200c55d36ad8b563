// Stand-in: the workplace servers the app asks on its way from login to the main screen: the MAM
// server (setting "mamApi": com.branoro.map.sdk.rest.MapRestClient, com.drarezo.mam.core.MamRestClient)
// and the base host (setting "baseHost": com.drarezo.client.LoginActionClient, com.drarezo.role.RoleApi).
// It replaces the product's app-management, advert and role servers, which can't be had. This
// machine manages no adverts or roles, so those answers are the empty result in the
// shape the client parses (Result{code:0,data}): no newer version unless one was published with
// StandInServers.publishVersion, no adverts, the found tab's menus (app/getFindSetting, style "1")
// that a caller published with StandInServers.publishFindMenu for everyone or for the user the
// accessToken was issued to, no
// login links, no roles, no after-login action. The widget lists (app/widgets,
// app/appWidgets) hold the modules a caller published with StandInServers.publishModule, by
// category; with ?identifier= app/widgets keeps only that module. The extra settings entries of a
// settings page (app/getSysConfigOtherByCode?code=, com.drarezo.client.ExtClient) are those a caller
// added with StandInServers.addSettingEntry for that page code. app/getSecKey signs the query a
// module's foreign URL sends (HMAC-SHA256 with a key made at each start; StandInServers.secKey gives
// the same signature). Each user's "my apps" (custom/favorite/add, remove, sort; form: repeated
// modules, the user the request's accessToken was issued to, else 61004) are kept here in order,
// newest added first as the client lists them; a user's first change starts from the published
// modules that are favourites (displayType below 3). From then on app/widgets answers that user
// the modules with displayType 2 (or the published one below 3) and seq = place for a favourite,
// 3 for the others. Other paths answer 404.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class BaseServer implements HttpHandler {

    /** Path of mamApi on this server. */
    static final String MAM_PREFIX = "/mam/";

    private static final String FAVORITE_PREFIX = MAM_PREFIX + "custom/favorite/";

    private final Accounts accounts;

    /** Each user's favourite module identifiers (uid -> identifiers, in order), once changed. */
    private final Map<String, List<String>> favorites = new HashMap<>();

    BaseServer(Accounts accounts) {
        this.accounts = accounts;
    }

    synchronized List<String> favorites(String uid) {
        return new ArrayList<>(favorites.getOrDefault(uid, new ArrayList<>()));
    }

    private synchronized List<String> ownFavorites(String uid) {
        return favorites.computeIfAbsent(uid, name -> {
            List<JsonObject> published = new ArrayList<>();
            for (JsonArray listed : modules.values()) {
                for (JsonElement module : listed) {
                    if (intOf(module.getAsJsonObject(), "displayType") < 3) {
                        published.add(module.getAsJsonObject());
                    }
                }
            }
            published.sort((a, b) -> Integer.compare(intOf(a, "seq"), intOf(b, "seq")));
            List<String> identifiers = new ArrayList<>();
            for (JsonObject module : published) {
                identifiers.add(module.get("identifier").getAsString());
            }
            return identifiers;
        });
    }

    private static int intOf(JsonObject module, String name) {
        return module.has(name) ? module.get(name).getAsInt() : 0;
    }

    /** Adds (newest first), removes or orders the user's favourites; the order lists them first to last. */
    private synchronized void changeFavorites(String uid, String action, List<String> identifiers) {
        List<String> own = ownFavorites(uid);
        if ("sort".equals(action)) {
            List<String> sorted = new ArrayList<>();
            for (String identifier : identifiers) {
                if (own.contains(identifier) && !sorted.contains(identifier)) {
                    sorted.add(identifier);
                }
            }
            own.removeAll(sorted);
            own.addAll(0, sorted);
        } else {
            own.removeAll(identifiers);
            if ("add".equals(action)) {
                own.addAll(0, identifiers);
            }
        }
    }

    private void favorite(HttpExchange exchange, String action) throws IOException {
        Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
        if (!action.equals("add") && !action.equals("remove") && !action.equals("sort")) {
            Http.notFound(exchange);
        } else if (user == null) {
            Http.read(exchange.getRequestBody());
            Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
        } else {
            changeFavorites(user.uid, action, FavoriteServer.form(exchange).getOrDefault("modules", new ArrayList<>()));
            Http.json(exchange, Http.result(0, "success", new JsonPrimitive(true)).toString());
        }
    }

    /** Published modules: category name -> its modules (ModuleInfo JSON). */
    private final Map<String, JsonArray> modules = new LinkedHashMap<>();

    /** Extra settings entries: settings page code -> its entries (SysConfigParam JSON). */
    private final Map<String, JsonArray> settingEntries = new LinkedHashMap<>();

    synchronized void addSettingEntry(String code, JsonObject entry) {
        settingEntries.computeIfAbsent(code, name -> new JsonArray()).add(entry);
    }

    private synchronized JsonObject sysConfig(String code) {
        JsonObject config = new JsonObject();
        config.add("paramList", settingEntries.getOrDefault(code, new JsonArray()).deepCopy());
        return config;
    }

    /** Found-tab menus: uid ("" for everyone) -> its menus (FoundMenu JSON). */
    private final Map<String, JsonArray> findMenus = new LinkedHashMap<>();

    synchronized void publishFindMenu(String uid, JsonObject menu) {
        findMenus.computeIfAbsent(uid == null ? "" : uid, name -> new JsonArray()).add(menu);
    }

    private synchronized JsonObject findSetting(Accounts.User user) {
        JsonArray menus = findMenus.getOrDefault("", new JsonArray()).deepCopy();
        if (user != null) {
            menus.addAll(findMenus.getOrDefault(user.uid, new JsonArray()).deepCopy());
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("findStyle", "1");
        setting.add("findMenuList", menus);
        return setting;
    }

    /** The newest app version (VersionInfo JSON), or null: no newer version. */
    private JsonObject latestVersion;

    synchronized void publishVersion(JsonObject version) {
        latestVersion = version;
    }

    private synchronized JsonObject checkUpdate() {
        JsonObject update = new JsonObject();
        if (latestVersion != null) {
            update.add("latestVersion", latestVersion.deepCopy());
        }
        return update;
    }

    /** Key of this start's getSecKey signatures. */
    private final byte[] signingKey = new byte[32];

    {
        new SecureRandom().nextBytes(signingKey);
    }

    String secKey(String params) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(params.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement signQuery(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("params=")) {
                    return new JsonPrimitive(secKey(URLDecoder.decode(pair.substring("params=".length()), StandardCharsets.UTF_8)));
                }
            }
        }
        return null;
    }

    synchronized void publish(String category, JsonObject module) {
        modules.computeIfAbsent(category, name -> new JsonArray()).add(module);
    }

    private synchronized JsonArray categories(String identifier, Accounts.User user) {
        List<String> own = user == null ? null : favorites.get(user.uid);
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : modules.entrySet()) {
            JsonArray listed = new JsonArray();
            for (JsonElement module : entry.getValue()) {
                String id = module.getAsJsonObject().get("identifier").getAsString();
                if (identifier == null || identifier.equals(id)) {
                    JsonObject copy = module.getAsJsonObject().deepCopy();
                    if (own != null) {
                        int place = own.indexOf(id);
                        copy.addProperty("displayType", place < 0 ? 3 : Math.min(2, intOf(copy, "displayType")));
                        copy.addProperty("seq", place);
                    }
                    listed.add(copy);
                }
            }
            if (listed.size() > 0) {
                JsonObject category = new JsonObject();
                category.addProperty("name", entry.getKey());
                category.add("modules", listed);
                categories.add(category);
            }
        }
        return categories;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && path.startsWith(FAVORITE_PREFIX)) {
                favorite(exchange, path.substring(FAVORITE_PREFIX.length()));
                return;
            }
            JsonElement data = !"GET".equals(exchange.getRequestMethod()) ? null
                    : "/mam/v5/app/app/getSysConfigOtherByCode".equals(path) ? sysConfig(query(exchange, "code"))
                    : (MAM_PREFIX + "app/getSecKey").equals(path) ? signQuery(exchange)
                    : answer(path, query(exchange, "identifier"),
                    accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken")));
            if (data == null) {
                Http.notFound(exchange);
            } else {
                Http.json(exchange, Http.result(0, "success", data).toString());
            }
        } finally {
            exchange.close();
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private JsonElement answer(String path, String identifier, Accounts.User user) {
        switch (path) {
            case "/mam/v5/app/app/startup/entrance":
                // LoginActionResult without an action: the app goes on to its main screen
                return new JsonObject();
            case "/auth/v5/app/role/list":
                return new JsonArray();
            default:
                break;
        }
        if (!path.startsWith(MAM_PREFIX)) {
            return null;
        }
        switch (path.substring(MAM_PREFIX.length())) {
            case "app/checkupdate":
                // CheckUpdate: the version published with StandInServers.publishVersion, else none
                return checkUpdate();
            case "app/widgets":
            case "app/appWidgets": {
                JsonObject widgets = new JsonObject();
                widgets.add("categories", categories(identifier, path.equals(MAM_PREFIX + "app/widgets") ? user : null));
                return widgets;
            }
            case "app/advert/homepage": {
                JsonObject page = new JsonObject();
                page.addProperty("adDisplay", false);
                page.add("adList", new JsonArray());
                return page;
            }
            case "app/getFindSetting":
                return findSetting(user);
            case "app/advert/startpage":
            case "app/loginHref/list":
                return new JsonArray();
            default:
                return null;
        }
    }
}
