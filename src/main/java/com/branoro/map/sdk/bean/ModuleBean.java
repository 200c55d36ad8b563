package com.branoro.map.sdk.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.core.ModuleUpdateListener;
import com.branoro.map.sdk.database.dao.CategoryDao;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The app store of the current employee: syncs the module list from the MAM server into the
 * module database, keeps favourites and their order, and downloads and unpacks module packages
 * into URL.getModulePath(identifier), one at a time, reporting each step as a
 * RefreshModuleProgressEvent (6 waiting, 5 downloading, 7 downloaded, 2 installing, 3 installed)
 * or a RefreshModuleFailEvent.
 */
public class ModuleBean {
    private static final int PLATFORM_ANDROID = 2;
    private static ModuleBean instance;

    private final Context context;
    private final ExecutorService downloader = Executors.newSingleThreadExecutor();
    private boolean downloading;

    public interface AfterGetWidgets {
        void doAfter();
    }

    private ModuleBean(Context context) {
        this.context = context;
    }

    public static synchronized ModuleBean getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleBean(context.getApplicationContext());
        }
        return instance;
    }

    private ModuleDao dao() {
        return ModuleDao.getInstance(context);
    }

    // region module list
    /**
     * Syncs the module list (with card info) from the server, in the background.
     */
    public void getWidgetsWithCardInfo() {
        sync(MapSDK.provideMapRestClient(context).getWidgetsV5(), null);
    }

    /**
     * Syncs the module list; with needAsyncLoadData the callback runs at once and the sync goes
     * on behind it, otherwise it runs when the sync has ended (also on failure).
     */
    public void getWidgets(AfterGetWidgets callback, boolean needAsyncLoadData) {
        if (needAsyncLoadData) {
            callback.doAfter();
            sync(MapSDK.provideMapRestClient(context).getWidgetsV5(), null);
        } else {
            sync(MapSDK.provideMapRestClient(context).getWidgetsV5(), callback);
        }
    }

    /**
     * As getWidgets, for a user not logged in: the modules published for this app and build.
     */
    public void getWidgetsWithoutToken(AfterGetWidgets callback, boolean needAsyncLoadData) {
        Observable<Result<GetWidgets>> request = MapSDK.provideMapRestClient(context)
                .getWidgetsWithoutToken(PLATFORM_ANDROID, MapSDK.getAppKey(), String.valueOf(URL.APP_BUILD));
        if (needAsyncLoadData) {
            callback.doAfter();
            sync(request, null);
        } else {
            sync(request, callback);
        }
    }

    private void sync(Observable<Result<GetWidgets>> request, AfterGetWidgets callback) {
        request.subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (callback != null) {
                        callback.doAfter();
                    }
                })
                .subscribe(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        save(result.getData().getCategories());
                        EventBus.getDefault().post(new RefreshModuleChangeEvent());
                        // the module lists of this process (workplace, app store) reload
                        EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                    }
                }, MLog::e);
    }

    /**
     * Writes the server's categories and modules in one transaction: modules missing from the
     * reply stay deprecated.
     */
    public void save(List<CategoryInfo> categories) throws SQLException {
        ModuleDao moduleDao = dao();
        TransactionManager.callInTransaction(moduleDao.getDao().getConnectionSource(), () -> {
            moduleDao.deprecateAll();
            if (categories != null) {
                for (CategoryInfo category : categories) {
                    CategoryDao.getInstance(context).createOrUpdate(category);
                    if (category.getModules() == null) {
                        continue;
                    }
                    for (ModuleInfo moduleInfo : category.getModules()) {
                        moduleInfo.cardSerial();
                        moduleInfo.setCategoryName(category.getName());
                        moduleDao.insertOrUpdate(moduleInfo);
                        // a module with nothing to install (not H5) is installed as it is
                        if (moduleInfo.getModType() != 0 && moduleInfo.getState() != 3) {
                            moduleDao.updateModuleState(moduleInfo.getIdentifier(), 3);
                        }
                    }
                }
            }
            return true;
        });
    }

    /**
     * The server's current entry of one module.
     */
    public Observable<Result<ModuleInfo>> getWidget(String identifier) {
        return MapSDK.provideMapRestClient(context).getWidgets(identifier).map(result -> {
            Result<ModuleInfo> moduleResult = new Result<>();
            moduleResult.setCode(result.getCode());
            moduleResult.setMsg(result.getMsg());
            if (result.getData() != null && result.getData().getCategories() != null) {
                for (CategoryInfo category : result.getData().getCategories()) {
                    for (ModuleInfo module : category.getModules() == null ? Collections.<ModuleInfo>emptyList() : category.getModules()) {
                        if (TextUtils.equals(module.getIdentifier(), identifier)) {
                            module.cardSerial();
                            module.setCategoryName(category.getName());
                            moduleResult.setData(module);
                        }
                    }
                }
            }
            return moduleResult;
        });
    }

    public ModuleInfo getModuleByIdentifier(String identifier) throws SQLException {
        return dao().queryForIdentifier(identifier);
    }

    public List<CategoryInfo> category() throws SQLException {
        return CategoryDao.getInstance(context).queryAll();
    }

    /** The last opened modules, newest first; empty (and changeable) when the query fails. */
    public List<ModuleHistoryInfo> queryModuleHistory(long count) {
        try {
            return ModuleHistoryDao.getInstance(context).queryForLastTime(count);
        } catch (SQLException e) {
            MLog.e(e);
            return new ArrayList<>();
        }
    }

    /**
     * Visible, current modules whose name contains the keyword, in their sort order: limit rows
     * from offset.
     */
    public List<ModuleInfo> queryModuleByKeyword(String keyword, long limit, long offset) throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = dao().getDao().queryBuilder();
        builder.where().eq("hidden", false)
                .and()
                .eq("deprecated", false)
                .and()
                .like("name", new SelectArg("%" + keyword + "%"));
        builder.orderBy("sort", true).limit(limit).offset(offset);
        return builder.query();
    }
    // endregion

    // region favourites
    /**
     * Adds the module to the favourites on the server and here, and fetches its package when it
     * is not installed.
     */
    public void addFavorite(ModuleInfo module) {
        MapSDK.provideMapRestClient(context).addFavor(new String[]{module.getIdentifier()})
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        dao().addFav(module);
                        module.setDisplayType(2);
                        EventBus.getDefault().post(new RefreshModuleChangeEvent());
                        if (!isExits(module) || module.isUpdatable()) {
                            update(module);
                        }
                    }
                }, MLog::e);
    }

    public void removeFavorite(ModuleInfo module) {
        removeFavorite(Collections.singletonList(module));
    }

    public void removeFavorite(List<ModuleInfo> modules) {
        String[] identifiers = new String[modules.size()];
        for (int i = 0; i < identifiers.length; i++) {
            identifiers[i] = modules.get(i).getIdentifier();
        }
        MapSDK.provideMapRestClient(context).removeFavor(identifiers)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        for (ModuleInfo module : modules) {
                            dao().removeFav(module);
                        }
                        EventBus.getDefault().post(new RefreshModuleChangeEvent());
                    }
                    EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(modules, result.isSuccess()));
                }, throwable -> {
                    MLog.e(throwable);
                    EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(modules, throwable));
                });
    }

    /**
     * Sends the new order of the favourites (identifiers, first to last).
     */
    public void updateSort(String[] identifiers) {
        MapSDK.provideMapRestClient(context).sort(identifiers)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        for (int i = 0; i < identifiers.length; i++) {
                            ModuleInfo module = dao().queryForIdentifier(identifiers[i]);
                            if (module != null) {
                                module.setSeq(i);
                                dao().update(module);
                            }
                        }
                    }
                }, MLog::e);
    }
    // endregion

    // region packages
    /**
     * The module can open: a web or native module always, an H5 module once its package is unpacked
     * (its start page or its card bundle is present).
     */
    public boolean isExits(ModuleInfo module) {
        // only H5 modules (modType 0) have a package to install; web and native ones open as they are
        if (module.getModType() != 0) {
            return true;
        }
        File dir = new File(URL.getModulePath(module.getIdentifier()));
        return new File(dir, "index.html").exists() || new File(dir, "card/index.js").exists();
    }

    public boolean hasLongTimeTask() {
        return MapSDK.hasDownloadTask();
    }

    /**
     * Modules left waiting, downloading, downloaded or installing by a stopped queue are marked
     * interrupted (state 1).
     */
    public void fixState() throws SQLException {
        if (MapSDK.hasDownloadTask()) {
            return;
        }
        for (ModuleInfo module : dao().queryAll()) {
            if (module.isBusy()) {
                module.setState(1);
                dao().update(module);
            }
        }
    }

    /**
     * As update(module); the listener, registered when made, follows this module's events.
     */
    public void update(ModuleInfo module, ModuleUpdateListener listener) {
        update(module);
    }

    /**
     * Queues the module's package for download and install; a module with nothing to install (not
     * H5) is installed at once.
     */
    public void update(ModuleInfo module) {
        if (module.getModType() != 0) {
            setState(module, 3, 100);
            return;
        }
        setState(module, 6, 0);
        MapSDK.addDownloadTask(module);
        startQueue();
    }

    private synchronized void startQueue() {
        if (downloading) {
            return;
        }
        downloading = true;
        downloader.execute(this::runQueue);
    }

    private void runQueue() {
        ModuleInfo module;
        while ((module = MapSDK.nextDownloadTask()) != null) {
            install(module);
            MapSDK.removeDownloadTask(module);
        }
        synchronized (this) {
            downloading = false;
        }
        if (MapSDK.hasDownloadTask()) {
            EventBus.getDefault().post(new DownloadInterruption());
        }
    }

    private void install(ModuleInfo module) {
        File zip = new File(context.getCacheDir(), module.getIdentifier() + ".zip");
        try {
            download(module, zip);
            setState(module, 7, 100);
            setState(module, 2, 100);
            File dir = new File(URL.getModulePath(module.getIdentifier()));
            deleteAll(dir);
            unzip(zip, dir);
            dao().convertVersion(module);
            module.setOldBuildNo(module.getBuildNo());
            module.setOldVersion(module.getVersion());
            setState(module, 3, 100);
        } catch (Exception e) {
            MLog.e(e);
            setState(module, 4, 0);
            EventBus.getDefault().post(new RefreshModuleFailEvent(module.getIdentifier(), e));
        } finally {
            zip.delete();
        }
    }

    private void download(ModuleInfo module, File target) throws IOException {
        if (TextUtils.isEmpty(module.getBundle())) {
            throw new IOException("no package for " + module.getIdentifier());
        }
        OkHttpClient client = MapSDK.getMamHttpBuilder(context).build();
        Request request = new Request.Builder().url(URL.getDownloadUrl(module.getBundle())).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            long total = body.contentLength();
            long read = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    int progress = total > 0 ? (int) (read * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        module.setTag(progress);
                        EventBus.getDefault().post(new RefreshModuleProgressEvent(module, 5, progress));
                    }
                }
            }
        }
    }

    /**
     * Unpacks into dir; an entry that would land outside dir fails the install.
     */
    private static void unzip(File zip, File dir) throws IOException {
        File root = dir.getCanonicalFile();
        if (!root.mkdirs() && !root.isDirectory()) {
            throw new IOException("cannot create " + root);
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(root, entry.getName()).getCanonicalFile();
                if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private void setState(ModuleInfo module, int state, int progress) {
        module.setState(state);
        try {
            ModuleInfo stored = dao().queryForIdentifier(module.getIdentifier());
            if (stored != null) {
                stored.setState(state);
                dao().update(stored);
            }
        } catch (SQLException e) {
            MLog.e(e);
        }
        EventBus.getDefault().post(new RefreshModuleProgressEvent(module, state, progress));
    }
    // endregion
}
