/*
 * Serves the showPDF action: the argument object decides what the viewer gets, the activity is
 * started, and the call is answered OK with its callback kept. The plugin stays registered on
 * EventBus from initialize to onDestroy, and the next ActionEvent answers the kept callback with
 * success once.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.branoro.activity.PdfDisplayActivity;
import com.branoro.web.events.ActionEvent;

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

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens a PDF (url or local path, with a title, or a list of {title,url}) in the PDF viewer.
 * The call is answered when the viewer has been started; a later ActionEvent from the
 * viewer's side answers the open call again.
 */
public class PdfPlugin extends CordovaPlugin {

    /**
     * Callback of the latest showPDF call that is still waiting for an ActionEvent; a new call
     * replaces it.
     */
    private CallbackContext pendingContext;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // EventBus throws when an object registers twice, so this check makes a second initialize
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action returns false, so Cordova reports it as unknown.
        if ("showPDF".equals(action)) {
            JSONObject data = args.optJSONObject(0);
            Activity activity = cordova.getActivity();
            Intent intent = new Intent(activity, PdfDisplayActivity.class);
            JSONArray pdfs = data != null ? data.optJSONArray("pdfs") : null;
            String url = data != null ? data.optString("url") : null;
            // A non-empty pdfs array wins over url, and it is passed to the viewer as its JSON
            // text.
            if (pdfs != null && pdfs.length() > 0) {
                intent.putExtra(PdfDisplayActivity.PDFS_JSON, pdfs.toString());
            } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                // the viewer downloads only what comes in its list; PDF_PATH is a local file
                intent.putStringArrayListExtra(PdfDisplayActivity.PDFS, new ArrayList<>(Collections.singletonList(url)));
            } else if (!TextUtils.isEmpty(url)) {
                // Any other non-empty url, such as /sdcard/a.pdf, is treated as a local file path.
                intent.putExtra(PdfDisplayActivity.PDF_PATH, url);
            } else {
                callbackContext.error("url is empty");
                return true;
            }
            // data is not null here, because with no data every branch above falls through to the
            // error return.
            intent.putExtra(PdfDisplayActivity.PDF_TITLE, data.optString("title"));
            activity.startActivity(intent);
            pendingContext = callbackContext;
            PluginResult result = new PluginResult(PluginResult.Status.OK);
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ActionEvent event) {
        CallbackContext context = pendingContext;
        if (context != null) {
            // Cleared before answering, so a second ActionEvent finds nothing to answer.
            pendingContext = null;
            context.success();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
