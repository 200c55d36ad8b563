// Stand-in: the organization server (setting "contactsApi": com.branoro.rest.OrgRestClient, the
// OrgInterceptor's headers accessToken/appKey/uid). It replaces the product's organization and
// contacts server, which can't be had. It keeps the tree the caller builds (StandInServers.addDept,
// placeUser: departments, and the login accounts placed in them) and each user's followed contacts.
// Answers Result{code:0,data}: departments and users of a department (depts, depts/init = the
// chain from the root, emps/dept, emps/init), users by uid, empId or keyword (emp/uid, emp, emps,
// emps/query, emps/empIds, emps/search, depts/search), the user's access rules (access: the whole
// tree, each root department included), the
// card's ext info (emp/ext, emp/detailAccess: the standard fields) and the followed contacts
// (contacts/groups: one group, type 1; POST contacts/add, contacts/remove). Users carry the
// request's appKey header and the fields set with StandInServers.setUserDetail. The contacts calls need an issued accessToken, else 40002. The forced
// sync's packages (pb/orgs, pb/emps: zips of length-delimited protobuf Dept/User messages of the
// same tree, Content-MD5 their hex MD5) need one too, else 401.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the organization tree built through addDept and placeUser, kept in insertion-ordered maps
 * that are read and written only under this object's lock. handle merges the query with the form
 * body on POST, where a body field replaces a query field of the same name, and finds the caller
 * from the accessToken header. It then either builds a zipped protobuf package for pb/ paths or
 * answers JSON through answer. Directory reads need no token, while the contacts calls and the
 * packages do. Department paths come from the parent chain, so a department whose parent was never
 * added starts a shorter path.
 */
final class OrgServer implements HttpHandler {

    static final int TOKEN_EXPIRED = 40002;
    static final String FOLLOWED_GROUP = "followed";

    private final String prefix;
    private final Accounts accounts;
    /** Department id -> {parentId ("0" for a root), name}. */
    private final Map<String, String[]> depts = new LinkedHashMap<>();
    /** uid -> department id. */
    private final Map<String, String> placed = new LinkedHashMap<>();
    /** uid -> the uids the user follows. */
    private final Map<String, Set<String>> followed = new LinkedHashMap<>();

    OrgServer(String prefix, Accounts accounts) {
        this.prefix = prefix;
        this.accounts = accounts;
    }

    synchronized void addDept(String id, String parentId, String name) {
        depts.put(id, new String[]{parentId == null ? "0" : parentId, name});
    }

    synchronized void placeUser(String uid, String deptId) {
        placed.put(uid, deptId);
    }

    /** The department the user is placed in, null when none (DeptGroupServer). */
    synchronized String deptOf(String uid) {
        return placed.get(uid);
    }

    synchronized String deptName(String deptId) {
        return depts.containsKey(deptId) ? depts.get(deptId)[1] : null;
    }

    /** The uids of the users placed in the department. */
    synchronized List<String> uidsIn(String deptId) {
        List<String> uids = new ArrayList<>();
        inDept(deptId).forEach(user -> uids.add(user.uid));
        return uids;
    }

    synchronized boolean follows(String uid, String contactUid) {
        return followed.containsKey(uid) && followed.get(uid).contains(contactUid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(params(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String appKey = exchange.getRequestHeaders().getFirst("appKey");
            Accounts.User me = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (path.startsWith("pb/")) {
                byte[] pack;
                synchronized (this) {
                    pack = me == null ? null : pack(path, params.get("appKey"));
                }
                sendPack(exchange, pack);
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, params, appKey, me);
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

    private JsonObject answer(String path, Map<String, String> p, String appKey, Accounts.User me) {
        switch (path) {
            case "depts":
                return ok(deptList(children(p.get("deptId"))));
            case "depts/init":
                return ok(deptList(chain(p.get("deptId"))));
            case "depts/search":
                return ok(page(deptList(matchingDepts(p.get("keyword"))), p));
            case "emps/dept":
            case "emps/init":
                return ok(userList(inDept(p.get("deptId")), appKey));
            case "emps":
            case "emps/query":
                return ok(userList(byIds(p.get("uids"), false), appKey));
            case "emps/empIds":
                return ok(userList(byIds(p.get("empIds"), true), appKey));
            case "emps/search":
                return ok(page(userList(matchingUsers(p.get("keyword")), appKey), p));
            case "emp/uid":
                return one(placed.containsKey(p.get("uid")) ? accounts.byUid(p.get("uid")) : null, appKey);
            case "emp":
                List<Accounts.User> found = byIds(p.get("empId"), true);
                return one(found.isEmpty() ? null : found.get(0), appKey);
            case "emp/ext": {
                Accounts.User user = accounts.byUid(p.get("uid"));
                JsonObject ext = new JsonObject();
                ext.addProperty("sign", user == null ? null : user.signature);
                return ok(ext);
            }
            case "emp/detailAccess":
                return ok(detailAccess());
            case "access": {
                // every user may see the whole organization: each root department is included
                JsonArray rules = new JsonArray();
                for (String root : children(null)) {
                    JsonObject rule = new JsonObject();
                    rule.addProperty("code", "CONTACT_DEPART_INCLUDE");
                    rule.addProperty("deptIdPath", path(root));
                    rules.add(rule);
                }
                return ok(rules);
            }
            default:
                break;
        }
        if (!path.startsWith("contacts/")) {
            return null;
        }
        if (me == null) {
            return Http.result(TOKEN_EXPIRED, "accessToken expired", null);
        }
        // The follow set is created on first use, so groups lists one empty group for a user who
        // follows no one. Adding a contact needs a known account; removing a uid that is not
        // followed is still answered as a success.
        Set<String> mine = followed.computeIfAbsent(me.uid, uid -> new LinkedHashSet<>());
        switch (path) {
            case "contacts/groups": {
                JsonArray maps = new JsonArray();
                for (String uid : mine) {
                    JsonObject map = new JsonObject();
                    map.addProperty("uid", uid);
                    map.addProperty("appKey", appKey);
                    map.addProperty("groupId", FOLLOWED_GROUP);
                    maps.add(map);
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", FOLLOWED_GROUP);
                group.addProperty("name", "Followed");
                group.addProperty("type", 1);
                group.addProperty("members", mine.size());
                group.add("contactUserMaps", maps);
                JsonArray groups = new JsonArray();
                groups.add(group);
                return ok(groups);
            }
            case "contacts/add":
                if (accounts.byUid(p.get("uid")) == null) {
                    return Http.result(400, "no such user", null);
                }
                mine.add(p.get("uid"));
                return ok(null);
            case "contacts/remove":
                mine.remove(p.get("uid"));
                return ok(null);
            default:
                return null;
        }
    }

    /**
     * The organization package (pb/orgs: the departments, pb/emps: the placed users, the request's
     * appKey): a zip of one file of length-delimited Dept or User messages. Department ids are
     * numbers in it.
     */
    private byte[] pack(String path, String appKey) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(path.substring("pb/".length())));
            CodedOutputStream coded = CodedOutputStream.newInstance(out);
            // pb/orgs walks the departments and pb/emps walks the placed users. Each message is
            // prefixed by its byte length as a varint, so a reader can split the stream without
            // separators.
            for (String id : path.equals("pb/orgs") ? depts.keySet() : placed.keySet()) {
                byte[] message = path.equals("pb/orgs") ? pbDept(id) : pbUser(accounts.byUid(id), appKey);
                coded.writeUInt32NoTag(message.length);
                coded.writeRawBytes(message);
            }
            coded.flush();
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /** Dept: 1 id, 2 parentId, 3 deptIdPath, 4 departmentName, 6 empCount, 7 hasSubs. */
    private byte[] pbDept(String id) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(1, Long.parseLong(id));
        out.writeInt64(2, Long.parseLong(depts.get(id)[0]));
        out.writeString(3, path(id));
        out.writeString(4, depts.get(id)[1]);
        out.writeInt32(6, inDept(id).size());
        out.writeInt32(7, children(id).isEmpty() ? 0 : 1);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * User: 1 uid, 2 empId, 3 appkey, 4 cn, 8 mobile and 9 telephonenumber (when set), 13 signature,
     * 20 departmentId, 21 its path, 22 its name, 28 mainPosition.
     */
    private byte[] pbUser(Accounts.User user, String appKey) throws IOException {
        String deptId = placed.get(user.uid);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, user.uid);
        out.writeString(2, user.empId);
        out.writeString(3, appKey == null ? "" : appKey);
        out.writeString(4, user.name);
        if (user.details.containsKey("mobile")) {
            out.writeString(8, user.details.get("mobile"));
        }
        if (user.details.containsKey("telephonenumber")) {
            out.writeString(9, user.details.get("telephonenumber"));
        }
        out.writeString(13, user.signature == null ? "" : user.signature);
        out.writeInt64(20, Long.parseLong(deptId));
        out.writeString(21, path(deptId));
        out.writeString(22, depts.containsKey(deptId) ? depts.get(deptId)[1] : "");
        out.writeBool(28, true);
        out.flush();
        return bytes.toByteArray();
    }

    /** The package with its MD5 (hex) in Content-MD5; 401 without an issued accessToken. */
    private static void sendPack(HttpExchange exchange, byte[] pack) throws IOException {
        Http.read(exchange.getRequestBody());
        if (pack == null) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(pack)) {
                md5.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.getResponseHeaders().set("Content-MD5", md5.toString());
        exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : pack.length);
        if (!"HEAD".equals(exchange.getRequestMethod())) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pack);
            }
        }
    }

    private static JsonObject ok(JsonElement data) {
        return Http.result(0, "success", data);
    }

    private JsonObject one(Accounts.User user, String appKey) {
        return user == null ? Http.result(404, "no such user", null) : ok(user(user, appKey));
    }

    /** A page (counted from 1) of a list: SearchPage{list, offset (the next page), total}. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        // Example: page 2 with size 20 takes items 20 to 39. offset is page + 1 even when no items
        // remain.
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("size", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("offset", page + 1);
        result.addProperty("total", all.size());
        return result;
    }

    private List<String> children(String parentId) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String[]> dept : depts.entrySet()) {
            // A null or empty parent id selects the roots, which are stored with parent "0".
            if (dept.getValue()[0].equals(parentId == null || parentId.isEmpty() ? "0" : parentId)) {
                ids.add(dept.getKey());
            }
        }
        return ids;
    }

    /** The department and its parents, root first. */
    private List<String> chain(String deptId) {
        List<String> ids = new ArrayList<>();
        // Walks the parent links upward and inserts each id at the front, stopping at a parent
        // that is not in the map, such as "0". For department 3 under 2 under root 1 this gives
        // [1, 2, 3], and path then gives "_1_2_3_".
        for (String id = deptId; id != null && depts.containsKey(id); id = depts.get(id)[0]) {
            ids.add(0, id);
        }
        return ids;
    }

    private List<String> matchingDepts(String keyword) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String[]> dept : depts.entrySet()) {
            if (keyword != null && dept.getValue()[1].toLowerCase().contains(keyword.toLowerCase())) {
                ids.add(dept.getKey());
            }
        }
        return ids;
    }

    private List<Accounts.User> inDept(String deptId) {
        List<Accounts.User> users = new ArrayList<>();
        for (Map.Entry<String, String> entry : placed.entrySet()) {
            if (entry.getValue().equals(deptId)) {
                users.add(accounts.byUid(entry.getKey()));
            }
        }
        return users;
    }

    private List<Accounts.User> byIds(String csv, boolean empIds) {
        List<Accounts.User> users = new ArrayList<>();
        List<String> ids = csv == null ? new ArrayList<>() : Arrays.asList(csv.split(","));
        for (String uid : placed.keySet()) {
            Accounts.User user = accounts.byUid(uid);
            if (ids.contains(empIds ? user.empId : user.uid)) {
                users.add(user);
            }
        }
        return users;
    }

    private List<Accounts.User> matchingUsers(String keyword) {
        List<Accounts.User> users = new ArrayList<>();
        for (String uid : placed.keySet()) {
            Accounts.User user = accounts.byUid(uid);
            if (keyword != null && (user.name.toLowerCase().contains(keyword.toLowerCase()) || user.uid.equals(keyword))) {
                users.add(user);
            }
        }
        return users;
    }

    private String path(String deptId) {
        StringBuilder path = new StringBuilder("_");
        for (String id : chain(deptId)) {
            path.append(id).append('_');
        }
        return path.toString();
    }

    private JsonArray deptList(List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            String[] dept = depts.get(id);
            JsonObject json = new JsonObject();
            json.addProperty("deptId", id);
            json.addProperty("parentId", dept[0]);
            json.addProperty("departmentName", dept[1]);
            json.addProperty("displayName", dept[1]);
            json.addProperty("deptIdPath", path(id));
            json.addProperty("isRoot", "0".equals(dept[0]) ? "1" : "0");
            json.addProperty("hasSubs", children(id).isEmpty() ? 0 : 1);
            json.addProperty("empCount", inDept(id).size());
            list.add(json);
        }
        return list;
    }

    private JsonArray userList(List<Accounts.User> users, String appKey) {
        JsonArray list = new JsonArray();
        for (Accounts.User user : users) {
            list.add(user(user, appKey));
        }
        return list;
    }

    private JsonObject user(Accounts.User user, String appKey) {
        String deptId = placed.get(user.uid);
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("empId", user.empId);
        json.addProperty("appkey", appKey);
        json.addProperty("name", user.name);
        json.addProperty("cn", user.name);
        json.addProperty("deptId", deptId);
        json.addProperty("deptIdPath", deptId == null ? null : path(deptId));
        json.addProperty("departmentname", deptId == null || !depts.containsKey(deptId) ? null : depts.get(deptId)[1]);
        json.addProperty("signature", user.signature);
        json.addProperty("mainPosition", true);
        json.addProperty("visible", true);
        user.details.forEach(json::addProperty);
        return json;
    }

    /** The card shows the standard fields, in this order. */
    private static JsonObject detailAccess() {
        JsonArray fields = new JsonArray();
        String[] codes = {"FD_Account", "FD_Dept", "FD_Mobile", "FD_Email"};
        for (int i = 0; i < codes.length; i++) {
            JsonObject field = new JsonObject();
            field.addProperty("fieldCode", codes[i]);
            field.addProperty("fieldName", codes[i].substring(3));
            field.addProperty("fieldCategory", 1);
            field.addProperty("sequence", i);
            fields.add(field);
        }
        JsonObject info = new JsonObject();
        info.add("fieldList", fields);
        info.addProperty("isDisplayNull", false);
        info.addProperty("cacheInterval", 0);
        return info;
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
