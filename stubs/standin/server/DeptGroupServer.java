// Stand-in: the department-group part of the IM REST host (setting "immApi", paths team/dept/*:
// com.drarezo.im.rest.ImRestClient getDeptGroupList / createDeptGroup). It replaces the product's
// department-group service, which can't be had. The departments and their users are the
// organization server's (OrgServer: addDept, placeUser); the groups are teams of the stand-in IM
// server (ImServer.createTeam), kept here per department. For the user of the request's accessToken
// header (else 61004): GET list answers the user's department {deptId, deptName, deptMemberCount,
// existGroup, groupId (its team, while the IM server keeps it)}; POST create (form field teamName:
// the department id, as DepartGroupActivity sends it) makes the department's team, named after it,
// with the user as owner and the department's users as members, and answers the team; refused for
// a department not the user's, one that has its group already, or a user not logged in to the IM
// server. Answers Result{code:0,data}; other paths 404.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class DeptGroupServer implements HttpHandler {

    static final String PREFIX = StickerServer.PREFIX + "team/dept/";

    private final Accounts accounts;
    private final OrgServer org;
    private final ImServer im;
    /** Department id -> its group's team id. */
    private final Map<String, String> groups = new HashMap<>();

    DeptGroupServer(Accounts accounts, OrgServer org, ImServer im) {
        this.accounts = accounts;
        this.org = org;
        this.im = im;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (user == null) {
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, form(body).get("teamName"), user.uid);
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

    private JsonObject answer(String path, String deptId, String uid) {
        String mine = org.deptOf(uid);
        switch (path) {
            case "list": {
                JsonArray list = new JsonArray();
                if (mine != null) {
                    JsonObject team = groups.containsKey(mine) ? im.teamInfo(groups.get(mine)) : null;
                    JsonObject dept = new JsonObject();
                    dept.addProperty("deptId", mine);
                    dept.addProperty("deptName", org.deptName(mine));
                    dept.addProperty("deptMemberCount", String.valueOf(org.uidsIn(mine).size()));
                    dept.addProperty("existGroup", team != null);
                    if (team != null) {
                        dept.add("groupId", team.get("team_id"));
                    }
                    list.add(dept);
                }
                return Http.result(0, "success", list);
            }
            case "create": {
                if (deptId == null || !deptId.equals(mine)) {
                    return Http.result(1, "not a department of " + uid, null);
                }
                if (groups.containsKey(deptId) && im.teamInfo(groups.get(deptId)) != null) {
                    return Http.result(1, "the department has its group", null);
                }
                JsonArray members = new JsonArray();
                for (String member : org.uidsIn(deptId)) {
                    members.add(member);
                }
                JsonObject data = new JsonObject();
                data.addProperty("name", org.deptName(deptId));
                data.add("accounts", members);
                JsonObject team = im.createTeam(uid, data);
                if (team == null) {
                    return Http.result(1, uid + " is not logged in to the IM server", null);
                }
                groups.put(deptId, team.get("team_id").getAsString());
                return Http.result(0, "success", team);
            }
            default:
                return null;
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
