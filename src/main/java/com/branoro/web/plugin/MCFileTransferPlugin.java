/*
 * Bridges web-side upload requests to a background multipart upload service. An "upload" call
 * either uploads the given paths at once, or asks for storage read permission and opens a file
 * picker whose result in onActivityResult feeds the same uploadMultipart routine. Each started
 * upload is tracked in concurrent maps keyed by path or upload id, and the shared status delegate
 * updates them as progress, error, completion and cancel events arrive. Errors and completions are
 * pushed back through the callback of the latest "upload" call, which is kept open so it can carry
 * several results. "cancel" stops all uploads or selected ones by path, and "query" reports the
 * tracked state of every known upload.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.CursorLoader;

import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.web.WebAidlManger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCFileTransferPlugin extends CordovaPlugin {

    /**
     * Set per upload call; when true, the paths come from the picker activity as well as from the
     * call's files array. It keeps its last value if a later call omits the key.
     */
    private boolean isChoiceLocalFile = false;

    /**
     * Single-method callback that requestPermissions uses to hand the grant result back to the
     * upload flow.
     */
    interface RequestPermissionsCallback {
        public void onResult(Boolean granted);
    }

    /**
     * Maps each path of the current batch to the multipart parameter name, always "file" here. It
     * is cleared at the start of each upload call.
     */
    private Map<String, String> upLoadMap = new HashMap<>();
    private String upLoadUrl;
    /**
     * Maps the caller's original path string to its upload id; cancel resolves paths through it,
     * and result messages use it in reverse to label each file.
     */
    private Map<String, String> pathUploadIdMap = new ConcurrentHashMap<>();
    /**
     * Latest UploadInfo per upload id, written by every delegate event; query reports progress
     * only for ids present here.
     */
    private Map<String, UploadInfo> uploadIdUploadInfoMap = new ConcurrentHashMap<>();
    /**
     * Upload id to one of the STATUS_ constants; an id enters as waiting when started and is then
     * overwritten by delegate events.
     */
    private Map<String, String> uploadIdStatusMap = new ConcurrentHashMap<>();
    /**
     * Callback of the latest upload call; all later asynchronous results are sent on it with
     * keepCallback set, so it stays open.
     */
    private CallbackContext uploadCallback;

    private static final String STATUS_WAITING = "waiting";
    private static final String STATUS_UPLOADING = "uploading";
    private static final String STATUS_ERROR = "error";
    private static final String STATUS_FINISH = "finish";
    private static final String STATUS_CANCELED = "canceled";

    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {
        // Unknown actions return false so Cordova reports them as not handled.
        boolean pluginAction = true;
        switch (action) {
            case "upload":
                try {
                    // The delegate is shared and reads this field when each event fires, so
                    // results of uploads still running from an earlier call also go to the new
                    // caller.
                    uploadCallback = callbackContext;
                    upLoadMap.clear();
                    JSONObject jsonObject = data.getJSONObject(0);
                    if (jsonObject.has("isChoiceLocalFile")) {
                        isChoiceLocalFile = jsonObject.getBoolean("isChoiceLocalFile");
                    }
                    if (jsonObject.has("url")) {
                        upLoadUrl = jsonObject.optString("url");
                    }
                    if (jsonObject.has("files")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("files");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            upLoadMap.put(jsonArray.optString(i), "file");
                        }
                    }
                    // Direct mode uploads right away; picker mode waits until permission is
                    // granted and the picker returns, and the request code 1 must match the check
                    // in onActivityResult.
                    if (!isChoiceLocalFile) {
                        uploadMultipart(cordova.getActivity(), upLoadUrl, upLoadMap, getUploadStatusDelegate());
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionsCallback() {
                            @Override
                            public void onResult(Boolean granted) {
                                if (granted) {
                                    // Registering the plugin as the result callback routes the
                                    // picker's result back to onActivityResult.
                                    cordova.setActivityResultCallback(MCFileTransferPlugin.this);
                                    cordova.startActivityForResult(MCFileTransferPlugin.this, new Intent(cordova.getActivity(), FilePickerAcitivty.class), 1);
                                } else {
                                    ToastUtils.showShort(cordova.getActivity(), "Access to media permission denied");
                                    callbackContext.error("Access to media permission denied");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                break;
            case "cancel":
                try {
                    // With no arguments, every upload in the service is stopped; otherwise only
                    // the listed paths that have a known upload id are stopped.
                    if (data.length() == 0) {
                        UploadService.stopAllUploads();
                        callbackContext.success();
                    } else {
                        JSONObject jsonObject = data.getJSONObject(0);
                        JSONArray paths = jsonObject.optJSONArray("files");
                        for (int i = 0; i < paths.length(); i++) {
                            String uploadId = pathUploadIdMap.get(paths.optString(i));
                            if (!TextUtils.isEmpty(uploadId)) {
                                UploadService.stopUpload(uploadId);
                                // Once the mapping is removed, the reverse lookup finds no path
                                // for this id, so query lists it without a file entry.
                                pathUploadIdMap.remove(paths.optString(i));
                            }
                        }
                        callbackContext.success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                break;
            case "query":
                try {
                    JSONObject uploadStatusObject = null;
                    JSONArray statusArrayData = new JSONArray();
                    // The first pass covers uploads that reported at least one delegate event,
                    // giving progress as a percent string such as "42%", along with the path and
                    // status.
                    for (String uploadId : uploadIdUploadInfoMap.keySet()) {
                        uploadStatusObject = new JSONObject();
                        UploadInfo uploadInfo = uploadIdUploadInfoMap.get(uploadId);
                        uploadStatusObject.put("process", uploadInfo.getProgressPercent()+"%");
                        uploadStatusObject.put("file", getFilePathByUploadId(uploadInfo.getUploadId()));
                        uploadStatusObject.put("state", uploadIdStatusMap.get(uploadInfo.getUploadId()));
                        statusArrayData.put(uploadStatusObject);
                    }
                    // The second pass adds ids that have only a status, such as just-started
                    // waiting uploads or missing-file entries, without progress.
                    for (String uploadId : uploadIdStatusMap.keySet()) {
                        if (!uploadIdUploadInfoMap.keySet().contains(uploadId)) {
                            uploadStatusObject = new JSONObject();
                            uploadStatusObject.put("file", getFilePathByUploadId(uploadId));
                            uploadStatusObject.put("state", uploadIdStatusMap.get(uploadId));
                            statusArrayData.put(uploadStatusObject);
                        }
                    }
                    callbackContext.success(statusArrayData);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                break;
            default:
                pluginAction = false;
                break;
        }
        return pluginAction;
    }


    /**
     * Created once and shared by every upload, so all events land in the same maps and on the
     * current uploadCallback.
     */
    private UploadStatusDelegate uploadStatusDelegate;
    private UploadStatusDelegate getUploadStatusDelegate() {
        if (uploadStatusDelegate == null) {
            uploadStatusDelegate = new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    // Progress only updates the tracking maps; nothing reaches the web side until
                    // an end event arrives or query is called.
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_UPLOADING);
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    MLog.e("MCFileTransfer onError:" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getProgressPercent() + "%");
                    if (serverResponse != null) {
                        MLog.e("MCFileTransfer onError response:" + serverResponse.getBodyAsString());
                    }
                    if (exception != null) {
                        MLog.e("MCFileTransfer onError Exception:" + exception.getMessage());
                    }
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_ERROR);
                    if (uploadCallback != null) {
                        JSONObject resultObject = new JSONObject();
                        try {
                            resultObject.put("file", getFilePathByUploadId(uploadInfo.getUploadId()));
                            if (serverResponse != null) {
                                resultObject.put("error", serverResponse.getBodyAsString());
                            }
                            // When both a server body and an exception exist, the error field ends
                            // up holding the exception message, because it is put second.
                            if (exception != null) {
                                resultObject.put("error", exception.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PluginResult result = new PluginResult(PluginResult.Status.ERROR, resultObject);
                        // keepCallback lets a single callback receive one result per file.
                        result.setKeepCallback(true);
                        uploadCallback.sendPluginResult(result);
                    }
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    MLog.i("MCFileTransfer onCompleted:" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getElapsedTimeString());
                    MLog.i("MCFileTransfer onCompleted response:" + serverResponse.getBodyAsString());
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_FINISH);
                    if (uploadCallback != null) {
                        JSONObject resultObject = new JSONObject();
                        try {
                            resultObject.put("file", getFilePathByUploadId(uploadInfo.getUploadId()));
                            // The server's response body is passed back unparsed under "callback".
                            resultObject.put("callback", serverResponse.getBodyAsString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PluginResult result = new PluginResult(PluginResult.Status.OK, resultObject);
                        result.setKeepCallback(true);
                        uploadCallback.sendPluginResult(result);
                    }
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    // A cancel is recorded only in the maps; the web side learns of it through
                    // query.
                    MLog.i("MCFileTransfer onCancelled" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getElapsedTimeString());
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_CANCELED);
                }
            };
        }
        return uploadStatusDelegate;
    }

    /**
     * Starts one request per map entry, with the key as the caller's path and the value as the
     * multipart parameter name. A failure for one entry is reported on uploadCallback, and the
     * loop goes on with the rest.
     */
    public void uploadMultipart(final Context context, String url, Map<String, String> filePaths, UploadStatusDelegate uploadStatusDelegate) throws MalformedURLException {
        for (String key : filePaths.keySet()) {
            try {
                final String type = filePaths.get(key);
                final MultipartUploadRequest request = new MultipartUploadRequest(context, url);
                String filePath = key.replaceFirst("file://", "");
                if (filePath.startsWith("content:")) {
                    filePath = getAbsoluteImagePath(context, Uri.parse(filePath));
                }
                if (filePath.contains("?")) {
                    filePath = filePath.substring(0, filePath.lastIndexOf("?"));
                }
                File file = new File(filePath);
                // Only absolute paths that don't exist are rejected here. Each gets an id made
                // from the negated hash of the original key (a hash of 12345 gives "-12345") and
                // an error status, so query still lists it.
                if (!file.exists() && filePath.startsWith("/")) {
                    String uploadId = (key.hashCode() * -1) + "";
                    pathUploadIdMap.put(key, uploadId);
                    uploadIdStatusMap.put(uploadId, STATUS_ERROR);
                    JSONObject resultObject = new JSONObject();
                    try {
                        resultObject.put("file", key);
                        resultObject.put("error", "文件不存在!");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult result = new PluginResult(PluginResult.Status.ERROR, resultObject);
                    result.setKeepCallback(true);
                    uploadCallback.sendPluginResult(result);
                    continue;
                }
                // The access token is fetched from the host application for each file, and the
                // library retries a failed request up to two times.
                final String uploadId = request.addFileToUpload(filePath, type)
                        .addHeader("accessToken", WebAidlManger.getInterface().getIApplication().getAccessToken())
                        .setMaxRetries(2)
                        .setDelegate(uploadStatusDelegate)
                        .startUpload();
                // Keeps any status already recorded for this id rather than resetting it to
                // waiting.
                if (!uploadIdStatusMap.containsKey(uploadId)) {
                    uploadIdStatusMap.put(uploadId, STATUS_WAITING);
                }
                pathUploadIdMap.put(key, uploadId);
            } catch (final Exception exc) {
                if (uploadCallback != null) {
                    JSONObject resultObject = new JSONObject();
                    try {
                        resultObject.put("file", key);
                        resultObject.put("error", exc.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult result = new PluginResult(PluginResult.Status.ERROR, resultObject);
                    result.setKeepCallback(true);
                    uploadCallback.sendPluginResult(result);
                }
                Log.e("AndroidUploadService", exc.getMessage(), exc);
            }
        }
    }

    /**
     * Reverse lookup by linear scan; returns the first path mapped to the id, or null if there is
     * none, for example after cancel removed it.
     */
    public String getFilePathByUploadId(String uploadId) {
        for (String path : pathUploadIdMap.keySet()) {
            if (TextUtils.equals(pathUploadIdMap.get(path), uploadId)) {
                return path;
            }
        }
        return null;
    }

    /**
     * Queries the media DATA column for the URI and returns the first row's value. If the query or
     * read throws, including when the cursor is null, it falls back to the URI's own path.
     * loadInBackground runs synchronously on the calling thread.
     */
    public String getAbsoluteImagePath(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, filePathColumn, null, null, null);
        Cursor cursor = loader.loadInBackground();
        String filePath = null;
        try {
            //通过Uri来获取真实的图片路径
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }


    /**
     * Acts only on the picker's request code 1 with RESULT_OK. The picker returns its selected
     * paths as a string list under "data"; these are added to the current batch and uploaded along
     * with any files from the call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                ArrayList<String> paths = intent.getStringArrayListExtra("data");
                for (String path : paths) {
                    upLoadMap.put(path, "file");
                }
                try {
                    uploadMultipart(cordova.getActivity(), upLoadUrl, upLoadMap, getUploadStatusDelegate());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Runs the RxPermissions request on the UI thread and delivers a single Boolean on the main
     * thread, which is true only when every requested permission is granted. An error is only
     * logged, and the callback is not invoked.
     */
    private void requestPermissions(final String[] permissions, final RequestPermissionsCallback callback) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(cordova.getActivity()).request(permissions).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grantResult) throws Exception {
                        if (callback != null) {
                            callback.onResult(grantResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
            }
        });
    }
}
