/*
 * Lazily loaded fragment that shows pages in a McWebView with a progress bar drawn over it.
 * loadUrl loads only when the fragment is prepared and visible; otherwise it keeps the URL, and
 * fetchData replays it later. The web view is built on the first real load and destroyed with the
 * fragment's view, so a later load builds a fresh one. Its chrome client drives the progress bar
 * and the title listener, and back presses walk the page history first.
 */
package com.drarezo.webcore;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.drarezo.base.LazyFragment;
import com.drarezo.util.SizeUtils;
import org.apache.cordova.CordovaPreferences;

public class WebFragment extends LazyFragment {

    protected String url;
    protected McWebView mWebView;
    protected OnReceivedTitleListener mOnReceivedTitleListener;
    protected ViewGroup webContainer;
    /**
     * 2 picks a full-width horizontal bar; any other value picks a 55dp spinner.
     */
    private int progressStyle=2;

    public static WebFragment newInstance() {
        return new WebFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns on hardware acceleration for the whole host window, not just this view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webContainer = (FrameLayout) inflater.inflate(R.layout.fragment_web, container, false);
        return webContainer;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        // Runs before any web view exists, so the bar is the container's first child.
        createProgressBar();
    }

    @Override
    public void onDestroy() {
        if (webContainer != null) {
            // Views are detached from the container before the web view is destroyed.
            webContainer.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        loadUrl(url);
    }

    public void loadUrl(String url) {
        if (isPrepared() && isFragmentVisible()) {
            if (mWebView == null) {
                mWebView = createWebView();
                // Inserted at index 0 so the progress bar, added earlier, is drawn above it.
                webContainer.addView(mWebView,0,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            mWebView.loadUrl(url);
        } else {
            // Kept for fetchData. A later call made before the fragment is ready overwrites it, so
            // only the last URL loads.
            this.url = url;
        }
    }

    protected McWebView createWebView() {
        McWebView webView = new McWebView(getContext());
        // Constructed only for its side effect. The engine stores itself in webView.parentEngine,
        // which both client getters read below.
        new McWebViewEngine(webView, new CordovaPreferences());
        webView.setWebViewClient(getWebViewClient(webView.getParentEngine()));
        webView.setWebChromeClient(getWebChromeClient(webView.getParentEngine()));
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after going back in page history; false leaves the back press to the
        // caller.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void setOnReceivedTitleListener(OnReceivedTitleListener onReceivedTitleListener) {
        mOnReceivedTitleListener = onReceivedTitleListener;
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(McWebView view);
    }

    public WebViewClient getWebViewClient(McWebViewEngine engine) {
        return new McWebViewClient(engine) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // load every URL inside this WebView
                view.loadUrl(url);
                return true;
            }
        };
    }


    public WebChromeClient getWebChromeClient(McWebViewEngine engine) {
        return new McWebViewChromeClient(engine) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 shows the bar at 40, and 100 hides it until the next load
                // reports less.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mOnReceivedTitleListener != null) {
                    // Passes the fragment's own web view instead of the title string; the listener
                    // reads getTitle() from it.
                    mOnReceivedTitleListener.onReceivedTitle(mWebView);
                }
            }
        };
    }


    public void evaluateJavascript(String script, final JsValueCallback callback) {
        // With no web view yet, or below KitKat, nothing runs and the callback is never called.
        if (mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    callback.onReceiveValue(value);
                }
            });
        }
    }

    protected ProgressBar progressBar;

    public interface JsValueCallback {
        void onReceiveValue(String value);
    }

    private void createProgressBar() {
        if(progressStyle== 2) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // The height is 6 raw pixels and is not converted from dp.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,6);
            progressBar.setLayoutParams(layoutParams);
        }else{
            progressBar=new ProgressBar(getContext());
            int dimen = SizeUtils.dp2px(getContext(), 55);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimen,dimen);
            progressBar.setLayoutParams(layoutParams);
        }
        // Both styles use the same drawable and start hidden until progress is reported.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.color_progressbar));
        progressBar.setVisibility(View.GONE);
        webContainer.addView(progressBar);
    }

    public void setProgressStyle(int progressStyle) {
        if(this.progressStyle!=progressStyle){
            this.progressStyle = progressStyle;
            // Without a bar, doOnViewCreated later builds one in the new style. An existing bar is
            // replaced, and the new one is appended last, so it still draws above the web view.
            if(progressBar!=null){
                webContainer.removeView(progressBar);
                createProgressBar();
            }
        }
    }
}
