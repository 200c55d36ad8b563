package com.branoro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.branoro.model.ImageSizeInfo;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.SizeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** Writes the image bytes to the path and gives the Uri another app may read it by. */
    public static Uri byte2Uri(Context context, byte[] bytes, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return FileProvider7.getUriForFile(context, file);
    }

    /** A data URL of an image: data:image/...;base64,... */
    public static boolean isBase64Img(String url) {
        return url != null && url.startsWith("data:image/") && url.contains(";base64,");
    }

    /** The bitmap the stream holds (null when it is no image); the stream is closed. */
    public static Bitmap loadBitmap(InputStream in) throws IOException {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /** The PNG bytes of a bitmap as a stream. */
    public static InputStream bitmap2InputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** The size a chat image of width x height px is shown at: between 40dp and 136dp a side. */
    public static ImageSizeInfo calculateImageSize(Context context, int width, int height) {
        return calculateImageSize(context, width, height, SizeUtils.dp2px(context, 40), SizeUtils.dp2px(context, 136));
    }

    /**
     * The size an image of width x height px is shown at, keeping its aspect: the longer side at
     * most maxSize, the shorter side at least minSize (and never above maxSize). An image of
     * unknown size is shown as a maxSize square.
     */
    public static ImageSizeInfo calculateImageSize(Context context, int width, int height, int minSize, int maxSize) {
        if (width <= 0 || height <= 0) {
            return new ImageSizeInfo(maxSize, maxSize);
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(width, height));
        float w = width * scale;
        float h = height * scale;
        float shorter = Math.min(w, h);
        if (shorter < minSize) {
            float up = minSize / shorter;
            w *= up;
            h *= up;
        }
        return new ImageSizeInfo(Math.min(Math.round(w), maxSize), Math.min(Math.round(h), maxSize));
    }

    /** Width and height of the image file at path, read from its header: {width, height}. */
    public static int[] getImageWidthHeight(String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A copy of the image at path for sending: decoded with its longer side near 1280 px and
     * written as a JPEG (quality 80) into the cache folder. The copy's path; the original path
     * when the image cannot be decoded or written.
     */
    public static String compressImage(Context context, String path) {
        Bitmap bitmap = com.drarezo.util.BitmapUtils.decodeFile(new File(path), 1280);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /** Writes the bitmap to path as a PNG. */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Writes the bitmap to the cache folder as name.png; the file's path, or "" when it could not be written. */
    public static String bitmapToImage(Context context, String name, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), name + ".png");
        try {
            saveBitmap(bitmap, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** Draws the view as it is laid out (on white) and writes it like bitmapToImage. */
    public static String viewSaveToImage(String name, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmapToImage(view.getContext(), name, bitmap);
    }
}
