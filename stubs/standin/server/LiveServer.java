// Stand-in: the live-room REST host (setting "lv_main_domain": com.branoro.liteavlib.rest.LiteLiveClient,
// whose paths are absolute on that host). It replaces the product's live-broadcast platform, which
// can't be had. It keeps the rooms a caller added with StandInServers.addLiveRoom (RoomData JSON by
// its id) and answers GET /new-live/api/audience/getLiveInfo?id (an unknown room: code 1); each
// room's likes (PUT /new-live/api/liveConfig/praise {liveId, amount}: adds, answers the total; GET
// ?liveId: the total); its comments (POST /midea-uom-gateway/new-live/comment/insertOne {liveId,
// senderName, content, anonymous}: kept with the time, oldest first, answered with code 200, the
// success the app counts for this call, while the other calls answer 0; in a room without
// needCommentAudit it goes to the room's chatRoomId group on the IM stand-in as the type 1 / subtype 1
// message the room shows; .../pageComment {liveId, pageNum, pageSize, descend}: a page of them,
// newest first unless descend is false; an anonymous one without its senderName, there and in the
// group) and the viewers' actions (POST /new-live/api/audience/actionReport
// {type, targetId, user}: kept per room). StandInServers.liveLikes, liveActions, liveComments and
// addLiveComment read and add to them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LiveServer implements HttpHandler {

    static final String LIVE_PREFIX = "/new-live/";
    static final String COMMENT_PREFIX = "/midea-uom-gateway/new-live/comment/";

    private final Map<String, JsonObject> rooms = new HashMap<>();
    private final Map<String, Long> likes = new HashMap<>();
    private final Map<String, JsonArray> comments = new HashMap<>();
    private final Map<String, List<String>> actions = new HashMap<>();

    synchronized void addRoom(JsonObject room) {
        rooms.put(room.get("id").getAsString(), room);
    }

    synchronized long likes(String liveId) {
        return likes.getOrDefault(liveId, 0L);
    }

    synchronized List<String> actions(String liveId) {
        return new ArrayList<>(actions.getOrDefault(liveId, new ArrayList<>()));
    }

    synchronized String comments(String liveId) {
        return String.valueOf(comments.get(liveId));
    }

    synchronized void addComment(String liveId, String senderName, String content, boolean anonymous) {
        JsonObject comment = new JsonObject();
        comment.addProperty("senderName", senderName);
        comment.addProperty("content", content);
        comment.addProperty("anonymous", anonymous);
        comment.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        comments.computeIfAbsent(liveId, id -> new JsonArray()).add(comment);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject answer = answer(method + " " + path, request, query(exchange));
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                Http.json(exchange, answer.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject answer(String call, JsonObject request, String query) {
        String liveId = request.has("liveId") ? request.get("liveId").getAsString() : query;
        switch (call) {
            case "GET " + LIVE_PREFIX + "api/audience/getLiveInfo": {
                JsonObject room = rooms.get(query);
                return room == null ? Http.result(1, "no such live", null) : Http.result(0, "success", room.deepCopy());
            }
            case "PUT " + LIVE_PREFIX + "api/liveConfig/praise":
                likes.merge(liveId, request.get("amount").getAsLong(), Long::sum);
                return Http.result(0, "success", new JsonPrimitive((double) likes(liveId)));
            case "GET " + LIVE_PREFIX + "api/liveConfig/praise":
                return Http.result(0, "success", new JsonPrimitive(likes(liveId)));
            case "POST " + LIVE_PREFIX + "api/audience/actionReport":
                actions.computeIfAbsent(request.get("targetId").getAsString(), id -> new ArrayList<>())
                        .add(request.get("type").getAsString());
                return Http.result(0, "success", null);
            case "POST " + COMMENT_PREFIX + "insertOne": {
                boolean anonymous = request.has("anonymous") && request.get("anonymous").getAsBoolean();
                addComment(liveId, request.has("senderName") ? request.get("senderName").getAsString() : "",
                        request.get("content").getAsString(), anonymous);
                JsonObject room = rooms.get(liveId);
                if (room != null && room.has("chatRoomId") && !(room.has("needCommentAudit") && room.get("needCommentAudit").getAsBoolean())) {
                    toGroup(room.get("chatRoomId").getAsString(), request, anonymous);
                }
                return Http.result(200, "success", null);
            }
            case "POST " + COMMENT_PREFIX + "pageComment": {
                JsonArray all = comments.getOrDefault(liveId, new JsonArray());
                if (!request.has("descend") || request.get("descend").getAsBoolean()) {
                    JsonArray newestFirst = new JsonArray();
                    for (int i = all.size() - 1; i >= 0; i--) {
                        newestFirst.add(all.get(i));
                    }
                    all = newestFirst;
                }
                return Http.result(0, "success", page(all, intOf(request, "pageNum", 1), intOf(request, "pageSize", 20)));
            }
            default:
                return null;
        }
    }

    /** The comment as the room's chat group shows it: a text chat message (type 1, subtype 1) from the service. */
    private static void toGroup(String groupId, JsonObject request, boolean anonymous) {
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("subType", 1);
        data.add("body", request.get("content"));
        JsonObject message = new JsonObject();
        if (!anonymous) {
            message.add("fromName", request.get("senderName"));
        }
        message.add("fromId", request.get("senderId"));
        message.add("fromUserAvatar", request.get("avatar"));
        message.add("data", data);
        com.tencent.imsdk.IMServer.sendAsAdmin(groupId, message.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JsonObject comment = all.get(i).getAsJsonObject().deepCopy();
            if (comment.get("anonymous").getAsBoolean()) {
                comment.remove("senderName");
            }
            list.add(comment);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("hasNextPage", all.size() > pageNum * pageSize);
        page.add("list", list);
        return page;
    }

    private static int intOf(JsonObject request, String name, int otherwise) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    /** The value of the query's id or liveId. */
    private static String query(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith("id=") || pair.startsWith("liveId=")) {
                    return pair.substring(pair.indexOf('=') + 1);
                }
            }
        }
        return null;
    }
}
