// Stand-in: the sticker server (setting "immApi", paths emoticon/*: com.drarezo.sticker.core.
// StickerClient). It replaces the product's sticker store, which can't be had. It keeps the sticker
// packages a caller published (StandInServers.publishStickerPackage: the package and its stickers),
// and for each user (the one the request's accessToken header was issued to, else 61004) the
// packages added and their order, the custom stickers and the reply stickers saved for a message.
// GET packageList (every package, userAdd and seq for this user), showEmoticonList?id= (a package's
// stickers), listCustomEmoticon; POST addEmoticonPackageToUser / removeEmoticonPackageToUser
// ({id, appKey}; an unknown package is refused), sortPackage ({list:[{id, seq}]}), addCustomEmoticon
// (multipart: type 1 emoticonId, type 2 fileKey + bigpicWidth/bigpicHeight, type 3 a file; answers
// the new sticker), topCustomEmoticon ({ids}: moved before the others, answers their new seqs),
// removeCustomEmoticon ({ids}), reply/save (the reply sticker's fields) and GET reply/list?mid=.
// Answers Result{code:0,data}; other paths 404.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StickerServer implements HttpHandler {

    static final String PREFIX = "/imm/";
    private static final Pattern FORM_PART = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?");

    private final Accounts accounts;
    /** Package id -> package JSON (without user fields). */
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();
    /** Package id -> its stickers. */
    private final Map<String, JsonArray> stickers = new HashMap<>();
    /** uid -> package id -> seq, for the packages the user added. */
    private final Map<String, Map<String, Integer>> added = new HashMap<>();
    /** uid -> custom stickers, first shown first. */
    private final Map<String, List<JsonObject>> custom = new HashMap<>();
    /** mid -> reply stickers saved for the message. */
    private final Map<String, JsonArray> replies = new HashMap<>();
    private long nextId = 1;

    StickerServer(Accounts accounts) {
        this.accounts = accounts;
    }

    synchronized void publish(String id, String name, List<String> stickerNames) {
        JsonObject pack = new JsonObject();
        pack.addProperty("id", id);
        pack.addProperty("name", name);
        pack.addProperty("lastUpdateTime", String.valueOf(System.currentTimeMillis()));
        pack.addProperty("size", String.valueOf(stickerNames.size()));
        packages.put(id, pack);
        JsonArray list = new JsonArray();
        for (int i = 0; i < stickerNames.size(); i++) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("id", id + (i + 1));
            sticker.addProperty("name", stickerNames.get(i));
            sticker.addProperty("packageId", id);
            sticker.addProperty("seq", i);
            list.add(sticker);
        }
        stickers.put(id, list);
    }

    synchronized boolean hasAdded(String uid, String packageId) {
        return added.containsKey(uid) && added.get(uid).containsKey(packageId);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            byte[] body = Http.read(exchange.getRequestBody());
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (user == null) {
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, query(exchange.getRequestURI().getRawQuery()), body,
                        exchange.getRequestHeaders().getFirst("Content-Type"), user.uid);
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

    private JsonObject answer(String path, Map<String, String> query, byte[] body, String contentType, String uid) {
        Map<String, Integer> mine = added.computeIfAbsent(uid, u -> new LinkedHashMap<>());
        List<JsonObject> myCustom = custom.computeIfAbsent(uid, u -> new ArrayList<>());
        switch (path) {
            case "emoticon/packageList": {
                JsonArray list = new JsonArray();
                for (JsonObject pack : packages.values()) {
                    JsonObject copy = pack.deepCopy();
                    String id = pack.get("id").getAsString();
                    copy.addProperty("userAdd", mine.containsKey(id));
                    copy.addProperty("seq", mine.getOrDefault(id, 0));
                    list.add(copy);
                }
                return ok(list);
            }
            case "emoticon/showEmoticonList":
                return stickers.containsKey(query.get("id")) ? ok(stickers.get(query.get("id")).deepCopy())
                        : Http.result(1, "no such package", null);
            case "emoticon/addEmoticonPackageToUser":
            case "emoticon/removeEmoticonPackageToUser": {
                String id = json(body).get("id").getAsString();
                if (!packages.containsKey(id)) {
                    return Http.result(1, "no such package", null);
                }
                if (path.endsWith("addEmoticonPackageToUser")) {
                    mine.put(id, mine.size());
                } else {
                    mine.remove(id);
                }
                return ok(null);
            }
            case "emoticon/sortPackage":
                for (JsonElement sort : json(body).getAsJsonArray("list")) {
                    String id = sort.getAsJsonObject().get("id").getAsString();
                    if (mine.containsKey(id)) {
                        mine.put(id, sort.getAsJsonObject().get("seq").getAsInt());
                    }
                }
                return ok(null);
            case "emoticon/listCustomEmoticon": {
                JsonArray list = new JsonArray();
                myCustom.forEach(sticker -> list.add(sticker.deepCopy()));
                return ok(list);
            }
            case "emoticon/addCustomEmoticon": {
                Map<String, String> form = multipart(body, contentType);
                JsonObject sticker = new JsonObject();
                sticker.addProperty("id", "c" + nextId++);
                sticker.addProperty("packageId", "-1");
                sticker.addProperty("name", form.getOrDefault("emoticonId", form.getOrDefault("fileKey", form.get("file"))));
                if (form.containsKey("bigpicWidth")) {
                    sticker.addProperty("bigPicWidth", Integer.parseInt(form.get("bigpicWidth")));
                    sticker.addProperty("bigPicHeight", Integer.parseInt(form.get("bigpicHeight")));
                }
                myCustom.add(0, sticker);
                renumber(myCustom);
                return ok(sticker.deepCopy());
            }
            case "emoticon/topCustomEmoticon":
            case "emoticon/removeCustomEmoticon": {
                List<String> ids = new ArrayList<>();
                json(body).getAsJsonArray("ids").forEach(id -> ids.add(id.getAsString()));
                List<JsonObject> chosen = new ArrayList<>();
                for (String id : ids) {
                    myCustom.stream().filter(s -> s.get("id").getAsString().equals(id)).findFirst().ifPresent(chosen::add);
                }
                myCustom.removeAll(chosen);
                if (path.endsWith("removeCustomEmoticon")) {
                    return ok(null);
                }
                myCustom.addAll(0, chosen);
                renumber(myCustom);
                JsonArray seqs = new JsonArray();
                chosen.forEach(sticker -> seqs.add(sticker.get("seq").getAsInt()));
                return ok(seqs);
            }
            case "emoticon/reply/save": {
                JsonObject reply = json(body);
                reply.addProperty("timestamp", System.currentTimeMillis());
                replies.computeIfAbsent(reply.get("mid").getAsString(), mid -> new JsonArray()).add(reply);
                return ok(null);
            }
            case "emoticon/reply/list":
                return ok(replies.getOrDefault(query.get("mid"), new JsonArray()).deepCopy());
            default:
                return null;
        }
    }

    /** The first sticker gets the highest seq (the panel shows the highest first). */
    private static void renumber(List<JsonObject> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("seq", list.size() - i);
        }
    }

    private static JsonObject ok(JsonElement data) {
        return Http.result(0, "success", data);
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The parts of a multipart/form-data body: text parts by value, a file part by its file name. */
    private static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> form = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = FORM_PART.matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4, part.lastIndexOf("\r\n"));
            form.put(name.group(1), name.group(2) != null ? name.group(2)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
