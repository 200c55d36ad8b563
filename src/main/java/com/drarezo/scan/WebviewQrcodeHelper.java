/*
 * An AspectJ aspect runs after each execution of BaseActivity.afterCreateView and, if the created
 * view is a WebView, installs a long-press listener on it once. On a long press over an image, the
 * listener records the image URL, drops any earlier QR option, shows an action sheet with a save
 * entry and starts decoding the same image for a QR code in the background. If decoding succeeds
 * while that URL is still the current one, the QR option is appended and the adapter is notified,
 * so the open sheet gains a row. Images whose URLs start with http, data:, file, content or
 * android.resource are fetched by Glide directly, and any other scheme goes through the web view
 * client's shouldInterceptRequest. Saving asks for storage permission, downloads on an IO thread
 * and writes to the gallery, while choosing the QR entry passes the stored result to a scan
 * callback.
 */
package com.drarezo.scan;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.google.zxing.Result;
import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.util.WebViewCompat;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.glide.GlideApp;
import com.branoro.utils.GalleryUtil;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class WebviewQrcodeHelper {
    /**
     * Set once by the static initializer; it stays null if construction threw, and aspectOf then
     * throws.
     */
    public static WebviewQrcodeHelper ajc$perSingletonInstance = null;
    
    /**
     * The AJC-generated method returning the singleton instance of the aspect.
     */
    public static WebviewQrcodeHelper aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.drarezo.scan.WebviewQrcodeHelper", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }
    
    /**
     * The AJC-generated method to check whether the aspect has been initialized.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    
    /**
     * Keeps the exception from creating the singleton so that aspectOf can report it as the cause.
     */
    private static java.lang.Throwable ajc$initFailureCause;
    
    static {
        // A construction failure is caught here, so class loading still succeeds and the failure
        // shows only when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (java.lang.Throwable e) {
            ajc$initFailureCause = e;
        }
    }
    
    /**
     * The AJC-generated method to create an instance for the aspect.
     */
    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WebviewQrcodeHelper();
    }
    
    
    /**
     * Runs after afterCreateView finishes, whether it returns or throws; its first argument must
     * be a View, or the cast below throws.
     */
    @After("execution(* com.drarezo.base.BaseActivity.afterCreateView(..))")
    public void afterCreateView(JoinPoint point) {
        View v = (View) point.getArgs()[0];
        attachWebView(v);
    }
    
    private void attachWebView(View v) {
        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            // The tag marks a WebView that is already wired, so running the advice again on the
            // same view keeps the first listener and its state.
            if (webView.getTag(R.id.tag1) == null) {
                webView.setTag(R.id.tag1, true);
                webView.setOnLongClickListener(new OnWebViewLongClickListener(webView));
            }
        }
    }
    
    
    /**
     * Holds the per-WebView state (current URL, option list, adapter, QR result) shared by
     * onLongClick, detectQrCode and the sheet's click handler.
     */
    private static class OnWebViewLongClickListener implements View.OnLongClickListener {
        
        /**
         * A single instance is reused so that remove and contains on the option list can match it;
         * matching is by resource id through Option.equals.
         */
        private final Option qrCodeOption = new Option(com.branoro.map.en.R.string.photo_view_action_more_qr);
        private BaseActivity activity;
        private ArrayList<Option> options;
        private WebView webView;
        private McActionSheet.ListAdapter<Option> mAdapter;
        /**
         * URL of the image pressed last; detectQrCode compares it with the URL it decoded to drop
         * stale results.
         */
        private String mUrl;
        /**
         * Set only when the QR option is added, so a tap on that option always uses the result for
         * the image that is shown.
         */
        private Result qrResult;
        
        OnWebViewLongClickListener(WebView webView) {
            this.webView = webView;
            this.activity = (BaseActivity) webView.getContext();
            this.options = new ArrayList<>();
            options.add(new Option(com.branoro.map.en.R.string.photo_view_action_more_save));
            this.mAdapter = new McActionSheet.ListAdapter<>(options);
            // Options are told apart by their string resource id, which also supplies their label.
            mAdapter.setOnItemClickListener((sheet, holder, option) -> {
                switch (option.id) {
                    case com.branoro.map.en.R.string.photo_view_action_more_qr:
                        if (qrResult != null) {
                            new MideaScanCallback(activity).onAnalyzeSuccess(null, qrResult);
                        }
                        break;
                    case com.branoro.map.en.R.string.photo_view_action_more_save:
                        // Saving waits for the permission grant; a denial does nothing and an
                        // error is only logged.
                        new RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(granted -> {
                                    if (granted) {
                                        saveToLocal();
                                    }
                                }, MLog::e);
                        break;
                }
            });
        }
        
        private void saveToLocal() {
            WebViewClient webViewClient = null;
            
            // The framework getter exists only from API 26; below that only a WebViewCompat can
            // supply its client, otherwise the client stays null and custom-scheme images cannot
            // be saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewClient = webView.getWebViewClient();
            } else if (webView instanceof WebViewCompat) {
                webViewClient = ((WebViewCompat)webView).getWebViewClient();
            }
            final WebViewClient finalWebViewClient = webViewClient;
            Observable.just(mUrl)
                    .subscribeOn(Schedulers.io())
                    .map(url -> {
                        if (url.startsWith("http") || url.startsWith("data:") || url.startsWith("file") || url.startsWith("content") ||
                                url.startsWith("android.resource")) {
                            return Glide.with(activity)
                                    .download(Uri.parse(url))
                                    .submit()
                                    .get();
                        } else {
                            if (finalWebViewClient != null) {
                                // Let the web view client serve custom-scheme resources
                                WebResourceResponse response = finalWebViewClient.shouldInterceptRequest(webView, url);
                                if (response != null && response.getData() != null) {
                                    return Glide.with(activity)
                                            .download(response.getData())
                                            .submit()
                                            .get();
                                }
                            }
                        }
                        // Reached when the client is absent or returns no data; the exception goes
                        // to the error handler, which shows the failure tip.
                        throw new IllegalArgumentException("Url not support to download :" + url);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(file -> GalleryUtil.saveImageToGallery(activity, file.getAbsolutePath()))
                    .compose(activity.bindToLifecycle())
                    .subscribe(value ->
                            activity.showTips(2, activity.getString(com.branoro.map.en.R.string.p_session_save_to_gallery_success)), e -> {
                        MLog.e(e);
                        activity.showTips(3, activity.getString(com.branoro.map.en.R.string.p_session_save_to_gallery_failed));
                    });
        }
        
        @Override
        public boolean onLongClick(View v) {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result == null) return false;
            // Only plain images are handled; for links and other hit types this returns false, so
            // the WebView's default long-press handling goes ahead.
            if (result.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                return false;
            }
            mUrl = result.getExtra();
            // Resets the sheet to the save entry alone, because the QR option belongs to the
            // previous image.
            options.remove(qrCodeOption);
            new McActionSheet.Builder()
                    .setAdapter(mAdapter)
                    .build()
                    .show(activity.getSupportFragmentManager());
            // Decoding starts after the sheet is shown, so the QR row can appear while the sheet
            // is already open.
            detectQrCode(mUrl);
            return true;
        }

    private void detectQrCode(String mUrl) {
        WebViewClient webViewClient = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webViewClient = webView.getWebViewClient();
        } else if (webView instanceof WebViewCompat) {
            webViewClient = ((WebViewCompat)webView).getWebViewClient();
        }
        final WebViewClient finalWebViewClient = webViewClient;
        Observable.fromCallable(() -> {
            Drawable drawable = null;
            if (mUrl.startsWith("http") || mUrl.startsWith("data:") || mUrl.startsWith("file") || mUrl.startsWith("content") ||
                    mUrl.startsWith("android.resource")) {
                // Blocks the IO thread until Glide delivers the image, requested at a 1000×1000
                // target size.
                drawable = GlideApp.with(activity)
                        .load(mUrl)
                        .submit(1000, 1000)
                        .get();
            } else {
                if (finalWebViewClient != null) {
                    WebResourceResponse response = finalWebViewClient.shouldInterceptRequest(webView, mUrl);
                    if (response != null && response.getData() != null) {
                        drawable = GlideApp.with(activity)
                                .load(response.getData())
                                .submit(1000, 1000)
                                .get();
                    }
                }
            }
            // The image must decode to a BitmapDrawable, or this cast throws and the error is only
            // logged.
            return ((BitmapDrawable) drawable).getBitmap();
        })
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .map(bitmap -> CodeUtils.analyzeBitmap(activity, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results for an image other than the one last pressed are dropped.
                    if (!mUrl.equals(this.mUrl) || options.contains(qrCodeOption)) {
                        return;
                    }
                    qrResult = result;
                    // The count before the add is the new row's position; with only the save
                    // entry, index 1 is inserted.
                    int index = mAdapter.getItemCount();
                    options.add(qrCodeOption);
                    mAdapter.notifyItemInserted(index);
                }, MLog::e);
    }

        /**
         * An inner class rather than a static one, so that toString can use the activity to turn
         * the id into a label.
         */
        private class Option {
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Option && ((Option)obj).id == id;
        }
        
        @Override
        public String toString() {
            return activity.getString(id);
        }
        
        int id;
        
        Option(int id) {
            this.id = id;
        }
    }
    }
}
