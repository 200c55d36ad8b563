/*
 * Room queries over the Sticker table, where stickers are grouped by packageId and ordered by seq.
 * The LiveData variants emit again whenever the table changes. The plain ones run synchronously on
 * the calling thread.
 */
package com.drarezo.sticker.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.drarezo.sticker.model.Sticker

@Dao
interface StickerDao {
  
  @Query("select * from Sticker where packageId == :packageId order by seq asc")
  fun getStickersForLiveData(packageId: String?): LiveData<List<Sticker>>
  
  @Query("select * from Sticker where packageId == :packageId order by seq asc")
  fun queryForPackageId(packageId: String?): List<Sticker>
  
  /**
   * Returns null when no sticker has this id.
   */
  @Query("select * from Sticker where id == :id limit 1")
  fun queryForId(id: String?): Sticker?
  
  @Query("select max(seq) from Sticker where packageId == :packageId")
  fun getMaxSeq(packageId: String): Int
  
  /**
   * REPLACE overwrites an existing row that has the same primary key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(stickerList: List<Sticker?>?)
  
  @Query("DELETE FROM Sticker WHERE packageId == :packageId")
  fun deleteByPackageId(packageId: String?)
  
  @Delete
  fun delete(stickers: List<Sticker>): Int
  
  @Query("SELECT id FROM Sticker WHERE packageId == '$PACKAGE_ID_CUSTOM'")
  fun getCustomStickerIds(): LiveData<List<String>>
  
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOrUpdate(sticker: Sticker?)
  
  /**
   * The delete and the insert run in one transaction. If the insert fails, the package keeps its
   * old stickers, and observers see only the final set.
   */
  @Transaction
  fun insertCustomSticker(packageId: String, stickerList: List<Sticker>) {
    deleteByPackageId(packageId)
    insert(stickerList)
  }
  
}
