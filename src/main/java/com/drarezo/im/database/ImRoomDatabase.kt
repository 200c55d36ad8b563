/*
 * Provides one process-wide Room database for the current user, stored encrypted through WCDB.
 * getInstatce builds it on first use and returns the cached instance afterward. createRoomDatabase
 * takes the passphrase and file name from ImSecurity.
 */
package com.drarezo.im.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.drarezo.im.api.MIMClient
import com.drarezo.im.core.ImSecurity
import com.tencent.wcdb.database.SQLiteCipherSpec
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory

class ImRoomDatabase : RoomDatabase(){

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        TODO("not implemented")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        TODO("not implemented")
    }

    override fun clearAllTables() {
        TODO("not implemented")
    }

    companion object {

        private var instance: ImRoomDatabase? = null
        private val LOCK = Object()


         /**
          * The outer null check skips locking once the instance exists; the inner check stops two
          * threads that both passed the outer one from each building a database.
          */
         fun getInstatce(): ImRoomDatabase {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = createRoomDatabase()
                    }
                }
            }
            return instance!!
        }


        /**
         * Each call builds a new database object, so code that wants the shared instance should go
         * through getInstatce.
         */
        fun createRoomDatabase(): ImRoomDatabase {

            val cipherSpec =  SQLiteCipherSpec().setPageSize(4096).setKDFIteration(64000)
            val openHelper = WCDBOpenHelperFactory()
                .passphrase(ImSecurity.getUserDbPwd().toByteArray())
                .cipherSpec(cipherSpec)
                .writeAheadLoggingEnabled(true)
                .asyncCheckpointEnabled(true)
            return Room.databaseBuilder(MIMClient.getContext(),ImRoomDatabase::class.java,ImSecurity.getUserDbName())
                .openHelperFactory(openHelper)
                .build()
        }

    }
}
