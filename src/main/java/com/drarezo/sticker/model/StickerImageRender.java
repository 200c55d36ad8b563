package com.drarezo.sticker.model;

/**
 * Anything the sticker panel can show in a cell: an emoji, a QQ face or a sticker. value() is the
 * text it stands for (the emoji, the face token, or the sticker's name).
 */
public interface StickerImageRender {
    String value();
}
