// Stand-in for org.apache.weex.WXSDKInstance (Weex; its JS engine is native and no Weex SDK is
// served). There is no JS engine: renderByUrl reads the page bundle from its file:// URL; when it
// is there, the page gets an empty RenderContainer (onViewCreated, then onRenderSuccess, mEnd set),
// otherwise onException reports the bundle missing. Events and module results sent to the page
// are logged, having no script to run. A page's call reaches its module as Weex's bridge finds it
// (module: one per instance and registered name); onActivityResult hands a result on to those modules.
package org.apache.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import org.apache.weex.common.WXModule;
import org.apache.weex.common.WXRenderStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {

    private static final String TAG = "WXSDKInstance";
    static final String ERR_BUNDLE_DOWNLOAD = "-1002";

    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private static final Map<String, WXSDKInstance> sInstances = new HashMap<>();

    /** True once a page has been rendered. */
    public boolean mEnd;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mInstanceId;
    private IWXRenderListener mRenderListener;
    private RenderContainer mRenderContainer;
    private String mLifecycle = "created";
    private boolean mDestroyed;
    private final Map<String, WXModule> mModules = new HashMap<>();

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sNextId.getAndIncrement());
        synchronized (sInstances) {
            sInstances.put(mInstanceId, this);
        }
    }

    static List<WXSDKInstance> all() {
        synchronized (sInstances) {
            return new ArrayList<>(sInstances.values());
        }
    }

    public static WXSDKInstance getInstance(String instanceId) {
        synchronized (sInstances) {
            return sInstances.get(instanceId);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        Uri uri = url == null ? null : Uri.parse(url);
        File bundle = uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
        final boolean found = bundle != null && bundle.isFile() && bundle.length() > 0;
        mMainHandler.post(() -> {
            IWXRenderListener listener = mRenderListener;
            if (mDestroyed) {
                return;
            }
            if (!found) {
                if (listener != null) {
                    listener.onException(this, ERR_BUNDLE_DOWNLOAD, "page " + pageName + ": no bundle at " + url);
                }
                return;
            }
            if (mRenderContainer == null) {
                mRenderContainer = new RenderContainer(mContext);
            }
            mEnd = true;
            if (listener != null) {
                listener.onViewCreated(this, mRenderContainer);
                listener.onRenderSuccess(this, mRenderContainer.getWidth(), mRenderContainer.getHeight());
            }
        });
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        if (!mDestroyed) {
            Log.d(TAG, "instance " + mInstanceId + " (" + mLifecycle + ") global event " + eventName + " " + params);
        }
    }

    /** Called by SimpleJSCallback with a module's result for the page. */
    public void callback(String callbackId, Object data, boolean keepAlive) {
        if (!mDestroyed) {
            Log.d(TAG, "instance " + mInstanceId + " callback " + callbackId + (keepAlive ? " (kept)" : "") + ": " + data);
        }
    }

    /** The page's module registered under the name (WXSDKEngine), made for this instance at its first call. */
    public synchronized WXModule module(String name) throws ReflectiveOperationException {
        WXModule module = mModules.get(name);
        if (module == null) {
            module = WXSDKEngine.moduleClass(name).getDeclaredConstructor().newInstance();
            module.mWXSDKInstance = this;
            mModules.put(name, module);
        }
        return module;
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : mModules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActivityCreate() {
        mLifecycle = "created";
    }

    public void onActivityResume() {
        mLifecycle = "resumed";
    }

    public void onActivityPause() {
        mLifecycle = "paused";
    }

    public void onActivityStop() {
        mLifecycle = "stopped";
    }

    public void destroy() {
        mDestroyed = true;
        mRenderListener = null;
        if (mRenderContainer != null && mRenderContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRenderContainer.getParent()).removeView(mRenderContainer);
        }
        mRenderContainer = null;
        synchronized (sInstances) {
            sInstances.remove(mInstanceId);
        }
    }
}
