/*
 * Both methods resolve the database through StickerDatabase.getInstance with the given context and
 * return one of its DAOs.
 */
package com.drarezo.sticker.database;

import android.content.Context;

public final class StickerDaoFactory {

    public static StickerPackageDao getStickerPackageDao(Context context) {
        return StickerDatabase.getInstance(context).packageDao();
    }

    public static StickerDao getStickerDao(Context context) {
        return StickerDatabase.getInstance(context).stickerDao();
    }
}
