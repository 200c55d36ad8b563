/*
 * Handles a mixed set of web-page actions: Base64 encoding of local files or content URIs, opening
 * a feedback screen, extracting a serial number and Wi-Fi name from a scanned QR string, checking
 * a serial number remotely before opening a Wi-Fi setup screen, and storing, reading and deleting
 * location punch records. initialize hands McPreferences the activity, and the punch actions keep
 * a single PunchDataList under key punchData in the Punch store. snDecode chains isQRCodeValid,
 * getSsidFromQRCode and getSnFromQRCode, while scanWifi goes through checkSn, which on an accepted
 * status calls buildWifiAp to start a screen on the main thread. Screens are reached through
 * implicit intents whose action is the app's package name plus a suffix.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.drarezo.util.McPreferences;
import com.branoro.map.en.R;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.plugin.punch.PunchData;
import com.branoro.web.plugin.punch.PunchDataList;
import com.branoro.web.sncode.SnCodeBean;
import com.branoro.web.sncode.decoder.SNCDecryptor;
import com.branoro.web.sncode.rest.result.SnRequestResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields; persistent data lives in McPreferences and the live location comes from the map
 * service.
 */
public class MideaSalePlugin extends CordovaPlugin {

    /**
     * Sets the context of the Command. This can then be used to do things like
     * get file paths associated with the Activity.
     *
     * @param cordova The context of the main Activity.
     * @param webView The CordovaWebView Cordova is running in.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Cordova calls initialize before any execute, so McPreferences has the activity by the
        // time the punch actions open the Punch store.
        McPreferences.Companion.init(cordova.getActivity());
    }


    @Override
    public boolean execute(final String action, final String rawArgs, final CallbackContext callbackContext) throws JSONException {
        // Cordova's base implementation parses rawArgs into a JSONArray and calls the JSONArray
        // overload below.
        return super.execute(action, rawArgs, callbackContext);
    }

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return Whether the action was valid.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // A null context or an empty action is refused as an invalid action.
        if (callbackContext == null || TextUtils.isEmpty(action)) {
            return false;
        }
        if (action.equals("getBase64s")) {
            // With null args nothing is sent back, yet the action still counts as handled.
            if (args != null) {
                JSONObject json = new JSONObject();
                try {
                    // The reply is {"base64": [...]} with one string per input path in input
                    // order; the first unreadable path aborts the whole batch and its IOException
                    // message becomes the error.
                    json.put("base64", getBase64s(args));
                    callbackContext.success(json);
                } catch (IOException e) {
                    callbackContext.error(e.getMessage());
                    e.printStackTrace();
                }
            }
            return true;
        } else if (action.equals("showFeedback")) {
            // The screen is opened by an implicit action built from the package name, so it
            // resolves only to a component declaring that action.
            Intent feedbackIntent = new Intent(cordova.getActivity().getPackageName() + ".FeedbackActiviy");
            cordova.getActivity().startActivity(feedbackIntent);
            return true;
        } else if (TextUtils.equals("snDecode", action)) {
            String qrcode;
            String ssid = "";
            if (args != null) {
                qrcode = args.optString(0);
                if (isQRCodeValid(qrcode)) {
                    ssid = getSsidFromQRCode(qrcode);
                    qrcode = getSnFromQRCode(qrcode);
                    // Only a 40-character serial is passed through SNCDecryptor; shorter ones,
                    // such as the 22-character plain form, are returned as extracted.
                    if (qrcode.length() == 40) {
                        SNCDecryptor d = new SNCDecryptor();
                        qrcode = d.Decode(qrcode, true).getValue();
                    }
                }

                JSONObject data = new JSONObject();
                data.put("ssid", ssid);
                data.put("sn", qrcode.toUpperCase());
                callbackContext.success(data);

            } else {
                callbackContext.error("");
            }
            return true;
        } else if (action.equals("scanWifi")) {
            if (args != null) {
                String sn = args.optString(0);
                // Arguments are [sn, needWifi, pin]; an empty or missing pin falls back to the
                // fixed default.
                String pin = !TextUtils.isEmpty(args.optString(2)) ? args.optString(2) : "123456";
                checkSn(callbackContext, sn, pin, args.optBoolean(1));
            } else {
                callbackContext.error("缺少必要参数");
            }
            return true;
        } else if (action.equals("savePunchData")) {
            // The permission request is made on the UI thread; the location fix, record building
            // and storage all happen inside the granted branch.
            cordova.getActivity().runOnUiThread(() -> new RxPermissions(cordova.getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            WebAidlManger.getInterface().getIMap().location(new IMapOnceCallback.Stub() {
                                @Override
                                public void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException {
                                    // The stored list is read, appended to and written back whole
                                    // under key punchData, so each successful fix adds one record
                                    // after all earlier ones.
                                    McPreferences preferences = McPreferences.Companion.newInstance("Punch", 2);
                                    PunchDataList punchDataList = preferences.getParcelable("punchData", PunchDataList.class);
                                    if (punchDataList == null) {
                                        punchDataList = new PunchDataList();
                                    }
                                    PunchData punchData = new PunchData();
                                    punchData.setLatitude(latitude);
                                    punchData.setLongitude(longitude);
                                    punchData.setUid(WebAidlManger.getInterface().getIApplication().getLastUid());
                                    // Each record holds the fix, the last user id from the
                                    // service, the device-local time as yyyy-MM-dd HH:mm:ss and
                                    // the device model.
                                    punchData.setPunchTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                                    punchData.setModel(Build.MODEL);
                                    punchDataList.add(punchData);
                                    preferences.putParcelable("punchData", punchDataList);
                                    callbackContext.success();
                                }

                                @Override
                                public void onFail() throws RemoteException {
                                    callbackContext.error("Location error");
                                }
                            });
                        } else {
                            callbackContext.error("permission denied");
                        }
                    }));

            return true;
        } else if (action.equals("readPunchData")) {
            PunchDataList punchDataList = McPreferences.Companion.newInstance("Punch", 2).getParcelable("punchData", PunchDataList.class);
            if (punchDataList != null) {
                // The stored list's toString is parsed as JSON array text; with nothing stored
                // success carries no payload.
                callbackContext.success(new JSONArray(punchDataList.toString()));
            } else {
                callbackContext.success();
            }
            return true;
        } else if (action.equals("deletePunchData")) {
            // Removes every stored record at once.
            McPreferences.Companion.newInstance("Punch", 2).remove("punchData");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Encodes each path through readFile in order and collects the strings at matching indexes.
     */
    private JSONArray getBase64s(JSONArray pathsJson) throws IOException {
        int count = pathsJson.length();
        JSONArray base64s = new JSONArray();
        for (int i = 0; i < count; i++) {
            String path = pathsJson.optString(i);
            base64s.put(readFile(cordova.getActivity(), path));
        }
        return base64s;
    }

    private static String readFile(Context context, String filePath) throws IOException {
        Uri uri = Uri.parse(filePath);
        // A file: URI is reduced to its path; any other string, including a content: URI, is first
        // tried as a plain file path.
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : new File(filePath);
        String path = file.getCanonicalPath();
        // Comparing canonical paths rejects anything under the app's data directory except its
        // cache directory: dataDir/files/a.jpg and dataDir/cache/../files/a.jpg throw
        // FileNotFoundException, while dataDir/cache/a.jpg and paths outside dataDir pass; the
        // trailing separator keeps a sibling such as dataDir2 from matching.
        if (path.startsWith(new File(context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator)
                && !path.startsWith(context.getCacheDir().getCanonicalPath() + File.separator)) {
            throw new FileNotFoundException(filePath);
        }
        byte[] data;
        // When no file exists at that path, the original URI is opened through the content
        // resolver, which is how content: URIs are read.
        if (!file.exists()) {
            InputStream is = context.getContentResolver().openInputStream(uri);
            data = IOUtils.toByteArray(is);
            is.close();
        } else {
            FileInputStream is = new FileInputStream(file);
            data = new byte[(int) file.length()];
            is.read(data);
            is.close();
        }
        // NO_WRAP keeps the whole encoding on one line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private boolean isQRCodeValid(String qRCode) {
        if (TextUtils.isEmpty(qRCode)) {
            return false;
        }
        if (qRCode.indexOf("http://") >= 0) {
            if (qRCode.indexOf("cd=") >= 0 || qRCode.indexOf("id=info") >= 0) {
                return true;
            }
        } else {
            if (qRCode.length() == 22) {
                return true;
            }
        }
        return false;
    }

    private String getSsidFromQRCode(String qRCode) {
        String ssid = "";
        // SSID= is matched case-insensitively up to the next & or ?; without it the name is a
        // fixed prefix plus the last four characters, so a code ending in 1A2B yields the prefix
        // followed by 1A2B.
        Pattern p = Pattern.compile("SSID=([^&?]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(qRCode);
        if (m.find()) {
            ssid = m.group(1);
        } else {
            ssid = String.format("midea_ac_%1$s", qRCode.substring(qRCode.length() - 4));

        }
        return ssid;
    }

    private String getSnFromQRCode(String qRCode) {
        String sn = "";
        // The cd= value wins; otherwise an id=info link yields its last 22 characters and any
        // other code is returned unchanged.
        Pattern p = Pattern.compile("cd=([^&?]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(qRCode);
        if (m.find()) {
            sn = m.group(1);
        } else {
            if (qRCode.indexOf("id=info") >= 0) {
                sn = qRCode.substring(qRCode.length() - 22);
            } else {
                sn = qRCode;
            }
        }
        return sn;
    }


    /**
     * 验证SN码
     *
     * @param qrcode
     */
    public void checkSn(final CallbackContext callbackContext, final String qrcode, String password, final boolean needWifi) {

        // The request runs on the io scheduler and its result is handled on the main thread; an
        // error on the way sends the scan-failure string.
        SnCodeBean.instance().getClient(cordova.getActivity()).getSn("checkSN", qrcode, password)
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SnRequestResult>() {
                    @Override
                    public void accept(SnRequestResult result) throws Exception {
                        if ((result == null)) {

                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                            return;
                        }

                        // Status "3" or "1" opens the Wi-Fi setup screen and "2" sends the
                        // more-info string; any other value, like a null result, sends the
                        // scan-failure string.
                        if ("3".equals(result.getCallbackStatus()) || "1".equals(result.getCallbackStatus())) {
                            buildWifiAp(qrcode, needWifi);
                        } else if ("2".equals(result.getCallbackStatus())) {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_more));
                        } else if ("1".equals(result.getCallbackStatus())) {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                        } else {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                        }
                    }
                });
    }

    /**
     * Posts the launch to the main looper; needWifi picks which of the two package-prefixed
     * actions is started, and the serial travels as extra sn_code.
     */
    public void buildWifiAp(final String sncode, final boolean needWifi) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Intent dynamicpw = null;
                if (needWifi) {
                    dynamicpw = new Intent(cordova.getActivity().getPackageName() + ".WifiapActivity");
                } else {
                    dynamicpw = new Intent(cordova.getActivity().getPackageName() + ".StampWifiapActivity");
                }
                dynamicpw.putExtra("sn_code", sncode);


                cordova.getActivity().startActivity(dynamicpw);

            }
        };
        handler.post(r);


    }
}
