/*
 * Loads a page from the intent's url extra in a JavaScript-enabled WebView, keeping link
 * navigation inside the view. A loading dialog is posted to the main thread when loading starts
 * and dismissed when progress reaches 100 or the activity pauses; mDialog holds the dialog between
 * those calls.
 */
package com.branoro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.util.DialogUtil;
import com.branoro.map.en.R;
import com.branoro.widget.SimpleConfirmDialog;

public class WebActivity extends Activity {

	public static final String TITLE_EXTRA = "title";

	public static final String URL_EXTRA = "url";
	
	@BindView(R.id.web_view)
	WebView web_view;

	private String title;
	private String url;
	private Dialog mDialog;
	protected Handler mainHandler;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ButterKnife.bind(this);
		injectExtras();
		// Created before showLoading, which posts through this handler.
		mainHandler = new Handler(Looper.getMainLooper());
		showLoading(true);
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.setWebViewClient(new WebViewClient() {
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is handled here: http and https addresses load in the same view, and
				// anything else is not loaded, because true is returned in both cases.
				if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		web_view.setWebChromeClient(new WebChromeClient() {
			@Override public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					hideLoading();
				}
			}
		});
		web_view.loadUrl(url);
	}

	private void injectExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey(TITLE_EXTRA)) {
				title = extras.getString(TITLE_EXTRA);
			}
			if (extras.containsKey(URL_EXTRA)) {
				url = extras.getString(URL_EXTRA);
			}
		}
	}

	public void showLoading() {
		showLoading(true);
	}

	public void showLoading(final boolean cancelable) {
		mainHandler.post(new Runnable() {
			@Override public void run() {
				if (isFinishing()){
					return;
				}
				// A dialog still showing is dismissed and replaced by a fresh one from DialogUtil,
				// so repeated calls do not stack dialogs.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
					mDialog = null;
				}
				if (mDialog == null) {
					mDialog = DialogUtil.showDialog(WebActivity.this);
				}
				if (null != mDialog && !mDialog.isShowing()) {
					if (mDialog instanceof SimpleConfirmDialog) {
						SimpleConfirmDialog simpleDialog = (SimpleConfirmDialog) mDialog;
						// A SimpleConfirmDialog is reset to its first child before being shown
						// again.
						if (simpleDialog.getmViewSwitcher().getDisplayedChild() != 0) {
							simpleDialog.getmViewSwitcher().setDisplayedChild(0);
						}
					}
					// cancelable controls both the back key and outside touches; the no-argument
					// form passes true.
					mDialog.setCancelable(cancelable);
					mDialog.setCanceledOnTouchOutside(cancelable);
					mDialog.show();
				}
			}
		});
	}

	public void hideLoading() {
		mainHandler.post(new Runnable() {
			@Override public void run() {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.dismiss();
					mDialog = null;
				}
			}
		});
	}

	@Override protected void onPause() {
		super.onPause();
		// Leaving the screen also dismisses the dialog.
		hideLoading();
	}
}
