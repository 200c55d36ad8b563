package com.branoro.utils;

import android.content.Context;
import android.net.Uri;

import com.drarezo.util.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
}
