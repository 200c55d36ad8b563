/*
 * Extends Cordova's FileTransfer with a saveFile action that decodes base64 data from the page
 * into the app's external cache directory and replies with the absolute path. Every other action
 * apart from deleteFile is delegated to the base class. saveFile builds a lazy Observable, and
 * isInsideDir rejects any name that resolves outside the cache directory.
 */
package com.drarezo.plugin;

import android.content.Context;
import android.util.Base64;

import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.filetransfer.FileTransfer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McFileTransfer extends FileTransfer {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("saveFile")) {
            // base64Data and fileType must both be present; getString throws JSONException
            // synchronously back to Cordova otherwise.
            JSONObject jsonObject = args.getJSONObject(0);
            String base64Data = jsonObject.getString("base64Data");
            String fileType = jsonObject.getString("fileType");
            // The decode and write run on the io scheduler. A successful path is reported to the
            // caller; failures are logged and reported as errors.
            saveFile(ConnectApplication.getInstance().getCurrentActivity(), base64Data, fileType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String filePath) throws Exception {
                            callbackContext.success(filePath);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.e("" + throwable.getMessage());
                            callbackContext.error("" + throwable.getMessage());
                        }
                    });
            return true;
        } else if (action.equals("deleteFile")) {//TODO 删除文件功能
            return true;
        }
        // Actions not handled above keep the standard FileTransfer behaviour.
        return super.execute(action, args, callbackContext);
    }

    /**
     * Nothing runs until subscription, because fromCallable defers the work; any thrown exception
     * becomes onError.
     */
    private Observable<String> saveFile(final Context context, final String base64, String type) {
        return Observable.fromCallable(() -> {
            // Everything up to and including the first comma is the data URI prefix.
            String base64Data = base64.substring(base64.indexOf(',') + 1);// 去掉 data URI 前缀
            // The name is the payload hash with the type appended verbatim, for example hash 123
            // and type ".png" give "123.png". A negative hash gives a leading '-'. Identical data
            // and type map to the same file, which FileOutputStream then truncates and rewrites.
            String fileName = base64Data.hashCode() + type;
            // getExternalCacheDir can return null, in which case the new File resolves relative to
            // the working directory and the check compares against the canonical path of "".
            File baseDir = context.getExternalCacheDir();
            File saveFile = new File(baseDir, fileName);
            // A type containing path segments, such as "/../x", resolves outside the base and is
            // rejected before anything is written.
            if (!isInsideDir(baseDir != null ? baseDir : new File(""), saveFile)) {
                throw new IOException("Invalid file type: " + type);
            }
            ByteArrayInputStream bais = null;
            FileOutputStream fos = null;
            try {
                saveFile.createNewFile();
                // Malformed base64 throws IllegalArgumentException, which skips the IOException
                // log but still reaches onError; finally still closes the stream.
                byte[] decode = Base64.decode(base64Data, Base64.DEFAULT);
                bais = new ByteArrayInputStream(decode);
                int len;
                byte[] buffer = new byte[1024];
                fos = new FileOutputStream(saveFile);
                while ((len = bais.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                MLog.e(e);
                throw e;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        MLog.e(e);
                    }
                }
            }
            return saveFile.getAbsolutePath();
        });
    }

    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling prefix from matching, for example base "/cache"
        // against "/cache2/x".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

}
