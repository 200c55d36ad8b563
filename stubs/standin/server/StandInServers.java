// Stand-in: starts the stand-in servers the app's jobs talk to, on this machine, for the start run
// and tests. It replaces the product's server side, which can't be had: one HTTP server (127.0.0.1,
// a free port) carries the login server (MucServer, at mucApi) and the workplace servers
// (BaseServer, at mamApi and baseHost); one socket (127.0.0.1, a free port) is the IM server
// (ImServer, at imMsgHost:imMsgPort). start() sets the JVM properties config.mucApi, config.mamApi,
// config.baseHost, config.imMsgHost and config.imMsgPort (BuildConfigHelper reads them over the
// settings file); stop() closes the servers and puts the properties back as they were. Accounts
// are added by the caller with addUser.
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServers {

    private static final String MUC_PREFIX = "/muc/";

    private final Accounts accounts = new Accounts();
    private final HttpServer http;
    private final ExecutorService httpThreads;
    private final ImServer im;
    private final Map<String, String> previous = new LinkedHashMap<>();

    private StandInServers() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(MUC_PREFIX, new MucServer(MUC_PREFIX, accounts));
        http.createContext("/", new BaseServer());
        httpThreads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(httpThreads);
        http.start();
        im = new ImServer(accounts);
        String base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        set("mucApi", base + MUC_PREFIX);
        set("mamApi", base + BaseServer.MAM_PREFIX);
        set("baseHost", base);
        set("imMsgHost", im.host());
        set("imMsgPort", String.valueOf(im.port()));
    }

    /** Starts the servers and points the app's settings at them. */
    public static StandInServers start() throws IOException {
        return new StandInServers();
    }

    /**
     * An account that can log in: login name (matched without case), password, the user's uid (the
     * IM user name), employee id and display name.
     */
    public StandInServers addUser(String account, String password, String uid, String empId, String name) {
        accounts.add(account, password, uid, empId, name);
        return this;
    }

    /** The setting value a server was given (e.g. "mucApi"), as start() set it. */
    public String setting(String key) {
        return System.getProperty("config." + key);
    }

    public void stop() {
        im.stop();
        http.stop(0);
        httpThreads.shutdownNow();
        for (Map.Entry<String, String> entry : previous.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
        previous.clear();
    }

    private void set(String key, String value) {
        String property = "config." + key;
        previous.put(property, System.getProperty(property));
        System.setProperty(property, value);
    }
}
