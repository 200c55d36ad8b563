package com.branoro.utils;

import com.drarezo.sticker.emojicon.EmojiconHandler;

/**
 * Counts the emoji in a message text: registered face tokens ("[...]", see EmojiconHandler) and
 * emoji characters outside the basic plane.
 */
public class EmojiUtil {

    public static int getEmojis(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '[') {
                int end = text.indexOf(']', i + 1);
                if (end > 0 && EmojiconHandler.getQQFace(text.substring(i, end + 1)) != null) {
                    count++;
                    i = end + 1;
                    continue;
                }
            }
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)
                    && Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                count++;
            }
            i += Character.charCount(codePoint);
        }
        return count;
    }
}
