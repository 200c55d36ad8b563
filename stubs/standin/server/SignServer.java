// Stand-in: the personal-signature call of the IM server's API (setting "immApi":
// com.branoro.rest.ContactRestClient, POST user/sign, form appkey, uid, sign). It replaces that
// call of the product's IM server, which can't be had. The signature is kept on the account of the
// uid (an unknown uid: code 1), where the login server (emp/detail) and the organization server
// answer it.
package standin.server;

import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class SignServer implements HttpHandler {

    static final String PATH = StickerServer.PREFIX + "user/sign";

    private final Accounts accounts;

    SignServer(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
                Http.notFound(exchange);
                return;
            }
            Map<String, List<String>> form = FavoriteServer.form(exchange);
            Accounts.User user = form.containsKey("uid") ? accounts.byUid(form.get("uid").get(0)) : null;
            String sign = form.containsKey("sign") ? form.get("sign").get(0) : "";
            if (user == null) {
                Http.json(exchange, Http.result(1, "no such user", null).toString());
            } else {
                user.signature = sign;
                Http.json(exchange, Http.result(0, "success", new JsonPrimitive(sign)).toString());
            }
        } finally {
            exchange.close();
        }
    }
}
