// Stand-in: the device-management server (setting "MC_MDM_API") the login's device bind talks to
// (com.drarezo.start.fragment.DeviceBindFragment.MdmClient). It replaces the product's MDM server,
// which can't be had. POST deviceBind/bind binds the device to the user the accessToken (header) was
// issued to, so that the login server no longer asks that user to bind (doDeviceBind); without an
// issued token it answers 61004.
package standin.server;

import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class MdmServer implements HttpHandler {

    static final String PREFIX = "/mdm/";

    private final Accounts accounts;

    MdmServer(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Http.read(exchange.getRequestBody());
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().equals(PREFIX + "deviceBind/bind")) {
                Http.notFound(exchange);
                return;
            }
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
            if (user == null) {
                Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
            } else {
                user.deviceBound = true;
                Http.json(exchange, Http.result(0, "success", new JsonPrimitive(true)).toString());
            }
        } finally {
            exchange.close();
        }
    }
}
