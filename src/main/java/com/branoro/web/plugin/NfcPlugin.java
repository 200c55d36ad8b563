/*
 * Exposes Android NFC tag reading to a Cordova page through the actions status, start and stop,
 * handing other actions to PermissionPlugin. start, once the NFC permission is granted, enables
 * foreground dispatch so that tag intents return to this activity through onNewIntent.
 * parseMessage then turns each intent into JSON via NfcBean and streams it to the stored start
 * callback, which is kept open for repeated results. isStart records that dispatch is on, letting
 * onResume switch it back on; stop disables dispatch and clears the flag.
 */
package com.branoro.web.plugin;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drarezo.log.MLog;
import com.branoro.bean.NfcBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NfcPlugin extends PermissionPlugin {

    private static final String TAG_DEFAULT = "tag";
    private static final String NDEF_MIME = "ndef-mime";
    private static final String NDEF = "ndef";
    private static final String NDEF_FORMATABLE = "ndef-formatable";
    private static final String ACTION_START = "start";
    private static final String ACTION_STOP = "stop";
    private static final String ACTION_STATUS = "status";
    /**
     * True between a successful startNfc and stopNfc; onResume reads it to re-enable dispatch, and
     * startNfc reads it to send the started reply once.
     */
    private boolean isStart = false;
    /**
     * The start callback receives every tag event as well as the started reply; a new start call
     * replaces it.
     */
    private static CallbackContext startContext;
    private static CallbackContext stopContext;

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        if (TextUtils.equals(action, ACTION_STATUS)) {
            callbackContext.success(NfcBean.getStatus().value());
            return true;
        } else if (TextUtils.equals(action, ACTION_START)) {
            startContext = callbackContext;
            // Only NFC_OK enables dispatch; NO_NFC and NFC_DISABLED fail the call with that status
            // value as the message.
            switch (NfcBean.getStatus()) {
                case NFC_OK:
                    startNfc();
                    break;
                case NO_NFC:
                    callbackContext.error(NfcBean.Status.NO_NFC.value());
                    break;
                case NFC_DISABLED:
                    callbackContext.error(NfcBean.Status.NFC_DISABLED.value());
                    break;
                default:
                    callbackContext.error("start error");
            }
            return true;
        } else if (TextUtils.equals(action, ACTION_STOP)) {
            stopContext = callbackContext;
            switch (NfcBean.getStatus()) {
                case NFC_OK:
                    stopNfc();
                    break;
                case NO_NFC:
                    callbackContext.error(NfcBean.Status.NO_NFC.value());
                    break;
                case NFC_DISABLED:
                    callbackContext.error(NfcBean.Status.NFC_DISABLED.value());
                    break;
                default:
                    callbackContext.error("stop error");
            }
            return true;
        }
        return super.execute(action, data, callbackContext);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP makes a dispatched tag reuse the running activity, which receives
     * it in onNewIntent, instead of starting a new copy.
     */
    private PendingIntent createPendingIntent() {
        FragmentActivity fragmentActivity = cordova.getActivity();
        Intent intent = new Intent(fragmentActivity, fragmentActivity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(fragmentActivity, 0, intent, 0);
    }

    private void startNfc() {
        // The permission is requested on each start and on each resume while started.
        requestPermissions(android.Manifest.permission.NFC).subscribe(aBoolean -> {
            if (aBoolean) {
                // Dispatch is enabled on the main thread, which enableForegroundDispatch requires;
                // null filters and tech lists make every discovered tag come to this activity as
                // ACTION_TAG_DISCOVERED.
                Observable.just(NfcAdapter.getDefaultAdapter(cordova.getActivity()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(nfcAdapter -> {
                            PendingIntent pendingIntent = createPendingIntent();
                            nfcAdapter.enableForegroundDispatch(cordova.getActivity(), pendingIntent, null, null);
                        })
                        .subscribe(nfcAdapter -> {
                            if (!isStart) {
                                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, "nfc started!");
                                // Keeping the callback open lets later tag events reuse the same
                                // JavaScript success handler.
                                pluginResult.setKeepCallback(true);
                                startContext.sendPluginResult(pluginResult);
                                isStart = true;
                            }
                        });
            } else {
                startContext.error("没开启NFC权限");
            }
        }, MLog::e);
    }

    private void stopNfc() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(cordova.getActivity());
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(cordova.getActivity());
        if (stopContext != null)
            stopContext.success("nfc stop");
        // Cleared even if dispatch was never enabled, so onResume will not restart it.
        isStart = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any earlier start call means dispatch may be on, so it is turned off along with the
        // activity.
        if (startContext != null) {
            stopNfc();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        parseMessage(intent);
    }


    /**
     * Parse the NdefMessage from the intent and prepare the data in a format that can be sent to JavaScript.
     */
    private void parseMessage(Intent intent) {
        String action = intent.getAction();
        // An intent without an action carries no NFC discovery and is ignored.
        if (action == null) {
            return;
        }

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        // NDEF discovery is reported as ndef-mime; for tech discovery each matching tech fires its
        // own event, so a tag listing both Ndef and NdefFormatable yields two; tag discovery
        // yields a tag event.
        if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
            Ndef ndef = Ndef.get(tag);
            fireNdefEvent(NDEF_MIME, ndef, messages);

        } else if (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
            for (String tagTech : tag.getTechList()) {
                if (tagTech.equals(NdefFormatable.class.getName())) {
                    fireNdefFormatableEvent(tag);
                } else if (tagTech.equals(Ndef.class.getName())) {
                    Ndef ndef = Ndef.get(tag);
                    fireNdefEvent(NDEF, ndef, messages);
                }
            }
        }

        if (action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            fireTagEvent(tag);
        }
    }

    /**
     * Send the NDEF Message to the callback
     */
    private void fireNdefEvent(String type, Ndef ndef, Parcelable[] messages) {
        String msg = buildNdefJSON(ndef, messages).toString();
        // Events are dropped when start has never been called.
        if (startContext != null) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, msg);
            pluginResult.setKeepCallback(true);
            startContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * Send the NdefFormatable Message to the callback
     */
    private void fireNdefFormatableEvent(Tag tag) {
        String msg = NfcBean.tagToJSON(NDEF_FORMATABLE, tag).toString();
        if (startContext != null) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, msg);
            pluginResult.setKeepCallback(true);
            startContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * Send the Tag Message to the callback
     */
    private void fireTagEvent(Tag tag) {
        String msg = NfcBean.tagToJSON(TAG_DEFAULT, tag).toString();
        if (startContext != null) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, msg);
            pluginResult.setKeepCallback(true);
            startContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * Build JSON representing the NDEF Message
     */
    JSONObject buildNdefJSON(Ndef ndef, Parcelable[] rawMessages) {
        JSONObject json = NfcBean.ndefToJSON(ndef);

        // without an Ndef tag, use the first raw ndef message
        if (ndef == null && rawMessages != null) {
            try {
                // Only the first message is sent.
                if (rawMessages.length > 0) {
                    NdefMessage ndefMessage = (NdefMessage) rawMessages[0];
                    JSONObject jsonMsg = NfcBean.messageToJSON(ndefMessage);

                    json.put("ndefMessage", jsonMsg);
                    // type is assumed
                    json.put("type", "NDEF Push Protocol");
                }
                // Extra messages are only logged; the result still holds just the first.
                if (rawMessages.length > 1) {
                    MLog.e("Expected one ndefMessage but found " + rawMessages.length);
                }
            } catch (JSONException e) {
                MLog.e("Failed to convert ndefMessage into json");
            }
        }
        return json;
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        if (isStart)
            startNfc();
    }
}
