package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The QQ-style faces: each is written as a token such as "[OK]" and drawn from its drawable.
 * StickerCore registers them once (addQQFace); addEmojis puts their pictures over the tokens in a
 * text.
 */
public final class EmojiconHandler {

    private static final Map<String, QQFace> sQQFaceMap = new LinkedHashMap<>();
    private static final List<QQFace> sQQFaceList = new ArrayList<>();

    private EmojiconHandler() {
    }

    public static synchronized void addQQFace(String token, @DrawableRes int res, String resName) {
        QQFace face = new QQFace(token, res, resName);
        if (sQQFaceMap.put(token, face) == null) {
            sQQFaceList.add(face);
        } else {
            sQQFaceList.set(sQQFaceList.indexOf(face), face);
        }
    }

    /** The registered faces, in the order they were added. */
    public static synchronized List<QQFace> getQQFaces() {
        return Collections.unmodifiableList(new ArrayList<>(sQQFaceList));
    }

    public static synchronized QQFace getQQFace(String token) {
        return sQQFaceMap.get(token);
    }

    /**
     * Puts an image span of size x size pixels over every registered token in text, replacing
     * the face spans already there; returns how many it put.
     */
    public static int addEmojis(Context context, Spannable text, int size) {
        for (FaceSpan span : text.getSpans(0, text.length(), FaceSpan.class)) {
            text.removeSpan(span);
        }
        int count = 0;
        int length = text.length();
        for (int start = 0; start < length; start++) {
            if (text.charAt(start) != '[') {
                continue;
            }
            int end = indexOf(text, ']', start + 1);
            if (end < 0) {
                continue;
            }
            QQFace face = getQQFace(text.subSequence(start, end + 1).toString());
            if (face == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, face.res());
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new FaceSpan(drawable), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                count++;
            }
            start = end;
        }
        return count;
    }

    private static int indexOf(CharSequence text, char c, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
            if (text.charAt(i) == '[') {
                return -1;
            }
        }
        return -1;
    }

    /** The span addEmojis puts, so it can tell its own spans from others. */
    static final class FaceSpan extends ImageSpan {
        FaceSpan(Drawable drawable) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
        }
    }

    public static final class QQFace implements Emoticon {
        private final String token;
        private final int res;
        private final String resName;

        QQFace(String token, int res, String resName) {
            this.token = token;
            this.res = res;
            this.resName = resName;
        }

        /** Name of the drawable, which is also the name of the string resource with its name. */
        public String getResName() {
            return resName;
        }

        @Override
        public int res() {
            return res;
        }

        @Override
        public String value() {
            return token;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof QQFace && ((QQFace) o).token.equals(token);
        }

        @Override
        public int hashCode() {
            return token.hashCode();
        }
    }
}
