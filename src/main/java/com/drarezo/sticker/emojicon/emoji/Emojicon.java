/*
 * Pairs a drawable resource with the emoji text it draws. Equality and hash use the text alone, so
 * two instances with the same characters but different drawables are equal. The text must be
 * non-null, since both methods dereference it.
 */
package com.drarezo.sticker.emojicon.emoji;

import com.drarezo.sticker.emojicon.Emoticon;

/**
 * A Unicode emoji shown from a drawable: value() is the emoji's characters.
 */
public class Emojicon implements Emoticon {

    private final int icon;
    private final String emoji;

    public Emojicon(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    @Override
    public int res() {
        return icon;
    }

    @Override
    public String value() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && ((Emojicon) o).emoji.equals(emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
