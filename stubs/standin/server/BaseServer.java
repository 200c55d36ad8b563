// Stand-in: the workplace servers the app asks on its way from login to the main screen: the MAM
// server (setting "mamApi": com.branoro.map.sdk.rest.MapRestClient, com.drarezo.mam.core.MamRestClient)
// and the base host (setting "baseHost": com.drarezo.client.LoginActionClient, com.drarezo.role.RoleApi).
// It replaces the product's app-management, advert and role servers, which can't be had. This
// machine manages no apps, adverts, roles or erase orders, so each answer is the empty result in
// the shape the client parses (Result{code:0,data}): no newer version, no widget categories, no
// adverts, no find-page menus, no login links, no data-erase orders, no roles, no after-login
// action. Other paths answer 404.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class BaseServer implements HttpHandler {

    /** Path of mamApi on this server. */
    static final String MAM_PREFIX = "/mam/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JsonElement data = "GET".equals(exchange.getRequestMethod()) ? answer(path) : null;
            if (data == null) {
                Http.notFound(exchange);
            } else {
                Http.json(exchange, Http.result(0, "success", data).toString());
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonElement answer(String path) {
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
                // CheckUpdate without latestVersion
                return new JsonObject();
            case "app/widgets":
            case "app/appWidgets": {
                JsonObject widgets = new JsonObject();
                widgets.add("categories", new JsonArray());
                return widgets;
            }
            case "app/advert/homepage": {
                JsonObject page = new JsonObject();
                page.addProperty("adDisplay", false);
                page.add("adList", new JsonArray());
                return page;
            }
            case "app/getFindSetting": {
                JsonObject setting = new JsonObject();
                setting.add("findMenuList", new JsonArray());
                return setting;
            }
            case "app/advert/startpage":
            case "app/loginHref/list":
            case "app/dataErase/waitingExecute":
                return new JsonArray();
            default:
                return null;
        }
    }
}
