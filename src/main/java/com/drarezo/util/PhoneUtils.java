package com.drarezo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Phone-side helpers for contact values.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Puts the text on the system clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
