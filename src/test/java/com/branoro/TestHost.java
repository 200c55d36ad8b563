package com.branoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.branoro.web.WebService;
import com.drarezo.util.ProcessMemoryCache;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that tests (and the start run) need before they open the app's screens.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * As after the launch screens: the restart guard lets any screen open, and bound services answer.
     */
    public static Application launched() {
        Application app = RuntimeEnvironment.getApplication();
        ProcessMemoryCache.Companion.getInstance().putInt(app, "appStatus", 0);
        bindServices(app);
        return app;
    }

    /**
     * Android creates a bound service and hands its binder to the client; Robolectric has to be told
     * which binder answers each service the app binds: its own WebService and the file downloader's
     * service (document, module and organization downloads) answer from the start. Any other service
     * the app binds (the live room's floating player) is created, bound and handed over when the app
     * binds it, and destroyed when its last client unbinds.
     */
    public static void bindServices(Application app) {
        System.setProperty("robolectric.bindRealServices", "true");
        bind(app, WebService.class);
        bind(app, FileDownloadService.SeparateProcessService.class);
    }

    private static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
    }
}
