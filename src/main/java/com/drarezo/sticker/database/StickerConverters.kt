/*
 * Lets Room store StickerLocaleMap columns as JSON text through Gson.
 */
package com.drarezo.sticker.database

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.drarezo.sticker.model.StickerLocaleMap

class StickerConverters {
    
    /**
     * A null map is stored as the text "null", which jsonToLocaleMap reads back as null.
     */
    @TypeConverter
    fun localeMapToJson(map: StickerLocaleMap?): String? {
        return Gson().toJson(map)
    }
    
    @TypeConverter
    fun jsonToLocaleMap(json: String?): StickerLocaleMap? {
        return Gson().fromJson(json, StickerLocaleMap::class.java)
    }
    
}
