/*
 * Declares the listener methods for sticker changes. Package additions, removals and sorts pass a
 * list of StickerPackage, while custom-sticker top, add and remove events pass a list of Sticker.
 */
package com.drarezo.sticker.core;

import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;

import java.util.List;

public interface StickerCallback {

    void onStickerPackageAdd(List<StickerPackage> packageList);
    void onStickerPackageRemove(List<StickerPackage> packageList);
    void onStickerPackageSort(List<StickerPackage> packageList);

    void onCustomStickerTop(List<Sticker> stickerList);
    void onCustomStickerAdd(List<Sticker> stickerList);
    void onCustomStickerRemove(List<Sticker> stickerList);
}
