/*
 * Starts image flows for three kinds of hosts: an Activity, a BaseFragment or a Cordova plugin.
 * The flows are picking from the gallery, taking a camera photo once CAMERA is granted, and
 * opening the app's crop activity. Each flow returns through the host's onActivityResult under one
 * of the REQUEST_CODE_ constants. The public startCropImage overloads resolve a path, falling back
 * to the newest file in the crop folder, and pass it to private overloads that share
 * buildCropImage. createCropImagePath and copyStream are standalone helpers.
 */
package com.branoro.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.web.plugin.PermissionPlugin;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.apache.cordova.CordovaInterface;

public class TakePhotoUtil {
    /**
     * The three codes are 4097, 4098 and 4099, kept distinct so a host can tell the results apart.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1001;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x1002;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x1003;

    public static void takeGallery(Activity context) {
        try {
            // Any failure to start the picker, such as no app handling ACTION_PICK, is only
            // logged, and the host gets no result.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            context.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static void takeGallery(BaseFragment fragment) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static void takeGallery(CordovaInterface fragment, PermissionPlugin permissionPlugin) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Passing the plugin makes Cordova route the result to that plugin's onActivityResult.
            fragment.startActivityForResult(permissionPlugin, intent, REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static String createCropImagePath() {
        // The folder is created first so that the returned path can be written; the file name is
        // the current time in millis plus .jpg.
        new File(URL.CROP_IMAGES_PATH).mkdirs();
        return String.format(Locale.getDefault(), URL.CROP_IMAGES_PATH + File.separator + "%d.jpg", System.currentTimeMillis());
    }

    public static void takePicture(Activity context) {
        takePicture(context, null);
    }

    public static void takePicture(Activity context,File out) {
        // The permission request is asynchronous, so nothing launches until the user answers, and
        // a denial shows a toast.
        new RxPermissions(context).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                try {
                    // Without out, the photo goes to a tp_*.jpg temp file in the external cache,
                    // and that path is not passed back, so a caller that needs the file should
                    // supply out.
                    File target = out == null ? File.createTempFile("tp_", ".jpg", context.getExternalCacheDir()) : out;
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider7.getUriForFile(context, target));
                    takePictureIntent.putExtra("return-data", true);
                    context.startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
                } catch (ActivityNotFoundException | IOException e) {
                    MLog.e(e);
                }
            } else {
                ToastUtils.showShort(context, R.string.permission_camera_failed);
            }
        });
    }

    public static void takePicture(BaseFragment fragment) {
        takePicture(fragment, null);
    }
    public static void takePicture(BaseFragment fragment,File out) {
        // A detached fragment has no activity to ask permissions for, so the call does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        new RxPermissions(fragment.getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                try {
                    File target = out == null ? File.createTempFile("tp_", ".jpg", fragment.getContext().getExternalCacheDir()) : out;
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider7.getUriForFile(fragment.getContext(), target));
                    takePictureIntent.putExtra("return-data", true);
                    fragment.startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
                } catch (ActivityNotFoundException | IOException e) {
                    MLog.e(e);
                }
            } else {
                ToastUtils.showShort(fragment.getContext(), R.string.permission_camera_failed);
            }
        });
    }

    public static void startCropImage(Activity context, String file) {
        if (TextUtils.isEmpty(file)) {
            // An empty path falls back to the most recently modified file in the crop folder; if
            // there is none, only an error is logged.
            File lastFile = lastFileModified(URL.CROP_IMAGES_PATH);
            if (lastFile != null) {
                file = lastFile.getPath();
            }
        }
        if (!TextUtils.isEmpty(file)) {
            startCropImage(context, false, file);
        } else {
            MLog.e("Crop image path is null");
        }
    }

    /**
     * The crop activity's action is the app package name plus .CropImageActivity.
     */
    private static final String INTENT_ACTION_CROP_IMAGE_ACTIVITY = URL.APP_PACKAGE_NAME + ".CropImageActivity";

    public static void startCropImage(BaseFragment fragment, String file) {
        if (TextUtils.isEmpty(file)) {
            File lastFile = lastFileModified(URL.CROP_IMAGES_PATH);
            if (lastFile != null) {
                file = lastFile.getPath();
            }
        }
        if (!TextUtils.isEmpty(file)) {
            startCropImage(fragment, false, file);
        } else {
            MLog.e("Crop image path is null");
        }
    }

    public static void startCropImage(CordovaInterface fragment, PermissionPlugin permissionPlugin, String file) {
        if (TextUtils.isEmpty(file)) {
            File lastFile = lastFileModified(URL.CROP_IMAGES_PATH);
            if (lastFile != null) {
                file = lastFile.getPath();
            }
        }
        if (!TextUtils.isEmpty(file)) {
            startCropImage(fragment, permissionPlugin, false, file);
        } else {
            MLog.e("Crop image path is null");
        }
    }


    private static File lastFileModified(String dir) {
        File fl = new File(dir);
        // The filter keeps regular files only; listFiles returns null when the folder is missing
        // or unreadable.
        File[] files = fl.listFiles(File::isFile);
        // directory missing or unreadable
        if (files == null) {
            return null;
        }
        // Starting at Long.MIN_VALUE lets even a file that reports 0 win. On a tie the first
        // listed file stays, and an empty folder gives null.
        long lastMod = Long.MIN_VALUE;
        File choice = null;
        for (File file : files) {
            if (file.lastModified() > lastMod) {
                choice = file;
                lastMod = file.lastModified();
            }
        }
        return choice;

    }

    private static void startCropImage(CordovaInterface fragment, PermissionPlugin permissionPlugin, Boolean noCrop, String file) {
        // The public overloads always pass false, so these build the 500x500 variant.
        Intent cropImageIntent = buildCropImage(noCrop, file);
        fragment.startActivityForResult(permissionPlugin, cropImageIntent, REQUEST_CODE_CROP_IMAGE);
    }

    private static void startCropImage(Activity fragment, Boolean noCrop, String file) {
        Intent cropImageIntent = buildCropImage(noCrop, file);
        fragment.startActivityForResult(cropImageIntent, REQUEST_CODE_CROP_IMAGE);
    }

    private static void  startCropImage(BaseFragment fragment, Boolean noCrop, String file) {
        Intent cropImageIntent = buildCropImage(noCrop, file);
        fragment.startActivityForResult(cropImageIntent, REQUEST_CODE_CROP_IMAGE);
    }

    private static Intent buildCropImage(boolean noCrop, String file) {
        Intent cropImageIntent = new Intent(TakePhotoUtil.INTENT_ACTION_CROP_IMAGE_ACTIVITY);
        cropImageIntent.putExtra("image-path", file);
        cropImageIntent.putExtra("scale", true);
        // noCrop true sends only a 1:1 aspect; false sends the same ratio as 2:2 plus a 500 by 500
        // output size.
        if (noCrop) {
            cropImageIntent.putExtra("aspectX", 1);
            cropImageIntent.putExtra("aspectY", 1);
        } else {
            cropImageIntent.putExtra("aspectX", 2);
            cropImageIntent.putExtra("aspectY", 2);
            cropImageIntent.putExtra("outputX", 500);
            cropImageIntent.putExtra("outputY", 500);
        }
        return cropImageIntent;
    }


    /**
     * Copies in 1 KB chunks until read returns -1. The input is closed even on failure, but the
     * output stays open for the caller to flush and close.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            input.close();
        }
    }
}
