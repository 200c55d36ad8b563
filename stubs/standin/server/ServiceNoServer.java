// Stand-in: the service-number server (setting "mpmApi": com.branoro.serviceno.rest.SNRestClient,
// paths service/list, service/subscribed, service/subscribe, service/unsubscribe). It replaces the
// product's service-number platform, which can't be had. It keeps the service numbers a caller
// published with StandInServers.addServiceNo and which of them are subscribed: list answers all,
// subscribed those subscribed, subscribe/unsubscribe (form field sid) change that; an unknown sid is
// refused. Each listed number's icon is its logo here, GET service/logo/<sid>: a square of a colour of
// its own. GET mika/scene/list (com.branoro.mika.rest.MikaRestClient) answers the Mika scenes added
// with StandInServers.addMikaScene; each runs as an API call (invokeWay 1) to this server's
// mika/scene/invoke/<sceneCode>, which stands for the business system behind the scene: it keeps
// the forms it is sent (StandInServers.mikaSceneForms) and answers {code 0, data} with the values a
// caller gave the scene (an unknown scene: code 1).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ServiceNoServer implements HttpHandler {

    private final String prefix;
    /** sid -> the service number as the app reads it (sid, title, letter, businessType). */
    private final Map<Integer, JsonObject> services = new LinkedHashMap<>();
    private final Set<Integer> subscribed = new LinkedHashSet<>();

    /** sceneCode -> the scene as the app reads it; its answer data; the forms it was sent. */
    private final Map<String, JsonObject> scenes = new LinkedHashMap<>();
    private final Map<String, JsonObject> sceneData = new LinkedHashMap<>();
    private final Map<String, java.util.List<String>> sceneForms = new LinkedHashMap<>();

    ServiceNoServer(String prefix) {
        this.prefix = prefix;
    }

    synchronized void add(JsonObject service, boolean isSubscribed) {
        int sid = service.get("sid").getAsInt();
        services.put(sid, service);
        if (isSubscribed) {
            subscribed.add(sid);
        }
    }

    synchronized void addScene(JsonObject scene, JsonObject data) {
        String code = scene.get("sceneCode").getAsString();
        scenes.put(code, scene);
        sceneData.put(code, data);
        sceneForms.put(code, new java.util.ArrayList<>());
    }

    synchronized java.util.List<String> sceneForms(String sceneCode) {
        return new java.util.ArrayList<>(sceneForms.getOrDefault(sceneCode, new java.util.ArrayList<>()));
    }

    private synchronized JsonObject invokeScene(String sceneCode, String form) {
        if (!scenes.containsKey(sceneCode)) {
            return Http.result(1, "no such scene", null);
        }
        sceneForms.get(sceneCode).add(form);
        return Http.result(0, "success", sceneData.get(sceneCode).deepCopy());
    }

    private synchronized JsonArray sceneList() {
        JsonArray list = new JsonArray();
        for (JsonObject scene : scenes.values()) {
            list.add(scene.deepCopy());
        }
        return list;
    }

    synchronized boolean isSubscribed(int sid) {
        return subscribed.contains(sid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && (path.equals("service/list") || path.equals("service/subscribed"))) {
                JsonArray list = list(path.equals("service/subscribed"));
                for (int i = 0; i < list.size(); i++) {
                    JsonObject service = list.get(i).getAsJsonObject();
                    service.addProperty("icon", "http://" + exchange.getRequestHeaders().getFirst("Host") + prefix
                            + "service/logo/" + service.get("sid").getAsInt());
                }
                Http.json(exchange, Http.result(0, "success", list).toString());
            } else if (method.equals("GET") && path.startsWith("service/logo/")) {
                java.awt.image.BufferedImage logo = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics graphics = logo.getGraphics();
                graphics.setColor(java.awt.Color.getHSBColor(Math.floorMod(path.hashCode(), 12) / 12f, 0.7f, 0.8f));
                graphics.fillRect(0, 0, 64, 64);
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(logo, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
            } else if (method.equals("POST") && (path.equals("service/subscribe") || path.equals("service/unsubscribe"))) {
                String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
                boolean known = change(sid(body), path.equals("service/subscribe"));
                Http.json(exchange, (known ? Http.result(0, "success", null) : Http.result(1, "no such service", null)).toString());
            } else if (method.equals("GET") && path.equals("mika/scene/list")) {
                Http.json(exchange, Http.result(0, "success", sceneList()).toString());
            } else if (method.equals("POST") && path.startsWith("mika/scene/invoke/")) {
                String form = java.net.URLDecoder.decode(new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                Http.json(exchange, invokeScene(path.substring("mika/scene/invoke/".length()), form).toString());
            } else {
                Http.notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonArray list(boolean onlySubscribed) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonObject> entry : services.entrySet()) {
            if (!onlySubscribed || subscribed.contains(entry.getKey())) {
                list.add(entry.getValue().deepCopy());
            }
        }
        return list;
    }

    private synchronized boolean change(Integer sid, boolean subscribe) {
        if (sid == null || !services.containsKey(sid)) {
            return false;
        }
        if (subscribe) {
            subscribed.add(sid);
        } else {
            subscribed.remove(sid);
        }
        return true;
    }

    private static Integer sid(String form) {
        for (String pair : form.split("&")) {
            if (pair.startsWith("sid=")) {
                try {
                    return Integer.valueOf(pair.substring(4));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
