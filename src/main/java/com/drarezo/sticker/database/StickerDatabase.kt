/*
 * The Room database for stickers, packages and reply stickers, opened through WCDB with a cipher
 * and one file per user. getInstance lazily builds one shared instance. StickerCore's userId must
 * be set first, because both the file name and the passphrase come from it. Closing clears the
 * cached instance, so the next getInstance opens the file of whichever user is current.
 */
package com.drarezo.sticker.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.model.ReplySticker
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerPackage
import com.tencent.wcdb.database.SQLiteCipherSpec
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory

@Database(
    entities = [
      Sticker::class,
      StickerPackage::class,
      ReplySticker::class
    ],
    version = StickerDatabaseMigrations.VERSION_4,
    exportSchema = true
)
@TypeConverters(StickerConverters::class)
abstract class StickerDatabase : RoomDatabase() {
  
  /**
   * Without clearing the cache, getInstance would keep returning this closed database.
   */
  override fun close() {
    super.close()
    instance = null
  }
  
  abstract fun stickerDao(): StickerDao
  
  abstract fun packageDao(): StickerPackageDao
  
  abstract fun replyStickerDao(): ReplyStickerDao
  
  companion object {
  
    @Volatile
    private var instance: StickerDatabase? = null
    
    @JvmStatic
    fun getInstance(context: Context): StickerDatabase {
      // The volatile field is read once without the lock and again inside it, so only one thread
      // builds the database.
      return instance
        ?: synchronized(this) {
          instance
            ?: buildDatabase(context.applicationContext).also { instance = it }
        }
    }
    
    private fun buildDatabase(context: Context): StickerDatabase {
      // For example, userId "42" gives the file mc_sticker_42. With a null or empty id, building
      // stops here with an exception.
      if (StickerCore.getInstance().userId.isNullOrEmpty()) {
        throw IllegalStateException("Must set userId")
      }
      val cipherSpec = SQLiteCipherSpec()
          .setPageSize(4096)
          .setKDFIteration(64000)
      val factory = WCDBOpenHelperFactory()
          .passphrase("acmecloud_${StickerCore.getInstance().userId}".toByteArray())
          .cipherSpec(cipherSpec)
          .writeAheadLoggingEnabled(true)
          .asyncCheckpointEnabled(true)
      // Migrations cover versions 1 to 4. fallbackToDestructiveMigration drops and recreates the
      // tables only when no migration path exists, such as after a downgrade.
      return Room.databaseBuilder(
        context, StickerDatabase::class.java,
        "mc_sticker_${StickerCore.getInstance().userId}"
      )
          .openHelperFactory(factory)
          .fallbackToDestructiveMigration()
          .addCallback(object : RoomDatabase.Callback() {
  
            // Removes the old unencrypted database file once the new one is created
            override fun onCreate(db: SupportSQLiteDatabase) {
              context.getDatabasePath("mc_sticker.db").delete()
            }
          })
          .addMigrations(StickerDatabaseMigrations.MIGRATION_1_2)
          .addMigrations(StickerDatabaseMigrations.MIGRATION_2_3)
          .addMigrations(StickerDatabaseMigrations.MIGRATION_3_4)
          .build()
    }
  }
  
}
