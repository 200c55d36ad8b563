package com.branoro.utils;

import androidx.annotation.StringRes;

import com.branoro.map.en.R;
import com.drarezo.util.McPreferences;

/**
 * The font size the user picked in the settings, kept in the default preferences under its name.
 */
public final class FontSizeHelper {
    private static final String KEY_FONT_SIZE = "font_size";

    public enum FontSize {
        NORMAL(1.0f, R.string.mc_chat_fontsize_normal),
        BIG(1.15f, R.string.mc_chat_fontsize_big),
        HUGE(1.3f, R.string.mc_chat_fontsize_huge);

        public final float fontScale;
        @StringRes
        public final int fontSizeTagRes;

        FontSize(float fontScale, @StringRes int fontSizeTagRes) {
            this.fontScale = fontScale;
            this.fontSizeTagRes = fontSizeTagRes;
        }
    }

    private FontSizeHelper() {
    }

    public static void setCurFontSize(FontSize fontSize) {
        McPreferences.getDefault().putString(KEY_FONT_SIZE, fontSize.name());
    }

    /** The size last picked; NORMAL when none was picked or the stored name is unknown. */
    public static FontSize getCurFontSize() {
        String name = McPreferences.getDefault().getString(KEY_FONT_SIZE, FontSize.NORMAL.name());
        try {
            return FontSize.valueOf(name);
        } catch (IllegalArgumentException e) {
            return FontSize.NORMAL;
        }
    }
}
