/*
 * Hosts a web page or a locally installed H5 module inside a bottom sheet dialog, backed by remote
 * interfaces obtained once a web service connection is reported. onCreateDialog binds views and
 * reads the arguments, then defers WebView setup to the next main-looper idle moment. That setup
 * creates a BindWebService, which waits for the connection, stores the remote interfaces and calls
 * doAfterWebServiceBinding. That method picks a load path from the `from` value: a plain or wallet
 * URL, a module looked up by identifier, or a debug module copy. The WebView clients route
 * navigation through overrideUrlLoading, post page start and finish events on RxBus, and switch
 * the error and loading views. A long press on an image offers saving it and, when a QR code is
 * found in it, scanning it.
 */
package com.drarezo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarezo.decorate.WebLinkHelper;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.AppUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.CrashReporter;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.MainThreadUtils;
import com.drarezo.util.RxBus;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.WebViewCompat;
import com.drarezo.webcore.McWebView;
import com.drarezo.webcore.McWebViewChromeClient;
import com.drarezo.webcore.McWebViewClient;
import com.drarezo.webcore.McWebViewEngine;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.common.sdk.util.FileCopeTool;
import com.drarezo.util.URLParser;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.utils.GalleryUtil;
import com.branoro.web.IAttachment;
import com.branoro.web.IMap;
import com.branoro.web.IModule;
import com.branoro.web.IMop;
import com.branoro.web.IPlugin;
import com.branoro.web.IServiceNo;
import com.branoro.web.McModuleWeb;
import com.branoro.web.ModuleWebLoadEvent;
import com.branoro.web.WebAidlManger;
import com.branoro.web.WebServiceConnectEvent;
import com.branoro.web.cb.IGetServiceInfoCallBack;
import com.branoro.web.inter.ICommon;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ModuleWebDialogFragment extends BaseModuleWebDialogFragment implements MideaCommonListener, McModuleWeb, ICommon {
    /**
     * Script that builds an object from the page head: title, description, loading, and shareRange
     * (only when its content is non-empty) come from meta tags by name, and shortcutIcon comes
     * from a link whose rel is "shortcut icon". Near the end, title is overwritten with
     * document.title, so any title meta value never reaches the result. wxUrl is taken from the
     * content of the first head element with class wxUrl, and only when such an element exists.
     */
    private static final String jsStr =
            "(function() {\n" +
                    "    var metaArray = document.head.getElementsByTagName('meta'),\n" +
                    "    linkArray = document.head.getElementsByTagName('link'),\n" +
                    "    obj = {};\n" +
                    "    for (var i = 0; i < metaArray.length; i++) {\n" +
                    "        if (metaArray[i].getAttribute('name') == 'title' || metaArray[i].getAttribute('name') == 'title') {\n" +
                    "            obj.title = metaArray[i].getAttribute('content');\n" +
                    "        } else if (metaArray[i].getAttribute('name') == 'description') {\n" +
                    "            obj.description = metaArray[i].getAttribute('content');\n" +
                    "        } else if (metaArray[i].getAttribute('name') == 'shareRange') {\n" +
                    "           if(metaArray[i].getAttribute('content'))\n" +
                    "               obj.shareRange = metaArray[i].getAttribute('content');\n" +
                    "        } else if(metaArray[i].getAttribute('name') == 'loading') {\n" +
                    "               obj.loading = metaArray[i].getAttribute('content');\n" +
                    "       } \n" +
                    "    }\n" +
                    "    for (var i = 0; i < linkArray.length; i++) {\n" +
                    "        if (linkArray[i].getAttribute('rel') == 'shortcut icon') {\n" +
                    "            obj.shortcutIcon = linkArray[i].getAttribute('href');\n" +
                    "        }\n" +
                    "    }\n" +
                    "    obj.title = document.title;" +
                    "    if(document.head.getElementsByClassName('wxUrl')&&document.head.getElementsByClassName('wxUrl')[0])" +
                    "{" +
                    "    obj.wxUrl = document.head.getElementsByClassName('wxUrl')[0].getAttribute('content');" +
                    "}" +
                    "    return obj;\n" +
                    "})();\n";
    /**
     * Read from the "showWaitView" argument. When true, showCcsLoading shows the loading overlay,
     * handleLoadModule queries the module through WebAidlManger instead of iModule.getWidget,
     * showUpdateModulePanel does nothing, and onPageFinished calls closeLoading.
     */
    private boolean showWaitView;
    private String content;
    private String h5File;
    private String mH5CallbackFunction;
    /**
     * Its agent template is formatted with the app version name and the language in initCordova
     * and appended to the default user agent; the value stays Unknown unless the "userAgent"
     * argument is present.
     */
    private UserAgentType userAgentType = UserAgentType.Unknown;

    RelativeLayout container;
    LinearLayout layout_loading;
    RelativeLayout loading_bg;
    TextView loadingTipsText;
    /**
     * Stays true until closeLoading runs on a successful page finish; reLoadWebView only shows the
     * failure text and the retry button while this is still true.
     */
    private boolean isLoading = true;

    public IntentFilter filter;

    View error;
    View errorLayout;
    ImageView icon_iv;
    TextView process_tv;
    View update_module_panel;
    /**
     * Set by either onReceivedError overload when the error description is
     * net::ERR_FILE_NOT_FOUND. It makes the retry button call iModule.update instead of reloading
     * the page, and the retry handler clears it again.
     */
    private boolean isReloadWebFile = false;
    private boolean singlePage = false;
    private boolean autoUpdate;
    private boolean isLoad;
    private BroadcastReceiver pdaScanReceiver;

    /**
     * No arguments are attached here; with a null bundle getIntentExtras changes nothing, so
     * `from` keeps the WEB value set by initModuleData.
     */
    public static ModuleWebDialogFragment newInstance() {
        return new ModuleWebDialogFragment();
    }


    /**
     * initView runs before initModuleData because the idle task that initModuleData queues uses
     * the bound views. BottomSheetBehavior.from is applied to the view's parent, which exists only
     * after setContentView has placed the view inside the sheet container, so that call must come
     * after it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogBg);
        View view = View.inflate(getActivity(), com.branoro.wrap.R.layout.fragment_module_web, null);
        initView(view);
        initModuleData();
        dialog.setContentView(view);
        final BottomSheetBehavior<View> dialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any state change pushes the sheet back to collapsed, so it stays at peek height
                // instead of expanding. Reaching HIDDEN dismisses the fragment.
                dialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        dialogBehavior.setPeekHeight(getPeekHeight());
        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);

    }

    /**
     * Two thirds of the screen height, using integer division: 1920 px gives 1920 - 640 = 1280,
     * and 2000 px gives 2000 - 666 = 1334. The same value also sets the WebView's height in
     * initCordova.
     */
    private int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;
    }

    /**
     * Fields such as goBackButton, re_loading_btn and tips_tv are declared further down. They must
     * all be bound here before initCordova and showCcsLoading use them.
     */
    private void initView(View root) {
        loadingTipsText = root.findViewById(R.id.loading_tv);
        container = root.findViewById(com.branoro.wrap.R.id.container);
        goBackButton = root.findViewById(R.id.goback_iv);
        errorLayout = root.findViewById(R.id.error);
        error = root.findViewById(R.id.error_layout);
        update_module_panel = root.findViewById(R.id.update_module_panel);
        process_tv = root.findViewById(R.id.process_tv);
        icon_iv = root.findViewById(com.branoro.wrap.R.id.icon_iv);
        layout_loading = root.findViewById(R.id.layout_loading);
        loading_bg = root.findViewById(R.id.loading_bg);
        re_loading_btn = root.findViewById(R.id.re_loading_btn);
        re_loading_identifier_btn = root.findViewById(R.id.re_loading_identifier_btn);
        loading_img = root.findViewById(R.id.loading_img);
        tips_tv = root.findViewById(R.id.tips_tv);
    }

    /**
     * `from` is set to WEB before the arguments are read, so an argument can override it. The idle
     * handler returns false, so it runs once and is then removed, which delays WebView creation
     * until the main looper is idle after the dialog is built.
     */
    private void initModuleData() {
        from = From.WEB;
        getIntentExtras();
        hideTitle();
        Looper.myQueue().addIdleHandler(() -> {
            initCordova();
            return false;
        });
    }

    private void initCordova() {
        // appView is read only after super.init(), and its view is cast to McWebView for every
        // later use.
        super.init();
        webView = (McWebView) (appView.getView());
        // The WebView stays invisible until a load path or closeLoading shows it, so the blank
        // page is not seen while the content is resolved.
        webView.setVisibility(View.INVISIBLE);
        showCcsLoading();
        // Both clients are built from the WebView's own engine and replace any default clients, so
        // navigation, errors and titles go through the inner classes below.
        webView.setWebViewClient(new MyWebViewClient(webView.getParentEngine()));
        webView.setWebChromeClient(new MyWebChromeClient(webView.getParentEngine()));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The WebView gets the full width and the peek height, so its visible area matches the
        // collapsed sheet.
        container.addView(webView, new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), getPeekHeight()));
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        //设置启用了js调用地理位置方法.
        webSettings.setGeolocationEnabled(true);

        //打开webview localStorage功能，首先要允许执行javaScript代码
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //android 5.0 适配https和http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A fixed 100 percent text zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        //启用web控件的缩放
        webSettings.setSupportZoom(true);
        //启用web缩放
        webSettings.setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);

        webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());

        // getAgent is used as a format string with two arguments, the version name and the
        // language, and the result is appended to the default user agent after a fixed marker. The
        // combined string is logged before it is applied.
        String customUa = String.format(userAgentType.getAgent(), AppUtils.getVersionName(getContext()), LocaleHelper.getLanguage(getContext()));
        String userAgent = webSettings.getUserAgentString() + String.format("/mideaConnect %s", customUa);
        MLog.i("ModuleWebActivity#UserAgent : %s", userAgent);
        webSettings.setUserAgentString(userAgent);
        CookieManager.getInstance().setAcceptCookie(true);
        // On versions before KitKat, images start disabled; onPageFinished turns automatic image
        // loading back on once the first page is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        goBackButton.setAlpha(0.5f);

        // The back button dismisses the whole dialog rather than navigating back in the WebView
        // history.
        goBackButton.setOnClickListener(v -> finish());
        //绑定服务

        new BindWebService();

        // An empty view spread over the whole container, placed above the WebView because it is
        // added after it.
        waterMarkView = new View(getContext());
        container.addView(waterMarkView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));

        // FLAG_DEBUGGABLE is tested on the application info, so enableRemoteDebugging is called
        // only for debuggable builds on KitKat or later.
        if (0 != (webView.getContext().getApplicationContext().getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enableRemoteDebugging();
        }

        // Tapping the error layout reloads the current page; onPageStarted hides the error view
        // again when the new load begins.
        errorLayout.setOnClickListener(v -> {
            webView.reload();
        });
        afterCreateView(getWebView());
        // Replaces the listener that showCcsLoading may have set earlier, so exactly one
        // long-press handler is active.
        webView.setOnLongClickListener(new OnWebViewLongClickListener());
    }

    /**
     * The order of these checks matters. A present but null "from" falls back to MAIN, and a
     * non-empty "identifier" then forces MAIN whatever "from" said. A shareRange equal to
     * EXTRA_SHARE_OPT_HIDE hides the share menu, and "sid" is read as a serialized Integer.
     */
    private void getIntentExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("from")) {
                from = (From) bundle.getSerializable("from");
                if (from == null) {
                    from = From.MAIN;
                }
            }
            if (bundle.containsKey("identifier")) {
                identifier = bundle.getString("identifier");
                if (TextUtils.isEmpty(identifier)) {
                } else {
                    from = From.MAIN;
                }
            }
            if (bundle.containsKey("url")) {
                url = bundle.getString("url");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("h5File")) {
                h5File = bundle.getString("h5File");
            }
            if (bundle.containsKey("content")) {
                content = bundle.getString("content");
            }
            if (bundle.containsKey("imageUrl")) {
                imageUrl = bundle.getString("imageUrl");
            }
            if (bundle.containsKey("shareRange")) {
                shareRange = bundle.getInt("shareRange");
                if (shareRange == EXTRA_SHARE_OPT_HIDE) {
                    removeMenu();
                }
            }
            if (bundle.containsKey("sid"))
                serviceNoId = (Integer) bundle.getSerializable("sid");
            if (bundle.containsKey("sharePageTitle"))
                sharePageTitle = bundle.getString("sharePageTitle");
            if (bundle.containsKey("h5WalletInfo"))
                h5WalletInfo = bundle.getParcelable("h5WalletInfo");
            if (bundle.containsKey("userAgent"))
                userAgentType = (UserAgentType) bundle.getSerializable("userAgent");
            if (bundle.containsKey("updateCheck"))
                updateCheck = bundle.getBoolean("updateCheck");
            if (bundle.containsKey("mideaPay")) {
                mideaPay = bundle.getBoolean("mideaPay");
            }
            if (bundle.containsKey("showWaitView")) {
                showWaitView = bundle.getBoolean("showWaitView");
            }
            if (bundle.containsKey("singlePage")) {
                singlePage = bundle.getBoolean("singlePage", false);
            }
        }

    }

    public static final int REQUEST_SHARE = 2020;
    /**
     * Sentinel shareRange value that marks the share menu as hidden; removeMenu writes it, and the
     * "shareRange" argument can pass it in directly.
     */
    public static final int EXTRA_SHARE_OPT_HIDE = -100;
    /**
     * The MAIN default is overwritten with WEB by initModuleData before the arguments are read, so
     * MAIN applies only when an argument or a derived identifier selects it.
     */
    private From from = From.MAIN;
    private String url;
    private String title;
    private String imageUrl;
    private int shareRange = 2;
    private String sharePageTitle;
    /**
     * Comes from the "sid" argument or from the sid query parameter of portal and article URLs in
     * fillInUrl. When positive, getServiceInfo fetches the service title and onPageFinished passes
     * it to the page.
     */
    private Integer serviceNoId;
    private H5WalletInfo h5WalletInfo;
    private boolean updateCheck = false;

    private boolean mideaPay = false;
    private View waterMarkView;
    /**
     * Set while replaceUrl waits for the signing key, so loadModuleWeb does not start a second
     * signing request for the same URL.
     */
    private boolean isSigning;

    private String titleWeb;
    private McWebView webView;
    public String wxUrl;


    /**
     * Runs only when showWaitView is set. Tapping the tips area retries the module lookup. The
     * retry button reloads the page only when the module exists locally, is not updatable and no
     * file-not-found error was seen; otherwise it clears the flag and asks the module service for
     * an update. A null moduleInfo before the lookup finishes raises an exception that the catch
     * only logs.
     */
    private void showCcsLoading() {
        if (!showWaitView) {
            return;
        }
        openLoading();
        webView.setOnLongClickListener(new OnWebViewLongClickListener());
        Glide.with(loading_img.getContext()).load(R.drawable.mc_out_ccs_loading).into(loading_img);
        ((View) tips_tv.getParent()).setOnClickListener(v -> {
            handleLoadModule(identifier);
        });
        tips_tv.setText("努力加载中...");
        re_loading_btn.setOnClickListener((view) -> {
            re_loading_btn.setVisibility(View.GONE);
            try {
                if (!moduleInfo.isUpdatable() && iModule.isExits(moduleInfo) && !isReloadWebFile) {
                    webView.reload();
                } else {
                    isReloadWebFile = false;
                    iModule.update(moduleInfo);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
        });
    }


    private void enableRemoteDebugging() {
        try {
            WebView.setWebContentsDebuggingEnabled(false);
            WebView.setWebContentsDebuggingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void afterCreateView(View root) {
        Emojix.wrapView(root);
    }


    private boolean showWaterMark;

    @Override
    public void showWaterMark(WaterMarkDrawable drawable) {
    }


    /**
     * Only records the sentinel; no menu view is touched here.
     */
    private void removeMenu() {
        shareRange = EXTRA_SHARE_OPT_HIDE;
    }


    /**
     * Clearing isLoading first stops later errors on this page from bringing back the failure text
     * through reLoadWebView.
     */
    private void closeLoading() {
        isLoading = false;
        webView.setVisibility(View.VISIBLE);
        loading_bg.setVisibility(View.GONE);
        re_loading_btn.setVisibility(View.GONE);
        tips_tv.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * The retry button is left as it is; only reLoadWebView shows it and closeLoading hides it.
     */
    private void openLoading() {
        webView.setVisibility(View.INVISIBLE);
        loading_bg.setVisibility(View.VISIBLE);
        tips_tv.setVisibility(View.VISIBLE);
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * Both conditions are required, so without the wait view or after a successful finish, errors
     * leave the loading area unchanged.
     */
    private void reLoadWebView() {
        if (isLoading && showWaitView) {
            tips_tv.setText("加载失败");
            re_loading_btn.setVisibility(View.VISIBLE);
        }
    }

    Button re_loading_btn;
    Button re_loading_identifier_btn;
    ImageView loading_img;
    TextView tips_tv;
    public String identifier;
    ImageView goBackButton;

    /**
     * An empty identifier shows a parameter error and dismisses. Otherwise the module is looked up
     * on an IO thread and the result is true when it is missing or deprecated. doOnSubscribe runs
     * on the thread that subscribes, so the loading text is posted to the UI thread. A true result
     * shows a non-cancelable dialog whose OK dismisses; a false result goes on to loadModule, and
     * errors are only logged.
     */
    public void handleLoadModule(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showShort(getActivity(), R.string.module_param_error);
            finish();
        } else {
            Observable.fromCallable(() -> {
                if (showWaitView) {
                    moduleInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(identifier);
                } else {
                    moduleInfo = iModule.getWidget(identifier);
                }
                // For example, a null lookup result and a module flagged deprecated both yield
                // true and lead to the same no-permission dialog.
                return moduleInfo == null || moduleInfo.isDeprecated();
            }).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> getActivity().runOnUiThread(() -> loadingTipsText.setText(R.string.get_module_widgets))).observeOn(AndroidSchedulers.mainThread()).subscribe(deprecated -> {
                        if (deprecated) {
                            McDialogFragment fragment = McDialogFragment.newInstance(
                                    new AlertDialog.Builder(getContext())
                                            .setMessage(R.string.module_no_right)
                                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                                finish();
                                            }).create());
                            fragment.setCancelable(false);
                            fragment.show(getFragmentManager());
                        } else {
                            loadModule();
                        }

                    }, MLog::e
            );
        }
    }

    /**
     * Called once, from BindWebService on the main thread, after the remote interfaces are stored.
     * It must run after binding because every remote field used here and in the load paths is null
     * before that.
     */
    private synchronized void doAfterWebServiceBinding() {

        try {
            iPlugin.initScan(identifier);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (WebHelper.isH5Module(url)) {
            try {
                // Extras from an H5 module URL are forwarded only when the JSON object has more
                // than one key; a single-key object is dropped.
                JSONObject extra = WebHelper.getExtraByUrl(url);
                if (extra != null && extra.length() > 1)
                    WebAidlManger.getInterface().getIPlugin().setExtra(extra.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // A module URL without an explicit identifier gets one derived from the URL; a non-empty
        // result switches the load to the module path.
        if (TextUtils.isEmpty(identifier) && WebHelper.isH5Module(url)) {
            identifier = WebHelper.getIdentifierByUrl(url);
            if (!TextUtils.isEmpty(identifier)) {
                from = From.MAIN;
            }
        }

        switch (from) {
            case WEB_WALLET:
            case WEB_NO_TITLE:
            case WEB:
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("http") && !url.contains("https") && !url.contains("ftp") && !url.startsWith("file://"))
                        url = "http://" + url;
                }

                loadUrlWeb();
                break;
            case MAIN:
                handleLoadModule(identifier);
                break;
            case DEBUG:
                loadDebugWeb(identifier);
                break;
        }
        // Only the three fixed identifiers checked by isSpecialWeb get the cookie-forwarding
        // download listener.
        if (isSpecialWeb(identifier)) {
            setSpecialDownloadListener();
        }
        registerAttachmentReceiver();

        //获取一次服务号的标题
        Observable.fromCallable(() -> {
            getServiceInfo();
            return true;
        }).doOnError(MLog::e).subscribe(ok -> { }, e -> { });
    }

    /**
     * Checks run in a fixed order and the first match wins; true means the URL was handled here
     * and the WebView must not load it. Any exception, such as a missing activity for an intent,
     * is logged and turns into false, so the WebView then loads the URL itself.
     */
    private boolean overrideUrlLoading(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.toLowerCase().contains("mc_exit")) {
                    exit();
                    return true;
                }
                if (url.toLowerCase().contains("mc_open_file")) {
                    int pos = url.indexOf("mc_open_file");
                    // 12 is the length of the marker and 1 skips the separator after it: for a URL
                    // ending in mc_open_file=doc.pdf the substring is doc.pdf.
                    String file = url.substring(pos + 12 + 1);
                    iAttachment.downloadFile1(file);
                    return true;
                }
                if (url.toLowerCase().contains("mc_widget_identifier")) {
                    // The plugin turns the URL's extras into JSON, and its mc_widget_identifier
                    // value opens a new web screen in module mode.
                    JSONObject obj = new JSONObject(iPlugin.getUrlExtras(url));
                    WebHelper.intent(getActivity())
                            .identifier(obj.optString("mc_widget_identifier"))
                            .from(From.MAIN)
                            .start();
                    return true;
                }
                if (url.toLowerCase().contains("com/map/mam/apps/download")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_uri = Uri.parse(url);
                    intent.setData(content_uri);
                    startActivity(intent);
                    return true;
                }
                // tel: and sms: are matched anywhere in the URL with contains, and they are handed
                // to the dialer or the messaging app instead of being loaded.
                if (url.contains("tel:")) {// 拨打电话
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    startActivity(phoneIntent);
                    return true;
                }
                if (url.contains("sms:")) {// 发送短信
                    Intent messageIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(messageIntent);
                    return true;
                }
                if (url.toLowerCase().startsWith("mcwidgetidentifier:")) {
                    String widgetIdentifier = null;
                    // The identifier is the second colon-separated piece: mcwidgetidentifier:abc
                    // gives abc. An empty piece returns false, so the URL falls through to the
                    // WebView.
                    String[] strs = url.split(":");
                    if (strs.length >= 2) {
                        widgetIdentifier = strs[1];
                    }
                    if (TextUtils.isEmpty(widgetIdentifier)) {
                        return false;
                    }
                    WebHelper.intent(getActivity())
                            .identifier(widgetIdentifier)
                            .from(From.MAIN)
                            .start();
                    // After the new screen starts, the page is told through its
                    // mcWidgetIdentifierSucceed function, and the returned value is only logged.
                    WebViewCompat.evaluateJavascript(webView,
                            "mcWidgetIdentifierSucceed('Succeed')", value -> MLog.i("mcwidgetidentifier" + value));
                    return true;
                }
                // A URL whose extension maps to a PDF or legacy Office type opens in an external
                // viewer with that MIME type. The method returns true even when no viewer exists;
                // a toast covers that case.
                String mimeType = isOfficeFileType(url);
                if (!TextUtils.isEmpty(mimeType)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_uri = Uri.parse(url);
                        intent.setDataAndType(content_uri, mimeType);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.can_not_open_file);
                    }
                    return true;
                }

                //收银台
                if (url.startsWith("http://pay.example/payreturnurlh5")) {
                    Intent intent = new Intent();
                    intent.putExtra("retrun_url", url);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                    return true;
                }

                // APK and ZIP downloads are handed to the system with a VIEW intent instead of
                // being loaded in the WebView.
                if (isDownloadType(url)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_uri = Uri.parse(url);
                    intent.setData(content_uri);
                    startActivity(intent);
                    return true;
                }
                if (url.toLowerCase().contains("mc_close")) {
                    finish();
                    return true;
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return false;
    }

    /**
     * 给url填充参数
     *
     * @param url1
     * @return
     */
    private String fillInUrl(String url1) throws RemoteException {
        if (url1 != null) {
            String newUrl;
            if (!url1.contains("portal.example") && !url1.contains("articleDetail")) {
                if (url1.contains("username")) {
                    try {
                        URLParser parser = new URLParser(url1);
                        parser.updateParams("username", iApplication.getLastUid());
                        newUrl = parser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        newUrl = url1;
                    }
                } else {
                    newUrl = url1;
                }
                if (url1.contains("token") && !mideaPay) {
                    try {
                        URLParser parser = new URLParser(newUrl);
                        parser.updateParams("token", iApplication.getAccessToken());
                        newUrl = parser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    URLParser parser = new URLParser(url1);
                    if (!TextUtils.isEmpty(parser.getParam("sid"))) {
                        serviceNoId = Integer.parseInt(parser.getParam("sid"));
                    }
                    newUrl = parser.toStringWithOutEncode();
                } catch (Exception e) {
                    MLog.e(e);
                    e.printStackTrace();
                    newUrl = url1;
                }
            }
            // The placeholder tests look at the original url1, but every replacement is applied to
            // newUrl, so the query-parameter changes above are kept.
            if (url1.contains("$username")) {
                newUrl = newUrl.replace("$username", iApplication.getLastUid());
            }
            if (url1.contains("$mam_token")) {
                newUrl = newUrl.replace("$mam_token", iApplication.getAccessToken());
            }
            if (url1.contains("$base_appkey")) {
                newUrl = newUrl.replace("$base_appkey", iApplication.getAppkey());
            }
            if (url1.contains("${locale}")) {
                newUrl = newUrl.replace("${locale}", LocaleHelper.getLocale(getContext()).toString());
            }
            if (url1.contains("$language")) {
                try {
                    url1 = newUrl.replace("$language", getLang(iApplication.getLanguage()).toLowerCase());
                } catch (Exception e) {
                    MLog.e(e);
                    url1 = newUrl;
                }
            } else {
                url1 = newUrl;
            }

        }
        return addFlavorTokenForWeb(url1);
    }

    /**
     * Runs on the UI thread because handleLoadModule reaches it from an RxJava subscriber. Type 1
     * modules load directly. Other types load only when the quick-enter build flag is on: a module
     * not in favorites is added when the "autoAdd" argument is set, a missing or updatable module
     * is updated, and only an up-to-date installed module loads at once. With the flag off,
     * nothing loads here.
     */
    private void loadModule() {
        getActivity().runOnUiThread(() -> {
            try {
                if (ModuleUIHelper.checkModule(getActivity(), moduleInfo, true)) {
                    if (moduleInfo.getModType() == 1) {
                        loadModuleWeb(moduleInfo);
                    } else {
                        if (BuildConfigHelper.fH5QuickEnter()) {
                            if (getArguments().getBoolean("autoAdd", false) && !moduleInfo.isFavorite()) {
                                updateModuleV5(moduleInfo, true);
                            } else {
                                if (!iModule.isExits(moduleInfo)) {
                                    updateModuleV5(moduleInfo, false);
                                } else {
                                    if (moduleInfo.isUpdatable()) {
                                        updateModuleV5(moduleInfo, false);
                                    } else {
                                        loadModuleWeb(moduleInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
                MLog.e(e);
            }
        });
    }

    /**
     * sharePageTitle takes priority over the title argument. The URL goes through fillInUrl, and a
     * RemoteException keeps the unfilled URL. The wallet path uses the wallet info's own URL: a
     * GET loads it, otherwise the parameters are posted as UTF-8 bytes. Document and archive links
     * open externally and still make the WebView visible in finally. An empty URL shows a toast
     * and exits. A DEBUG `from` value loads nothing here.
     */
    private void loadUrlWeb() {
        if (!TextUtils.isEmpty(sharePageTitle)) {
            title = sharePageTitle;
        }

        try {
            url = fillInUrl(url);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(title)) {
            if (from == From.WEB) {
            } else if (from == From.MAIN && moduleInfo != null) {
                title = moduleInfo.getName();
            }
        }
        invalidateOptionsMenu();
        switch (from) {
            case WEB_WALLET:
                if (h5WalletInfo.isGetRequest()) {
                    loadUrl(h5WalletInfo.getUrl());
                } else {
                    try {
                        webView.postUrl(h5WalletInfo.getUrl(), h5WalletInfo.getParams().getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                webView.setVisibility(View.VISIBLE);
                break;
            case WEB:
            case MAIN:
            case WEB_NO_TITLE:
                if (!TextUtils.isEmpty(url)) {
                    String mimeType = WebLinkHelper.INSTANCE.getMimeTypeByUrl(url);
                    if (TextUtils.equals(mimeType, "application/pdf")
                            || TextUtils.equals(mimeType, "application/msword")
                            || TextUtils.equals(mimeType, "application/vnd.ms-powerpoint")
                            || TextUtils.equals(mimeType, "application/vnd.ms-excel")
                            || url.endsWith(".zip") || url.endsWith(".rar") || url.endsWith(".7z") || url.endsWith(".apk")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_uri = Uri.parse(url);
                            intent.setData(content_uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            webView.setVisibility(View.VISIBLE);
                            hideTips();
                        }
                    } else {
                        loadUrl(url);
                        webView.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.showShort(getActivity(), R.string.mc_hit_url_empty);
                    exit();
                }
                break;
        }
    }

    /**
     * The module is loaded only when index.html exists at its path; the module is copied first and
     * the page is then loaded from the returned SD file path. A RemoteException is only printed,
     * which leaves the WebView hidden.
     */
    private void loadDebugWeb(String identifier) {
        try {
            String path = WebAidlManger.getInterface().getIModule().getModulePath(identifier);
            if (FileCopeTool.isFileExist(path, "index.html")) {
                FileCopeTool.copyFile(identifier);
                loadUrl(WebAidlManger.getInterface().getIModule().getSDFile(identifier));
                webView.setVisibility(View.VISIBLE);
            } else {
                exit();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the page named by the h5File argument inside the installed module. isLoad is set even
     * when the inner load throws, because that exception is caught before the assignment.
     */
    private void loadModuleWebInit(String identifier) {
        try {
            if (iModule.isExits(moduleInfo)) {
                try {
                    loadUrl(WebAidlManger.getInterface().getIModule().getSDFile2(identifier, h5File));
                    webView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    MLog.e(e);
                }
                isLoad = true;
            } else {
                exit();
            }
        } catch (RemoteException e) {
            MLog.e(e);
        }
    }

    /**
     * The launch count is recorded before loading. Type 0 loads the local module files. Type 1
     * takes the foreign URL, and only a URL holding both the timestamp and login-name placeholders
     * goes through replaceUrl; while a signing request is in flight, the call does nothing. Any
     * other type launches the foreign app instead of a page.
     */
    private void loadModuleWeb(final ModuleInfo moduleInfo) {
        monitor(moduleInfo);
        getActivity().runOnUiThread(() -> {
            if (moduleInfo.getModType() == 0) {
                loadModuleWebInit(moduleInfo.getIdentifier());
            } else if (moduleInfo.getModType() == 1) {
                url = moduleInfo.getForeignUrl();
                if (url.contains("$Timestamp$") && url.contains("$LoginName$")) {
                    if (!isSigning) {
                        try {
                            replaceUrl();
                        } catch (RemoteException e) {
                            MLog.e(e);
                        }
                    }
                } else {
                    loadUrlWeb();
                    webView.setVisibility(View.VISIBLE);
                }
            } else {
                ModuleUIHelper.callForeignApp(getActivity(), moduleInfo);
            }
        });
    }

    /**
     * True only for a non-empty identifier equal to one of three fixed identifiers.
     */
    private boolean isSpecialWeb(String identifier) {
        return !TextUtils.isEmpty(identifier) && (
                "com.branoro.mideaemail".equals(identifier) ||
                        "com.branoro.mip.todo".equals(identifier) ||
                        "com.branoro.mip.schedule".equals(identifier)
        );
    }

    /**
     * 针对特殊需求处理下载
     */
    private void setSpecialDownloadListener() {
        // The cookie stored for the download URL is sent along with the content disposition, so
        // the attachment service can request the file with the page's session.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            String cookie = CookieManager.getInstance().getCookie(url);
            try {
                iAttachment.downloadFile(url, cookie, contentDisposition);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Set in doAfterWebServiceBinding and cleared in onDestroy. The null check there stops a
     * second unregister if onDestroy runs again.
     */
    private BroadcastReceiver attachmentReceiver;

    private void registerAttachmentReceiver() {
        // Registered on the activity for DownloadManager completion broadcasts, so it must be
        // unregistered in onDestroy before the fragment detaches.
        attachmentReceiver = new ModuleWebActivity.AttachmentBroadcastReceiver(iAttachment);
        getActivity().registerReceiver(attachmentReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        if (attachmentReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(attachmentReceiver);
            attachmentReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * add installs a module that the user does not have yet. Otherwise an update is started only
     * when the module is not already busy, so a running update is not started twice.
     */
    private void updateModuleV5(ModuleInfo moduleInfo, boolean add) {
        showUpdateModulePanel();
        try {
            if (add) {
                iModule.add(moduleInfo);
            } else if (!moduleInfo.isBusy()) {
                iModule.update(moduleInfo);
            }
        } catch (RemoteException e) {
            MLog.e(e);
        }
    }

    /**
     * With the wait view on, the loading overlay stands in for this panel. The icon and the
     * waiting text are shown only when moduleInfo is known.
     */
    private void showUpdateModulePanel() {
        if (showWaitView) {
            return;
        }
        update_module_panel.setVisibility(View.VISIBLE);
        if (moduleInfo != null) {
            GlideUtil.loadModuleIcon(icon_iv, moduleInfo.getIcon());
            process_tv.setText(R.string.waiting);
        }
    }

    /**
     * Remote interfaces filled once by BindWebService.onEvent; until then they are null, which is
     * why loading starts only from doAfterWebServiceBinding.
     */
    private IPlugin iPlugin;
    private IApplication iApplication;
    private IServiceNo iServiceNo;
    private IMop iMop;
    private IModule iModule;
    private IAttachment iAttachment;
    private IMap iMap;

    /**
     * increaseCount returns the launch count, and any failure maps to 0. A count of 0 or 1 is
     * reported as a first launch, for example 1 gives true and 5 gives false. No scheduler is set,
     * so both steps run on the calling thread.
     */
    private void monitor(final ModuleInfo moduleInfo) {
        Observable.fromCallable(() -> {
            try {
                return iModule.increaseCount(moduleInfo);
            } catch (Exception e) {
                return 0;
            }
        }).subscribe(launchCount -> {
            try {
                iMop.h5Action("login", moduleInfo.getIdentifier(), moduleInfo.getName(), moduleInfo.getVersion(), launchCount <= 1);
            } catch (Exception e) {
                MLog.e(e);
            }
        });
    }

    /**
     * loadFail tracks the current main page: onPageStarted clears it, a main-frame error sets it,
     * and onPageFinished keeps the error layout showing when it is set.
     */
    class MyWebViewClient extends McWebViewClient {
        private boolean loadFail = false;

        public MyWebViewClient(McWebViewEngine engine) {
            super(engine);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // getWebResourceResponse returns null, so every request goes to the engine's default
            // handling.
            return getWebResourceResponse() == null ? super.shouldInterceptRequest(view, request) : getWebResourceResponse();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            addFlavorCookieForWebRequest(view, url);
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Loads started by loadUrl or redirects do not pass through shouldOverrideUrlLoading,
            // so the cashier return prefix is checked here as well. The base handling, the
            // PAGE_START event and hiding the error view still run afterward.
            if (url.startsWith("http://pay.example/payreturnurlh5")) {
                Intent intent = new Intent();
                intent.putExtra("retrun_url", url);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
            super.onPageStarted(view, url, favicon);
            RxBus.Companion.getDefault().post(new ModuleWebLoadEvent(ModuleWebLoadEvent.ACTION.PAGE_START));
            loadFail = false;
            error.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            try {
                // Turns image loading back on for the pre-KitKat case where initCordova disabled
                // it.
                if (null != webView.getSettings() && !webView.getSettings().getLoadsImagesAutomatically())
                    webView.getSettings().setLoadsImagesAutomatically(true);
                if (serviceNoId != null && serviceNoId > 0) {
                    MLog.i("has call sendAppkeyAndSid");
                    // With app key K and sid 12, the script is sendAppkeyAndSid('K','12'); and the
                    // page must define that function, otherwise only the logged callback value
                    // shows the result.
                    String jsstr = "sendAppkeyAndSid('" + ConnectApplication.getInstance().getBaseAppKey() + "','" + serviceNoId + "');";
                    WebViewCompat.evaluateJavascript(webView, jsstr, value -> MLog.i("sendAppkeyAndSid onReceiveValue" + value));
                }
            } catch (Exception e) {
                MLog.e(e);
            }

            RxBus.Companion.getDefault().post(new ModuleWebLoadEvent(ModuleWebLoadEvent.ACTION.PAGE_FINISH));

            // After a failed main-frame load the error layout stays visible and the overlay stays
            // up, so the failure text and retry button remain reachable.
            if (!loadFail) {
                errorLayout.setVisibility(View.GONE);
                if (showWaitView)
                    closeLoading();
            }
        }

        /**
         * Local handlers run first. Any other URL is passed to the engine after placeholder
         * filling. A RemoteException while filling returns true, which cancels the navigation.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MLog.i("overrideUrlLoading:" + url);
            try {
                if (overrideUrlLoading(url))
                    return true;
                return super.shouldOverrideUrlLoading(view, fillInUrl(url));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;

        }

        /**
         * The user decides: confirm calls proceed and cancel calls cancel on the handler, and
         * either button also closes the dialog. The dialog is built on the UI thread because this
         * callback may arrive on another thread.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            MainThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setMessage(R.string.ssl_failed_tip);
                    builder.setPositiveButton(R.string.str_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload below does the handling, so this one stops
            // after the base call and the same error is not handled twice.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                return;
            }
            // Only host lookup, connect, timeout, bad URL and file errors count as network
            // failures for the error layout; other codes still reach reLoadWebView below.
            boolean isNetErr = errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_BAD_URL
                    || errorCode == WebViewClient.ERROR_FILE || errorCode == WebViewClient.ERROR_FILE_NOT_FOUND;
            //判断网络类型错误 与failingUrl 相关。避免其他加载资源的url加载失败也会回调
            if (TextUtils.equals(failingUrl, view.getUrl()) && isNetErr) {
                this.loadFail = true;
                getActivity().runOnUiThread(() -> {
                    errorLayout.setVisibility(View.VISIBLE);
                    error.setVisibility(View.VISIBLE);
                });
            }
            if (TextUtils.equals("net::ERR_FILE_NOT_FOUND", description)) {
                isReloadWebFile = true;
            }
            reLoadWebView();
        }

        /**
         * The error parameter hides the fragment's error field, so the outer instance is named
         * explicitly to reach the view.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // 判断错误请求是不是 mainframe
                if (request.isForMainFrame()) {
                    this.loadFail = true;
                    getActivity().runOnUiThread(() -> {
                        errorLayout.setVisibility(View.VISIBLE);
                        ModuleWebDialogFragment.this.error.setVisibility(View.VISIBLE);
                    });
                }
            }
            if (TextUtils.equals("net::ERR_FILE_NOT_FOUND", error.getDescription())) {
                isReloadWebFile = true;
            }
            reLoadWebView();
        }

        /**
         * Any HTTP error status, including one for a subresource, shows the failure text while the
         * overlay is still loading.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            MLog.i("CcsModuleWebActivity onReceivedHttpError 加载失败：code = " + errorResponse.getStatusCode());
            reLoadWebView();
        }
    }

    /**
     * The timestamp is the current local time as fourteen digits from year to second, and the
     * login name is a fixed prefix followed by the last user id. Without an &SecKey= part, loading
     * goes on at once. Otherwise the text between the question mark and &SecKey= is signed: for a
     * query a=1&b=2&SecKey=$SecKey$ it is a=1&b=2. Success puts the returned key into url, failure
     * loads url as it stood, and both clear isSigning.
     */
    private void replaceUrl() throws RemoteException {
        isSigning = true;
        String u = url;
        if (u.contains("$Timestamp$")) {
            SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            String dateStr = formater.format(date);
            u = u.replace("$Timestamp$", dateStr);
        }
        if (u.contains("$LoginName$")) {
            String accountName = iApplication.getLastUid();
            StringBuilder builder = new StringBuilder();
            builder.append("boe_")
                    .append(accountName);
            u = u.replace("$LoginName$", builder.toString());
        }
        int secKeyIndex = u.indexOf("&SecKey=");
        if (secKeyIndex < 0) {
            isSigning = false;
            loadUrlWeb();
            webView.setVisibility(View.VISIBLE);
            return;
        }
        // With no question mark indexOf returns -1, so the parameters start at index 0, the
        // beginning of the string.
        String params = u.substring(u.indexOf("?") + 1, secKeyIndex);
        String finalReplaceUrl = u;
        MamSdk.restClient()
                .getSecKey(params)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        if (finalReplaceUrl.contains("$SecKey$")) {
                            url = finalReplaceUrl.replace("$SecKey$", String.valueOf(result.getData()));
                        }
                        loadUrlWeb();
                        webView.setVisibility(View.VISIBLE);
                        isSigning = false;
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        loadUrlWeb();
                        webView.setVisibility(View.VISIBLE);
                        MLog.e(e);
                        isSigning = false;
                    }
                });
    }

    /**
     * Chrome client whose progress and title callbacks also update the fragment's monitoring and
     * title state.
     */
    private class MyWebChromeClient extends McWebViewChromeClient {
        public MyWebChromeClient(McWebViewEngine engine) {
            super(engine);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Runs on every progress tick, so the JavaScript monitor and file access are set again
            // for each page the engine loads.
            CrashReporter.setJavascriptMonitor(webView);
            webView.getSettings().setAllowFileAccess(true);
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is stored in titleWeb for every type except the wallet, which alone passes
            // the title to the engine's default handling.
            switch (from) {
                default:
                    titleWeb = title;
                    if (!TextUtils.isEmpty(titleWeb) && TextUtils.isEmpty(ModuleWebDialogFragment.this.title) && from == From.WEB) {
                        if (TextUtils.isEmpty(sharePageTitle)) {
                        }
                    }
                    if (mideaPay) {
                    }
                    break;
                case WEB_WALLET:
                    super.onReceivedTitle(view, title);
                    break;

            }
        }
    }

    private void invalidateOptionsMenu() {

    }

    private String addFlavorTokenForWeb(String newUrl) {
        return newUrl;
    }


    /**
     * The MIME type comes only from the URL's extension: a path ending in .apk maps to the Android
     * package type and returns true. A URL without a known extension maps to null and returns
     * false.
     */
    private static boolean isDownloadType(String url) {
        String[] arr = new String[]{"application/vnd.android.package-archive", "application/vnd.android", "application/zip"};
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        for (int i = 0; i < arr.length; ++i) {
            if (TextUtils.equals(arr[i], mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or null language falls back to zh; fillInUrl lowercases the result.
     */
    private String getLang(String language) {
        return TextUtils.isEmpty(language) ? "zh" : language;
    }

    /**
     * Returns the matched MIME type, so a .pdf path gives application/pdf, and null when the
     * extension maps to none of the four types.
     */
    private static String isOfficeFileType(String url) {
        String[] arr = new String[]{"application/pdf", "application/msword", "application/vnd.ms-powerpoint", "application/vnd.ms-excel"};
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        for (int i = 0; i < arr.length; ++i) {
            if (TextUtils.equals(arr[i], mimeType)) {
                return mimeType;
            }
        }
        return null;
    }

    /**
     * The type argument is ignored; every tip is a short toast.
     */
    private void showTips(int type, String message) {
        ToastUtils.showShort(getContext(), message);
    }

    /**
     * dismissAllowingStateLoss lets the dialog close from asynchronous callbacks even after the
     * host state has been saved.
     */
    private void finish() {
        dismissAllowingStateLoss();
    }

    @Override
    public void setFrom(boolean isH5WebView) {
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public void h5LoginCallBack(String phone) {

    }

    @Override
    public void hideTitle() {

    }

    @Override
    public void showTitle() {

    }

    @Override
    public void showFloat() {

    }

    @Override
    public void hideFloat() {

    }

    @Override
    public void showMenu() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void moveToHome() {

    }

    @Override
    public void exit() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void evaluateJavascript(String content, ValueCallback<String> resultCallback) {

    }


    @Override
    public void umengEvent(HashMap<String, String> hashMap, int i) {

    }

    private void addFlavorCookieForWebRequest(WebView view, String url) {
    }

    private WebResourceResponse getWebResourceResponse() {
        return null;
    }

    private void hideTips() {

    }

    /**
     * 刷新服务号
     *
     * @throws RemoteException
     */
    private void getServiceInfo() throws RemoteException {
        if (serviceNoId != null && serviceNoId > 0) {
            iServiceNo.fetchSubscribe(serviceNoId, new IGetServiceInfoCallBack.Stub() {
                @Override
                public void callBack(ServiceInfo info) throws RemoteException {
                    serviceInfo = info;
                    if (serviceInfo != null) {
                        sharePageTitle = serviceInfo.getTitle();
                    }
                }
            });
        }

    }

    private ServiceInfo serviceInfo;

    /**
     * The menu starts with the save option only. The QR option is appended after a code is found
     * in the pressed image, and equality by id lets it be removed and added again cleanly.
     */
    private class OnWebViewLongClickListener implements View.OnLongClickListener {
        private final Option qrCodeOption = new Option(R.string.photo_view_action_more_qr);
        private ArrayList<Option> options = new ArrayList<>();

        private McActionSheet.ListAdapter<Option> mAdapter;
        private String mUrl;

        private com.google.zxing.Result qrResult;

        OnWebViewLongClickListener() {
            options.add(new Option(R.string.photo_view_action_more_save));
            mAdapter = new McActionSheet.ListAdapter<>(options);
            // The QR action reuses the scan callback with the last decoded result. The save action
            // first asks for storage write permission and saves only when it is granted.
            mAdapter.setOnItemClickListener((sheet, holder, option) -> {
                switch (option.id) {
                    case R.string.photo_view_action_more_qr:
                        if (qrResult != null) {
                            MideaScanCallback callback = new MideaScanCallback(getContext());
                            callback.onAnalyzeSuccess(null, qrResult);
                        }
                        break;
                    case R.string.photo_view_action_more_save:
                        new RxPermissions(getActivity())
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted)
                                        saveToLocal();
                                }, MLog::e);
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public boolean onLongClick(View v) {
            // Only image hits open the menu; other hit types, and an unknown type, return false so
            // the default long-press handling still applies.
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result)
                return false;

            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                return false;
            // 相应的点击事件下需要获取的消息不同
            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                // 保存图片
                mUrl = result.getExtra();

                //确保弹出dialog时展示的菜单是固定的，展示二维码时可以插入一条，防止系统解析二维码耗时导致菜单动态变化
                options.remove(qrCodeOption);
                // The sheet is shown before QR detection finishes, and detection can then add the
                // QR option while the sheet is open.
                new McActionSheet.Builder()
                        .setAdapter(mAdapter).build().show(getFragmentManager());

                detectQrCode(mUrl);
                return true;
            }

            return false;
        }

        /**
         * The image is downloaded through Glide on an IO thread, because submit().get() blocks.
         * The gallery save and the success or failure toast then run on the main thread.
         */
        private void saveToLocal() {
            Observable.just(mUrl)
                    .subscribeOn(Schedulers.io())
                    .map(imgUrl -> {
                        return (File)
                                Glide
                                .with(getContext())
                                .download(Uri.parse(imgUrl))
                                .submit()
                                .get();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(file -> GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath()))
                    .subscribe(path -> showTips(2, getString(R.string.p_session_save_to_gallery_success)),
                            e -> {
                                MLog.e(e);
                                showTips(3, getString(R.string.p_session_save_to_gallery_failed));
                            });
        }

        /**
         * The image is loaded at up to 1000 by 1000 and must be a BitmapDrawable. If the decoder
         * returns null, RxJava's map rejects the null value, so the error is only logged and no QR
         * option is added. A successful decode appends the option and notifies the adapter at the
         * old item count.
         */
        private void detectQrCode(String url) {
            Observable.fromCallable(() -> {
                return ((BitmapDrawable) GlideApp
                        .with(getActivity())
                        .load(url)
                        .submit(1000, 1000)
                        .get())
                        .getBitmap();
            }).subscribeOn(Schedulers.io())
                    .map(bitmap -> {
                        return qrResult = CodeUtils.analyzeBitmap(requireContext(), bitmap);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        int size = mAdapter.getItemCount();
                        options.add(qrCodeOption);
                        mAdapter.notifyItemInserted(size);
                    }, MLog::e);
        }
    }

    protected ModuleInfo moduleInfo;

    /**
     * Action-sheet entry keyed by a string resource id; toString gives the resolved text, and
     * equals compares ids only.
     */
    private class Option {
        int id;

        public Option(int id) {
            this.id = id;
        }

        public String toString() {
            return getString(id);
        }

        public boolean equals(Object o) {
            return o instanceof Option && ((Option) o).id == id;
        }
    }

    /**
     * Waits for the web service connection and then triggers the loading steps one time.
     */
    public class BindWebService {
        private boolean hasInit;

        /**
         * Register happens before the connection check. If the service is already connected, the
         * event is handled right away; a sticky event delivered on register is caught by the same
         * hasInit guard.
         */
        BindWebService() {
            EventBus.getDefault().register(this);
            if (WebAidlManger.isConnected()) {
                onEvent(new WebServiceConnectEvent(null));
            }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(WebServiceConnectEvent event) {
            // hasInit makes the first event win, so the interfaces are stored and
            // doAfterWebServiceBinding runs only once. Unregistering stops further events from
            // reaching this object.
            if (!hasInit) {
                hasInit = true;
                iModule = WebAidlManger.getInterface().getIModule();
                iApplication = WebAidlManger.getInterface().getIApplication();
                iServiceNo = WebAidlManger.getInterface().getIServiceNo();
                iAttachment = WebAidlManger.getInterface().getIAttachment();
                iMap = WebAidlManger.getInterface().getIMap();
                iMop = WebAidlManger.getInterface().getIMop();
                iPlugin = WebAidlManger.getInterface().getIPlugin();
                EventBus.getDefault().unregister(this);
                doAfterWebServiceBinding();
            }
        }

    }

}
