/*
 * Holds the IM SDK's process-wide state in static fields and drives login over the socket.
 * Builder.init stores the setup in config and tells each ImLifecycleListener onInit. connect then
 * reads that setup to open the socket and send a user/login request; on success it publishes
 * LOGIN_SUCCESS through ImStatus and asks the server to sync messages. Managers are built lazily
 * from a fixed table of factories and cached, one per interface. connect and the background login
 * that onResume schedules share the class monitor, so only one login runs at a time; disconnect,
 * clearData and releaseData tear down the connection, the stored data and the database helper.
 */
package com.drarezo.im.api;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.loader.SessionLoader;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImLifecycle;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImMultiPortLogin;
import com.drarezo.im.core.ImPush;
import com.drarezo.im.core.ImSessionCore;
import com.drarezo.im.core.ImStatus;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.im.impl.AndroidManagerImpl;
import com.drarezo.im.impl.AudioManagerImpl;
import com.drarezo.im.impl.ChatManagerImpl;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.im.impl.GroupManagerImpl;
import com.drarezo.im.impl.LogManagerImpl;
import com.drarezo.im.impl.MessageManagerImpl;
import com.drarezo.im.impl.MmkvManagerImpl;
import com.drarezo.im.impl.NonTraceManagerImpl;
import com.drarezo.im.impl.SessionManagerImpl;
import com.drarezo.im.impl.SidManagerImpl;
import com.drarezo.im.impl.SettingManagerImpl;
import com.drarezo.im.impl.SqManagerImpl;
import com.drarezo.im.impl.UserManagerImpl;
import com.drarezo.im.log.AndroidFileLogPrinter;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImRestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM SDK: set up once with builder(app)...init(), then connect(option) logs the user in over
 * the socket to msgServer:msgPort. Managers are got with getManager(type); listeners are
 * registered here and told on the main thread.
 */
public class MIMClient {

    /**
     * Factories for each manager interface, filled only in the static block below and only read
     * afterwards; an interface missing here makes getManager throw.
     */
    private static final Map<Class<?>, Callable<?>> REGISTRY = new HashMap<>();
    /**
     * One built instance per manager interface; a concurrent map, so the unlocked first read in
     * getManager can run beside a write.
     */
    private static final Map<Class<?>, Object> MANAGERS = new ConcurrentHashMap<>();

    static {
        REGISTRY.put(MessageManager.class, MessageManagerImpl::new);
        REGISTRY.put(SessionManager.class, SessionManagerImpl::new);
        REGISTRY.put(GroupManager.class, GroupManagerImpl::new);
        REGISTRY.put(SidManager.class, SidManagerImpl::new);
        REGISTRY.put(ChatManager.class, ChatManagerImpl::new);
        REGISTRY.put(MmkvManager.class, MmkvManagerImpl::new);
        REGISTRY.put(NonTraceManager.class, NonTraceManagerImpl::new);
        REGISTRY.put(AudioManager.class, AudioManagerImpl::new);
        REGISTRY.put(AndroidManager.class, AndroidManagerImpl::new);
        REGISTRY.put(LogManager.class, LogManagerImpl::new);
        REGISTRY.put(SqManager.class, SqManagerImpl::new);
        REGISTRY.put(SettingManager.class, SettingManagerImpl::new);
        REGISTRY.put(UserManager.class, UserManagerImpl::new);
        REGISTRY.put(FileManager.class, FileManagerImpl::new);
    }

    /**
     * The Builder that init stored; null until then, which makes getContext and getAppKey return
     * null and connect throw. It is the very object the app built, so a setter called on it after
     * init changes what the next connect uses.
     */
    private static volatile Builder config;
    /**
     * Username of the last connect call; disconnect leaves it, so afterwards it still names the
     * previous user.
     */
    private static volatile String username;
    /**
     * Account of the last login attempt, stored even when that attempt failed, and compared with
     * the next one to skip a repeat login.
     */
    private static volatile MIMSdkOption option;

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public static Context getContext() {
        return config == null ? null : config.application;
    }

    public static String getUsername() {
        return username;
    }

    public static String getAppKey() {
        return config == null ? null : config.appkey;
    }

    public static Builder getConfig() {
        return config;
    }

    public static StatusCode getStatus() {
        return ImStatus.getInstance().getStatusCode();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> type) {
        // Double-checked: the unlocked read serves the common case, and the second read under the
        // lock stops two threads that both missed from each building an instance, so every caller
        // of one type gets the same object.
        Object manager = MANAGERS.get(type);
        if (manager == null) {
            synchronized (MANAGERS) {
                manager = MANAGERS.get(type);
                if (manager == null) {
                    Callable<?> factory = REGISTRY.get(type);
                    if (factory == null) {
                        // Only the interfaces in REGISTRY can be built; any other class, an impl
                        // class included, ends here.
                        throw new IllegalArgumentException("no IM manager " + type.getName());
                    }
                    try {
                        manager = factory.call();
                    } catch (Exception e) {
                        // A failing constructor is wrapped unchecked and nothing is cached, so the
                        // next call for that type tries again.
                        throw new IllegalStateException(e);
                    }
                    MANAGERS.put(type, manager);
                }
            }
        }
        return (T) manager;
    }

    public static ListenerRegister listener(ImListener listener) {
        // Fluent form of registerListener: chain lifecycle(...) before register() to tie the
        // listener to a lifecycle.
        return new ListenerRegister(listener);
    }

    public static void registerListener(ImListener listener) {
        ImListeners.getInstance().register(listener);
    }

    /** Registered until the lifecycle is destroyed. */
    public static void registerListener(Lifecycle lifecycle, ImListener listener) {
        ImListeners.getInstance().register(lifecycle, listener);
    }

    public static List<ImListener> getListeners() {
        return ImListeners.getInstance().getAll();
    }

    public static void registerSessionLoader(SessionLoader loader) {
        ImSessionCore.getInstance().addLoader(loader);
    }

    /** Logs the user in (blocking: call off the main thread); the result goes to StatusListener. */
    public static synchronized void connect(MIMSdkOption sdkOption) {
        // Static synchronized, so connect holds the same monitor as the background block in
        // onResume; sdkOption must not be null, since its getters are called below.
        if (config == null) {
            throw new IllegalStateException("MIMClient.builder(app)...init() first");
        }
        // this login is already live: another would close its socket and lose what is on its way to it
        if (option != null && getStatus() == StatusCode.LOGIN_SUCCESS && ImConnect.getInstance().isConnected()
                && Objects.equals(option.getUsername(), sdkOption.getUsername())
                && Objects.equals(option.getAccessToken(), sdkOption.getAccessToken())) {
            // Example: while user a is live with token t, a call with a, t and another empId
            // returns here, and the new empId is never sent.
            return;
        }
        // The account is stored and the REST token set before any listener runs, so onConnect and
        // later REST calls see the new account even if this login then fails.
        option = sdkOption;
        username = sdkOption.getUsername();
        ImRestHelper.setAccessToken(sdkOption.getAccessToken());
        for (ImLifecycleListener l : ImListeners.getInstance().getList(ImLifecycleListener.class)) {
            l.onConnect(sdkOption);
        }
        ImConnect connect = ImConnect.getInstance();
        connect.setPushHandler(ImPush.getInstance());
        try {
            connect.connect(config.msgServer, config.msgPort);
        } catch (Exception e) {
            LogManager.get().e(e);
            // Socket failure: the status becomes LOGIN_FAILED with code connect and flag false,
            // and onConnectSuccess, the login request and the sync are all skipped.
            ImStatus.getInstance().change(StatusCode.LOGIN_FAILED.code("connect", false));
            return;
        }
        for (ImLifecycleListener l : ImListeners.getInstance().getList(ImLifecycleListener.class)) {
            l.onConnectSuccess();
        }
        // Login body: username, empId, accessToken, the appkey from init and os android, sent as
        // service user with command login.
        JsonObject data = new JsonObject();
        data.addProperty("username", sdkOption.getUsername());
        data.addProperty("empId", sdkOption.getEmpId());
        data.addProperty("accessToken", sdkOption.getAccessToken());
        data.addProperty("appkey", config.appkey);
        data.addProperty("os", "android");
        BaseInfo<JsonObject> login = new BaseInfo<>();
        login.setSid("user");
        login.setCid("login");
        login.setData(data);
        ImResponse response;
        try {
            // Waits for the server's answer; any exception here is published as a timeout.
            response = RequestBytesWrapper.assembleRequestWrapper(login).request();
        } catch (Exception e) {
            LogManager.get().e(e);
            // The socket opened above is closed before the failure is published.
            connect.release();
            ImStatus.getInstance().change(StatusCode.LOGIN_FAILED.code("timeout", false));
            return;
        }
        if (!response.isSuccess()) {
            connect.release();
            // The server's code is passed on, and the flag is true only for invalid_token: a code
            // of invalid_token gives LOGIN_FAILED with invalid_token and true, and any other
            // refusal gives false.
            ImStatus.getInstance().change(StatusCode.LOGIN_FAILED.code(response.getCode(), "invalid_token".equals(response.getCode())));
            return;
        }
        // Only a successful login gets this far, so the multi-port data are parsed and the session
        // prepared only for an accepted account.
        ImMultiPortLogin.Companion.parseLoginResponse(response);
        try {
            // A failure here is logged and does not stop the login.
            MessageManager.get().restoreSendFailedState();
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        for (ImOptionListener l : ImListeners.getInstance().getList(ImOptionListener.class)) {
            // SessionLoader.prepare runs once for each listener that returns true, so two such
            // listeners make it run twice.
            if (l.prepareSession()) {
                SessionLoader.Companion.prepare();
            }
        }
        // LOGIN_SUCCESS is published before onLoginSuccess and before the sync request; from here
        // on, a repeat connect with the same account returns early.
        ImStatus.getInstance().change(StatusCode.LOGIN_SUCCESS.code("0", false));
        for (ImLifecycleListener l : ImListeners.getInstance().getList(ImLifecycleListener.class)) {
            l.onLoginSuccess();
        }
        BaseInfo<JsonObject> sync = new BaseInfo<>();
        sync.setSid("msg");
        sync.setCid("sync");
        sync.setData(new JsonObject());
        try {
            // line() is written without waiting for a response, and a send failure is only logged,
            // leaving the status at LOGIN_SUCCESS.
            connect.send(RequestBytesWrapper.assembleRequestWrapper(sync).line());
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    /** Back in front: logs in again with the current account unless connected or kicked out. */
    public static void onResume(String uid, String empId, String token) {
        // The status is read once for this quick check; the background block reads it again under
        // the lock, since a login may finish in between.
        StatusCode status = getStatus();
        if (config == null || uid == null || status == StatusCode.KICKED
                || (status == StatusCode.LOGIN_SUCCESS && ImConnect.getInstance().isConnected())) {
            return;
        }
        // a login already under way (the app's own at start) is not made twice: that would kick the first
        AndroidManager.get().io().scheduleDirect(() -> {
            // Same monitor as connect, so this check and the login run as one step against any
            // other connect call.
            synchronized (MIMClient.class) {
                if (getStatus() != StatusCode.LOGIN_SUCCESS || !ImConnect.getInstance().isConnected()) {
                    // empId and token come from the caller; the same uid and token as a live login
                    // would also return early inside connect.
                    connect(MIMSdkOption.builder().username(uid).empId(empId).accessToken(token).build());
                }
            }
        });
    }

    public static void disconnect() {
        // Tear-down order: the socket first, then the multi-port state and the file helper, then
        // the listeners, with DISCONNECT published last. username and option stay set, but because
        // the status is no longer LOGIN_SUCCESS, the next connect with the same account logs in
        // again.
        ImConnect.getInstance().release();
        ImMultiPortLogin.Companion.release();
        ImMessageFileHelper.onDestroy();
        for (ImLifecycleListener l : ImListeners.getInstance().getList(ImLifecycleListener.class)) {
            l.disconnect();
        }
        ImStatus.getInstance().change(StatusCode.DISCONNECT);
    }

    /** Deletes the current user's messages and sessions. */
    public static void clearData() {
        // An exception from clearAll ends the whole method, while one from the session clear is
        // only logged.
        MessageManager.get().clearAll();
        try {
            SessionManager.get().clear();
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        // Read now, so the listeners, which run later on the UI thread, get the user at call time
        // even if a connect changes username first.
        String user = username;
        ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.clear(user));
        // Called after the clear, on the calling thread, so observers see the emptied sessions.
        SessionManager.get().notifyChanged();
    }

    /** Drops the current user's database helper (after disconnect, before another user logs in). */
    public static void releaseData() {
        ImSQLiteOpenHelper.release();
    }

    /**
     * Nothing is registered until register() is called.
     */
    public static class ListenerRegister {
        private final ImListener listener;
        private Lifecycle lifecycle;

        ListenerRegister(ImListener listener) {
            this.listener = listener;
        }

        public ListenerRegister lifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public void register() {
            // The last lifecycle(...) call wins; with none, the plain registration is used.
            if (lifecycle == null) {
                registerListener(listener);
            } else {
                registerListener(lifecycle, listener);
            }
        }
    }

    /**
     * SDK setup gathered by chained setters; the fields are package-private so MIMClient reads
     * them directly. Unset strings stay null and ports stay 0, and nothing checks them before
     * connect uses msgServer and msgPort.
     */
    public static class Builder {
        final Application application;
        String appkey;
        String msgServer;
        int msgPort;
        /**
         * immHost, debug, the log printer and the file-server fields are only handed out by the
         * getters below; connect itself uses appkey, msgServer and msgPort.
         */
        String immHost;
        boolean debug;
        AndroidFileLogPrinter filePrinter;
        String fileServer;
        int filePort;
        String fileServerV5;
        int filePortV5;
        String fileHttpV5;

        Builder(Application application) {
            this.application = application;
        }

        public Builder appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder msgServer(String msgServer) {
            this.msgServer = msgServer;
            return this;
        }

        public Builder msgPort(int msgPort) {
            this.msgPort = msgPort;
            return this;
        }

        public Builder immHost(String immHost) {
            this.immHost = immHost;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder filePrinter(AndroidFileLogPrinter filePrinter) {
            this.filePrinter = filePrinter;
            return this;
        }

        public Builder fileServer(String fileServer) {
            this.fileServer = fileServer;
            return this;
        }

        public Builder filePort(int filePort) {
            this.filePort = filePort;
            return this;
        }

        public Builder fileServerV5(String fileServerV5) {
            this.fileServerV5 = fileServerV5;
            return this;
        }

        public Builder filePortV5(int filePortV5) {
            this.filePortV5 = filePortV5;
            return this;
        }

        public Builder fileHttpV5(String fileHttpV5) {
            this.fileHttpV5 = fileHttpV5;
            return this;
        }

        public Builder registerListener(ImListener listener) {
            // Registers at once on the shared ImListeners, not at init, so a listener added here
            // is already in place when the onInit calls run.
            ImListeners.getInstance().register(listener);
            return this;
        }

        public String getImmHost() {
            return immHost;
        }

        public boolean isDebug() {
            return debug;
        }

        public AndroidFileLogPrinter getFilePrinter() {
            return filePrinter;
        }

        public String getFileServer() {
            return fileServer;
        }

        public int getFilePort() {
            return filePort;
        }

        public String getFileServerV5() {
            return fileServerV5;
        }

        public int getFilePortV5() {
            return filePortV5;
        }

        public String getFileHttpV5() {
            return fileHttpV5;
        }

        /** Makes this the SDK's setup and runs the start-up steps. */
        public void init() {
            // config is set first so onInit handlers can already read getContext, getAppKey and
            // getConfig.
            config = this;
            // Registered before the loop so that the loop's listener list already includes it.
            ImListeners.getInstance().register(ImLifecycle.getInstance());
            for (ImLifecycleListener l : ImListeners.getInstance().getList(ImLifecycleListener.class)) {
                l.onInit();
            }
        }
    }
}
