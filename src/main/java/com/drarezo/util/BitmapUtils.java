/*
 * Static helpers for decoding bitmaps from files and drawable resources, and for exporting a
 * bitmap as a base64 PNG data URI or a temporary JPEG file. decodeStream and decodeResource use
 * ImageDecoder on Android P and later and BitmapFactory before that. decodeFile can downsample: it
 * first reads only the image bounds, then picks a sample size. The class cannot be instantiated.
 */
package com.drarezo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BitmapUtils {

    /**
     * Don't let anyone instantiate this class.
     */
    private BitmapUtils() {
        // Throwing also blocks instantiation through reflection.
        throw new AssertionError("No instances.");
    }

    public static Bitmap decodeStream(File file) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return decodeStreamP(file);
        } else {
            // Before P this is a full-size BitmapFactory decode.
            return decodeFile(file);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static Bitmap decodeStreamP(File file) throws IOException {
        return ImageDecoder.decodeBitmap(ImageDecoder.createSource(file));
    }

    public static Bitmap decodeFile(File f) {
        return decodeFile(f, -1);
    }

    public static Bitmap decodeFile(File f, int size) {
        // -1 means decode at full size; any other value is a target length for the image's sides.
        if (size == -1) {
            return BitmapFactory.decodeFile(f.getPath());
        } else {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, without allocating pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), o);
            // For a 4000x3000 image with size 1000, the ratios are 4 and 3, so the sample size is
            // 4.
            o.inSampleSize = computeImageInSampleSize(o.outWidth, o.outHeight, size);
            o.inJustDecodeBounds = false;
            o.inPurgeable = true;
            o.inInputShareable = true;
            o.inDither = false;
            o.inPreferredConfig = null;
            return BitmapFactory.decodeFile(f.getPath(), o);
        }
    }

    /**
     * Sample size that scales the larger dimension down to about targetSize.
     */
    private static int computeImageInSampleSize(int width, int height, int targetSize) {
        // Images already within the target on both sides are decoded at full size.
        if (height <= targetSize && width <= targetSize) {
            return 1;
        }
        final int heightRatio = Math.round((float) height / (float) targetSize);
        final int widthRatio = Math.round((float) width / (float) targetSize);
        // The larger ratio wins. Because of rounding, 1400 against 1000 gives round(1.4) = 1, so
        // that image stays above the target.
        return Math.max(heightRatio, widthRatio);
    }

    public static Bitmap decodeResource(Context context, @DrawableRes int resId) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return decodeResourceP(context, resId);
        } else {
            return decodeResourcePreP(context, resId);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static Bitmap decodeResourceP(Context context, int resId) throws IOException {
        return ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getResources(), resId));
    }

    private static Bitmap decodeResourcePreP(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static String toBase64(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // NO_WRAP keeps the base64 on one line so it fits inside a data URI.
        byte[] result = Base64.encode(baos.toByteArray(), Base64.NO_WRAP);
        return "data:image/png;base64," + new String(result, StandardCharsets.US_ASCII);
    }

    public static File toFile(Context context, Bitmap icon) throws IOException {
        // create a file to write bitmap data
        File f = File.createTempFile("tmp", ".jpg", context.getCacheDir());
        // write the bytes in file
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The temporary file in the cache directory is not deleted here, so the caller must
            // remove it.
            icon.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

}
