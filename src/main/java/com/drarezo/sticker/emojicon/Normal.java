package com.drarezo.sticker.emojicon;

import java.util.AbstractList;
import java.util.List;

/**
 * The emoji page's data: the faces registered with EmojiconHandler, in their order, read when the
 * page asks for them.
 */
public final class Normal {

    public static final List<Emoticon> DATA = new AbstractList<Emoticon>() {
        @Override
        public Emoticon get(int index) {
            return EmojiconHandler.getQQFaces().get(index);
        }

        @Override
        public int size() {
            return EmojiconHandler.getQQFaces().size();
        }
    };

    private Normal() {
    }
}
