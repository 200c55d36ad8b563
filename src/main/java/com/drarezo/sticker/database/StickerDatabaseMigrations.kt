/*
 * Room migration steps for the sticker database, each moving the schema up one version. Room
 * chains them from the version on disk to VERSION_4, the version StickerDatabase declares.
 */
package com.drarezo.sticker.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object StickerDatabaseMigrations {
  
  const val VERSION_1 = 1
  const val VERSION_2 = 2
  const val VERSION_3 = 3
  const val VERSION_4 = 4
  
  val MIGRATION_1_2 = object : Migration(VERSION_1, VERSION_2) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE `StickerPackage` ADD COLUMN `summarys` TEXT")
    }
  }
  
  val MIGRATION_2_3 = object : Migration(VERSION_2, VERSION_3) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // This SQL must match the schema Room expects for reply_sticker, or Room's validation fails
      // when the database opens.
      val createSql =
        "CREATE TABLE IF NOT EXISTS `reply_sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT NOT NULL, `sticker_id` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `sender_appkey` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)"
      database.execSQL(createSql)
      // Rows that are equal in all four columns conflict, so ReplyStickerDao's IGNORE inserts drop
      // such duplicates.
      val indexSql =
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_unique` ON `reply_sticker` (`mid`, `sender_id`, `sender_appkey`, `timestamp`)"
      database.execSQL(indexSql)
    }
  }
  
  /**
   * Even though it is empty, this step lets Room find a path from 3 to 4 instead of recreating the
   * database.
   */
  val MIGRATION_3_4 = object : Migration(VERSION_3, VERSION_4) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // No schema changes in this version
    }
  }
}
