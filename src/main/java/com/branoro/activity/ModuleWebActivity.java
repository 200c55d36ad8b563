/*
 * Opens a module or a web address inside a Cordova web view and bridges the page to the rest of
 * the app. onCreate reads the intent extras and attaches the Cordova fragment, and onPostCreate
 * starts the binding to the web service. When that binding is up, doAfterWebServiceBinding fetches
 * the remote interfaces and picks a loader from the from value: a module (possibly installed or
 * updated first), the package files directly, a wallet page or a plain address. Every path ends in
 * loadUrl or postUrl, which create the web view lazily. EventBus events from other processes drive
 * installation progress, reloads, closing and the JavaScript document events, and the
 * MideaCommonListener methods let the page control the title, menu, navigation and logout.
 */
package com.branoro.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarezo.appbrand.AppBrandContentProvider;
import com.drarezo.base.BaseActivity;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.URLParser;
import com.drarezo.util.AppUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.webcore.CordovaDelegate;
import com.drarezo.webcore.McWebView;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.fragment.AppUpdateFragment;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.web.IAttachment;
import com.branoro.web.IModule;
import com.branoro.web.IMop;
import com.branoro.web.IPlugin;
import com.branoro.web.McModuleWeb;
import com.branoro.web.WebAidlManger;
import com.branoro.web.WebServiceConnectEvent;
import com.branoro.web.events.OpenWebviewEvent;
import com.branoro.web.inter.ICommon;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Page of a module (light app) or a web address, hosted by Cordova in the tools process.
 * identifier -> the module's entry from the main process (IModule); an H5 package is installed or
 * updated first and then loaded from its folder, a foreign module loads its URL, any other module
 * opens its native app. With from WEB the given url is loaded as it is.
 */
public class ModuleWebActivity extends BaseActivity<ConnectApplication> implements MideaCommonListener, McModuleWeb, ICommon {
    /**
     * Tag under which the Cordova fragment is stored, so a recreated activity finds the existing
     * fragment instead of adding a second one.
     */
    private static final String CORDOVA_TAG = "cordova";

    protected McWebView webView;
    public String wxUrl;
    protected ModuleInfo moduleInfo;
    protected String identifier;

    /**
     * Stays MAIN whenever an identifier is given, unless it is DEBUG (see readExtras).
     */
    protected From from = From.MAIN;
    private String url;
    private String title;
    private String h5File;
    private UserAgentType userAgentType = UserAgentType.Unknown;
    /**
     * Set by the page. onResume calls it once with no arguments and clears it; h5LoginCallBack
     * calls it with the phone number and keeps it.
     */
    private String mH5CallbackFunction;
    /**
     * Set through setFrom; while true, showTitle leaves the toolbar hidden.
     */
    private boolean hideTitle;
    /**
     * When set, fillIn does not put the access token into the address's token parameter.
     */
    private boolean mideaPay;
    private H5WalletInfo h5WalletInfo;

    /**
     * These five remote interfaces are null until doAfterWebServiceBinding runs, so the loaders
     * and the callbacks that use them only run after the binding.
     */
    private IModule iModule;
    private IApplication iApplication;
    private IPlugin iPlugin;
    private IAttachment iAttachment;
    private IMop iMop;

    private CordovaDelegate cordova;
    private FrameLayout container;
    private View loadingLayout;
    private TextView loadingText;
    private View waterMarkView;
    private BroadcastReceiver attachmentReceiver;
    private BindWebService bindWebService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_web);
        container = findViewById(R.id.container);
        loadingLayout = findViewById(R.id.layout_loading);
        loadingText = findViewById(R.id.loading_tv);
        readExtras(getIntent().getExtras());
        if (from == From.WEB_NO_TITLE) {
            hideTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        cordova = (CordovaDelegate) getSupportFragmentManager().findFragmentByTag(CORDOVA_TAG);
        if (cordova == null) {
            cordova = new CordovaDelegate();
            // commitNow attaches the fragment synchronously, so it is in place before loadConfig
            // runs on the next line.
            getSupportFragmentManager().beginTransaction().add(R.id.container, cordova, CORDOVA_TAG).commitNow();
        }
        cordova.loadConfig(this);
        // A page opened with updateCheck carries the app-update check (on open when singlePage).
        if (getIntent().getBooleanExtra(WebHelper.UPDATE_CHECK, false) && savedInstanceState == null) {
            AppUpdateFragment update = new AppUpdateFragment();
            update.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(update, WebHelper.UPDATE_CHECK).commitNow();
        }
        // Registered here and unregistered first in onDestroy; the progress and fail events may
        // arrive before any page is loaded.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds (and so may load the page) only once the subclass' onCreate has run and the swipe
     * layout is in the window.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The constructor may call doAfterWebServiceBinding straight away when the service is
        // already connected, so everything set up in onCreate must exist by now.
        bindWebService = new BindWebService();
    }

    private void readExtras(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.getSerializable(WebHelper.FROM_EXTRA) instanceof From) {
            from = (From) bundle.getSerializable(WebHelper.FROM_EXTRA);
        }
        identifier = bundle.getString(WebHelper.IDENTIFIER_EXTRA);
        // An identifier always means a module page, so a WEB from combined with an identifier is
        // turned into MAIN; only DEBUG keeps its own loader.
        if (!TextUtils.isEmpty(identifier) && from != From.DEBUG) {
            from = From.MAIN;
        }
        url = bundle.getString(WebHelper.URL_EXTRA);
        title = bundle.getString(WebHelper.TITLE_EXTRA);
        h5File = bundle.getString(WebHelper.H5FILE_EXTRA);
        mideaPay = bundle.getBoolean(WebHelper.MIDEA_PAY);
        h5WalletInfo = bundle.getParcelable(WebHelper.H5_WALLET_INFO_EXTRA);
        if (bundle.getSerializable(WebHelper.AGENT_EXTRA) instanceof UserAgentType) {
            userAgentType = (UserAgentType) bundle.getSerializable(WebHelper.AGENT_EXTRA);
        }
    }

    /**
     * Runs once the tools process holds the main process' binders: loads the page the intent asks
     * for.
     */
    public synchronized void doAfterWebServiceBinding() {
        iModule = WebAidlManger.getInterface().getIModule();
        iApplication = WebAidlManger.getInterface().getIApplication();
        iPlugin = WebAidlManger.getInterface().getIPlugin();
        iAttachment = WebAidlManger.getInterface().getIAttachment();
        iMop = WebAidlManger.getInterface().getIMop();
        try {
            // The scan plugin is initialised with the identifier, which is null for plain web
            // pages; a remote failure is only logged and loading goes on.
            iPlugin.initScan(identifier);
        } catch (RemoteException e) {
            MLog.e(e);
        }
        registerAttachmentReceiver();
        // Any from other than MAIN, DEBUG and WEB_WALLET loads the url extra as a plain address.
        switch (from) {
            case MAIN:
                loadModule();
                break;
            case DEBUG:
                loadModuleFiles();
                break;
            case WEB_WALLET:
                loadWallet();
                break;
            default:
                loadWeb(url);
                break;
        }
    }

    private void loadModule() {
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showShort(this, R.string.module_param_error);
            finish();
            return;
        }
        try {
            // If the remote call fails, moduleInfo stays as it was (null on first load) and the
            // check below closes the page.
            moduleInfo = iModule.getWidget(identifier);
        } catch (RemoteException e) {
            MLog.e(e);
        }
        if (moduleInfo == null || moduleInfo.isDeprecated()) {
            ToastUtils.showShort(this, R.string.module_no_right);
            finish();
            return;
        }
        if (TextUtils.isEmpty(title)) {
            setToolbarTitle(moduleInfo.getName());
        }
        try {
            // Type 1 is loaded as a web address, type 0 as an installed package, and any other
            // type opens its native app and closes this page.
            if (moduleInfo.getModType() == 1) {
                reportOpen();
                String foreignUrl = moduleInfo.getForeignUrl();
                // Only an address with both the time and the login placeholders goes through
                // signing; anything else, including a null address, goes to loadWeb, which rejects
                // an empty one.
                if (foreignUrl != null && foreignUrl.contains("$Timestamp$") && foreignUrl.contains("$LoginName$")) {
                    signAndLoad(foreignUrl);
                } else {
                    loadWeb(foreignUrl);
                }
            } else if (moduleInfo.getModType() == 0) {
                // an installed package is updated first only when the opener asks for the update check
                if (iModule.isExits(moduleInfo) && !(moduleInfo.isUpdatable() && getIntent().getBooleanExtra(WebHelper.UPDATE_CHECK, false))) {
                    loadModuleFiles();
                } else {
                    // The page is then loaded by the RefreshModuleProgressEvent handler when the
                    // update reaches state 3. A busy module is not asked to update again and the
                    // page just waits for its events.
                    loadingText.setText(R.string.waiting);
                    if (!moduleInfo.isBusy()) {
                        iModule.update(moduleInfo);
                    }
                }
            } else {
                reportOpen();
                ModuleUIHelper.callForeignApp(this, moduleInfo);
                finish();
            }
        } catch (RemoteException e) {
            MLog.e(e);
        }
    }

    /**
     * Loads the installed package of the module: its start page, or the page h5File names.
     */
    private void loadModuleFiles() {
        try {
            reportOpen();
            // A failure to resolve the files closes the page, because nothing else would replace
            // the loading layout.
            loadUrl(TextUtils.isEmpty(h5File) ? iModule.getSDFile(identifier) : iModule.getSDFile2(identifier, h5File));
        } catch (RemoteException e) {
            MLog.e(e);
            finish();
        }
    }

    private void reportOpen() {
        if (moduleInfo == null) {
            return;
        }
        try {
            // The module's open count is raised, and the report flags the first open when the new
            // count is at most 1. Any exception, not only a remote one, is only logged so the page
            // still opens.
            int launchCount = iModule.increaseCount(moduleInfo);
            iMop.h5Action("login", moduleInfo.getIdentifier(), moduleInfo.getName(), moduleInfo.getVersion(), launchCount <= 1);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * A foreign module's address that asks for the time and the login name is signed by the MAM
     * server: its query up to the parameter that holds $SecKey$ (the parameters after it when that
     * is the first) goes to getSecKey and the answer takes the place of $SecKey$.
     * An address without $SecKey$, or one the server refuses to sign, is loaded as the module gives it.
     */
    private void signAndLoad(String address) throws RemoteException {
        // The time placeholder becomes the local time as 14 digits from year to second; the login
        // placeholder becomes the last uid with a fixed prefix.
        String signing = address.replace("$Timestamp$", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                .replace("$LoginName$", "boe_" + iApplication.getLastUid());
        int key = signing.indexOf("$SecKey$");
        if (key < 0) {
            loadWeb(address);
            return;
        }
        int query = signing.indexOf("?") + 1;
        // The last '&' before the key ends the signed parameters. For a query a=1&b=2&sig=$SecKey$
        // the params are a=1&b=2. For sig=$SecKey$&a=1, no '&' precedes the key, so the first
        // parameter is stripped from the key onwards and the params are a=1.
        int end = signing.lastIndexOf("&", key);
        String params = end < query ? signing.substring(key).replaceFirst("[^&]*&?", "") : signing.substring(query, end);
        MamSdk.restClient()
                .getSecKey(params)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // The key placeholder is filled with the text of the returned data.
                        loadWeb(signing.replace("$SecKey$", String.valueOf(result.getData())));
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        loadWeb(address);
                    }
                });
    }

    private void loadWeb(String address) {
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(this, R.string.mc_hit_url_empty);
            exit();
            return;
        }
        // An address without a scheme is treated as http.
        if (!address.contains("://")) {
            address = "http://" + address;
        }
        try {
            // A remote failure while filling in is logged and the address is loaded as it stands.
            address = fillIn(address);
        } catch (RemoteException e) {
            MLog.e(e);
        }
        loadUrl(address);
    }

    /**
     * Fills the user into a web address: its username and token parameters (not on portal or
     * article pages; no token for pay pages) and the placeholders $username, $mam_token,
     * $base_appkey, ${locale} and $language.
     */
    private String fillIn(String address) throws RemoteException {
        String filled = address;
        // Every test below checks the original address, not the partly filled one. The parameter
        // step is skipped on these two kinds of pages, but the placeholders are still replaced on
        // them.
        if (!address.contains("portal.example") && !address.contains("articleDetail")) {
            try {
                if (address.contains("username")) {
                    // URLParser sets the parameter's value and rebuilds the address without
                    // encoding it. A malformed address leaves the parameter changes undone and
                    // still goes through the placeholder replacements.
                    URLParser parser = new URLParser(filled);
                    parser.updateParams("username", iApplication.getLastUid());
                    filled = parser.toStringWithOutEncode();
                }
                if (address.contains("token") && !mideaPay) {
                    URLParser parser = new URLParser(filled);
                    parser.updateParams("token", iApplication.getAccessToken());
                    filled = parser.toStringWithOutEncode();
                }
            } catch (MalformedURLException e) {
                MLog.e(e);
            }
        }
        if (address.contains("$username")) {
            filled = filled.replace("$username", iApplication.getLastUid());
        }
        if (address.contains("$mam_token")) {
            filled = filled.replace("$mam_token", iApplication.getAccessToken());
        }
        if (address.contains("$base_appkey")) {
            filled = filled.replace("$base_appkey", iApplication.getAppkey());
        }
        if (address.contains("${locale}")) {
            filled = filled.replace("${locale}", LocaleHelper.getLocale(this).toString());
        }
        if (address.contains("$language")) {
            String language = iApplication.getLanguage();
            // An empty language falls back to zh, and the value is lower-cased in both cases.
            filled = filled.replace("$language", (TextUtils.isEmpty(language) ? "zh" : language).toLowerCase());
        }
        return filled;
    }

    /**
     * A wallet page: fetched with GET, or its form parameters posted to it.
     */
    private void loadWallet() {
        if (h5WalletInfo.isGetRequest()) {
            loadUrl(h5WalletInfo.getUrl());
        } else {
            createWebView();
            loadingLayout.setVisibility(View.GONE);
            // The form parameters are posted as UTF-8 bytes of the params string. The web view is
            // created first because this path bypasses loadUrl.
            webView.postUrl(h5WalletInfo.getUrl(), h5WalletInfo.getParams().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Loads the address in the page's web view, which is made with the Cordova engine on first
     * use.
     */
    public void loadUrl(String url) {
        createWebView();
        // The loading layout is hidden as soon as a page starts loading, not when it finishes.
        loadingLayout.setVisibility(View.GONE);
        cordova.loadUrl(url);
    }

    private void createWebView() {
        // Runs once per activity: later calls reuse the same web view, so settings and the
        // download listener are applied only once.
        if (webView == null) {
            cordova.init();
            webView = (McWebView) cordova.getCordovaWebView().getView();
            WebSettings settings = webView.getSettings();
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            // The agent type's template is filled with the app's version name and language and
            // appended to the system user agent.
            String customUa = String.format(userAgentType.getAgent(), AppUtils.getVersionName(this), LocaleHelper.getLanguage(this));
            settings.setUserAgentString(settings.getUserAgentString() + String.format("/mideaConnect %s", customUa));
            CookieManager.getInstance().setAcceptCookie(true);
            webView.setDownloadListener((address, userAgent, contentDisposition, mimetype, contentLength) -> {
                try {
                    // Downloads are handed to the attachment service with the cookies the web view
                    // holds for that address, and with the content disposition.
                    iAttachment.downloadFile(address, CookieManager.getInstance().getCookie(address), contentDisposition);
                } catch (RemoteException e) {
                    MLog.e(e);
                }
            });
            // Index 0 puts the web view beneath the container's other children, so a watermark
            // view added later stays on top.
            container.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        super.setToolbarTitle(title);
    }

    /**
     * JS function of this page to call when the page it opened (openUrl) has closed.
     */
    public void setH5CallbackFunction(String function) {
        mH5CallbackFunction = function;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is cleared before it runs, so it fires only on the first resume after it
        // was set.
        if (!TextUtils.isEmpty(mH5CallbackFunction) && webView != null) {
            String function = mH5CallbackFunction;
            mH5CallbackFunction = null;
            evaluateJavascript(function + "()", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the page only when there is none.
        goBack();
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered first so no event can reach the page while it is torn down. The
        // receiver exists only if the binding completed.
        EventBus.getDefault().unregister(this);
        if (bindWebService != null) {
            bindWebService.unregister();
        }
        if (attachmentReceiver != null) {
            unregisterReceiver(attachmentReceiver);
        }
        super.onDestroy();
    }

    private void registerAttachmentReceiver() {
        // Guards against a second registration, which would make unregisterReceiver in onDestroy
        // leave one receiver behind.
        if (attachmentReceiver == null) {
            attachmentReceiver = new AttachmentBroadcastReceiver(iAttachment);
            registerReceiver(attachmentReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    // region MideaCommonListener
    @Override
    public void setFrom(boolean isH5WebView) {
        hideTitle = isH5WebView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Hands the logged-in phone number to the JS function the page registered.
     */
    @Override
    public void h5LoginCallBack(String phone) {
        if (!TextUtils.isEmpty(mH5CallbackFunction)) {
            // JSONObject.quote turns the phone number into a quoted, escaped JavaScript string
            // literal, so it is passed as one string argument.
            evaluateJavascript(mH5CallbackFunction + "(" + JSONObject.quote(phone) + ")", null);
        }
    }

    @Override
    public void hideTitle() {
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle() {
        if (getToolbar() != null && !hideTitle) {
            getToolbar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFloat() {
        // The float window call goes through the content provider, passing this page's intent
        // extras.
        AppBrandContentProvider.Companion.call(this, "showFloatWindow", null, getIntent().getExtras());
    }

    @Override
    public void hideFloat() {
        AppBrandContentProvider.Companion.call(this, "hideFloatWindow", null, getIntent().getExtras());
    }

    @Override
    public void showMenu() {
        View overflow = findViewById(R.id.action_overflow);
        if (overflow != null) {
            overflow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void moveToHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void logout() {
        try {
            iApplication.logout();
        } catch (Exception e) {
            MLog.e(e);
        }
        finish();
    }

    @Override
    public void evaluateJavascript(String content, ValueCallback<String> resultCallback) {
        if (webView != null) {
            webView.evaluateJavascript(content, resultCallback);
        }
    }

    /**
     * Reports a page's statistics event (key/values and a count) as an extra action.
     */
    @Override
    public void umengEvent(HashMap<String, String> hashMap, int i) {
        try {
            // The page's key/value map becomes a JSON object with the count added under count,
            // then it is sent as one string. A failure is only logged.
            JSONObject action = new JSONObject(hashMap);
            action.put("count", i);
            iMop.h5ExtraAction(action.toString());
        } catch (Exception e) {
            MLog.e(e);
        }
    }
    // endregion

    @Override
    public void showWaterMark(WaterMarkDrawable drawable) {
        // The watermark view is created once and stays above the web view; later calls only swap
        // its drawable.
        if (waterMarkView == null) {
            waterMarkView = new View(this);
            container.addView(waterMarkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        waterMarkView.setBackground(drawable);
    }

    // region events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        // Refreshes the cached module entry from the main process so later checks see its current
        // state. A null answer keeps the old entry.
        if (moduleInfo != null && iModule != null) {
            try {
                ModuleInfo refreshed = iModule.queryForIdentifier(moduleInfo.getIdentifier());
                if (refreshed != null) {
                    moduleInfo = refreshed;
                }
            } catch (RemoteException e) {
                MLog.e(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Ignores events for other modules and any event after the web view exists, so a later
        // update of the same module does not reload an open page.
        if (moduleInfo == null || webView != null || !TextUtils.equals(event.getModuleId(), moduleInfo.getIdentifier())) {
            return;
        }
        // State 3 takes the module entry from the event and loads the installed files; states 5
        // and 2 only change the waiting text, 5 with the percentage.
        if (event.getState() == 3) {
            moduleInfo = event.getModuleInfo();
            loadModuleFiles();
        } else if (event.getState() == 5) {
            loadingText.setText(getString(R.string.downloading) + " " + event.getProgress() + "%");
        } else if (event.getState() == 2) {
            loadingText.setText(R.string.install_app);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (moduleInfo != null && TextUtils.equals(event.getModuleId(), moduleInfo.getIdentifier())) {
            ToastUtils.showShort(this, R.string.module_download_failed);
            finish();
        }
    }

    /**
     * Hands a continuous location update to the page as the Cordova document event
     * "updatingLocation".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatingMapLocationEvent event) {
        // The event's JSON is inserted as is, as the event's data object.
        evaluateJavascript("cordova.fireDocumentEvent('updatingLocation', " + event.getJson() + ")", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebEvent event) {
        if (webView != null) {
            webView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlKickedEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWebviewEvent event) {
        loadingLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the page, as the Cordova document event "appBackground", that the app went to the
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlAppBackGroundEvent event) {
        // evaluateJavascript does nothing until the web view exists, so no page means no event.
        evaluateJavascript("cordova.fireDocumentEvent('appBackground')", null);
    }
    // endregion

    /**
     * Waits (sticky) for the binding to WebService, then loads the page once.
     */
    public class BindWebService {
        /**
         * Makes the page load at most once, although the connect event can arrive both from the
         * constructor and as a sticky event on registration.
         */
        private boolean hasInit;

        BindWebService() {
            // Registering for a sticky event delivers the last posted connect event at once, so a
            // binding made earlier is not missed.
            EventBus.getDefault().register(this);
            if (WebAidlManger.isConnected()) {
                // A synthetic event with a null status stands for an existing connection, and
                // onEvent treats a null status like Connected.
                onEvent(new WebServiceConnectEvent(null));
            } else {
                WebAidlManger.bindService(getApplicationContext());
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(WebServiceConnectEvent event) {
            // Statuses other than Connected are ignored, so the page keeps waiting for a later
            // Connected event.
            if (!hasInit && (event.getStatus() == null || event.getStatus() == WebServiceConnectEvent.Status.Connected)) {
                hasInit = true;
                doAfterWebServiceBinding();
            }
        }

        void unregister() {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens a file the download manager has finished, with the app that views its type.
     */
    public static class AttachmentBroadcastReceiver extends BroadcastReceiver {
        private final IAttachment attachment;

        public AttachmentBroadcastReceiver(IAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id reads as -1 and is ignored, as is a download whose file URI the manager
            // cannot give.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (id < 0 || manager == null) {
                return;
            }
            Uri uri = manager.getUriForDownloadedFile(id);
            if (uri == null) {
                return;
            }
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id));
            // The viewing app gets read access to the URI. NEW_TASK is set because the start comes
            // from a receiver's context.
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Failures such as no app for the type are only logged.
                context.startActivity(view);
            } catch (Exception e) {
                MLog.e(e);
            }
        }
    }
}
