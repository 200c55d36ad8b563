/*
 * Serves three Cordova actions. liveDetect asks for the camera, opens the detection activity and
 * registers a LiveDetect; when the activity returns, onActivityResult stores the parsed result and
 * posts a FinanceEvent, which makes LiveDetect answer the page and unregister. getWToken registers
 * a WToken and posts a start event and then an answer event, so the page first gets a kept "start"
 * result and then an error. pay answers with an error every time.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.branoro.commonui.event.FinanceEvent;
import com.branoro.commonui.event.WTokenEvent;
import com.branoro.commonui.event.WTokenStartEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finance plugin: live (face) detection through the finance SDK page, the wallet token and
 * payment. No finance service is joined to this app, so the token and payment paths answer
 * refused / unpaid.
 */
public class MideaFinancePlugin extends PermissionPlugin {

    /**
     * Request code for the detection activity; onActivityResult ignores every other code.
     */
    private static final int START_LIVEDETECT = 100;

    /**
     * Set for each liveDetect call and read by onActivityResult to hand over the result.
     */
    private LiveDetect liveDetect;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        switch (action) {
            case "liveDetect":
                // The stream ends when the plugin is destroyed, so the lambda does not run against
                // a finished plugin.
                requestPermissions(Manifest.permission.CAMERA)
                        .compose(bindToLifecycle())
                        .subscribe(granted -> {
                            if (!granted) {
                                callbackContext.error("permission denied");
                                return;
                            }
                            liveDetect = new LiveDetect(callbackContext);
                            EventBus.getDefault().register(liveDetect);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRandomable", true);
                            // Options handed to the detection activity inside the
                            // comprehensive_set bundle.
                            bundle.putString("actions", "09");
                            bundle.putString("selectActionsNum", "1");
                            bundle.putString("singleActionDectTime", "5");
                            bundle.putBoolean("openSound", false);
                            intent.putExtra("comprehensive_set", bundle);
                            intent.setComponent(new ComponentName(cordova.getActivity(),
                                    "com.livedetect.LiveDetectActivity"));
                            // Passing this makes Cordova route the result back to this plugin's
                            // onActivityResult.
                            cordova.startActivityForResult(this, intent, START_LIVEDETECT);
                        });
                return true;
            case "getWToken":
                WToken token = new WToken(callbackContext);
                EventBus.getDefault().register(token);
                // Posted before the answer event so that WToken sends its kept "start" result
                // first; EventBus delivers main-thread events in posting order.
                EventBus.getDefault().post(new WTokenStartEvent());
                // No finance service hands out a wallet token here: the request ends refused.
                EventBus.getDefault().post(new WTokenEvent());
                return true;
            case "pay":
                JSONObject unpaid = new JSONObject();
                unpaid.put("status", "unpaid");
                unpaid.put("message", "payment refused");
                // Errors with an object, so the page gets status "unpaid" and message "payment
                // refused" rather than a plain string.
                callbackContext.error(unpaid);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != START_LIVEDETECT || liveDetect == null) {
            return;
        }
        // With no intent the result stays null, and LiveDetect answers "cancelled".
        if (intent != null) {
            liveDetect.result = FinanceEvent.handleResult(cordova.getActivity().getApplicationContext(), intent, 0);
        }
        // Posted whether or not a result was parsed, so the registered LiveDetect replies and
        // unregisters in both cases.
        EventBus.getDefault().post(new FinanceEvent());
    }

    /**
     * Answers a liveDetect call with the detection page's result once it is back.
     */
    public static class LiveDetect {
        private final CallbackContext callbackContext;
        private String result;

        LiveDetect(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FinanceEvent event) {
            // Unregisters first, so only one FinanceEvent is answered for each liveDetect call.
            EventBus.getDefault().unregister(this);
            if (result == null) {
                callbackContext.error("cancelled");
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // The call succeeds only when the parsed JSON has isSuccess true; a missing key
                // counts as false, and either way the whole object goes back to the page.
                if (json.optBoolean("isSuccess", false)) {
                    callbackContext.success(json);
                } else {
                    callbackContext.error(json);
                }
            } catch (JSONException e) {
                // A result string that is not a JSON object ends the call with the parser's
                // message.
                callbackContext.error(e.getMessage());
            }
        }
    }

    /**
     * Follows one wallet token request: started, then answered.
     */
    public static class WToken {
        private final CallbackContext callbackContext;

        WToken(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WTokenEvent event) {
            EventBus.getDefault().unregister(this);
            callbackContext.error("refused");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WTokenStartEvent event) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, "start");
            // Kept open so that the later WTokenEvent can still answer this same callback.
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
        }
    }
}
