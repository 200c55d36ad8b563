// Stand-in: the company's web hosts that hand out files by address: the workplace modules' packages
// (a module's "bundle"), documents the document viewers open by URL and the pages of
// converted attachments. It replaces those file hosts, which can't be had. It keeps the files a
// caller published with StandInServers.publishFile (name, bytes, content type) and answers
// GET <PREFIX><name> with them; an unknown name answers 404.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WebFileServer implements HttpHandler {

    static final String PREFIX = "/web/";

    /** name -> {content type, bytes}. */
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();

    void publish(String name, byte[] bytes, String contentType) {
        files.put(name, new Object[]{contentType, bytes.clone()});
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Object[] file = "GET".equals(exchange.getRequestMethod())
                    ? files.get(exchange.getRequestURI().getPath().substring(PREFIX.length())) : null;
            if (file == null) {
                Http.notFound(exchange);
                return;
            }
            byte[] bytes = (byte[]) file[1];
            exchange.getResponseHeaders().set("Content-Type", (String) file[0]);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
