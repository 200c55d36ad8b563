/*
 * Saves an image into the app's external cache directory, then opens ChooseActivity in its
 * single-choice QR-code share mode with that file's path. shareBase64Image decodes a PNG data URI,
 * and shareImageToMeixin downloads from a URL. Both do their work on a new background thread. Both
 * name the cache file after a string hash, so the same input reuses the saved file. getInstance
 * hands out one shared instance, which keeps no state of its own.
 */
package com.drarezo.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.log.MLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class McShareDownloadBean {

    private static McShareDownloadBean INSTANCE;

    /**
     * Locks on the class on every call, so the first caller creates the instance and every later
     * caller gets that same one.
     */
    public static McShareDownloadBean getInstance() {
        synchronized (McShareDownloadBean.class) {
            if (INSTANCE == null) {
                INSTANCE = new McShareDownloadBean();
            }
            return INSTANCE;
        }
    }

    /**
     * Returns at once because the work runs on the new thread; failures there are only logged, so
     * the caller gets no result or error.
     */
    public void shareBase64Image(Activity activity, String base64) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            FileOutputStream out = null;
            String base64KEY = "data:image/png;base64,";
            // The input must start with the 22-character prefix above, because those characters
            // are dropped without being checked; an input shorter than 22 characters throws here,
            // before the try block.
            String fileBase64 = base64.substring(base64KEY.length());
            // The name comes from the payload's String hash, which can be negative, giving names
            // such as "-1234.png"; equal payloads always give the same name.
            String imgPath = fileBase64.hashCode() + ".png";
            File imgFile = new File(context.getExternalCacheDir(), imgPath);
            try {
                // A file already in the cache is shared as it is, and the decode is skipped.
                if (imgFile.exists()) {
                    showShareAction(activity, imgFile);
                } else {
                    imgFile.createNewFile();
                    // Decodes the whole payload into memory at once; the loop below then copies it
                    // to the file in chunks of up to 1024 bytes.
                    byte[] buffer = Base64.decode(fileBase64, Base64.DEFAULT);
                    InputStream in = new ByteArrayInputStream(buffer);
                    byte[] data = new byte[1024];//存放数据
                    out = new FileOutputStream(imgFile);
                    int read;
                    while ((read = in.read(data)) != -1) {
                        out.write(data, 0, read);
                    }
                    // Runs only after every byte is written; the output stream is closed later, in
                    // finally, after the chooser has been asked to start.
                    showShareAction(activity, imgFile);
                }

            } catch (IOException e) {
                MLog.e(e);
            } finally {
                try {
                    if (null != out) out.close();
                } catch (IOException e) {
                    MLog.e(e);
                }
            }
        }).start();
    }

    /**
     * Holds the chooser builder chain for the Base64 path; shareImageToMeixin repeats the same
     * chain inline.
     */
    private void showShareAction(Activity activity, File imgFile) {
        ChooseActivity.intent(activity)
                .actionType(ChooseActivity.ACTION_SHARE_QR_CODE)
                .supportCustomerTitle(true)
                .isSingle(true)
                .qrCodePath(imgFile.getAbsolutePath())
                .start();
    }

    /**
     * Does nothing for a null or empty URL. Any failure while connecting, reading or writing is
     * caught and logged, which ends the thread.
     */
    public void shareImageToMeixin(Activity activity, String url) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            if (TextUtils.isEmpty(url))
                return;
            try {
                URL returnUrl = new URL(url);
                URLConnection urlConnection = returnUrl.openConnection();
                // The connection and its input stream are opened before the cache check, so the
                // URL is fetched on both branches.
                InputStream in = urlConnection.getInputStream();
                // getContentLength gives -1 when the server sends no length.
                Log.e("", "文件长度 = " + urlConnection.getContentLength());
                // Names the file after the URL string's hash, so the same URL always maps to the
                // same cache file name.
                String imgPath = url.hashCode() + ".png";
                File imgFile = new File(context.getExternalCacheDir(), imgPath);
                if (!fileIsExists(imgPath)) {
                    int byteread = 0;
                    byte[] buffer = new byte[1024];//存放数据
                    OutputStream out = new FileOutputStream(imgFile.getAbsolutePath());
                    while ((byteread = in.read(buffer)) != -1) {
                        out.write(buffer, 0, byteread);
                    }
                    // The streams are closed only on this branch, and only when the copy finishes
                    // without an exception.
                    out.close();
                    in.close();
                    ChooseActivity.intent(activity)
                            .actionType(ChooseActivity.ACTION_SHARE_QR_CODE)
                            .supportCustomerTitle(true)
                            .isSingle(true)
                            .qrCodePath(imgFile.getAbsolutePath())
                            .start();
                } else {
                    ChooseActivity.intent(activity)
                            .actionType(ChooseActivity.ACTION_SHARE_QR_CODE)
                            .supportCustomerTitle(true)
                            .isSingle(true)
                            .qrCodePath(imgFile.getAbsolutePath())
                            .start();
                }
            } catch (Exception e) {
                MLog.e(e);
            }
        }).start();
    }

    /**
     * Returns true only when a File built from the given path exists. A null path makes the File
     * constructor throw, which lands in the catch and returns false.
     */
    public boolean fileIsExists(String strFilePath) {
        try {
            File f = new File(strFilePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * inSampleSize 2 decodes at half the width and height, which is a quarter of the pixels.
     * inPurgeable lets the system reclaim the pixel memory. System.gc() only asks for a collection
     * before the options are built.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }
}
