/*
 * Exposes barcode actions to a Cordova web page: camera scanning through a separate capture
 * screen, reading scan extras from a remote plugin interface, generating QR images with an
 * optional logo, and detecting or decoding QR codes in base64 images. execute dispatches on the
 * action name. A scan stores its callback in mCallbackContext and sets flag once the capture
 * screen is launched; onActivityResult answers that callback and clears flag. Generated images are
 * written by way of getQrCodePath, exposed through FileProvider7, then packed by parseUri and
 * file2Base64 into a JSON object holding the URI and base64.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.Result;
import com.drarezo.log.MLog;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.util.AppUtils;
import com.drarezo.util.FileProvider7;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.QRCodeUtil;
import com.branoro.web.IPlugin;
import com.branoro.web.WebAidlManger;
import com.branoro.wrap.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Permission requests come from PermissionPlugin as a stream of one grant boolean, so every
 * permission-gated action answers its callback asynchronously after execute has returned true.
 */
public class MideaBarcodePlugin extends PermissionPlugin {

    /**
     * Serves both as the activity request code and as the "from" extra; onActivityResult only
     * reports a scan when the request code equals it.
     */
    private static final int FLAG_SCAN = 1;
    CallbackContext mCallbackContext;
    /**
     * True from launching the capture screen until onActivityResult runs. While it is set, a new
     * scan returns false, which Cordova reports to the page as an unhandled action.
     */
    public AtomicBoolean flag = new AtomicBoolean();

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        final Context context = cordova.getActivity().getBaseContext();
        args.optInt(0);
        if (action.equals("scan")) {
            if (flag.get()) {
                return false;
            }
            // Overwritten on every accepted scan call, so a scan result is reported to the scan call
            // that arrived most recently.
            mCallbackContext = callbackContext;
            requestPermissions(Manifest.permission.CAMERA).subscribe(isGranted -> {
                if (isGranted) {
                    // The capture screen is reached through an implicit action built from the
                    // package name, for example "com.example.app.CaptureActivity", so a matching
                    // intent filter must exist in this app.
                    Intent intent = new Intent(context.getPackageName() + ".CaptureActivity");
                    intent.putExtra("from", FLAG_SCAN);
                    intent.putExtra("show_manual_input", true);
                    cordova.startActivityForResult(MideaBarcodePlugin.this, intent, FLAG_SCAN);
                    // Set only on the granted path, so a denied permission leaves later scans free
                    // to retry.
                    flag.set(true);
                } else {
                    Toast.makeText(context, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                    callbackContext.error(context.getString(R.string.permission_camera_failed));
                }
            });
            return true;
        }else if (action.equals("getScanExtra")) {
            try {
                // A null interface or plugin surfaces as the NullPointerException caught below.
                // The extras are cleared only after being passed to success.
                IPlugin plugin = WebAidlManger.getInterface().getIPlugin();
                callbackContext.success(plugin.getScanExtras());
                plugin.setScanExtras(null);
            } catch (NullPointerException e) {
                callbackContext.error(e.toString());
            } catch (RemoteException e) {
                MLog.e(e);
                callbackContext.error(e.toString());
            }
            return true;
        } else if ("buildQRcodeImage".equals(action)) {
            requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    try {
                        // Defaults apply only when args[0] is not a JSON object. For an object
                        // such as {"content":"abc"}, optString returns "" for logo and optBoolean
                        // returns false for applogo, so a plain QR without a logo is produced.
                        JSONObject qrJson = null;
                        String content = "";
                        String logoPath = null;
                        Boolean ifApplogo = true;
                        try {
                            qrJson = args.getJSONObject(0);
                            content = qrJson.optString("content");
                            logoPath = qrJson.optString("logo");
                            ifApplogo = qrJson.optBoolean("applogo");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Computed before branching, which also creates the qrcode directory
                        // whichever logo source is used.
                        final String qrcodePath = getQrCodePath();
                        if (!TextUtils.isEmpty(logoPath)) {
                            // A logo starting with "http" is treated as a URL. Glide's get()
                            // blocks until the download finishes, and any failure falls to the
                            // outer catch.
                            if (logoPath.startsWith("http")) {
                                File file = Glide.with(cordova.getActivity()).load(logoPath).downloadOnly(100, 100).get();
                                if (QRCodeUtil.createQRImage(content, 480, 480, BitmapUtil.loadBitmap(new FileInputStream(file)), qrcodePath)) {
                                    File f = new File(qrcodePath);
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), f);
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            } else {
                                // Any other non-empty logo is treated as base64 image data.
                                // Invalid base64 makes Base64.decode throw, which ends in the
                                // generic failure below.
                                boolean result = QRCodeUtil.createQRImage(content, 480, 480, base64ToBitmap(logoPath), qrcodePath);
                                if (result) {
                                    File f = new File(qrcodePath);
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), f);
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            }
                        } else {
                            if (ifApplogo) {
                                // With no logo given and applogo true, the launcher icon is
                                // decoded from the app's resources and used as the centre image.
                                Bitmap bitmap = BitmapFactory.decodeResource(cordova.getActivity().getResources(), AppUtils.getAppIconRes(cordova.getActivity()));
                                boolean result = QRCodeUtil.createQRImage(content, 480, 480, bitmap, qrcodePath);
                                if (result) {
                                    File f = new File(qrcodePath);
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), f);
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            } else {
                                boolean result = QRCodeUtil.createQRImage(content, 480, 480, null, qrcodePath);
                                if (result) {
                                    File f = new File(qrcodePath);
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), f);
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        callbackContext.error("生成失败");
                    }
                }
            });
            return true;
        } else if (TextUtils.equals(action, "containsQRCodeInImage")) {
            //是否包含二维码
            String base64 = args.optString(0);
            // Reports 1 when a code is found and 0 otherwise, including when the bytes are not a
            // decodable image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                callbackContext.success(0);
                return true;
            }
            CodeUtils.analyzeBitmap(context.getApplicationContext(), bitmap, new AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                    callbackContext.success(1);
                }

                @Override
                public void onAnalyzeFailed(Bitmap mBitmap) {
                    callbackContext.success(0);
                }

                @Override
                public boolean onActivityResult(ScanFragment fragment, int requestCode, int resultCode, Intent data) {
                    return false;
                }
            });
            return true;
        } else if (TextUtils.equals(action, "recognizeQRCodeImage")) {
            //获取二维码的内容
            String base64 = args.optString(0);
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // An undecodable image and an image with no code both yield "", so the page cannot
            // tell them apart.
            if (bitmap == null) {
                callbackContext.success("");
                return true;
            }
            CodeUtils.analyzeBitmap(context.getApplicationContext(), bitmap, new AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                    callbackContext.success(result.getText());
                }

                @Override
                public void onAnalyzeFailed(Bitmap mBitmap) {
                    callbackContext.success("");
                }

                @Override
                public boolean onActivityResult(ScanFragment fragment, int requestCode, int resultCode, Intent data) {
                    return false;
                }
            });
            return true;
        } else if (TextUtils.equals(action, "handleQrScanResult")) {
            String code = args.optString(0);
            // Handles the text as if it had just been scanned; no result is sent back through
            // callbackContext.
            MideaScanCallback callback = new MideaScanCallback(cordova.getActivity());
            callback.onAnalyzeText(code);
            return true;
        }

        return false;
    }

    /**
     * Builds a unique PNG path under DCIM/qrcode, creating the directory first. If DCIM does not
     * exist, "/sdcard/" in its path is rewritten, so "/sdcard/DCIM" becomes
     * "/sdcard-ext/DCIM/qrcode". File names are "mc" plus the current time in milliseconds.
     */
    private String getQrCodePath() {
        File file = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DCIM);
        String qrcodePath;
        if (file.exists()) {
            qrcodePath = file.getPath() + File.separator + "qrcode";
        } else {
            String sdcardExtPath = file.getPath();
            sdcardExtPath = sdcardExtPath.replace("/sdcard/", "/sdcard-ext/");
            qrcodePath = sdcardExtPath + File.separator + "qrcode";
        }
        File f = new File(qrcodePath);
        f.mkdirs();
        qrcodePath = qrcodePath + File.separator + "mc" + System.currentTimeMillis() + ".png";
        return qrcodePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled capture, or any other request code, falls to the error branch, so the scan
        // callback gets the failure text.
        if (requestCode == FLAG_SCAN && resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("SCAN_RESULT");
            String format = intent.getStringExtra("SCAN_RESULT_TYPE");
            try {
                JSONObject data = new JSONObject();
                data.put("text", result);
                data.put("format", format);
                // Null when no scan has been accepted since the plugin was created.
                if (this.mCallbackContext != null) {
                    this.mCallbackContext.success(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (this.mCallbackContext != null) {
                this.mCallbackContext.error(cordova.getActivity().getString(R.string.tips_plugin_barcode_fail));
            }
        }
        // Cleared on every path so that the next scan call is accepted.
        flag.set(false);
    }

    /**
     * Always returns an object. "uri" is put first, so it is present even when reading the file
     * fails, and "error" then carries the exception message while the caller still reports
     * success.
     */
    public static JSONObject parseUri(String uri) {
        JSONObject json = new JSONObject();

        try {
            json.put("uri", uri);
            json.put("base64", file2Base64(CommonApplication.getAppContext(), uri));
        } catch (Exception e) {
            e.printStackTrace();

            try {
                json.put("error", e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        return json;
    }

    /**
     * Callers pass a content URI string from FileProvider7, which is not an existing file path, so
     * the ContentResolver branch reads it. Real file paths are read directly. The result is
     * single-line base64 because NO_WRAP is used.
     */
    private static String file2Base64(Context context, String path) throws IOException {
        File file = new File(path);
        byte[] buffer;
        if (!file.exists()) {
            Uri selectedImage = Uri.parse(path);
            ContentResolver resolver = context.getContentResolver();
            InputStream in = resolver.openInputStream(selectedImage);
            // The buffer is sized from available() and filled by a single read call.
            buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
        } else {
            FileInputStream in = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            in.read(buffer);
            in.close();
        }

        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Returns null when the decoded bytes are not a supported image, and Base64.decode throws
     * IllegalArgumentException on malformed base64.
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] decoSequences = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoSequences, 0, decoSequences.length);
    }
}
