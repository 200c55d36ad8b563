/*
 * Room access to reply stickers, read back for one mid at a time and oldest first.
 */
package com.drarezo.sticker.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.drarezo.sticker.model.ReplySticker

@Dao
interface ReplyStickerDao {
    
    /**
     * IGNORE skips any row that hits a key or unique-index conflict, so a repeated reply keeps its
     * first stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertReplySticker(stickers: List<ReplySticker>)
    
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertReplySticker(sticker: ReplySticker)
    
    @Query("SELECT * FROM reply_sticker WHERE mid == :mid ORDER BY timestamp ASC")
    fun getReplyStickerList(mid: String): LiveData<List<ReplySticker>>
}
