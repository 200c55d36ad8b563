@file:JvmName("StickerDatabaseKt")

package com.drarezo.sticker.database

/**
 * File-private, so this name cannot be read from other files.
 */
private const val DB_NAME = "mc_sticker"

/**
 * Package id under which the user's custom stickers are stored.
 */
const val PACKAGE_ID_CUSTOM = "-1"
