// Stand-in: the IM message server (settings "imMsgHost"/"imMsgPort") the IM client talks to
// (com.drarezo.im: ImConnect, MIMClient, ChatManagerImpl, MessageManagerImpl, GroupManagerImpl,
// ImRequest). It replaces the product's IM server, which can't be had. Wire format (README "IM
// wire format"): UTF-8 lines, one JSON object each; requests {"sid","cid","sq","data"}, answers
// {"sq","isSuccess","code","msg","data"}, pushes {"sid","cid","data"}.
// Serves: user/login (the accessToken must be one the login server issued to that user, else
// "invalid_token"; answers the user's other ports, and tells them with user/ports, then pushes the
// user's rights, user/access, as it does whenever they change; a port of the user
// with the same os gets a user/kick push {code:"other_device"} and is closed), msg/sync
// (msg/push of what arrived while the user was away, offline:true, then msg/sync_done), msg/send
// (server mid and timestamp; pushed to the peer, or the team's members, and the sender's other
// ports; kept for history), msg/read (the reader is added to the message's readIds and the sender
// gets msg/read), msg/mine_read (to the user's other ports), msg/input (to the p2p peer),
// msg/history (count messages from time s on, after begin_id, before end_id, else the newest; chat
// sub-types), user/set_cache,
// user/online_status, and team/create_team, get_teams, get_team_info, get_team_members, get_team_member, add_team_members,
// leave_team, dismiss_team (the owner only) (members get the type-2 group notices), update_team, apply_team,
// pass_team_apply / reject_team_apply (the owner or a manager decides; notices 2, 13, 12),
// remove_team_members, add/remove_team_managers, transfer_team, add/get_team_bulletin (manage), and the
// face-to-face groups: create_private_group (users within NEARBY_DEGREES who type the same number
// share a room; the others in it get a type-2 notice 15) and apply_private_group (the room becomes a
// team of everyone in it). Other commands are refused with code "unsupported".
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class ImServer {

    /** Message fields that travel; the client's local columns (id, read/delivery state...) stay home. */
    private static final List<String> WIRE_FIELDS = Arrays.asList("mid", "type", "subType", "flags", "scene", "msgState",
            "body", "setting", "remoteExt", "sId", "app_key", "fName", "toId", "forwardId", "push", "atAppkeys", "atIds",
            "fId", "fApp", "timestamp");
    private static final String SCENE_TEAM = "team_g";
    private static final int TYPE_CHAT = 1;
    private static final int TYPE_GROUP_NOTICE = 2;
    private static final int NOTICE_JOINED = 1;
    private static final int NOTICE_LEAVED = 3;
    private static final int NOTICE_MEMBERS_ADDED = 5;
    private static final int NOTICE_DISMISSED = 11;
    private static final int NOTICE_APPLY = 2;
    private static final int NOTICE_INFO_CHANGED = 4;
    private static final int NOTICE_REJECTED = 12;
    private static final int NOTICE_ACCEPTED = 13;
    static final String ROLE_MANAGER = "2";
    /** Members listed first in a team (the group avatar draws four). */
    private static final int TOP_MEMBERS = 4;
    static final String ROLE_OWNER = "1";
    static final String ROLE_NORMAL = "3";
    /** The code of the user/kick push that ends a port when its account logs in on another device of its kind. */
    static final String KICK_OTHER_DEVICE = "other_device";

    /** One logged-in (or logging-in) connection. */
    private final class Port {
        final Socket socket;
        final OutputStream out;
        final String host;
        volatile String uid;
        volatile String app;
        volatile String os;

        Port(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.host = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        }

        void write(JsonObject line) {
            byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (out) {
                    out.write(bytes);
                    out.flush();
                }
            } catch (IOException e) {
                close(this);
            }
        }

        JsonObject describe() {
            JsonObject port = new JsonObject();
            port.addProperty("host", host);
            port.addProperty("os", os);
            return prune(port);
        }
    }

    /** A stored message: its wire JSON, who it went to, who has read it. */
    private static final class Stored {
        final JsonObject message;
        final Set<String> recipients;
        final Set<String> readIds = new LinkedHashSet<>();
        final Set<String> readApps = new LinkedHashSet<>();

        Stored(JsonObject message, Set<String> recipients) {
            this.message = message;
            this.recipients = recipients;
        }

        long timestamp() {
            return message.get("timestamp").getAsLong();
        }
    }

    private static final class Member {
        final String account;
        final String app;
        String role;
        final long joined;

        Member(String account, String app, String role, long joined) {
            this.account = account;
            this.app = app;
            this.role = role;
            this.joined = joined;
        }
    }

    private static final class Team {
        final JsonObject info;
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Its bulletins, newest first. */
        final List<JsonObject> bulletins = new ArrayList<>();
        /** Join applications waiting for the owner or a manager: account -> its app key. */
        final Map<String, String> applications = new LinkedHashMap<>();

        Team(JsonObject info) {
            this.info = info;
        }
    }

    /** A face-to-face room: the number typed, where it was opened, who came, and its team once applied. */
    private static final class PrivateRoom {
        final String number;
        final double longitude;
        final double latitude;
        final String groupId;
        final Map<String, String> people = new LinkedHashMap<>();
        String teamId;

        PrivateRoom(String number, double longitude, double latitude, String groupId) {
            this.number = number;
            this.longitude = longitude;
            this.latitude = latitude;
            this.groupId = groupId;
        }
    }

    /** How close (in degrees, about 1 km) users must be to meet in one face-to-face room. */
    private static final double NEARBY_DEGREES = 0.01;
    private static final int NOTICE_PRIVATE_GROUP = 15;

    private final Accounts accounts;
    private final ServerSocket server;
    private final List<Port> ports = new CopyOnWriteArrayList<>();
    private final List<Stored> messages = new ArrayList<>();
    private final Map<String, Stored> byMid = new HashMap<>();
    private final Map<String, List<JsonObject>> offline = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<PrivateRoom> rooms = new ArrayList<>();
    private final Map<String, JsonObject> caches = new HashMap<>();
    /** Pushes made while handling a request; they go out after its answer. */
    private final List<Object[]> pending = new ArrayList<>();
    private long lastMid;
    private long lastTeamId;
    private long lastTime;

    ImServer(Accounts accounts) throws IOException {
        this.accounts = accounts;
        // The port the build reserved for this JVM (property standin.imPort), else a free one.
        this.server = new ServerSocket(Integer.getInteger("standin.imPort", 0), 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "standin-im-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return server.getLocalPort();
    }

    String host() {
        return server.getInetAddress().getHostAddress();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Port port : ports) {
            close(port);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Port port = new Port(socket);
                ports.add(port);
                Thread reader = new Thread(() -> read(port), "standin-im-port");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Port port) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(port.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JsonObject request;
                try {
                    request = new JsonParser().parse(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                handle(port, request);
            }
        } catch (IOException ignored) {
            // the client went away
        }
        close(port);
    }

    private void close(Port port) {
        if (!ports.remove(port)) {
            return;
        }
        try {
            port.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        if (port.uid != null) {
            JsonObject data = new JsonObject();
            data.addProperty("state", 1);
            JsonArray gone = new JsonArray();
            gone.add(port.describe());
            data.add("loginPorts", gone);
            for (Port other : portsOf(port.uid)) {
                other.write(push("user", "ports", data));
            }
        }
    }

    private void handle(Port port, JsonObject request) {
        String sid = string(request, "sid");
        String cid = string(request, "cid");
        String sq = string(request, "sq");
        JsonObject data = request.has("data") && request.get("data").isJsonObject()
                ? request.getAsJsonObject("data") : new JsonObject();
        if (!"user/login".equals(sid + "/" + cid) && port.uid == null) {
            if (sq != null) {
                port.write(answer(sq, false, "not_login", "log in first", null));
            }
            return;
        }
        synchronized (this) {
            try {
                JsonObject answer = answer(port, sid, cid, sq, data);
                if (answer != null && sq != null) {
                    port.write(answer);
                }
            } finally {
                for (Object[] push : pending) {
                    ((Port) push[0]).write((JsonObject) push[1]);
                }
                pending.clear();
            }
        }
    }

    /** The answer to a request; null for those that get none. */
    private JsonObject answer(Port port, String sid, String cid, String sq, JsonObject data) {
        switch (sid + "/" + cid) {
            case "user/login":
                return login(port, sq, data);
            case "msg/sync":
                sync(port);
                return null;
            case "msg/send":
                return send(port, sq, data);
            case "msg/read":
                read(port, data);
                return null;
            case "msg/mine_read": {
                JsonObject read = new JsonObject();
                read.add("sid", data.get("sid"));
                for (Port other : portsOf(port.uid)) {
                    if (other != port) {
                        other.write(push("msg", "mine_read", read));
                    }
                }
                return null;
            }
            case "msg/input": {
                String peer = p2pPeer(string(data, "sid"), port.uid);
                if (peer != null) {
                    for (Port other : portsOf(peer)) {
                        other.write(push("msg", "input", data));
                    }
                }
                return null;
            }
            case "msg/history":
                return history(port, sq, data);
            case "user/set_cache":
                caches.put(port.uid, data);
                return answer(sq, true, null, null, new JsonObject());
            case "user/online_status":
                return onlineStatus(sq, data);
            default:
                return "team".equals(sid) ? team(port, sq, cid, data)
                        : answer(sq, false, "unsupported", "not served: " + sid + "/" + cid, null);
        }
    }

    private JsonObject login(Port port, String sq, JsonObject data) {
        String username = string(data, "username");
        Accounts.User user = accounts.byToken(string(data, "accessToken"));
        if (user == null || !user.uid.equals(username)) {
            return answer(sq, false, "invalid_token", "accessToken is not valid for " + username, null);
        }
        // a second login of the account on the same kind of device ends the first one
        for (Port other : portsOf(username)) {
            if (other != port && other.os != null && other.os.equals(string(data, "os"))) {
                JsonObject kick = new JsonObject();
                kick.addProperty("code", KICK_OTHER_DEVICE);
                other.write(push("user", "kick", kick));
                close(other);
            }
        }
        port.uid = username;
        port.app = string(data, "appkey");
        port.os = string(data, "os");
        JsonArray others = new JsonArray();
        JsonObject arrived = new JsonObject();
        arrived.addProperty("state", 0);
        JsonArray mine = new JsonArray();
        mine.add(port.describe());
        arrived.add("loginPorts", mine);
        for (Port other : portsOf(username)) {
            if (other != port) {
                others.add(other.describe());
                other.write(push("user", "ports", arrived));
            }
        }
        JsonObject answerData = new JsonObject();
        answerData.add("loginPorts", others);
        pending.add(new Object[]{port, push("user", "access", user.access.deepCopy())});
        return answer(sq, true, null, null, answerData);
    }

    private void sync(Port port) {
        List<JsonObject> waiting = offline.remove(port.uid);
        if (waiting != null && !waiting.isEmpty()) {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject message : waiting) {
                list.add(message);
            }
            data.add("messages", list);
            data.addProperty("offline", true);
            port.write(push("msg", "push", data));
        }
        port.write(push("msg", "sync_done", new JsonObject()));
    }

    private JsonObject send(Port port, String sq, JsonObject sent) {
        JsonObject message = new JsonObject();
        for (String field : WIRE_FIELDS) {
            if (sent.has(field) && !sent.get(field).isJsonNull()) {
                message.add(field, sent.get(field));
            }
        }
        message.addProperty("fId", port.uid);
        if (!message.has("fApp")) {
            message.addProperty("fApp", port.app);
        }
        Set<String> recipients;
        String sessionId = string(message, "sId");
        if (SCENE_TEAM.equals(string(message, "scene")) || teams.containsKey(sessionId)) {
            Team team = teams.get(sessionId);
            if (team == null || !team.members.containsKey(port.uid)) {
                return answer(sq, false, "not_team_member", "not a member of " + sessionId, null);
            }
            recipients = new LinkedHashSet<>(team.members.keySet());
        } else {
            String to = string(message, "toId");
            if (to == null || to.isEmpty()) {
                return answer(sq, false, "no_receiver", "toId missing", null);
            }
            recipients = new LinkedHashSet<>(Arrays.asList(port.uid, to));
        }
        deliver(message, recipients, port);
        JsonObject data = new JsonObject();
        data.add("mid", message.get("mid"));
        data.add("timestamp", message.get("timestamp"));
        return answer(sq, true, null, null, data);
    }

    /** Stamps and keeps the message and hands it to each recipient's ports but the sending one. */
    private void deliver(JsonObject message, Set<String> recipients, Port from) {
        prune(message);
        // a server's mid: unique, not a small number an app's local row id could equal, not reused after a restart
        message.addProperty("mid", accounts.randomHex());
        message.addProperty("timestamp", now());
        Stored stored = new Stored(message, recipients);
        messages.add(stored);
        byMid.put(string(message, "mid"), stored);
        for (String uid : recipients) {
            List<Port> online = portsOf(uid);
            online.remove(from);
            if (online.isEmpty()) {
                if (from == null || !uid.equals(from.uid)) {
                    offline.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
                }
                continue;
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(message);
            data.add("messages", list);
            data.addProperty("offline", false);
            for (Port port : online) {
                pending.add(new Object[]{port, push("msg", "push", data)});
            }
        }
    }

    private void read(Port port, JsonObject data) {
        Stored stored = byMid.get(string(data, "mid"));
        if (stored == null || !stored.recipients.contains(port.uid)) {
            return;
        }
        stored.readIds.add(port.uid);
        stored.readApps.add(data.has("fApp") ? string(data, "fApp") : port.app);
        JsonObject receipt = new JsonObject();
        receipt.add("mid", stored.message.get("mid"));
        receipt.addProperty("readIds", String.join(",", stored.readIds));
        receipt.addProperty("readAppkeys", String.join(",", stored.readApps));
        for (Port sender : portsOf(string(stored.message, "fId"))) {
            sender.write(push("msg", "read", receipt));
        }
    }

    private JsonObject history(Port port, String sq, JsonObject data) {
        String sessionId = string(data, "sid");
        Set<Integer> types = new LinkedHashSet<>();
        JsonArray typeArray = array(data, "types");
        for (JsonElement type : typeArray) {
            types.add(type.getAsInt());
        }
        // "types" lists the chat sub-types wanted (Roaming.getFilterSubType: the chat kinds but non-trace)
        List<Stored> session = new ArrayList<>();
        for (Stored stored : messages) {
            JsonObject message = stored.message;
            if (sessionId != null && sessionId.equals(string(message, "sId")) && stored.recipients.contains(port.uid)
                    && (types.isEmpty() || (intOf(message, "type") == TYPE_CHAT && types.contains(intOf(message, "subType"))))) {
                session.add(stored);
            }
        }
        int count = data.has("count") ? data.get("count").getAsInt() : 20;
        List<Stored> page;
        if (data.has("begin_id") || data.has("time")) {
            int from = data.has("begin_id") ? indexOf(session, string(data, "begin_id")) + 1 : 0;
            if (data.has("time")) {
                // time is in seconds: messages from the start of that second on
                long since = data.get("time").getAsLong() * 1000;
                while (from < session.size() && session.get(from).timestamp() < since) {
                    from++;
                }
            }
            page = session.subList(Math.min(from, session.size()), Math.min(from + count, session.size()));
        } else {
            int end = data.has("end_id") ? indexOf(session, string(data, "end_id")) : session.size();
            end = Math.max(end, 0);
            page = session.subList(Math.max(0, end - count), end);
        }
        JsonArray list = new JsonArray();
        for (Stored stored : page) {
            JsonObject message = stored.message.deepCopy();
            long millis = stored.timestamp();
            message.addProperty("timestamp", millis / 1000);
            message.addProperty("timestamp_u", millis);
            if (!stored.readIds.isEmpty()) {
                message.addProperty("readIds", String.join(",", stored.readIds));
                message.addProperty("readAppkeys", String.join(",", stored.readApps));
            }
            list.add(message);
        }
        JsonObject answerData = new JsonObject();
        answerData.add("messages", list);
        return answer(sq, true, null, null, answerData);
    }

    /** The named array, empty when absent. */
    private static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static int indexOf(List<Stored> session, String mid) {
        for (int i = 0; i < session.size(); i++) {
            if (session.get(i).message.get("mid").getAsString().equals(mid)) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject onlineStatus(String sq, JsonObject data) {
        JsonArray users = new JsonArray();
        JsonArray uids = array(data, "uids");
        for (JsonElement uid : uids) {
            int mobile = 0;
            int pc = 0;
            for (Port port : portsOf(uid.getAsString())) {
                String os = port.os == null ? "" : port.os.toLowerCase(Locale.ROOT);
                if (os.equals("android") || os.equals("ios")) {
                    mobile = 1;
                } else {
                    pc = 1;
                }
            }
            JsonObject user = new JsonObject();
            user.add("app", data.get("app"));
            user.addProperty("mobile_online_status", mobile);
            user.addProperty("pc_online_status", pc);
            user.add("user_id", uid);
            users.add(prune(user));
        }
        JsonObject answerData = new JsonObject();
        answerData.add("users", users);
        return answer(sq, true, null, null, answerData);
    }

    private JsonObject team(Port port, String sq, String cid, JsonObject data) {
        switch (cid) {
            case "create_team": {
                String teamId = String.valueOf(++lastTeamId);
                long now = now();
                JsonObject info = new JsonObject();
                info.addProperty("team_id", teamId);
                info.add("name", data.get("name"));
                info.addProperty("owner", port.uid);
                info.addProperty("ownerApp", port.app);
                info.addProperty("app_key", port.app);
                info.add("intro", data.get("intro"));
                info.add("join_mode", data.get("join_mode"));
                info.addProperty("created_at", now);
                info.addProperty("updated_at", now);
                info.addProperty("member_updated_at", now);
                info.addProperty("valid", true);
                Team team = new Team(prune(info));
                team.members.put(port.uid, new Member(port.uid, port.app, ROLE_OWNER, now));
                addMembers(team, data, now);
                teams.put(teamId, team);
                JsonObject created = teamInfo(team);
                for (Member member : team.members.values()) {
                    notice(port, team, NOTICE_JOINED, created.toString(), Collections.singleton(member.account));
                }
                JsonObject answerData = new JsonObject();
                answerData.addProperty("team", created.toString());
                return answer(sq, true, null, null, answerData);
            }
            case "create_private_group":
                return createPrivateGroup(port, sq, data);
            case "apply_private_group":
                return applyPrivateGroup(port, sq, data);
            case "update_team":
                return updateTeam(port, sq, data.has("teamInfo") ? data.getAsJsonObject("teamInfo") : new JsonObject());
            case "get_teams": {
                JsonArray list = new JsonArray();
                for (Team team : teams.values()) {
                    if (team.members.containsKey(port.uid)) {
                        list.add(teamInfo(team));
                    }
                }
                JsonObject answerData = new JsonObject();
                answerData.add("teamlist", list);
                return answer(sq, true, null, null, answerData);
            }
            default:
                break;
        }
        // leave_team and dismiss_team name the team "id"
        String teamId = data.has("team_id") ? string(data, "team_id") : string(data, "id");
        Team team = teams.get(teamId);
        if (team == null) {
            return answer(sq, false, "team_not_exist", "no team " + teamId, null);
        }
        switch (cid) {
            case "get_team_info":
                return answer(sq, true, null, null, teamInfo(team));
            case "get_team_members": {
                JsonArray list = new JsonArray();
                for (Member member : team.members.values()) {
                    list.add(member(team, member));
                }
                JsonObject answerData = new JsonObject();
                answerData.add("memberlist", list);
                return answer(sq, true, null, null, answerData);
            }
            case "get_team_member": {
                Member member = team.members.get(string(data, "account"));
                return member == null ? answer(sq, false, "not_team_member", "not a member", null)
                        : answer(sq, true, null, null, member(team, member));
            }
            case "add_team_members": {
                if (!team.members.containsKey(port.uid)) {
                    return answer(sq, false, "not_team_member", "not a member", null);
                }
                long now = now();
                List<String> added = addMembers(team, data, now);
                team.info.addProperty("member_updated_at", now);
                JsonObject joined = teamInfo(team);
                for (String account : added) {
                    notice(port, team, NOTICE_JOINED, joined.toString(), Collections.singleton(account));
                }
                JsonObject body = teamBody(team, port);
                JsonArray froms = new JsonArray();
                JsonArray apps = new JsonArray();
                JsonArray nicks = new JsonArray();
                for (String account : added) {
                    Member member = team.members.get(account);
                    froms.add(account);
                    apps.add(member.app);
                    Accounts.User user = accounts.byUid(account);
                    nicks.add(user == null ? account : user.name);
                }
                body.add("fromArr", froms);
                body.add("fAppArr", apps);
                body.add("nick_in_teamArr", nicks);
                body.add("topAccount", joined.get("topAccount"));
                body.add("topAppkey", joined.get("topAppkey"));
                notice(port, team, NOTICE_MEMBERS_ADDED, body.toString(), team.members.keySet());
                return answer(sq, true, null, null, new JsonObject());
            }
            case "leave_team": {
                if (team.members.remove(port.uid) == null) {
                    return answer(sq, false, "not_team_member", "not a member", null);
                }
                team.info.addProperty("member_updated_at", now());
                JsonObject body = teamBody(team, port);
                Accounts.User user = accounts.byUid(port.uid);
                body.addProperty("nick_in_team", user == null ? port.uid : user.name);
                body.addProperty("fApp", port.app);
                notice(port, team, NOTICE_LEAVED, body.toString(), Collections.singleton(port.uid));
                JsonObject answerData = new JsonObject();
                answerData.addProperty("team_id", teamId);
                return answer(sq, true, null, null, answerData);
            }
            case "dismiss_team": {
                Member me = team.members.get(port.uid);
                if (me == null || !ROLE_OWNER.equals(me.role)) {
                    return answer(sq, false, "not_team_owner", "only the owner dismisses a team", null);
                }
                teams.remove(teamId);
                notice(port, team, NOTICE_DISMISSED, teamBody(team, port).toString(), new LinkedHashSet<>(team.members.keySet()));
                JsonObject answerData = new JsonObject();
                answerData.addProperty("team_id", teamId);
                return answer(sq, true, null, null, answerData);
            }
            case "apply_team":
                return applyTeam(port, sq, team, data);
            case "pass_team_apply":
            case "reject_team_apply":
                return decideApply(port, sq, team, string(data, "verify_username"), "pass_team_apply".equals(cid));
            default:
                return manage(port, sq, cid, team, data);
        }
    }

    private static final int NOTICE_MEMBERS_REMOVED = 6;
    private static final int NOTICE_MANAGERS_ADDED = 8;
    private static final int NOTICE_MANAGERS_REMOVED = 9;
    private static final int NOTICE_CREATOR_CHANGED = 10;

    /**
     * The team's management: remove_team_members (owner or manager), add/remove_team_managers and
     * transfer_team (new_owner) (owner only), and its bulletins (any member: add_team_bulletin,
     * get_team_bulletin newest first from offset, count); the members get the type-2 notice of
     * each change, with the team's first members.
     */
    private JsonObject manage(Port port, String sq, String cid, Team team, JsonObject data) {
        Member me = team.members.get(port.uid);
        String role = me == null ? null : me.role;
        boolean owner = ROLE_OWNER.equals(role);
        if (role == null || (!owner && !ROLE_MANAGER.equals(role) && !cid.contains("bulletin"))
                || (!owner && (cid.contains("manager") || cid.equals("transfer_team")))) {
            return answer(sq, false, "no_team_right", "not allowed: team/" + cid, null);
        }
        JsonObject body = teamBody(team, port);
        body.addProperty("fApp", port.app);
        Set<String> to = new LinkedHashSet<>(team.members.keySet());
        int notice;
        switch (cid) {
            case "remove_team_members": {
                JsonArray targets = new JsonArray();
                for (JsonElement account : array(data, "accounts")) {
                    Member removed = team.members.get(account.getAsString());
                    if (removed != null && !ROLE_OWNER.equals(removed.role)) {
                        team.members.remove(removed.account);
                        targets.add(removed.account);
                    }
                }
                team.info.addProperty("member_updated_at", now());
                Accounts.User user = accounts.byUid(port.uid);
                body.addProperty("nick_in_team", user == null ? port.uid : user.name);
                body.add("targets", targets);
                notice = NOTICE_MEMBERS_REMOVED;
                break;
            }
            case "add_team_managers":
            case "remove_team_managers": {
                boolean add = cid.startsWith("add");
                JsonArray changed = new JsonArray();
                for (JsonElement account : array(data, "accounts")) {
                    Member member = team.members.get(account.getAsString());
                    if (member != null && !ROLE_OWNER.equals(member.role)) {
                        member.role = add ? ROLE_MANAGER : ROLE_NORMAL;
                        changed.add(member.account);
                    }
                }
                body.add("accounts", changed);
                notice = add ? NOTICE_MANAGERS_ADDED : NOTICE_MANAGERS_REMOVED;
                break;
            }
            case "transfer_team": {
                Member next = team.members.get(string(data, "new_owner"));
                if (next == null) {
                    return answer(sq, false, "not_team_member", "the new owner is not a member", null);
                }
                me.role = ROLE_NORMAL;
                next.role = ROLE_OWNER;
                team.info.addProperty("owner", next.account);
                team.info.addProperty("ownerApp", next.app);
                body.addProperty("to", next.account);
                notice = NOTICE_CREATOR_CHANGED;
                break;
            }
            case "add_team_bulletin": {
                JsonObject bulletin = data.has("bulletin") ? data.getAsJsonObject("bulletin").deepCopy() : new JsonObject();
                bulletin.addProperty("id", String.valueOf(++lastMid));
                bulletin.add("team_id", team.info.get("team_id"));
                bulletin.addProperty("account", port.uid);
                bulletin.addProperty("accountApp", port.app);
                bulletin.addProperty("created_at", now());
                team.bulletins.add(0, bulletin);
                return answer(sq, true, null, null, bulletin);
            }
            case "get_team_bulletin": {
                int offset = data.has("offset") ? data.get("offset").getAsInt() : 0;
                int count = data.has("count") ? data.get("count").getAsInt() : team.bulletins.size();
                JsonArray list = new JsonArray();
                for (int i = offset; i < team.bulletins.size() && i < offset + count; i++) {
                    list.add(team.bulletins.get(i));
                }
                JsonObject answerData = new JsonObject();
                answerData.add("bulletinlist", list);
                return answer(sq, true, null, null, answerData);
            }
            default:
                return answer(sq, false, "unsupported", "not served: team/" + cid, null);
        }
        JsonObject info = teamInfo(team);
        body.add("topAccount", info.get("topAccount"));
        body.add("topAppkey", info.get("topAppkey"));
        notice(port, team, notice, body.toString(), to);
        return answer(sq, true, null, null, info);
    }

    /**
     * The owner or a manager edits the team's name, intro, join mode or head: the members get a
     * type-2 notice 4 {teaminfo: the team as JSON text}; the answer is the team.
     */
    private JsonObject updateTeam(Port port, String sq, JsonObject edited) {
        Team team = teams.get(string(edited, "team_id"));
        if (team == null) {
            return answer(sq, false, "team_not_exist", "no team " + string(edited, "team_id"), null);
        }
        Member me = team.members.get(port.uid);
        if (me == null || !(ROLE_OWNER.equals(me.role) || ROLE_MANAGER.equals(me.role))) {
            return answer(sq, false, "not_team_manager", "only the owner or a manager edits a team", null);
        }
        for (String field : new String[]{"name", "intro", "join_mode", "headinfo"}) {
            if (edited.has(field) && !edited.get(field).isJsonNull()) {
                team.info.add(field, edited.get(field));
            }
        }
        team.info.addProperty("updated_at", now());
        JsonObject body = teamBody(team, port);
        body.addProperty("teaminfo", teamInfo(team).toString());
        notice(port, team, NOTICE_INFO_CHANGED, body.toString(), new LinkedHashSet<>(team.members.keySet()));
        return answer(sq, true, null, null, teamInfo(team));
    }

    /**
     * A join application (join_mode: rejectAll refuses, noVerify joins at once, else it waits): the
     * owner and managers get a type-2 notice 2 in their group-notice session ("team" + delimiter +
     * account) from the applicant.
     */
    private JsonObject applyTeam(Port port, String sq, Team team, JsonObject data) {
        String mode = string(team.info, "join_mode");
        if ("rejectAll".equals(mode)) {
            return answer(sq, false, "team_reject_all", "the team takes no applications", null);
        }
        String app = data.has("fApp") ? string(data, "fApp") : port.app;
        JsonObject answerData = new JsonObject();
        answerData.add("team_id", team.info.get("team_id"));
        if (team.members.containsKey(port.uid)) {
            return answer(sq, true, null, null, answerData);
        }
        if ("noVerify".equals(mode)) {
            long now = now();
            team.members.put(port.uid, new Member(port.uid, app, ROLE_NORMAL, now));
            team.info.addProperty("member_updated_at", now);
            notice(port, team, NOTICE_JOINED, teamInfo(team).toString(), Collections.singleton(port.uid));
            return answer(sq, true, null, null, answerData);
        }
        team.applications.put(port.uid, app);
        JsonObject body = teamBody(team, port);
        body.addProperty("fApp", app);
        body.add("nick_in_team", data.get("nick_in_team"));
        body.add("message", data.get("message"));
        for (Member member : team.members.values()) {
            if (ROLE_OWNER.equals(member.role) || ROLE_MANAGER.equals(member.role)) {
                JsonObject message = new JsonObject();
                message.addProperty("type", TYPE_GROUP_NOTICE);
                message.addProperty("subType", NOTICE_APPLY);
                message.addProperty("sId", "team" + System.getProperty("config.sidDelimiter", "_") + member.account);
                message.addProperty("toId", member.account);
                message.addProperty("fId", port.uid);
                message.addProperty("fApp", app);
                message.add("app_key", team.info.get("app_key"));
                message.addProperty("body", prune(body).toString());
                deliver(message, new LinkedHashSet<>(Collections.singleton(member.account)), null);
            }
        }
        return answer(sq, true, null, null, answerData);
    }

    /**
     * The owner or a manager passes or rejects an application: passed, the applicant joins (type-2
     * notice 1 to it) and the deciders get notice 13 {from: applicant, operator}; rejected, the
     * deciders and the applicant get notice 12 from the decider {from: applicant, fApp}.
     */
    private JsonObject decideApply(Port port, String sq, Team team, String applicant, boolean pass) {
        Member me = team.members.get(port.uid);
        if (me == null || !(ROLE_OWNER.equals(me.role) || ROLE_MANAGER.equals(me.role))) {
            return answer(sq, false, "not_team_manager", "only the owner or a manager decides", null);
        }
        String app = team.applications.remove(applicant);
        if (app == null) {
            return answer(sq, false, "apply_not_exist", "no application of " + applicant, null);
        }
        Set<String> deciders = new LinkedHashSet<>();
        for (Member member : team.members.values()) {
            if (ROLE_OWNER.equals(member.role) || ROLE_MANAGER.equals(member.role)) {
                deciders.add(member.account);
            }
        }
        JsonObject body = teamBody(team, port);
        body.addProperty("from", applicant);
        if (pass) {
            long now = now();
            team.members.put(applicant, new Member(applicant, app, ROLE_NORMAL, now));
            team.info.addProperty("member_updated_at", now);
            notice(port, team, NOTICE_JOINED, teamInfo(team).toString(), Collections.singleton(applicant));
            body.addProperty("operator", port.uid);
            notice(port, team, NOTICE_ACCEPTED, body.toString(), deciders);
        } else {
            body.addProperty("fApp", app);
            deciders.add(applicant);
            notice(port, team, NOTICE_REJECTED, body.toString(), deciders);
        }
        JsonObject answerData = new JsonObject();
        answerData.add("team_id", team.info.get("team_id"));
        return answer(sq, true, null, null, answerData);
    }

    private JsonObject createPrivateGroup(Port port, String sq, JsonObject data) {
        String number = string(data, "id");
        double longitude = data.get("longitude").getAsDouble();
        double latitude = data.get("latitude").getAsDouble();
        PrivateRoom room = null;
        for (PrivateRoom open : rooms) {
            if (open.number.equals(number) && Math.abs(open.longitude - longitude) <= NEARBY_DEGREES
                    && Math.abs(open.latitude - latitude) <= NEARBY_DEGREES) {
                room = open;
            }
        }
        if (room == null) {
            room = new PrivateRoom(number, longitude, latitude, "private" + (++lastTeamId));
            rooms.add(room);
        }
        String app = data.has("app_key") ? string(data, "app_key") : port.app;
        if (room.people.put(port.uid, app) == null) {
            JsonObject body = new JsonObject();
            body.addProperty("id", number);
            body.addProperty("account", port.uid);
            body.addProperty("app_key", app);
            JsonObject message = new JsonObject();
            message.addProperty("type", TYPE_GROUP_NOTICE);
            message.addProperty("subType", NOTICE_PRIVATE_GROUP);
            message.addProperty("scene", SCENE_TEAM);
            message.addProperty("sId", room.groupId);
            message.addProperty("toId", room.groupId);
            message.addProperty("fId", port.uid);
            message.addProperty("fApp", app);
            message.addProperty("body", body.toString());
            Set<String> others = new LinkedHashSet<>(room.people.keySet());
            others.remove(port.uid);
            deliver(message, others, port);
        }
        JsonArray accountList = new JsonArray();
        JsonArray appList = new JsonArray();
        for (Map.Entry<String, String> person : room.people.entrySet()) {
            accountList.add(person.getKey());
            appList.add(person.getValue());
        }
        JsonObject answerData = new JsonObject();
        answerData.addProperty("group_id", room.groupId);
        answerData.add("account", accountList);
        answerData.add("app_key", appList);
        return answer(sq, true, null, null, answerData);
    }

    private JsonObject applyPrivateGroup(Port port, String sq, JsonObject data) {
        PrivateRoom room = null;
        for (PrivateRoom open : rooms) {
            if (open.groupId.equals(string(data, "group_id")) && open.number.equals(string(data, "id"))) {
                room = open;
            }
        }
        if (room == null || !room.people.containsKey(port.uid)) {
            return answer(sq, false, "private_group_not_exist", "no such face-to-face group", null);
        }
        long now = now();
        Team team = room.teamId == null ? null : teams.get(room.teamId);
        if (team == null) {
            List<String> names = new ArrayList<>();
            for (String account : room.people.keySet()) {
                Accounts.User user = accounts.byUid(account);
                names.add(user == null ? account : user.name);
            }
            JsonObject info = new JsonObject();
            room.teamId = String.valueOf(++lastTeamId);
            info.addProperty("team_id", room.teamId);
            info.addProperty("name", String.join(", ", names));
            info.addProperty("owner", room.people.keySet().iterator().next());
            info.addProperty("app_key", port.app);
            info.addProperty("created_at", now);
            info.addProperty("updated_at", now);
            info.addProperty("member_updated_at", now);
            info.addProperty("valid", true);
            team = new Team(prune(info));
            teams.put(room.teamId, team);
        }
        for (Map.Entry<String, String> person : room.people.entrySet()) {
            if (!team.members.containsKey(person.getKey())) {
                boolean owner = person.getKey().equals(string(team.info, "owner"));
                team.members.put(person.getKey(), new Member(person.getKey(), person.getValue(), owner ? ROLE_OWNER : ROLE_NORMAL, now));
            }
        }
        JsonObject answerData = new JsonObject();
        answerData.add("team", teamInfo(team));
        return answer(sq, true, null, null, answerData);
    }

    /**
     * A team made over the IM REST host (DeptGroupServer: a department's group), as create_team
     * makes it for the user on one of the user's IM ports; null when the user has none.
     */
    JsonObject createTeam(String uid, JsonObject data) {
        List<Port> mine = portsOf(uid);
        if (mine.isEmpty()) {
            return null;
        }
        synchronized (this) {
            try {
                return JsonParser.parseString(string(team(mine.get(0), null, "create_team", data).getAsJsonObject("data"), "team"))
                        .getAsJsonObject();
            } finally {
                for (Object[] push : pending) {
                    ((Port) push[0]).write((JsonObject) push[1]);
                }
                pending.clear();
            }
        }
    }

    /** The team as clients get it, null when there is none (DeptGroupServer). */
    synchronized JsonObject teamInfo(String teamId) {
        return teams.containsKey(teamId) ? teamInfo(teams.get(teamId)) : null;
    }

    /** The body every group notice starts from: who acted, the team and its name. */
    private static JsonObject teamBody(Team team, Port from) {
        JsonObject body = new JsonObject();
        body.addProperty("from", from.uid);
        body.add("team_id", team.info.get("team_id"));
        body.add("teamname", team.info.get("name"));
        return prune(body);
    }

    /** Adds the request's accounts (with their app keys) not yet in the team; returns those added. */
    private List<String> addMembers(Team team, JsonObject data, long now) {
        List<String> added = new ArrayList<>();
        JsonArray accountList = array(data, "accounts");
        JsonArray appList = array(data, "appkeys");
        for (int i = 0; i < accountList.size(); i++) {
            String account = accountList.get(i).getAsString();
            if (!team.members.containsKey(account)) {
                String app = i < appList.size() ? appList.get(i).getAsString() : string(team.info, "app_key");
                team.members.put(account, new Member(account, app, ROLE_NORMAL, now));
                added.add(account);
            }
        }
        return added;
    }

    /** A type-2 group notice from the acting user in the team's session, to the given users. */
    private void notice(Port from, Team team, int subType, String body, Set<String> to) {
        JsonObject message = new JsonObject();
        message.addProperty("type", TYPE_GROUP_NOTICE);
        message.addProperty("subType", subType);
        message.addProperty("scene", SCENE_TEAM);
        message.add("sId", team.info.get("team_id"));
        message.add("toId", team.info.get("team_id"));
        message.addProperty("fId", from.uid);
        message.addProperty("fApp", from.app);
        message.add("app_key", team.info.get("app_key"));
        message.addProperty("body", body);
        deliver(message, new LinkedHashSet<>(to), null);
    }

    /** The team as clients get it: its info, member count and the first members (topAccount/topAppkey). */
    private static JsonObject teamInfo(Team team) {
        JsonObject info = team.info.deepCopy();
        info.addProperty("member_num", team.members.size());
        JsonArray top = new JsonArray();
        JsonArray topApps = new JsonArray();
        for (Member member : team.members.values()) {
            if (top.size() == TOP_MEMBERS) {
                break;
            }
            top.add(member.account);
            topApps.add(member.app);
        }
        info.add("topAccount", top);
        info.add("topAppkey", topApps);
        return info;
    }

    private static JsonObject member(Team team, Member member) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        JsonObject json = new JsonObject();
        json.add("team_id", team.info.get("team_id"));
        json.addProperty("account", member.account);
        json.addProperty("accountApp", member.app);
        json.addProperty("role", member.role);
        json.addProperty("created_at", format.format(new Date(member.joined)));
        json.addProperty("updated_at", format.format(new Date(member.joined)));
        return json;
    }

    /** Sets one of the user's rights ("1" on) and pushes them to the user's ports (user/access). */
    synchronized void setAccess(Accounts.User user, String right, String value) {
        user.access.addProperty(right, value);
        for (Port port : portsOf(user.uid)) {
            port.write(push("user", "access", user.access.deepCopy()));
        }
    }

    private List<Port> portsOf(String uid) {
        List<Port> list = new ArrayList<>();
        for (Port port : ports) {
            if (uid != null && uid.equals(port.uid)) {
                list.add(port);
            }
        }
        return list;
    }

    private static String p2pPeer(String sessionId, String me) {
        if (sessionId == null) {
            return null;
        }
        String delimiter = System.getProperty("config.sidDelimiter", "_");
        int appIndex = sessionId.indexOf("{&}");
        String original = appIndex < 0 ? sessionId : sessionId.substring(0, appIndex);
        int index = original.indexOf(delimiter);
        if (index <= 0) {
            return null;
        }
        String first = original.substring(0, index);
        String second = original.substring(index + delimiter.length());
        return first.equals(me) ? second : first;
    }

    /** Milliseconds, strictly increasing so message order is the order they came. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static JsonObject answer(String sq, boolean success, String code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("sq", sq);
        answer.addProperty("isSuccess", success);
        if (code != null) {
            answer.addProperty("code", code);
        }
        if (msg != null) {
            answer.addProperty("msg", msg);
        }
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    private static JsonObject push(String sid, String cid, JsonObject data) {
        JsonObject push = new JsonObject();
        push.addProperty("sid", sid);
        push.addProperty("cid", cid);
        push.add("data", data);
        return push;
    }

    /** Drops the null members (values the request left out), so none travel as JSON null. */
    private static JsonObject prune(JsonObject object) {
        for (String name : new ArrayList<>(object.keySet())) {
            if (object.get(name) == null || object.get(name).isJsonNull()) {
                object.remove(name);
            }
        }
        return object;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
