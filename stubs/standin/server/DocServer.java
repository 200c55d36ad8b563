// Stand-in: the official-document service behind the MAS gateway (setting "masApi":
// com.branoro.doc.DocumentDetailActivity through MasClient: GET restful/newMip/mip-officialDoc/
// officialDoc/main/getAttachments?docId&midea_sso_token, GET proxy?alias=md.x2pr.file&exParam=fileId
// &access_token). It replaces the product's document system and its file-to-pages converter, which
// can't be had. It keeps the documents a caller published with StandInServers.publishDocument: each
// attachment's fileId, name, ext, main flag ("Y"/"N"), language and the addresses of its pages (the
// app asks quality=pdf: one PDF a page, e.g. published with StandInServers.publishFile). getAttachments answers {success, data: attachments} of a known document, proxy the
// attachment's {pages: [{title: "1".., url}]}; a token issued to nobody answers {success: false}
// (getAttachments) or 61004 (proxy); an unknown document an empty list, an unknown file no pages.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocServer implements HttpHandler {

    static final String ATTACHMENTS = "restful/newMip/mip-officialDoc/officialDoc/main/getAttachments";
    static final String PROXY = "proxy";

    private final String prefix;
    private final Accounts accounts;
    /** docId -> its attachments (without pages). */
    private final Map<String, JsonArray> documents = new LinkedHashMap<>();
    /** fileId -> its pages' addresses. */
    private final Map<String, List<String>> pages = new LinkedHashMap<>();

    DocServer(String prefix, Accounts accounts) {
        this.prefix = prefix;
        this.accounts = accounts;
    }

    synchronized void publish(String docId, JsonObject attachment, List<String> pageUrls) {
        documents.computeIfAbsent(docId, id -> new JsonArray()).add(attachment);
        pages.put(attachment.get("fileId").getAsString(), pageUrls);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            Map<String, String> query = query(exchange);
            if (!"GET".equals(exchange.getRequestMethod())) {
                Http.notFound(exchange);
            } else if (path.equals(ATTACHMENTS)) {
                JsonObject answer = new JsonObject();
                boolean known = accounts.byToken(query.get("midea_sso_token")) != null;
                answer.addProperty("success", known);
                if (known) {
                    answer.add("data", attachments(query.get("docId")));
                }
                Http.json(exchange, answer.toString());
            } else if (path.equals(PROXY) && "md.x2pr.file".equals(query.get("alias"))) {
                if (accounts.byToken(query.get("access_token")) == null) {
                    Http.json(exchange, Http.result(MucServer.TOKEN_EXPIRED, "accessToken expired", null).toString());
                } else {
                    JsonObject answer = new JsonObject();
                    answer.add("pages", pages(query.get("exParam")));
                    Http.json(exchange, answer.toString());
                }
            } else {
                Http.notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonElement attachments(String docId) {
        return documents.getOrDefault(docId, new JsonArray()).deepCopy();
    }

    private synchronized JsonArray pages(String fileId) {
        JsonArray list = new JsonArray();
        List<String> urls = pages.getOrDefault(fileId, List.of());
        for (int i = 0; i < urls.size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("title", String.valueOf(i + 1));
            page.addProperty("url", urls.get(i));
            list.add(page);
        }
        return list;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
