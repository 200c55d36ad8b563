/*
 * Room reads and writes for the StickerPackage table. Lists come sorted by seq. The LiveData
 * queries pick packages by state, 2 for PackageRepository's packageList and 3 for myPackageList,
 * and emit again when the table changes.
 */
package com.drarezo.sticker.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.drarezo.sticker.model.PackageConfig
import com.drarezo.sticker.model.StickerPackage

@Dao
interface StickerPackageDao {

  @Query("select * from StickerPackage order by seq asc")
  fun queryForAll(): List<StickerPackage>

  @Query("select * from StickerPackage where id=:id limit 1")
  fun getPackage(id: String): StickerPackage

  @Query("select * from StickerPackage where id=:id limit 1")
  fun getPackageConfig(id: String): PackageConfig?

  @Query("select * from StickerPackage where state=2 order by seq asc")
  fun queryPackageList(): LiveData<List<StickerPackage>>

  @Query("select * from StickerPackage where state=3 order by seq asc")
  fun queryMyPackageList(): LiveData<List<StickerPackage>>

  /**
   * REPLACE deletes any row with the same key and inserts the new one, so every column is
   * overwritten.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOrUpdate(stickerPackage: StickerPackage)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOrUpdateList(packageList: List<StickerPackage?>?)

  /**
   * Matches rows by primary key and returns how many were updated, so packages that are not stored
   * yet are skipped.
   */
  @Update
  fun updatePackageSeq(packages: List<StickerPackage>): Int

  /**
   * Sets the flag on every stored package and returns the row count; for example, 5 stored
   * packages give 5.
   */
  @Query("update StickerPackage set isDeprecated=1")
  fun deprecatedAll(): Int

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun updatePackageConfig(packageConfig: PackageConfig?)

  @Query("update StickerPackage set userAdd = :add where id = :id ")
  fun updatePackageUserAdd(id: String, add: Boolean): Int

}
