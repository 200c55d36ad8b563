package com.drarezo.sticker.emojicon;

import androidx.annotation.DrawableRes;

import com.drarezo.sticker.model.StickerImageRender;

/**
 * An emoticon drawn from a drawable: res() is the picture, value() the text it is written as.
 */
public interface Emoticon extends StickerImageRender {
    @DrawableRes
    int res();
}
