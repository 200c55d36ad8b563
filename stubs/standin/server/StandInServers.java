// Stand-in: starts the stand-in servers the app's jobs talk to, on this machine, for the start run
// and tests. It replaces the product's server side, which can't be had: one HTTP server (127.0.0.1,
// a free port) carries the login server (MucServer, at mucApi) and the workplace servers
// (BaseServer, at mamApi and baseHost; FavoriteServer, the favourites under mamApi; CommentServer, the app store's comments and scores under mamApi); one socket
// (127.0.0.1, a free port) is the IM server (ImServer, at imMsgHost:imMsgPort); the IM file server (FileServer) is at file_http_host_v5. start() sets the JVM properties config.mucApi, config.mamApi, config.mpmApi,
// config.baseHost, config.imMsgHost and config.imMsgPort (BuildConfigHelper reads them over the
// settings file); stop() closes the servers and puts the properties back as they were. Accounts
// are added by the caller with addUser, the workplace's modules with publishModule (a user's
// "my apps" among them read back with favoriteModules),
// a newer build of the app with publishVersion, settings pages'
// extra entries with addSettingEntry, remote data-erase orders (EraseServer) with orderErase, the
// privacy-agreement answers (PrivacyServer, under baseHost) read back with privacyAnswer;
// the service-number server (ServiceNoServer, at mpmApi) offers the service numbers added with addServiceNo.
// The organization server (OrgServer, at contactsApi) holds the tree built with addDept and placeUser.
// The translation server (TranslateServer, at translateApi) answers the text marked with the target language;
// the feedback the users send (FeedbackServer, under mamApi) is read back with feedback; the sticker
// server (StickerServer, at immApi) offers the packages added with publishStickerPackage; each
// user's starred groups (CategoryServer, at immApi) are kept as the user stars them.
// The SN server (SnServer, at snApi) checks the SNs added with addSn.
// Files the company's web hosts hand out by address (WebFileServer: module packages, documents,
// converted pages) are published with publishFile; the usage reports (ReportServer, at mopApi) are
// read back with reportedActions; the scan-to-log-in server (ScanLoginServer, at MAS_SCAN_LOGIN_URL)
// takes the codes shown with showLoginCode (loginCodeState); the signature call (SignServer, at
// immApi); the official documents (DocServer, at masApi) published with publishDocument; the live
// rooms (LiveServer, at lv_main_domain) added with addLiveRoom; the modules' task counts
// (TaskCountServer, on baseHost) set with setTaskCount; the server config (ServerConfigServer, on
// baseHost) set with setServerConfig; the push server (PushServer, at pushApi with pushSecret)
// read back with pushBinding; Mika scenes (ServiceNoServer) added with addMikaScene.
// The found tab's entries are published with publishFindMenu; the places the map stand-ins answer
// with (com.amap.api.services.core.Places: reverse geocoding, POI search) are added with addPlace.
// A user's login flags (device bind, forced lock) are set with setLoginFlags; the device-management
// server (MdmServer, at MC_MDM_API) binds the device, read back with isDeviceBound.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServers {

    private static final String MUC_PREFIX = "/muc/";
    private static final String ORG_PREFIX = "/org/";
    private static final String MPM_PREFIX = "/mpm/";
    private static int lastHttpPort;

    private final Accounts accounts = new Accounts();
    private final BaseServer base = new BaseServer(accounts);
    private final EraseServer erase = new EraseServer(BaseServer.MAM_PREFIX + EraseServer.PATH);
    private final PrivacyServer privacy = new PrivacyServer();
    private final StickerServer stickers = new StickerServer(accounts);
    private final FeedbackServer feedback = new FeedbackServer(BaseServer.MAM_PREFIX + FeedbackServer.PATH, accounts);
    private final ServiceNoServer serviceNos = new ServiceNoServer(MPM_PREFIX);
    private final SnServer sns = new SnServer();
    private final HttpServer http;
    private final String httpBase;
    private final ExecutorService httpThreads;
    private final ImServer im;
    private final OrgServer org;
    private final Map<String, String> previous = new LinkedHashMap<>();
    private final WebFileServer webFiles = new WebFileServer();
    private final ReportServer reports = new ReportServer();
    private final ScanLoginServer scanLogin = new ScanLoginServer(accounts);
    private final DocServer docs = new DocServer(DOC_PREFIX, accounts);
    private final LiveServer live = new LiveServer();
    private final TaskCountServer taskCounts = new TaskCountServer(accounts);
    private final ServerConfigServer serverConfig = new ServerConfigServer();
    private final PushServer push = new PushServer(accounts.randomHex());
    private static final String DOC_PREFIX = "/mas/";

    private StandInServers() throws IOException {
        http = bindHttp();
        http.createContext(MUC_PREFIX, new MucServer(MUC_PREFIX, accounts));
        org = new OrgServer(ORG_PREFIX, accounts);
        http.createContext(ORG_PREFIX, org);
        http.createContext("/", base);
        http.createContext(BaseServer.MAM_PREFIX + EraseServer.PATH, erase);
        http.createContext(PrivacyServer.PATH, privacy);
        http.createContext(MPM_PREFIX, serviceNos);
        String favorites = BaseServer.MAM_PREFIX + FavoriteServer.PATH;
        http.createContext(favorites, new FavoriteServer(favorites, accounts));
        String comments = BaseServer.MAM_PREFIX + CommentServer.PATH;
        http.createContext(comments, new CommentServer(comments, accounts));
        http.createContext(TranslateServer.PREFIX, new TranslateServer(accounts));
        http.createContext(StickerServer.PREFIX, stickers);
        http.createContext(BaseServer.MAM_PREFIX + FeedbackServer.PATH, feedback);
        http.createContext(FileServer.PREFIX, new FileServer());
        http.createContext(SnServer.PREFIX, sns);
        http.createContext(WebFileServer.PREFIX, webFiles);
        http.createContext(ReportServer.PREFIX, reports);
        http.createContext(ScanLoginServer.PREFIX, scanLogin);
        http.createContext(SignServer.PATH, new SignServer(accounts));
        http.createContext(DOC_PREFIX + DocServer.ATTACHMENTS, docs);
        http.createContext(DOC_PREFIX + DocServer.PROXY, docs);
        http.createContext(LiveServer.LIVE_PREFIX, live);
        http.createContext(LiveServer.COMMENT_PREFIX, live);
        http.createContext(TaskCountServer.PREFIX, taskCounts);
        http.createContext(ServerConfigServer.PATH, serverConfig);
        http.createContext(PushServer.PREFIX, push);
        http.createContext(MdmServer.PREFIX, new MdmServer(accounts));
        httpThreads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(httpThreads);
        http.start();
        im = new ImServer(accounts);
        http.createContext(DeptGroupServer.PREFIX, new DeptGroupServer(accounts, org, im));
        http.createContext(CategoryServer.PREFIX, new CategoryServer(accounts, im));
        String base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        set("mucApi", base + MUC_PREFIX);
        set("contactsApi", base + ORG_PREFIX);
        set("mamApi", base + BaseServer.MAM_PREFIX);
        set("mpmApi", base + MPM_PREFIX);
        set("baseHost", base);
        set("translateApi", base + TranslateServer.PREFIX);
        set("immApi", base + StickerServer.PREFIX);
        set("imMsgHost", im.host());
        set("imMsgPort", String.valueOf(im.port()));
        set("file_http_host_v5", base + FileServer.PREFIX);
        set("snApi", base + SnServer.PREFIX);
        set("mopApi", base + ReportServer.PREFIX);
        set("MAS_SCAN_LOGIN_URL", base + ScanLoginServer.PREFIX);
        set("masApi", base + DOC_PREFIX);
        set("lv_main_domain", base + "/");
        set("pushApi", base + PushServer.PREFIX);
        set("pushSecret", push.secret());
        httpBase = base;
        set("MC_MDM_API", base + MdmServer.PREFIX);
    }

    /**
     * The HTTP server takes the port the build reserved for this JVM (property standin.httpPort; the
     * settings point there from the start, as the app's singletons keep the first address they read);
     * without one, the port of the last start in this JVM when it is free, else a free port.
     */
    private static HttpServer bindHttp() throws IOException {
        int port = Integer.getInteger("standin.httpPort", lastHttpPort);
        if (port != 0) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                // taken since: a free port
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        lastHttpPort = server.getAddress().getPort();
        return server;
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

    /**
     * A field of an added user's directory entry (e.g. mobile, mail, gender, employeenumber,
     * empstatus), answered by the login server (userInfo) and the organization server (users).
     */
    public StandInServers setUserDetail(String uid, String field, String value) {
        accounts.byUid(uid).details.put(field, value);
        return this;
    }

    /**
     * A module (light app) the MAM server lists in the workplace's widget lists, under a category:
     * its fields as the app reads them (identifier, name, modType, version, foreignUrl, ...).
     */
    /** A newer build of the app on the app-management server: version name, release note, forced. */
    public StandInServers publishVersion(String version, String releaseNote, boolean force) {
        JsonObject info = new JsonObject();
        info.addProperty("version", version);
        info.addProperty("releaseNote", releaseNote);
        info.addProperty("forceUpdate", force);
        base.publishVersion(info);
        return this;
    }

    public StandInServers publishModule(String category, JsonObject module) {
        base.publish(category, module);
        return this;
    }

    /**
     * An extra entry of a settings page (page code, e.g. "accountSecure" or "about"): its title,
     * the address it opens and its place in the list.
     */
    /** The signature app/getSecKey answers for a module URL's query. */
    public String secKey(String params) {
        return base.secKey(params);
    }

    public StandInServers addSettingEntry(String code, String entryName, String paramValue, int sort) {
        JsonObject entry = new JsonObject();
        entry.addProperty("entryName", entryName);
        entry.addProperty("paramValue", paramValue);
        entry.addProperty("sort", sort);
        base.addSettingEntry(code, entry);
        return this;
    }

    /**
     * A service number the service-number server offers (ServiceNoServer): its sid, title, index
     * letter and business type, and whether the user subscribes to it.
     */
    public StandInServers addServiceNo(int sid, String title, String letter, int businessType, boolean subscribed) {
        JsonObject service = new JsonObject();
        service.addProperty("sid", sid);
        service.addProperty("title", title);
        service.addProperty("letter", letter);
        service.addProperty("businessType", businessType);
        serviceNos.add(service, subscribed);
        return this;
    }

    /** Whether the user subscribes to service number sid on the server. */
    public boolean isSubscribed(int sid) {
        return serviceNos.isSubscribed(sid);
    }

    /** An SN the SN server (SnServer) knows, with its PIN and whether it was written to a device already. */
    public StandInServers addSn(String sn, String pin, boolean written) {
        sns.add(sn, pin, written);
        return this;
    }

    /** A remote data-erase order for the device, waiting until the device reports on it. */
    public StandInServers orderErase(String id) {
        erase.order(id);
        return this;
    }

    /** The user's answer to a privacy version (PrivacyServer), null when never answered. */
    public Boolean privacyAnswer(String version) {
        return privacy.answer(version);
    }

    /** What the device reported on an erase order: "waiting", "complete" or "error: " + its message. */
    public String eraseState(String id) {
        return erase.state(id);
    }

    /** A department of the organization server's tree (parentId null for a root). */
    public StandInServers addDept(String id, String parentId, String name) {
        org.addDept(id, parentId, name);
        return this;
    }

    /** Places an added user (by uid) in a department of the organization. */
    public StandInServers placeUser(String uid, String deptId) {
        org.placeUser(uid, deptId);
        return this;
    }

    /** Whether the user follows the contact (the organization server's contacts). */
    public boolean follows(String uid, String contactUid) {
        return org.follows(uid, contactUid);
    }

    /** A sticker package the sticker server (StickerServer, at immApi) offers: its id, name and stickers' names. */
    public StandInServers publishStickerPackage(String id, String name, String... stickerNames) {
        stickers.publish(id, name, java.util.Arrays.asList(stickerNames));
        return this;
    }

    /** Whether the user (uid) has added the sticker package on the sticker server. */
    public boolean hasStickerPackage(String uid, String packageId) {
        return stickers.hasAdded(uid, packageId);
    }

    /** The modules (identifiers) the user (uid) keeps in "my apps" on the MAM server, in order. */
    public java.util.List<String> favoriteModules(String uid) {
        return base.favorites(uid);
    }

    /** The feedback texts the user (uid) sent to the MAM server (FeedbackServer), in order. */
    public java.util.List<String> feedback(String uid) {
        return feedback.of(uid);
    }

    /** A place the map stand-ins know: its name, address and point (until stop). */
    public StandInServers addPlace(String name, String address, double latitude, double longitude) {
        com.amap.api.services.core.Places.add(name, address, latitude, longitude);
        return this;
    }

    /**
     * An entry of the found tab (app/getFindSetting) for the user uid, or for everyone (uid null):
     * its group, name (the Chinese and English names alike), the page it opens and its place in the group.
     */
    public StandInServers publishFindMenu(String uid, String group, String name, String href, int seq) {
        JsonObject menu = new JsonObject();
        menu.addProperty("findMenuGroup", group);
        menu.addProperty("findMenuName", name);
        menu.addProperty("findMenuNameEn", name);
        menu.addProperty("hrefContent", href);
        menu.addProperty("seq", seq);
        base.publishFindMenu(uid, menu);
        return this;
    }

    /**
     * One of an added user's rights (a UserAppAccess field, e.g. IMAGE_ACCESS, "1" on, "0" off); a
     * user has a plain member's rights until changed. The IM server pushes them (user/access).
     */
    public StandInServers setAccess(String uid, String right, String value) {
        im.setAccess(accounts.byUid(uid), right, value);
        return this;
    }

    /**
     * The login flags of an added user: whether the login asks to bind the device (until it is bound)
     * and whether the pattern lock is forced.
     */
    public StandInServers setLoginFlags(String uid, boolean bindDevice, boolean forceLock) {
        Accounts.User user = accounts.byUid(uid);
        user.bindDevice = bindDevice;
        user.forceLock = forceLock;
        return this;
    }

    /** Whether the user bound the device at the device-management server. */
    public boolean isDeviceBound(String uid) {
        return accounts.byUid(uid).deviceBound;
    }

    /** Every access token the login server issued so far expires. */
    public StandInServers expireTokens() {
        accounts.expireTokens();
        return this;
    }

    /** A file the web hosts (WebFileServer) hand out; answers its address. */
    public String publishFile(String name, byte[] bytes, String contentType) {
        webFiles.publish(name, bytes, contentType);
        return httpBase + WebFileServer.PREFIX + name;
    }

    /** The actions of a topic the usage-report server (ReportServer) took, as JSON, in order. */
    public java.util.List<String> reportedActions(String topic) {
        return reports.actions(topic);
    }

    /** A user's personal signature as the servers keep it (SignServer, the login server), or null. */
    public String signature(String uid) {
        return accounts.byUid(uid).signature;
    }

    /** A login page elsewhere shows the QR code uuid (ScanLoginServer). */
    public StandInServers showLoginCode(String uuid) {
        scanLogin.show(uuid);
        return this;
    }

    /** What became of a shown QR code: "shown", "claimed by UID", "confirmed by UID", "cancelled by UID". */
    public String loginCodeState(String uuid) {
        return scanLogin.state(uuid);
    }

    /**
     * An attachment of an official document (DocServer): its file id, name, extension, whether it is
     * the main one, its language (e.g. "en-US") and the addresses of its pages (one PDF each).
     */
    public StandInServers publishDocument(String docId, String fileId, String name, String ext, boolean main,
                                          String lang, String... pageUrls) {
        JsonObject attachment = new JsonObject();
        attachment.addProperty("fileId", fileId);
        attachment.addProperty("name", name);
        attachment.addProperty("ext", ext);
        attachment.addProperty("fdRelMainFlag", main ? "Y" : "N");
        attachment.addProperty("fdLangType", lang);
        docs.publish(docId, attachment, java.util.Arrays.asList(pageUrls));
        return this;
    }

    /** A live room (LiveServer): its RoomData fields as the app reads them (id, liveName, status, ...). */
    public StandInServers addLiveRoom(JsonObject room) {
        live.addRoom(room);
        return this;
    }

    /** A comment in a live room (LiveServer), written now. */
    public StandInServers addLiveComment(String liveId, String senderName, String content) {
        live.addComment(liveId, senderName, content, false);
        return this;
    }

    /** The comments written in a live room, as JSON (null before the first). */
    public String liveComments(String liveId) {
        return live.comments(liveId);
    }

    /** The likes a live room was given. */
    public long liveLikes(String liveId) {
        return live.likes(liveId);
    }

    /** The viewers' actions in a live room (ENTER, EXIT, ...), in order. */
    public java.util.List<String> liveActions(String liveId) {
        return live.actions(liveId);
    }

    /** The open tasks of a user (uid) in a module (TaskCountServer, at baseHost + "/taskcount/" + identifier). */
    public StandInServers setTaskCount(String uid, String identifier, int count) {
        taskCounts.set(uid, identifier, count);
        return this;
    }

    /** A value of the server config (ServerConfigServer) for an app key and key. */
    public StandInServers setServerConfig(String appKey, String key, com.google.gson.JsonElement value) {
        serverConfig.set(appKey, key, value);
        return this;
    }

    /** The device the push server (PushServer) bound to an alias (android token, model, appKey, lang), or null. */
    public JsonObject pushBinding(String alias) {
        return push.binding(alias);
    }

    /**
     * A Mika scene of the service numbers (ServiceNoServer): its code, its parameters and answer
     * template as the app fills them, and the values its business system answers.
     */
    public StandInServers addMikaScene(String sceneCode, String invokeParams, String msgTemplate, JsonObject answer) {
        JsonObject scene = new JsonObject();
        scene.addProperty("sceneCode", sceneCode);
        scene.addProperty("invokeWay", 1);
        scene.addProperty("invokeUrl", httpBase + MPM_PREFIX + "mika/scene/invoke/" + sceneCode);
        scene.addProperty("invokeParams", invokeParams);
        scene.addProperty("msgTemplate", msgTemplate);
        serviceNos.addScene(scene, answer);
        return this;
    }

    /** The forms a Mika scene's business system was sent, in order. */
    public java.util.List<String> mikaSceneForms(String sceneCode) {
        return serviceNos.sceneForms(sceneCode);
    }

    /** The setting value a server was given (e.g. "mucApi"), as start() set it. */
    public String setting(String key) {
        return System.getProperty("config." + key);
    }

    public void stop() {
        com.amap.api.services.core.Places.clear();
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
