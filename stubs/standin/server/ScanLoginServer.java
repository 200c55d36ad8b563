// Stand-in: the scan-to-log-in server (setting "MAS_SCAN_LOGIN_URL": com.branoro.rest.MasScanLoginClient).
// It replaces the product's web-login service, which can't be had. A login page elsewhere shows a QR
// code (StandInServers.showLoginCode(uuid)); the phone that scans it claims it (POST qrcode/request,
// form uuid: answers {token}, the claim is the user the accessToken header was issued to), then
// confirms (POST qrcode/login, form uuid, token) or cancels it (POST qrcode/cancel). A code that was
// never shown, or was already used, answers 40001 "QR code expired"; a wrong token 40002. What
// became of a code is read back with StandInServers.loginCodeState.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ScanLoginServer implements HttpHandler {

    static final String PREFIX = "/scanlogin/";

    private final Accounts accounts;
    /** uuid -> "shown", "claimed by UID", "confirmed by UID", "cancelled by UID". */
    private final Map<String, String> states = new ConcurrentHashMap<>();
    /** uuid -> the token its claim was given. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    ScanLoginServer(Accounts accounts) {
        this.accounts = accounts;
    }

    void show(String uuid) {
        states.put(uuid, "shown");
        tokens.remove(uuid);
    }

    String state(String uuid) {
        return states.get(uuid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith("qrcode/")) {
                Http.notFound(exchange);
                return;
            }
            Map<String, List<String>> form = FavoriteServer.form(exchange);
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            String uuid = form.containsKey("uuid") ? form.get("uuid").get(0) : "";
            String token = form.containsKey("token") ? form.get("token").get(0) : null;
            Http.json(exchange, answer(path.substring("qrcode/".length()), uuid, token, user).toString());
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject answer(String action, String uuid, String token, Accounts.User user) {
        if (user == null) {
            return Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null);
        }
        String state = states.getOrDefault(uuid, "");
        if (action.equals("request") && state.equals("shown")) {
            String issued = accounts.randomHex();
            tokens.put(uuid, issued);
            states.put(uuid, "claimed by " + user.uid);
            JsonObject data = new JsonObject();
            data.addProperty("token", issued);
            return Http.result(0, "success", data);
        }
        if ((action.equals("login") || action.equals("cancel")) && state.equals("claimed by " + user.uid)) {
            if (!tokens.get(uuid).equals(token)) {
                return Http.result(40002, "QR code token mismatch", null);
            }
            states.put(uuid, (action.equals("login") ? "confirmed by " : "cancelled by ") + user.uid);
            return Http.result(0, "success", null);
        }
        return Http.result(40001, "QR code expired", null);
    }
}
