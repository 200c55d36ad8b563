/*
 * Cordova plugin that answers a web page's native requests: clipboard, SMS and dialling, language,
 * title bar and menu control, device details, orientation, sharing, file and image handling,
 * module package download, and launching other apps and screens. Each call enters execute and is
 * first offered to the embedded Wi-Fi and Bluetooth sub-plugins, then dispatched by action string.
 * Most replies go straight to the call's CallbackContext. Other flows reply later through
 * onActivityResult, EventBus module events or a broadcast receiver, using callbacks kept in fields
 * between calls. Much of the work goes through WebAidlManger's remote interfaces, whose calls can
 * throw RemoteException.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.drarezo.aop.LanguageAspect;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.ITipsDialog;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.matisse.internal.utils.PathUtils;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.FileUtil;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.events.TitleBarEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.map.sdk.util.PreferencesUtil;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.share.McShareType;
import com.branoro.share.ShareAction;
import com.branoro.utils.GalleryUtil;
import com.branoro.web.IModule;
import com.branoro.web.IPlugin;
import com.branoro.web.ISetting;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IAfterGetWidgets;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;
import com.branoro.web.events.OpenWebviewEvent;
import com.branoro.web.inter.ICommon;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.io.IOUtils;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Extends PermissionPlugin, whose requestPermissions returns an Observable of Boolean used by
 * several actions below. The listener and contexts are bound on the first execute call rather than
 * in initialize.
 */
public class MideaCommonPlugin extends PermissionPlugin {
    /**
     * 图案加密解锁
     */
    public static final String    EXTRA_UNLOCK   = "unlock";
    /**
     * Holds the action of the call that ran init, which is only the first call; onDestroy stops
     * shake detection only when that action was "shake".
     */
    protected           String    action;
    /**
     * Base context of the host activity, set by init and used for system services, preferences and
     * string resources.
     */
    protected           Context   context;
    protected           Activity  activity;
    /**
     * Set by init before the activity and listener checks, so a first call that fails those checks
     * still marks the plugin initialized and later calls skip them.
     */
    protected           boolean   isInit         = false;
    /**
     * Module awaited by getPackageRoot; RefreshModule events for any other identifier are ignored
     * by comparing against it.
     */
    private             ModuleInfo mModuleInfo;
    /**
     * Log prefix for the getPackageRoot download flow.
     */
    private             String    TAG            = "getPackageRoot";
    /**
     * Replaced on every execute call, so replies sent later through onActivityResult, sendSms or
     * call go to the most recent call's callback.
     */
    protected CallbackContext      mCallbackContext;
    /**
     * Set only when the host activity implements MideaCommonListener; while null, navigation
     * actions only reply or post events.
     */
    protected MideaCommonListener  listener;
    private   WifiPlugin           wifiPlugin; //wifi模块内的功能
    private   BluetoothPlugin      bluetoothPlugin; //蓝牙模块内的功能
    /**
     * Callback of the last openUrl call, answered when the opened page comes back through
     * onActivityResult and cleared by openUrlResult.
     */
    private   CallbackContext openUrlCallbackContext;
    private   CallbackContext openUrlOtherCallbackContext;
    /**
     * Created and registered by the first share that waits for a result, then kept until onDestroy
     * unregisters it.
     */
    private   ShareBroadcastReceiver mWxBroadcastReceiver;
    /**
     * Kept open with keepCallback so module download progress and the final path can reach the
     * page as several results.
     */
    private   CallbackContext getPackageRootCallbackContext;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; a
     * FLAG_WIDGET result carries a serialized ModuleInfo.
     */
    private static final int    FLAG_WIDGET    = 1;
    private static final int FLAG_PATTERN = 101;

    private static final int REQUEST_OPENURL = 1001;
    private static final int REQUEST_RECORD = 18232;
    private static final int REQUEST_SERVICE_NO = 18233;

    /**
     * Receives share result broadcasts and answers the oldest waiting callback id. Ids are queued
     * in the order shares start, so replies pair with requests first in, first out.
     */
    static class ShareBroadcastReceiver extends BroadcastReceiver {
        private final CordovaPlugin    mPlugin;
        private final Queue<String> mCallbackIdQueue = new LinkedList<>();

        ShareBroadcastReceiver(CordovaPlugin plugin) {
            this.mPlugin = plugin;
        }

        public void push(String callbackId) {
            mCallbackIdQueue.add(callbackId);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Peek comes before poll so a broadcast arriving with no share waiting is ignored and
            // leaves the queue untouched.
            String callBackId = mCallbackIdQueue.peek();
            if (TextUtils.isEmpty(callBackId)) return;

            String action = intent.getAction();
            // Once a share is waiting, its id is consumed for any action, even one matching
            // neither branch below, in which case no reply is sent.
            mCallbackIdQueue.poll();
            CallbackContext callbackContext;
            if ((context.getPackageName() + ".wxResultAction").equals(action)) {
                // A missing error code reads as Integer.MIN_VALUE, so only an explicit 0 counts as
                // success; any other code is passed back as the error value.
                int error = intent.getIntExtra("_wxapi_baseresp_errcode", Integer.MIN_VALUE);
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                // A new CallbackContext built from the stored id and the plugin's web view lets
                // Cordova route the reply to the JavaScript callback of the original call.
                callbackContext = new CallbackContext(callBackId, mPlugin.webView);
                if (error == 0) {
                    callbackContext.success();
                } else {
                    callbackContext.error(error);
                }
            }else if ((context.getPackageName() + ".alipayResult").equals(action)) {
                // The result extra is expected to be a serialized map of strings; it becomes the
                // JSON object in the reply, and a missing map is reported as an error.
                Map<String,String> result = (Map<String, String>) intent.getSerializableExtra("result");
                if(result!=null){
                    callbackContext = new CallbackContext(callBackId, mPlugin.webView);
                    callbackContext.success(new JSONObject(result));
                } else {
                    callbackContext = new CallbackContext(callBackId, mPlugin.webView);
                    callbackContext.error("result is null");
                }
            }
            //将App拉回前台并恢复原界面
            ActivityManager am = (ActivityManager) mPlugin.cordova.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            // After replying, the app's task is moved back to the front with no transition
            // animation; when the app has no tasks this step is skipped.
            if ((null != am) && (!am.getAppTasks().isEmpty())) {
                am.moveTaskToFront(mPlugin.cordova.getActivity().getTaskId(), 0);
                mPlugin.cordova.getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Builds the Wi-Fi and Bluetooth sub-plugins with this plugin's service name, Cordova
     * interface, web view and preferences, so they can claim actions in execute.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        wifiPlugin = new WifiPlugin();
        wifiPlugin.privateInitialize(getServiceName(), cordova, webView, preferences);
        bluetoothPlugin = new BluetoothPlugin();
        bluetoothPlugin.privateInitialize(getServiceName(), cordova, webView, preferences);
    }

    /**
     * Caches the host activity, its base context and the listener; context is the activity's base
     * context, not the activity itself.
     */
    protected void init(CallbackContext callbackContext, String action) {
        mCallbackContext = callbackContext;
        context = cordova.getActivity().getBaseContext();
        this.action = action;
        activity = cordova.getActivity();
        if (activity instanceof MideaCommonListener) {
            listener = (MideaCommonListener) activity;
        }
        isInit = true;
    }

    /**
     * Raw-argument entry: the Wi-Fi sub-plugin gets the first chance, then Bluetooth; only actions
     * neither claims fall back to super.execute, which in CordovaPlugin parses rawArgs into a
     * JSONArray and calls the overload below.
     */
    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        if (wifiPlugin.execute(action, rawArgs, callbackContext)) {
            return true;
        } else if (bluetoothPlugin.execute(action, rawArgs, callbackContext)) {
            //wifi内未处理，转到蓝牙模块
            return true;
        }
        return super.execute(action, rawArgs, callbackContext);
    }

    /**
     * Main dispatcher, one branch per action string. Returning true tells Cordova the action was
     * handled, even where the reply comes later or is never sent.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // On the first call only: a null callback or empty action, a missing activity, or an
        // activity that is not a MideaCommonListener makes this call return false.
        if (!isInit) {
            if (callbackContext == null || TextUtils.isEmpty(action)) {
                return false;
            }
            init(callbackContext, action);
            if (activity == null) {
                return false;
            }
            if (listener == null) {
                return false;
            }
        }
        // Updated before dispatch so every later asynchronous reply through mCallbackContext
        // belongs to this call.
        mCallbackContext = callbackContext;
        if (action.equals("remoteTestToast")) {
            // Test action: shows the first argument as a short toast and confirms receipt.
            String s = args.getString(0);
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            callbackContext.success("接收成功!");
        } else if (action.equals("copy")) {
            // Puts the first argument on the clipboard through the plain-text setText API;
            // getString throws JSONException when it is missing, and that exception leaves
            // execute.
            if (args != null) {
                String text = args.getString(0);
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(text);
                callbackContext.success();
            }
            return true;
        } else if (action.equals("paste")) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Returns the clipboard content converted to a string.
            callbackContext.success(clipboardManager.getText().toString());
            return true;
        } else if (action.equals("showWidget")) {
            if (args != null) {
                try {
                    // The identifier must name a module known to the remote IModule; an empty
                    // identifier and an unknown one give the same error text.
                    String identifier = args.optString(0);
                    if (TextUtils.isEmpty(identifier)) {
                        callbackContext.error(context.getString(R.string.tips_module_id_null));
                        return true;
                    }
                    ModuleInfo moduleInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(identifier);
                    if (moduleInfo == null) {
                        callbackContext.error(context.getString(R.string.tips_module_id_null));
                        return true;
                    }
                    // Only with exactly two arguments is the second stored as showWidgetKey in the
                    // shared extra, which the opened widget can read once through getExtra.
                    if (args.length() == 2) { // 传了key值时，作为extra传给打开的widget
                        String key = args.getString(1);
                        JSONObject obj = new JSONObject();
                        obj.put("showWidgetKey", key);
                        WebAidlManger.getInterface().getIPlugin().setExtra(obj.toString());
                    }
                    // Opens the module as launched from the main entry, with an update check
                    // first.
                    WebHelper.intent(context).identifier(identifier).updateCheck(true).from(From.MAIN).start();
                    callbackContext.success();
                } catch (Exception e) {
                    callbackContext.error(e.getMessage());
                }
            }
            return true;
        } else if (action.equals("sendSms")) {
            if (args != null) {
                // Missing arguments become empty strings through optString. Success is sent right
                // after sendSms returns; if starting the messaging app failed, sendSms has already
                // sent an error on the same callback.
                String phoneNumber = args.optString(0);
                String body = args.optString(1);
                sendSms(phoneNumber, body);
                callbackContext.success();
            } else {
                callbackContext.error(context.getString(R.string.tips_plugin_send_sms_fail));
            }
            return true;
        } else if (action.equals("callPhone")) {
            // The reply comes from call(), which sends success after starting the dialer; an empty
            // argument array gives an error instead.
            if (args != null && args.length() > 0) {
                String text = args.optString(0);
                call(text);
            } else {
                callbackContext.error(context.getString(R.string.tips_plugin_call_phone_fail));
            }
            return true;
        } else if (action.equals("language")) {
            try {

                // Maps the app's language code to the short code the page expects. Checks run in
                // order and the first match wins: "vi_VN" ends with VN and gives "vi", "zh_HK"
                // passes every suffix test and then matches exactly, giving "hk", and a code
                // matching nothing, such as "nl", falls back to "en".
                String language = WebAidlManger.getInterface().getIApplication().getLanguage();
                JSONObject obj = new JSONObject();
                if (language.endsWith("zh")) {
                    obj.put("language", "cn");
                } else if (language.endsWith("ja")) {
                    obj.put("language", "ja");
                } else if (language.endsWith("VN")) {
                    obj.put("language", "vi");
                } else if (language.endsWith("ID")) {
                    obj.put("language", "id");
                } else if (language.endsWith("TH")) { // 泰语
                    obj.put("language", "th");
                } else if (language.startsWith("es")) { // 西班牙
                    obj.put("language", "es");
                } else if (language.equals("zh_HK")) {//繁体对应香港
                    obj.put("language", "hk");
                } else if(language.startsWith("pt")){
                    obj.put("language", "pt");
                } else if(language.startsWith("ru")){
                    obj.put("language", "ru");
                } else if(language.startsWith("fr")){
                    obj.put("language", "fr");
                }else if(language.startsWith("de")){
                    obj.put("language", "de");
                }else if(language.startsWith("it")){
                    obj.put("language", "it");
                }else if(language.startsWith("ms")){//马来西亚语
                    obj.put("language", "ms");
                }else if(language.startsWith("tl")){//菲律宾 Filipino
                    obj.put("language", "fil");
                }else if(language.startsWith("my")){//缅甸
                    obj.put("language", "my");
                }  else if(language.startsWith("ar")){//阿拉伯
                    obj.put("language", "ar");
                } else if(language.startsWith("km_KH")){//柬埔寨
                    obj.put("language", "km");
                }else {
                    obj.put("language", "en");
                }
                callbackContext.success(obj);
            } catch (RemoteException e) {
                // A remote failure is only logged, so the page gets no reply for this action.
                MLog.e(e);
            }
            return true;
        } else if ("setLocalLanguage".equals(action)) {
            // LanguageAspect.getLocalLanguage converts the page's code; an empty result or a
            // remote failure ends in the empty error below.
            if (args != null && args.length() >= 0) {
                String language = args.optString(0);
                language = LanguageAspect.getLocalLanguage(language);
                if (!TextUtils.isEmpty(language)) {
                    try {
                        WebAidlManger.getInterface().getIApplication().setLocalLanguage(language);
                        mCallbackContext.success();
                        return true;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            mCallbackContext.error("");
            return true;
        } else if (action.equals("showMenu")) {
            // Success is sent whether or not a listener exists to show the menu.
            if (listener != null) {
                listener.showMenu();
            }
            mCallbackContext.success();
            return true;
        } else if (action.equals("showNav")) {
            // Without a listener the title bar state is posted as a sticky event, so a subscriber
            // that registers later still receives the latest one.
            if (listener != null) {
                listener.showTitle();
                listener.setFrom(false);
            } else {
                EventBus.getDefault().postSticky(new TitleBarEvent(true, null));
            }
            mCallbackContext.success();
            return true;
        } else if (action.equals("hideNav")) {
            if (listener != null) {
                listener.hideTitle();
                listener.setFrom(true);
            } else {
                EventBus.getDefault().postSticky(new TitleBarEvent(false, null));
            }
            mCallbackContext.success();
            return true;
        } else if (TextUtils.equals(action, "exit")
                   || TextUtils.equals(action, "exitPreWidgetWeb")) {
            // Both actions close the page through the listener and then confirm.
            if (listener != null) {
                listener.exit();
            }
            mCallbackContext.success();
            return true;
        } else if (TextUtils.equals(action, "moveToHome")) {
            // No reply is sent for this action.
            if (listener != null) {
                listener.moveToHome();
            }
            return true;
        } else if (action.equals("goBack")) {
            if (listener != null) {
                listener.goBack();
            }
            mCallbackContext.success();
            return true;
        } else if (action.equals("logout") || action.equals("h5logOutSucceed")) {
            // Success is sent before the listener's logout runs.
            callbackContext.success();
            if (listener != null) {
                listener.logout();
            }
            return true;
        } else if (action.equals("webview")) {
            // Both this and screen report the default display size in pixels; this action uses the
            // keys webviewWidth and webviewHeigh, screen uses width and height.
            DisplayMetrics dm = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            JSONObject obj = new JSONObject();
            obj.put("webviewWidth", dm.widthPixels);
            obj.put("webviewHeigh", dm.heightPixels);
            callbackContext.success(obj);
            return true;
        } else if (action.equals("screen")) {
            DisplayMetrics dm = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            JSONObject obj = new JSONObject();
            obj.put("width", dm.widthPixels);
            obj.put("height", dm.heightPixels);
            callbackContext.success(obj);
            return true;
        } else if (action.equals("getExtra")) {
            try {
                // getExtra2 receives the argument array as JSON text and returns a JSON object
                // string. The extra is cleared only after a successful reply, so it is read once;
                // parse and remote failures return the exception message.
                IPlugin plugin = WebAidlManger.getInterface().getIPlugin();
                String extra = plugin.getExtra2(args.toString());
                callbackContext.success(new JSONObject(extra));
                plugin.setExtraNull();
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("authPassword")) {
            // With pattern lock enabled and the five-attempt verification flag unset, LockActivity
            // checks the pattern and the answer arrives in onActivityResult under FLAG_PATTERN;
            // otherwise a password dialog checks the input here.
            ISetting setting = WebAidlManger.getInterface().getISetting();
            try {
                if (setting.isLockPatternEnable() && !setting.isVerifyPwdPattern5Times()) {
                    Intent intent = new Intent(context.getPackageName() + ".LockActivity");
                    intent.putExtra("mode", 6);
                    cordova.startActivityForResult(this, intent, FLAG_PATTERN);
                } else {
                    View view                    = LayoutInflater.from(activity).inflate(R.layout.view_plugin_dialog, null);
                    final AlertDialog.Builder b  = new AlertDialog.Builder(cordova.getActivity());
                    b.setTitle(R.string.midea_plugin_auth_password);
                    b.setView(view);
                    b.setCancelable(false);
                    final EditText editText = (EditText) view.findViewById(R.id.input_password);
                    // Cancel replies "-1"; the dialog is not cancelable, so its two buttons are
                    // the only way to close it.
                    b.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        callbackContext.error("-1");
                    });

                    b.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        try {
                            IApplication application = WebAidlManger.getInterface().getIApplication();
                            // With no logged-in uid the OK button closes the dialog without any
                            // reply.
                            if (TextUtils.isEmpty((application.getMapUid()))) {
                                return;
                            }
                            String inputPassword = editText.getEditableText().toString().trim();
                            String password = application.getUserPassword();

                            // The input is trimmed; an empty input or no stored password counts as
                            // a mismatch and replies "0".
                            if (TextUtils.isEmpty(inputPassword) || TextUtils.isEmpty(password)) {
                                callbackContext.error("0");
                                return;
                            }
                            if (inputPassword.equals(password)) {
                                // A correct password clears the pattern verification flag and
                                // replies "1".
                                setting.setVerifyPwdPattern(false);
                                callbackContext.success("1");
                            } else {
                                callbackContext.error("0");
                            }
                        } catch (RemoteException e) {
                            MLog.e(e);
                        }
                    });
                    AlertDialog dialog = b.create();
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("0");
            }

            return true;
        } else if (action.equals("shake")) {
            try {
                // Success is sent when the remote shake detector calls OnFinish on this AIDL stub;
                // a failure to start replies with its message.
                WebAidlManger.getInterface().getIPlugin().shakeStart(new IShakeCallBack.Stub() {

                    @Override
                    public void OnFinish() throws RemoteException {
                        callbackContext.success();
                    }
                });
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("shakeStop")) {
            try {
                WebAidlManger.getInterface().getIPlugin().shakeStop();
                callbackContext.success();
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("getDeviceInfo")) {
            // Phone state and both location permissions are requested together. When the Boolean
            // is true the full info object is built; otherwise the denied branch reports which
            // permission is missing.
            requestPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        IApplication application = WebAidlManger.getInterface().getIApplication();
                        JSONObject obj = new JSONObject();
                        obj.put("appKey", application.getAppkey());
                        obj.put("appVersion", application.getAppVersion());
                        obj.put("appName", application.getAppName());
                        obj.put("deviceName", Build.MANUFACTURER);
                        // deviceId is the Android ID followed by the decimal hash code of the
                        // model name, e.g. ID "abc123" and hash 42 give "abc12342"; the same value
                        // is reused for imei on newer targets.
                        String deviceId = DeviceUtils.getAndroidID(context) + Build.MODEL.hashCode();
                        obj.put("deviceId", deviceId);
                        obj.put("deviceIp", DeviceInfoUtil.getLocalIpAddress(context));
                        // In org.json, put with a null value removes the key, so sessionKey never
                        // appears in the result.
                        obj.put("sessionKey", null);
                        obj.put("platform", "android");
                        WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (manager != null) {
                            int state = manager.getWifiState();
                            boolean wifi = false;
                            // ENABLED and ENABLING count as Wi-Fi on; DISABLING, DISABLED and
                            // UNKNOWN leave it false.
                            switch (state) {
                                case WifiManager.WIFI_STATE_DISABLING:
                                case WifiManager.WIFI_STATE_DISABLED:
                                case WifiManager.WIFI_STATE_UNKNOWN:
                                    break;
                                case WifiManager.WIFI_STATE_ENABLED:
                                case WifiManager.WIFI_STATE_ENABLING:
                                    wifi = true;
                                    break;
                            }
                            obj.put("WifiState", wifi);
                            WifiInfo info = manager.getConnectionInfo();
                            if (info != null) {
                                obj.put("mac", info.getMacAddress());
                                int i = info.getIpAddress();
                                // The address arrives lowest byte first: 0x0101A8C0 gives
                                // 192.168.1.1.
                                String ip = (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
                                obj.put("ip", ip);
                            }
                        }
                        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
                            // targetSdkVersion高于P时，imei直接返回deviceId
                            obj.put("imei", deviceId);
                        } else {
                            TelephonyManager phoneManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                            obj.put("imei", phoneManager.getDeviceId());
                        }

                        obj.put("mobileType", Build.MODEL);
                        obj.put("cpuName", getCpuName());
                        obj.put("androidId", DeviceUtils.getAndroidID(cordova.getActivity()));
                        // 位置服务信息
                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        boolean gpsProviderEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        boolean netProviderEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        // GpsState is true when either the GPS or the network location provider is
                        // enabled.
                        obj.put("GpsState", gpsProviderEnable || netProviderEnable);
                        // 模拟定位信息
                        boolean isMockEnable = false;
                        // The mock_location secure setting is read only below API 18; on newer
                        // versions mockLocation is always false.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            isMockEnable = Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) == 0 ? false : true;
                        } else {
                            isMockEnable = false;
                        }
                        obj.put("mockLocation", isMockEnable);
                        callbackContext.success(obj);
                    } else {
                        // Each missing permission sends its own error; location is blamed only
                        // when phone state and Wi-Fi state are both granted.
                        boolean phonePermission =
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                        boolean wifiPermission =
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
                        if (!phonePermission) {
                            callbackContext.error("can not read device info");
                        }
                        if (!wifiPermission) {
                            callbackContext.error("can not read wifi info");
                        }
                        if (phonePermission && wifiPermission) {
                            callbackContext.error("can not read location info");
                        }

                    }
                }, throwable -> {
                    MLog.e(throwable);
                    callbackContext.error(throwable.getMessage());
                });


            return true;
        } else if (action.equals("orientation")) {
            if (args != null) {
                // 0 is portrait, 1 landscape, 2 sensor-driven with the system auto-rotate setting
                // turned on, 3 fixed with it turned off. optInt turns a missing value into 0;
                // other numbers change nothing, and no reply is sent.
                int value = args.optInt(0);
                if (value == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (value == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else if (value == 2) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else if (value == 3) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }
            return true;
        } else if (action.equals("openSysBrowser")) {
            if (args != null) {
                // For hosts whose package name contains the checked string, the URL is opened as a
                // file through the remote IPlugin after storage permission, with a loading dialog
                // shown until the open finishes; elsewhere the URL goes to any app that can view
                // it.
                if(cordova.getActivity().getPackageName().contains("com.mideadc.dc")){
                    if (cordova.getActivity() instanceof ITipsDialog) {
                        ((ITipsDialog) cordova.getActivity()).showLoading(false);
                    }
                    final String url = args.optString(0);
                    requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> {
                        if(result) {
                            try {
                                WebAidlManger.getInterface().getIPlugin().openFile(url, new IOpenFileCallBack.Stub() {
                                    @Override
                                    public void onFinish() {
                                        if (cordova.getActivity() instanceof ITipsDialog) {
                                            ((ITipsDialog) cordova.getActivity()).hideTipsDialog();
                                        }

                                    }
                                });
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            callbackContext.error("permission denied");
                        }
                    });
                }else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(args.optString(0));
                    intent.setData(uri);
                    activity.startActivity(intent);
                    callbackContext.success();
                }
            }
            return true;
        } else if (action.equals("showFloat")) {
            if (listener != null) {
                listener.showFloat();
            }
            callbackContext.success();
            return true;
        } else if (action.equals("hideFloat")) {
            if(listener!=null) {
                listener.hideFloat();
            }
            callbackContext.success();
            return true;
        } else if (action.equals("apk")) {
            if(args!=null){
                String pkgName = args.optString(0);
                // Replies the installed state as the text "true" or "false".
                callbackContext.success(String.valueOf(SystemUtil.isPkgInstalled(context,pkgName)));
            }
            return true;
        } else if (action.equals("startApp")) {
            if (args != null) {
                String pkgName = args.optString(0);
                String appKey = args.optString(1);
                try {
                    // Packages sharing the app's own prefix are started if installed, or else
                    // downloaded from the store URL, whose host part switches to the test store
                    // when the name contains "test". Other packages get an intent to their
                    // SsoActivity carrying the last uid and appKey encrypted by AlgorithmUtils.DES
                    // with the stored user password. No reply is sent.
                    if (pkgName.indexOf("com.branoro.") != -1) {
                        newVersion(pkgName, String.format("http://%1$s.appstore.example/map/mam/apps/download/%2$s/android?appKey=%3$s", pkgName.contains("test") ? "appstest" : "map", pkgName, appKey));
                    } else {
                        IApplication app = WebAidlManger.getInterface().getIApplication();
                        String des = app.getUserPassword();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("uid", app.getLastUid());
                        mBundle.putString("password", AlgorithmUtils.DES.encryptString(appKey, des));
                        Intent intent = new Intent();
                        intent.setClassName(pkgName, "com.branoro.api.SsoActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(mBundle);
                        activity.startActivity(intent);
                    }
                } catch (RemoteException e) {
                    MLog.e(e);
                }
            }
            return true;
        } else if (action.equals("showSetView")) {
            Intent intent = new Intent();
            intent.setAction(cordova.getActivity().getPackageName() + ".SettingActivity");
            cordova.getActivity().startActivity(intent);
            callbackContext.success();
            return true;
        } else if (action.equals("exitToLoginPage")) {
            FragmentActivity fragmentActivity = cordova.getActivity();
            IApplication application = WebAidlManger.getInterface().getIApplication();
            // The dialog is built on ConnectApplication's current activity but shown through a
            // McDialogFragment on the plugin's activity; success is sent once it is shown, before
            // the user chooses, and errors from exitToLoginPage are dropped.
            AlertDialog.Builder b = new AlertDialog.Builder(ConnectApplication.getInstance().getCurrentActivity()).setTitle(R.string.sn_dialog_title).setMessage(R.string.logout_tips).setNegativeButton(R.string.cancel, null);
            b.setPositiveButton(R.string.ok, (dialog, which) -> {
                try {
                    application.exitToLoginPage();
                } catch (Exception e) {
                // ignore
                }
            });
            McDialogFragment fragment = McDialogFragment.newInstance(b.create());
            fragment.show(fragmentActivity.getSupportFragmentManager());
            callbackContext.success();
            return true;
        } else if (action.equals("saveH5Info")) { // 保存h5自己的数据到sdk
            try {
                if (args != null) {
                    // The key and value are written both to local preferences and to the remote
                    // IApplication store; cleanH5Info removes from both, and getH5Info prefers the
                    // local copy.
                    PreferencesUtil.setValue(context,args.optString(0),args.optString(1));
                    WebAidlManger.getInterface().getIApplication().saveStringValue(args.optString(0), args.optString(1));
                    callbackContext.success();
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }

            return true;
        } else if (action.equals("cleanH5Info")) { // 清除sdk中保存的h5数据
            try {
                if (args != null) {
                    PreferencesUtil.removeValue(context,args.optString(0));
                    WebAidlManger.getInterface().getIApplication().clearStringValue(args.optString(0));
                    callbackContext.success();
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("getH5Info")) { // 获取sdk存储的h5数据
            try {
                if (args != null) {
                    String value = PreferencesUtil.getValue(context, args.optString(0));
                    // An empty local value, including a missing key, falls back to the remote
                    // store's value.
                    callbackContext.success(TextUtils.isEmpty(value) ? WebAidlManger.getInterface().getIApplication().getStringValue(args.optString(0)) : value);
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("showAppView")) {
            try {
                if (args != null) {
                    String name = args.optString(0);
                    // aboutView and main start host activities by action name, and main first
                    // requires a login, whose exception message becomes the error. messageView and
                    // unknown names only reply success; messageListView looks the widget up and
                    // discards the result.
                    if(TextUtils.equals(name,"aboutView")) {
                        Intent intent = new Intent();
                        intent.setAction(context.getPackageName() + ".AboutActivity");
                        cordova.getActivity().startActivity(intent);
                    } else if(TextUtils.equals(name,"messageView")){
                        // messageView 不做处理
                    } else if(TextUtils.equals(name,"messageListView")){
                        String widgetId = args.optString(1);
                        WebAidlManger.getInterface().getIModule().queryForIdentifier(widgetId);
                    } else if(TextUtils.equals(name,"main")){
                        if(!WebAidlManger.getInterface().getIApplication().isMapLogin()){
                            throw new Exception("尚未登录");
                        }
                        Intent intent = new Intent();
                        intent.setAction(context.getPackageName() + ".MainActivity");
                        cordova.getActivity().startActivity(intent);
                    }
                    callbackContext.success();
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }

            return true;
        } else if (action.equals("statusBarColor4Android")||action.equals("statusBarColor")) {

            // Applies only inside ModuleWebActivity with exactly four arguments: red, green and
            // blue from 0 to 255, and alpha from 0 to 1. Alpha is clamped and scaled, so 0.5 gives
            // (int) 127.5 = 127 and 1.5 becomes 255. No reply is sent in any case.
            if(cordova.getActivity() instanceof ModuleWebActivity  && args != null && args.length() == 4){
                double a = args.optDouble(3);
                if(a>1) {
                    a = 1;
                } else if(a< 0) {
                    a = 0;
                }
                int color = Color.argb((int) (255* a), args.optInt(0), args.optInt(1), args.optInt(2));
                if ( cordova.getActivity() != null) {
                    cordova.getActivity().runOnUiThread(() -> {
                        StatusBarUtil.setColorForSwipeBack(cordova.getActivity(), color);
                        // Every channel above 230 switches to light status bar mode, e.g.
                        // 240,240,240; 240,240,200 stays dark.
                        if (args.optInt(0) > 230 && args.optInt(1) > 230 && args.optInt(2) > 230) {
                            StatusBarUtil.setStatusBarLightMode(cordova.getActivity());
                        } else {
                            StatusBarUtil.setStatusBarDarkMode(cordova.getActivity());
                        }
                    });
                }
            }
            return true;
        } else if (action.equals("toggleInput")) {
            // Toggling and showing the keyboard are posted to the decor view and run on the UI
            // thread 200 ms later; hiding runs at once. None of the three replies.
            cordova.getActivity().getWindow().getDecorView().postDelayed(() ->
                KeyboardUtils.toggleSoftInput(cordova.getActivity()),200);
            return true;
        } else if (action.equals("showInput")) {
            cordova.getActivity().getWindow().getDecorView().postDelayed(() -> KeyboardUtils.showSoftInput(cordova.getActivity()),200);
            return true;
        } else if (action.equals("hideInput")) {
            KeyboardUtils.hideSoftInput(cordova.getActivity());
            return true;
        } else if (action.equals("getBase64s")) {
            if(args!=null){
                JSONObject obj = new JSONObject();
                try {
                    // Each argument is a file path, file URI or content URI; the result keeps
                    // their order under the key base64, and one unreadable entry fails the whole
                    // call.
                    JSONArray base64s = getBase64s(args);
                    obj.put("base64", base64s);
                    MLog.i("getBase64s result=" + obj.toString());
                    callbackContext.success(obj);
                } catch (Exception e) {
                    callbackContext.error(e.getMessage());
                    MLog.e(e.getMessage());
                }
            }
            return true;
        } else if("openMimeType".equals(action)) {
            try {
                if (args != null) {
                    if (args.length() > 0) {
                        // Opens the url field of the first object; with an empty array no reply is
                        // sent, and a failure replies with an object holding result false and the
                        // exception under msg.
                        String url = args.getJSONObject(0).optString("url");
                        openMimeType(url);
                        callbackContext.success();
                        return true;
                    }
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                JSONObject obj = new JSONObject();
                obj.put("result", false);
                obj.put("msg", e);
                callbackContext.error(obj);
            }

        } else if (action.equals("gotoSystemSetting")) {
            //type:WIFI(网络设置)、CellularNetWork(手机网络)、GPS(位置服务)、Development(开发者选项)
            String type = args.optString(0);
            // The type is upper-cased before comparison, so "wifi" and "Wifi" both open Wi-Fi
            // settings; CellularNetWork opens data roaming, GPS location sources, Development
            // developer options. An unknown type opens nothing, sends no reply and still returns
            // true.
            if (!TextUtils.isEmpty(type)) {
                type = type.toUpperCase();
                Intent intent = null;
                if (type.equals(("WIFI").toUpperCase())) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else if (type.equals(("CellularNetWork").toUpperCase())) {
                    intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                } else if (type.equals(("GPS"))) {
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                } else if (type.equals("Development".toUpperCase())) {//开发者选项
                    intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
                return true;
            }
        } else if ("openServiceNo".equals(action)) {
            // A missing sid becomes 0. The chat screen replies only on failure, through a msg
            // extra handled in onActivityResult.
            int sid = args.optInt(0);
            Intent intent = new Intent(context, ServiceChatActivity.class);
            intent.putExtra("sid", sid);
            cordova.startActivityForResult(this, intent, REQUEST_SERVICE_NO);
            return true;
        } else if (action.equals("openUrl")) {
            openUrlCallbackContext = callbackContext;
            openUrlOtherCallbackContext = callbackContext;
            String openUrl = args.optString(0);
            JSONObject data = args.optJSONObject(1);
            if (data == null) {
                data = new JSONObject();
            }
            // Options with defaults: title 1 shows the title bar and 0 hides it, shareRange is 2,
            // and the placeholder mtitle means no share page title was given.
            int title = data.optInt("title", 1);
            int shareRange = data.optInt("shareRange", 2);
            String sharePageTitle = data.optString("mtitle", "这里是标题");
            Activity activity = cordova.getActivity();
            // Inside ModuleWebActivity a named H5 callback function is handed to the activity;
            // without one, this plugin becomes the activity result callback.
            if (activity instanceof ModuleWebActivity) {
                String H5CallBackFunction = data.optString("H5CallBackFunction");
                if (!TextUtils.isEmpty(H5CallBackFunction)) {
                    ((ModuleWebActivity)activity).setH5CallbackFunction(H5CallBackFunction);
                } else {
                    cordova.setActivityResultCallback(this);
                }
            }

            WebHelper.Builder builder = WebHelper.intent(cordova.getActivity()).url(openUrl);
            if (title == 0) {
                builder.from(From.WEB_NO_TITLE);
            } else {
                builder.from(From.WEB);
            }
            if (!"这里是标题".equals(sharePageTitle)) {
                builder.sharePageTitle(sharePageTitle);
            }
            builder.shareRange(shareRange);
            // The result comes back as REQUEST_OPENURL: RESULT_OK passes the first object of the
            // returned data, and cancelling sends an empty success.
            cordova.startActivityForResult(this, builder.startDirectlyIntent(), REQUEST_OPENURL);
            return true;
        } else if (action.equals("openUrlResult")) {
            // Called by the opened page to return data. The argument array goes into the activity
            // result as JSON text under data, which the opener parses in onActivityResult; finally
            // closes the page whether or not that worked, and needs the activity to implement
            // MideaCommonListener.
            try {
                if (args != null && args.length() > 0) {
                    if (openUrlCallbackContext != null) {
                        openUrlCallbackContext.success(args.optJSONObject(0));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", args.toString());
                    cordova.getActivity().setResult(Activity.RESULT_OK, intent);
                } else {
                    if (openUrlCallbackContext != null) {
                        openUrlCallbackContext.error("");
                    }
                }
                callbackContext.success();
                // Cleared so a second openUrlResult on this instance does not answer the same
                // callback again.
                openUrlCallbackContext = null;
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }finally {
                //关闭当前页面
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null){
                    listener.exit();
                }
            }
            return true;
        } else if (action.equals("showShare")) {
            try {
                // Success follows once showShare returns; showShare sends its own error for a
                // missing or oversized image.
                showShare(args, callbackContext);
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error("分享出错");
                ToastUtils.showShort(cordova.getActivity(), "分享出错:" + e.getMessage());
                MLog.e(e);
            }
        } else if (action.equals("setBounces")) {
            //不做任何处理
            callbackContext.success();
            return true;
        } else if (action.equals("saveToGallery")) {
            // Permission check, then a Glide download of the first argument's URL on an IO thread,
            // where submit().get() blocks, then insertion into the gallery on the main thread.
            // Denial becomes error "-1"; any download or save failure replies with its message.
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).concatMap(b -> {
                if (b) {
                    return Observable.just(args.getString(0));
                } else {
                    return Observable.error(new Exception("-1"));
                }
            }).observeOn(Schedulers.io()).map(url -> {
                return Glide.with(cordova.getActivity().getApplicationContext()).download(Uri.parse(url)).submit().get();
            }).observeOn(AndroidSchedulers.mainThread()).map(file -> GalleryUtil.saveImageToGallery(cordova.getActivity(), file.getAbsolutePath())
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageInsertedUri -> callbackContext.success(), throwable -> callbackContext.error(throwable.getMessage()));

            return true;


        } else if (action.equals("videoRecord")) {
            // optInt turns a missing duration into 0; any value of 0 or more is passed as the
            // recording limit, and a negative value sends no limit extra. The photo or video comes
            // back in onActivityResult under REQUEST_RECORD.
            final int duration = args.optInt(0);

            requestPermissions(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(aBoolean -> {
                       if (!aBoolean) {
                           callbackContext.error("permission denied");
                           return;
                       }
                       Intent intent = new Intent(cordova.getActivity().getPackageName() + ".VideoRecordActivity");
                       if(duration>=0) {
                           intent.putExtra("record_time_limit", duration); // 限制录制时长
                       }
                       cordova.startActivityForResult(this, intent, REQUEST_RECORD);
                   });
            return true;
        } else if(TextUtils.equals(action,"uploadUserActionData")){
            try {
                // Forwards the first argument to the remote IMop's h5ExtraAction and confirms.
                WebAidlManger.getInterface().getIMop().h5ExtraAction(args.optString(0));
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("report h5action error");
            }
            return true;
        } else if (action.equals("launchExternalAPP")) {
            // An empty package name replies with an error here; finding and starting the app is
            // left to doStartApplicationWithPackageName.
            String appId = args.optString(0);
            if(TextUtils.isEmpty(appId)) {
                callbackContext.error("请传递包名");
            }else{
                doStartApplicationWithPackageName(callbackContext, appId);
            }
            return true;
        } else if (action.equals("photoBrowser")) {
            //跳转到图片浏览页面
            JSONArray jsonArray = args.optJSONArray(0);
            // A position past the end resets to 0, e.g. 5 with three images opens the first. An
            // empty array replies with an error and returns false.
            int position = args.optInt(1);
            if(jsonArray.length()<=0){
                callbackContext.error("请传入图片");
                return false;
            }
            if(position>jsonArray.length()){
                position = 0;
            }
            Intent intent = new Intent();
            // The viewer is addressed by class name and receives the URLs as a String array plus
            // the start index.
            ComponentName componentName = new ComponentName(cordova.getActivity(), "com.branoro.activity.PicViewerActivity");
            intent.setComponent(componentName);
            String[] fileUrls = new String[jsonArray.length()];
            for(int i=0; i<jsonArray.length(); i++){
                fileUrls[i] = jsonArray.optString(i);
            }
            intent.putExtra("urls", fileUrls);//参数键值对
            intent.putExtra("url_pos", position);//参数键值对
            cordova.getActivity().startActivity(intent);
            return true;
        } else if("closeWaitView".equals(action)) {
            // Posts a plain OpenWebviewEvent; no reply is sent.
            EventBus.getDefault().post(new OpenWebviewEvent());
        } else if("getCacheSize".equals(action)) {
            try {
                // Replies the total size of the cache folder as a decimal string.
                Long cache = FileUtil.getAllSize(URL.CACHE_PATH);
                callbackContext.success(cache.toString());
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if("cleanCache".equals(action)) {
            try {
                // Deletes the cache folder's contents and Glide's disk cache, measures what
                // remains, clears Glide's memory cache and replies with the remaining size.
                FileUtil.deleteFile(URL.CACHE_PATH,false);
                GlideApp.get(cordova.getActivity()).clearDiskCache();// 清理Glide磁盘缓存
                Long cache = FileUtil.getAllSize(URL.CACHE_PATH);
                // 这个方法有个线程限制 void Handler.validate()
                GlideApp.get(cordova.getActivity()).clearMemory();
                callbackContext.success(cache.toString());
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if("addWaterMark".equals(action)) {
            // waterMark is required; textColor defaults to #1E010101 in #AARRGGBB form and
            // textSize to 14, read from JSON as an integer. No reply is sent on success.
            JSONObject obj = args.getJSONObject(0);
            if (!obj.has("waterMark")) {
                callbackContext.error("no necessary parma: waterMark");
                return false;
            }
            String textColor = "#1E010101";
            if (obj.has("textColor")) {
                textColor = obj.getString("textColor");
            }

            float textSize = 14;
            if (obj.has("textSize")) {
                textSize = obj.getInt("textSize");
            }

            String waterMark = obj.getString("waterMark");
            addWaterMark(waterMark,textColor,textSize);
            return true;
        } else if("getPackageRoot".equals(action)) {
            // Registers once for module events; results after an update or download arrive in the
            // onEvent methods.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            String identifier = args.optString(0);
            // The package lives under the app's external files directory at www/<identifier>/;
            // this path is what a successful call returns.
            final String modulePath = cordova.getActivity().getExternalFilesDir("").getAbsolutePath() + "/www/" + identifier + "/";
            getPackageRootCallbackContext = callbackContext;
            final IModule iModule = WebAidlManger.getInterface().getIModule();
            try {
                mModuleInfo = iModule.queryForIdentifier(identifier);
                if (mModuleInfo == null) {
                    MLog.i(TAG + ":不存在，就全部下载");
                    // An unknown module triggers a full widget list refresh; AfterGetWidget then
                    // repeats the checks below.
                    iModule.getWidgets(new AfterGetWidget(this, identifier, iModule, callbackContext),true);
                } else {
                    //获取module类型
                    int type = mModuleInfo.getWidgetType();
                    // Only widget type 0, a locally installed package, is served; any other type
                    // gets an error.
                    if (type == 0){
                        //本地包
                        if (!mModuleInfo.isUpdatable() && iModule.isExits(mModuleInfo)) {
                            MLog.i(TAG+":已是最新，返回地址");
                            callbackContext.success(modulePath);
                        } else {
                            //有更新或者是本地包被清理了的情况
                            MLog.i(TAG+":有更新或本地H5包被删除时");
                            // update starts a download or install whose progress comes back as
                            // RefreshModuleProgressEvent through onEvent.
                            iModule.update(mModuleInfo);
                        }
                    } else {
                        //非本地包
                        MLog.i(TAG+":非本地包");
                        callbackContext.error("不支持");
                    }
                }


            } catch (RemoteException e) {
                // A remote failure is logged and leaves the callback unanswered.
                MLog.e(TAG + ":抛出异常：" + e.getMessage());
                e.printStackTrace();
            }
            return true;
        } else if(action.equals("onBackPressed")){
            // Sends the user to the home screen instead of closing the page; no reply is sent.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            cordova.getActivity().startActivity(intent);
            return true;
        } else if(action.equals("compress")) {
            // Each argument URI is turned into a file path on an IO thread, Luban compresses the
            // files into the external cache directory, leaving files under 200 KB as they are, and
            // the page gets a JSON array of the output files.
            Observable.just(args)
                    .subscribeOn(Schedulers.io())
                    .map(urls -> {
                        List<String> files = new ArrayList<>();

                        for (int i=0; i<urls.length(); i++) {
                            String data = urls.optString(i);
                            MLog.e("compress uriPath=" + data);
                            files.add(PathUtils.getPath(cordova.getActivity(), Uri.parse(data)));
                        }

                        return files;
                    })
                    .map(files -> {
                        String dir = cordova.getActivity().getExternalCacheDir().getPath();
                        return Luban.with(cordova.getActivity()).load(files).setTargetDir(dir).ignoreBy(200).get();
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<File>>(cordova.getActivity()) {
                        @Override
                        public void onSuccess(List<File> files) throws Exception {
                            JSONArray jsonArray = new JSONArray();
                            for (File file : files) {
                                jsonArray.put(Uri.fromFile(file));
                            }
                            MLog.e("compress result=" + jsonArray.toString());
                            callbackContext.success(jsonArray);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            MLog.e(e.getMessage());
                            callbackContext.error(e.getMessage());
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                            MLog.e(e.getMessage());
                        }
                    });
            return true;
        } else if ("appWifiSettings".equals(action)) {
            // Opens Wi-Fi settings without a reply.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            cordova.getActivity().startActivity(intent);
        } else if ("socialShare".equals(action)) {
            socialShare(args, callbackContext);
            return true;
        } else if ("showSystemShare".equals(action)) {
            showSystemShare(args, callbackContext);
            return true;
        }

        // Actions not matched above, and matched branches that end without their own return,
        // return false here; Cordova treats false as an invalid action.
        return false;
    }

    //设置接收service传来的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Only events for the awaited module count. State 3, installed, sends the package path; 2
        // sends a text status; 7, downloaded, sends 100; 6 and 0 are only logged; any other state
        // sends the progress number. Every result keeps the callback open.
        if (mModuleInfo != null && mModuleInfo.getIdentifier().equals(event.getModuleId())) {
            PluginResult pr = null;
            if (event.getState() == 3 && getPackageRootCallbackContext != null) { // 安装成功
                String modulePath = context.getExternalFilesDir("").getAbsolutePath() + "/www/" + mModuleInfo.getIdentifier() + "/";
                MLog.i(TAG + ":安装成功，返回路径-->" + modulePath);
                pr = new PluginResult(PluginResult.Status.OK, modulePath);
                pr.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(pr);
            } else if (event.getState() == 2) { // 安装中
                MLog.i(TAG + ":安装中-->" + System.currentTimeMillis());
                pr = new PluginResult(PluginResult.Status.OK, "安装中");
                pr.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(pr);
            } else if (event.getState() == 6) { // 等待下载
                MLog.i(TAG + ":等待下载中-->" + System.currentTimeMillis());
            } else if (event.getState() == 0) { // 未下载
                MLog.i(TAG + ":未下载-->" + System.currentTimeMillis());
            } else if (event.getState() == 7) { // 下载成功
                MLog.i(TAG + ":下载成功-->" + 100);
                pr = new PluginResult(PluginResult.Status.OK, 100);
                pr.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(pr);
            } else {
                MLog.i(TAG + ":下载进度-->" + event.getProgress());
                pr = new PluginResult(PluginResult.Status.OK, event.getProgress());
                pr.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(pr);
            }
        } else if (event.getModuleId() == null) {
            // An event with no module id is sent as a download failure to the waiting
            // getPackageRoot callback, keeping it open.
            if (getPackageRootCallbackContext != null){
                PluginResult pr = new PluginResult(PluginResult.Status.ERROR, "下载失败");
                pr.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(pr);
            }
            try {
                MLog.i(TAG + ":下载失败，" + event.getModuleId() + "不存在-->" + event.getProgress());
            } catch (Exception e) {
            }
        }
    }

    /**
     * A failure for the awaited module is sent as an error while keeping the callback open, so
     * later progress events can still reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (mModuleInfo == null || !mModuleInfo.getIdentifier().equals(event.getModuleId())) return;
        MLog.i(TAG + ":RefreshModuleFailEvent下载失败，" + event.getThrowable());
        PluginResult pr = new PluginResult(PluginResult.Status.ERROR, "下载失败");
        pr.setKeepCallback(true);
        getPackageRootCallbackContext.sendPluginResult(pr);
    }


    /**
     * platform picks the share target through getPlatform; actionType 5 shares imageUrl, and 1
     * shares url with title, subTitle and imageUrl. The callback id is queued before sharing so
     * the result broadcast can answer it; any other actionType does nothing and sends no reply.
     */
    private void socialShare(JSONArray args, CallbackContext callbackContext) {
        try {
            JSONObject json = args.getJSONObject(0);
            int platform = json.optInt("platform", -1); //1:微信好友 2:QQ 3：微信朋友圈 4:QQ空间
            McShareType shareType = getPlatform(platform);
            if (shareType == null) {
                callbackContext.error(cordova.getActivity().getString(R.string.incomplete_params));
                return;
            }
            int actionType = json.optInt("actionType");
            String imageUrl = json.optString("imageUrl");
            if (actionType == 5) { //分享图片
                if (TextUtils.isEmpty(imageUrl)) {
                    callbackContext.error(cordova.getActivity().getString(R.string.incomplete_params));
                    return;
                }
                pushCallBackID(callbackContext.getCallbackId());
                new ShareAction(shareType).shareImage(cordova.getActivity(), imageUrl);
            } else if (actionType == 1) {
                //分享连接的参数
                String url = json.optString("url");
                if (TextUtils.isEmpty(url)) {
                    callbackContext.error(cordova.getActivity().getString(com.branoro.map.en.R.string.mc_hit_url_empty));
                    return;
                }
                pushCallBackID(callbackContext.getCallbackId());
                new ShareAction(shareType).shareLink(cordova.getActivity(), url, json.optString("title", ""), json.optString("subTitle", ""), imageUrl);
            }
        } catch (JSONException e) {
            callbackContext.error(cordova.getActivity().getString(R.string.incomplete_params));
            e.printStackTrace();
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens the system share sheet in one of two forms: actionType 5 shares imageUrl, and 1 shares
     * text taken from url, else title, else an empty string. No success reply is sent.
     */
    private void showSystemShare(JSONArray args, CallbackContext callbackContext) {
        try {
            JSONObject json = args.getJSONObject(0);
            int actionType = json.optInt("actionType", -1); //1:分享链接 5:分享图片
            //分享连接和图片只支持2者选一,
            if (!(actionType == 1 || actionType == 5)) {
                callbackContext.error(cordova.getActivity().getString(R.string.incomplete_params));
                return;
            }
            String imageUrl = json.optString("imageUrl");
            if (actionType == 5) { //分享图片
                if (TextUtils.isEmpty(imageUrl)) {
                    callbackContext.error(cordova.getActivity().getString(R.string.incomplete_params));
                    return;
                }
                new ShareAction(McShareType.SYSTEM).shareImageBySystem(cordova.getActivity(), imageUrl);
            } else {
                String content = "";
                if (!TextUtils.isEmpty(json.optString("url"))) {
                    content = json.optString("url");
                } else if (!TextUtils.isEmpty(json.optString("title"))) {
                    content = json.optString("title");
                } else {
                    content = "";
                }
                new ShareAction(McShareType.SYSTEM).shareTextBySystem(cordova.getActivity(), content);
            }
        } catch (JSONException e) {
            callbackContext.error(cordova.getActivity().getString(R.string.incomplete_params));
            e.printStackTrace();
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The receiver is created and registered on first use and reused afterwards; each share adds
     * one id to its queue. On API 33 and later it is registered as not exported.
     */
    private void pushCallBackID(String callBackID) {
        if (mWxBroadcastReceiver == null) {
            mWxBroadcastReceiver = new ShareBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            // Only the share result action is in the filter.
            filter.addAction(cordova.getActivity().getPackageName() + ".wxResultAction");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cordova.getActivity().registerReceiver(mWxBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                cordova.getActivity().registerReceiver(mWxBroadcastReceiver, filter);
            }
        }
        mWxBroadcastReceiver.push(callBackID);
    }

    /**
     * Maps the page's platform numbers 1 to 7 onto share types; any other number, including the
     * default -1, gives null, which socialShare reports as incomplete parameters.
     */
    private McShareType getPlatform(int platform) {
        switch (platform) {
            case 1:
                return McShareType.WEIXIN;
            case 2:
                return McShareType.QQ;
            case 3:
                return McShareType.WEIXIN_MOMENTS;
            case 4:
                return McShareType.Qzone;
            case 5:
                return McShareType.FACEBOOK;
            case 6:
                return McShareType.ZALO;
            case 7:
                return McShareType.INSTAGRAM;
            default:
                return null;
        }
    }

    /**
     * Copies the share fields into a Bundle and shows the share fragment, loaded by class name and
     * shown through its show(FragmentManager) method by reflection. For image shares, actionType
     * 5, an imageUrl without "http" is taken as a base64 data URL and may estimate at most 300 KB,
     * i.e. 307200 bytes.
     */
    private void showShare(JSONArray args, CallbackContext callbackContext) {
        try {
            Bundle bundle = new Bundle();
            JSONObject json = args.getJSONObject(0);
            bundle.putString("title", json.optString("title"));
            bundle.putString("content", json.optString("subTitle"));
            bundle.putString("action", json.optString("action"));
            bundle.putString("widgetId", json.optString("widgetId"));
            bundle.putString("widgetExtra", json.optString("widgetExtra"));
            bundle.putString("url", json.optString("url")); //分享的url
            String imageUrl = json.optString("imageUrl");
            bundle.putString("imageUrl", imageUrl); //分享图片的url
            bundle.putInt("actionType", json.optInt("actionType")); //5 分享图片
            bundle.putInt("shareRange", json.optInt("shareRange"));
            bundle.putString("sharePageTitle", json.optString("sharePageTitle")); //WEB页面的标题
            bundle.putString("sid", json.optString("sid"));
            if (json.optInt("actionType") == 5) {
                if (TextUtils.isEmpty(imageUrl)) {
                    callbackContext.error("图片地址不对");
                    return;
                } else if (!imageUrl.contains("http") && base64ImageSize(imageUrl) > 1024*300) {
                    callbackContext.error("图片大小不能超过300KB");
                    return;
                }
            }

            // A missing class or method throws here and ends in the generic catch, which replies
            // with the exception's message.
            Class<?> fragmentClass = Class.forName("com.branoro.fragment.MCShareFragment");
            Constructor in = fragmentClass.getConstructor();
            Object instance = in.newInstance();
            Fragment fragment = (Fragment) instance;
            fragment.setArguments(bundle);
            Method method = fragmentClass.getMethod("show", FragmentManager.class);
            method.invoke(fragment, cordova.getActivity().getSupportFragmentManager());
        } catch (JSONException e) {
            ToastUtils.showShort(cordova.getActivity(), "参数格式有误");
            callbackContext.error("参数格式有误");
            e.printStackTrace();
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the package when checkPackage finds it; otherwise opens the download URL, passed in
     * as version, in a viewer app. An empty package name does nothing.
     */
    private void newVersion(String pkgName, String version) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (checkPackage(pkgName)) {
            runApp(pkgName);
        } else {
            Toast.makeText(cordova.getActivity(), "正在准备下载..", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(version);
            intent.setData(uri);
            cordova.getActivity().startActivity(intent);
        }
    }

    /**
     * GET_UNINSTALLED_PACKAGES also finds packages removed with their data kept;
     * NameNotFoundException means the package is absent.
     */
    public boolean checkPackage(String PackageName) {
        if (PackageName == null || "".equals(PackageName)) {
            return false;
        }
        try {
            cordova.getActivity().getPackageManager().getApplicationInfo(PackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the first activity answering ACTION_MAIN in the package, not necessarily the launcher
     * one, with SINGLE_TOP; a missing package or one with no such activity starts nothing.
     */
    private void runApp(String pKgName) {
        String pkgName = "";
        try {
            PackageInfo pInfo = cordova.getActivity().getPackageManager().getPackageInfo(pKgName, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.setPackage(pInfo.packageName);
            List<ResolveInfo> apps = cordova.getActivity().getPackageManager().queryIntentActivities(intent, 0);
            Iterator<ResolveInfo> it = apps.iterator();
            ResolveInfo info = null;
            if (it.hasNext()) {
                info = it.next();
                if (info != null) {
                    pkgName = info.activityInfo.packageName;
                    String className = info.activityInfo.name;
                    Intent launchIntent = new Intent("android.intent.action.MAIN");

                    ComponentName cn = new ComponentName(pkgName, className);

                    launchIntent.setComponent(cn);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    cordova.getActivity().startActivity(launchIntent);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * The MIME type is looked up from the URL-decoded source while the intent keeps the source as
     * given; e.g. "a%20b.pdf" is looked up as "a b.pdf". An unknown extension gives a null type; a
     * null source does nothing.
     */
    private void openMimeType(String source) {
        if (source == null) {
            return;
        }
        source = source.trim();
        try {
            String decodeSource = URLDecoder.decode(source, "utf-8");
            String mimeType = getMimeType(decodeSource);
            Intent it = new Intent(Intent.ACTION_VIEW);
            // 指定下默认启动器
            it.addCategory(Intent.CATEGORY_DEFAULT);
            // 防止从Service中启动的时候，没有声明FLAG_ACTIVITY_NEW_TASK的错误
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setDataAndType(Uri.parse(source), mimeType);
            cordova.getActivity().startActivity(it);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks the type up by file extension in the platform's FileNameMap; returns null when no
     * extension matches.
     */
    public static String getMimeType(String filename) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        return filenameMap.getContentTypeFor(filename);
    }

    /**
     * REQUEST_RECORD and REQUEST_SERVICE_NO are handled for any result code and return early; all
     * other requests are sorted by result code first, then by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            // 102 is a photo and 101 a video; their file paths are turned into FileProvider URIs.
            // Any other result code, such as a cancelled recording, sends no reply.
            if(resultCode == 102) { // photo
                if (data != null) {
                    String imageFilePath = data.getStringExtra("data_picture");

                    JSONObject jsonObject = new JSONObject();
                    try {
                        File imageFile = new File(imageFilePath);
                        Uri imageUri = FileProvider7.getUriForFile(cordova.getActivity(), imageFile);

                        jsonObject.put("picture", imageUri.toString());
                        jsonObject.put("type", "photo");
                        mCallbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 101) { // video
                if (data != null) {
                    String videoFilePath = data.getStringExtra("data_video");
                    String imageFilePath = data.getStringExtra("data_picture");
                    int duration = data.getIntExtra("data_duration", 0);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        File imageFile = new File(imageFilePath);
                        File videoFile = new File(videoFilePath);

                        Uri imageUri = FileProvider7.getUriForFile(cordova.getActivity(), imageFile);
                        Uri videoUri = FileProvider7.getUriForFile(cordova.getActivity(), videoFile);

                        jsonObject.put("picture", imageUri.toString());
                        jsonObject.put("video", videoUri.toString());
                        jsonObject.put("duration", duration);
                        jsonObject.put("type", "video");
                        mCallbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        } else if (requestCode == REQUEST_SERVICE_NO) {
            // The chat screen reports failure only through a msg extra; without it nothing is
            // sent.
            if (data != null) {
                if (data.hasExtra("msg")) {
                    mCallbackContext.error(data.getStringExtra("msg"));
                    return;
                }
            }

            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OPENURL:
                    try {
                        // data holds the JSON array text set by openUrlResult; its first object is
                        // the reply, and parse errors are only logged.
                        openUrlCallbackContext.success(new JSONArray(data.getStringExtra("data")).optJSONObject(0));
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    break;
                // Widget picker result: the category name, identifier and name go back under
                // cname, wid and wname; a failure reports an empty error.
                case FLAG_WIDGET:
                    try {
                        if (data.hasExtra("widgetInfo")) {
                            ModuleInfo info = (ModuleInfo) data.getSerializableExtra("widgetInfo");
                            JSONObject obj = new JSONObject();
                            obj.put("cname", info.getCategoryName());
                            obj.put("wid", info.getIdentifier());
                            obj.put("wname", info.getName());
                            if (mCallbackContext != null) {
                                mCallbackContext.success(obj);
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        chooseError();
                    }
                    break;
                // The lock screen reports success through the EXTRA_UNLOCK flag; a missing flag
                // replies "0".
                case FLAG_PATTERN:
                    if (mCallbackContext != null) {
                        if (data != null && data.getBooleanExtra(EXTRA_UNLOCK, false)) {
                            mCallbackContext.success("1");
                        } else {
                            mCallbackContext.error("0");
                        }
                    }
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled openUrl page replies with an empty success; other cancelled requests
            // send nothing.
            if (requestCode == REQUEST_OPENURL) { //取消Aty返回
                openUrlCallbackContext.success();
            }
        } else {
            // Any other result code reports an empty error on the latest callback.
            chooseError();
        }
    }

    private void chooseError() {
        if (mCallbackContext != null) {
            mCallbackContext.error("");
        }
    }

    /**
     * The host activity must implement ICommon; an empty text draws nothing.
     */
    private void addWaterMark(String waterMark,String textColor,float textSize){
        ICommon commonActivity = (ICommon)cordova.getActivity();
        if (!TextUtils.isEmpty(waterMark)) {
            commonActivity.showWaterMark(new WaterMarkDrawable(waterMark,textColor,textSize, cordova.getActivity()));
        }
    }

    /**
     * Opens the messaging app with recipient and body filled in; the message is not sent by this
     * code. If no app takes the intent, the error goes to mCallbackContext.
     */
    private void sendSms(String phoneNumber, String body) {
        try {
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", body);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cordova.getActivity().startActivity(intent);
        } catch (Exception e) {
            mCallbackContext.error("no support sms");
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; success goes to mCallbackContext.
     */
    private void call(String text) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cordova.getActivity().startActivity(intent);
        mCallbackContext.success();
    }

    /**
     * Unregisters the share receiver and EventBus before super, then tears down the sub-plugins,
     * and stops shake detection when the first action was shake.
     */
    @Override
    public void onDestroy() {
        if (mWxBroadcastReceiver != null) {
            cordova.getActivity().unregisterReceiver(mWxBroadcastReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (wifiPlugin != null) {
            wifiPlugin.onDestroy();
        }
        if (bluetoothPlugin != null) {
            bluetoothPlugin.onDestroy();
        }
        if (!TextUtils.isEmpty(action) && action.equals("shake")) {
            try {
                WebAidlManger.getInterface().getIPlugin().shakeStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs on the UI thread; BaseActivity hosts set the colour themselves, others go through
     * StatusBarUtil.
     */
    private void setStatusBarBackgroundColor(final int color) {
        cordova.getActivity().runOnUiThread(() -> {
            if (cordova.getActivity() instanceof BaseActivity) {
                ((BaseActivity) cordova.getActivity()).setStatusBarColor(color);
            } else {
                StatusBarUtil.setColorForSwipeBack(cordova.getActivity(), color);
            }
        });
    }

    private JSONArray getBase64s(JSONArray data) throws IOException {
        int len = data.length();
        JSONArray array = new JSONArray();
        for (int i=0; i<len; i++) {
            String url = data.optString(i);
            String base64 = readFile(cordova.getActivity(), url);
            array.put(base64);
        }

        return array;
    }

    /**
     * Returns the text after the first colon and its following whitespace on the first line of
     * /proc/cpuinfo, e.g. "Processor : ARMv7 rev 1" gives "ARMv7 rev 1"; read errors give null.
     */
    private static String getCpuName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            String[] array = text.split(":\\s+", 2);
            for (int i = 0; i < array.length; i++) {
            }
            fr.close();
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts a file URI, a plain path or a content URI. The canonical path, with .. and links
     * resolved, may not lie in the app's data directory unless under its cache directory:
     * .../files/a.txt throws FileNotFoundException, .../cache/a.png is read. A non-existent file
     * is opened as a URI through the ContentResolver; bytes return as Base64 without line breaks.
     */
    private static String readFile(Context context, String uri) throws IOException {
        Uri url = Uri.parse(uri);
        File file = "file".equals(url.getScheme()) ? new File(url.getPath()) : new File(uri);
        String path = file.getCanonicalPath();
        if (path.startsWith(new File(context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator)
                && !path.startsWith(context.getCacheDir().getCanonicalPath() + File.separator)) {
            throw new FileNotFoundException(uri);
        }
        byte[] bt;
        if (!file.exists()) {
            InputStream is = context.getContentResolver().openInputStream(url);
            bt = IOUtils.toByteArray(is);
            is.close();
        } else {
            FileInputStream fis = new FileInputStream(file);
            bt = new byte[(int) file.length()];
            fis.read(bt);
            fis.close();
        }

        return Base64.encodeToString(bt, Base64.NO_WRAP);
    }

    /**
     * Starts the package's first launcher activity in a new task and replies success; an unknown
     * package replies with an error, and a package without a launcher activity gets no reply.
     */
    private void doStartApplicationWithPackageName(CallbackContext callback, String packagename) {
        String pkgName = "";
        if (TextUtils.isEmpty(packagename)) {
            return;
        }
        PackageInfo packageinfo = null;
        try {
            packageinfo = cordova.getActivity().getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            callback.error("找不到程序，请确认是否已安装");
            return;
        }
        //启动时进入的程序的主界面
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = cordova.getActivity().getPackageManager()
                                                    .queryIntentActivities(resolveIntent, 0);

        Iterator<ResolveInfo> resolveIterator = resolveinfoList.iterator();
        ResolveInfo resolveinfo = resolveIterator.hasNext() ? resolveIterator.next() : null;
        if (resolveinfo != null) {
            pkgName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(pkgName, className);
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cordova.getActivity().startActivity(intent);
            callback.success();
        }
    }

    /**
     * 计算 base64字符串所代表的文件大小
     */
    public static Integer base64ImageSize(String base64Image) {
        // Takes a 22-character prefix such as data:image/png;base64, as given and cuts the body at
        // the first "=". The estimate removes two of every eight characters: a 400-character body
        // gives 400 - 50 * 2 = 300 bytes. A string shorter than 22 characters throws.
        String preBase64Str = base64Image.substring(22); // 去除前缀data:image/png;base64,
        Integer equalIndex = preBase64Str.indexOf("=");  // 这里需要判断等号
        if (preBase64Str.indexOf("=") > 0) {
            preBase64Str = preBase64Str.substring(0, equalIndex);
        }
        Integer strLength = preBase64Str.length();
        Integer size = strLength - (strLength / 8) * 2;

        return size;
    }

    /**
     * Remote callback run after the widget list refresh started by getPackageRoot; it reaches the
     * plugin through a WeakReference. It looks the module up again, stores it in mModuleInfo so
     * progress events match, then repeats getPackageRoot's checks: no module replies an error,
     * type 0 and current replies the path, otherwise update starts.
     */
    private class AfterGetWidget extends IAfterGetWidgets.Stub {
        private WeakReference<MideaCommonPlugin> pluginRef;
        private String identifier;
        private IModule iModule;
        CallbackContext callback;
        private String modulePath ;
        public AfterGetWidget(MideaCommonPlugin plugin, String id, IModule module, CallbackContext callback) {
            pluginRef = new WeakReference<MideaCommonPlugin>(plugin);
            identifier = id;
            iModule = module;
            this.callback = callback;
            // Computed at construction from the plugin's activity, in the same form getPackageRoot
            // returns.
            modulePath = cordova.getActivity().getExternalFilesDir("").getAbsolutePath() + "/www/" + identifier + "/";
        }

        @Override
        public void doAfter() {
            try {
                if (pluginRef != null && pluginRef.get() != null){
                    ModuleInfo moduleinfo = iModule.queryForIdentifier(identifier);
                    if (pluginRef != null && pluginRef.get() != null) {
                        MideaCommonPlugin plugin = pluginRef.get();
                        plugin.mModuleInfo = moduleinfo;
                        if (moduleinfo == null) {
                            if (iModule != null) {
                                iModule.refreshModule(moduleinfo);
                            }
                            MLog.e(TAG + ":没权限");
                            callback.error("没权限");
                        } else {
                            //获取module类型
                            int type = moduleinfo.getWidgetType();
                            if (type == 0){
                                //本地包
                                if (!moduleinfo.isUpdatable() && iModule.isExits(moduleinfo)) {
                                    callback.success(modulePath);
                                } else {
                                    iModule.update(moduleinfo);
                                    MLog.e(TAG + plugin.mModuleInfo.getIdentifier() + ":开始update");
                                }
                            } else {
                                //非本地包
                                MLog.e(TAG + plugin.mModuleInfo.getIdentifier() + ":非本地包");
                                callback.error("不支持");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, remote or otherwise, is only logged and leaves the callback
                // unanswered.
                MLog.e(TAG + ":抛出异常：" + e.getMessage());
            }
        }
    }
}
