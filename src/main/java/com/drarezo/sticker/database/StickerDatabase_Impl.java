/*
 * Builds the Room SQLite database for stickers, sticker packages, package config rows and reply
 * stickers, at schema version 3. createOpenHelper gives the open helper factory a RoomOpenHelper
 * callback. Its delegate creates, drops and checks the four tables and passes create and open
 * events to the registered callbacks. createInvalidationTracker lists the same four tables, so
 * observers hear of writes to any of them, and the table names there must match those in
 * createAllTables. The three DAO accessors each build their DAO lazily, once per database
 * instance, and hand it this database.
 */
package com.drarezo.sticker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of StickerDatabase that fills in the hooks the Room base class calls while
 * building, opening and clearing the database.
 */
public final class StickerDatabase_Impl extends StickerDatabase {
    /**
     * Cached DAO, null until stickerDao() first runs. It is volatile so that the unlocked null
     * check in the accessor sees a fully built instance published by another thread.
     */
    private volatile StickerDao _stickerDao;

    /**
     * Cached package DAO, filled on the first packageDao() call and published through the same
     * volatile rule.
     */
    private volatile StickerPackageDao _stickerPackageDao;

    /**
     * Cached reply sticker DAO, filled on the first replyStickerDao() call.
     */
    private volatile ReplyStickerDao _replyStickerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares version 3 with the version stored in the file to decide whether
        // to create, migrate or open as is. The two strings after the delegate are the identity
        // hash written to room_master_table below and a legacy hash that is accepted in its place.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Sticker's key is the pair (id, packageId), so one sticker id may appear once per
                // package: ("a","p1") and ("a","p2") are two rows, while a second ("a","p1")
                // clashes with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` TEXT NOT NULL, `name` TEXT, `bigPicUrl` TEXT, `smallPicUrl` TEXT, `packageId` TEXT NOT NULL, `bigPicWidth` INTEGER NOT NULL, `bigPicHeight` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `names` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `packageId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPackage` (`id` TEXT NOT NULL, `lastUpdateTime` TEXT, `name` TEXT, `packUrl` TEXT, `bigPicUrl` TEXT, `smallPicUrl` TEXT, `size` TEXT, `summary` TEXT, `deprecated` INTEGER NOT NULL, `userAdd` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `names` TEXT, `summarys` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `package_config` (`id` TEXT NOT NULL, `lastQueryTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The id column is assigned by SQLite through AUTOINCREMENT, so inserted rows get
                // rising ids that are not reused after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reply_sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT NOT NULL, `sticker_id` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `sender_appkey` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // No two reply_sticker rows may share all four of mid, sender_id, sender_appkey
                // and timestamp. A row that differs only in sticker_id or sender_name still counts
                // as a duplicate.
                _db.execSQL("CREATE UNIQUE INDEX `index_unique` ON `reply_sticker` (`mid`, `sender_id`, `sender_appkey`, `timestamp`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here must equal the first hash passed to
                // RoomOpenHelper, because Room reads it back on later opens to confirm the file
                // matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e2a8674859b1a4acf8071c64a24df64')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this on destructive migration. It drops only the four entity tables,
                // and createAllTables then recreates them and rewrites the room_master_table row
                // with INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerPackage`");
                _db.execSQL("DROP TABLE IF EXISTS `package_config`");
                _db.execSQL("DROP TABLE IF EXISTS `reply_sticker`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Guards against a null callback list. Otherwise the callbacks run in the order
                // they were registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback that queries or observes through this database finds both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is restored after a migration, since this schema defines no FTS tables or
            // triggers.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(10);
                // The last argument is the column's position in the primary key, with 0 meaning it
                // is not part of the key. Here id is 1 and packageId is 2, matching PRIMARY
                // KEY(id, packageId).
                _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsSticker.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsSticker.put("bigPicUrl", new TableInfo.Column("bigPicUrl", "TEXT", false, 0));
                _columnsSticker.put("smallPicUrl", new TableInfo.Column("smallPicUrl", "TEXT", false, 0));
                _columnsSticker.put("packageId", new TableInfo.Column("packageId", "TEXT", true, 2));
                _columnsSticker.put("bigPicWidth", new TableInfo.Column("bigPicWidth", "INTEGER", true, 0));
                _columnsSticker.put("bigPicHeight", new TableInfo.Column("bigPicHeight", "INTEGER", true, 0));
                _columnsSticker.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0));
                _columnsSticker.put("names", new TableInfo.Column("names", "TEXT", false, 0));
                _columnsSticker.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
                final TableInfo _existingSticker = TableInfo.read(_db, "Sticker");
                if (! _infoSticker.equals(_existingSticker)) {
                    throw new IllegalStateException("Migration didn't properly handle Sticker(com.drarezo.sticker.model.Sticker).\n"
                            + " Expected:\n" + _infoSticker + "\n"
                            + " Found:\n" + _existingSticker);
                }
                final HashMap<String, TableInfo.Column> _columnsStickerPackage = new HashMap<String, TableInfo.Column>(13);
                _columnsStickerPackage.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsStickerPackage.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "TEXT", false, 0));
                _columnsStickerPackage.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsStickerPackage.put("packUrl", new TableInfo.Column("packUrl", "TEXT", false, 0));
                _columnsStickerPackage.put("bigPicUrl", new TableInfo.Column("bigPicUrl", "TEXT", false, 0));
                _columnsStickerPackage.put("smallPicUrl", new TableInfo.Column("smallPicUrl", "TEXT", false, 0));
                _columnsStickerPackage.put("size", new TableInfo.Column("size", "TEXT", false, 0));
                _columnsStickerPackage.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
                _columnsStickerPackage.put("deprecated", new TableInfo.Column("deprecated", "INTEGER", true, 0));
                _columnsStickerPackage.put("userAdd", new TableInfo.Column("userAdd", "INTEGER", true, 0));
                _columnsStickerPackage.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0));
                _columnsStickerPackage.put("names", new TableInfo.Column("names", "TEXT", false, 0));
                _columnsStickerPackage.put("summarys", new TableInfo.Column("summarys", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPackage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerPackage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerPackage = new TableInfo("StickerPackage", _columnsStickerPackage, _foreignKeysStickerPackage, _indicesStickerPackage);
                final TableInfo _existingStickerPackage = TableInfo.read(_db, "StickerPackage");
                if (! _infoStickerPackage.equals(_existingStickerPackage)) {
                    throw new IllegalStateException("Migration didn't properly handle StickerPackage(com.drarezo.sticker.model.StickerPackage).\n"
                            + " Expected:\n" + _infoStickerPackage + "\n"
                            + " Found:\n" + _existingStickerPackage);
                }
                final HashMap<String, TableInfo.Column> _columnsPackageConfig = new HashMap<String, TableInfo.Column>(2);
                _columnsPackageConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsPackageConfig.put("lastQueryTimestamp", new TableInfo.Column("lastQueryTimestamp", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPackageConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPackageConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPackageConfig = new TableInfo("package_config", _columnsPackageConfig, _foreignKeysPackageConfig, _indicesPackageConfig);
                final TableInfo _existingPackageConfig = TableInfo.read(_db, "package_config");
                if (! _infoPackageConfig.equals(_existingPackageConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle package_config(com.drarezo.sticker.model.PackageConfig).\n"
                            + " Expected:\n" + _infoPackageConfig + "\n"
                            + " Found:\n" + _existingPackageConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsReplySticker = new HashMap<String, TableInfo.Column>(7);
                // Only id carries primary key position 1, matching the single-column AUTOINCREMENT
                // key in the CREATE statement.
                _columnsReplySticker.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsReplySticker.put("mid", new TableInfo.Column("mid", "TEXT", true, 0));
                _columnsReplySticker.put("sticker_id", new TableInfo.Column("sticker_id", "TEXT", true, 0));
                _columnsReplySticker.put("sender_name", new TableInfo.Column("sender_name", "TEXT", true, 0));
                _columnsReplySticker.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0));
                _columnsReplySticker.put("sender_appkey", new TableInfo.Column("sender_appkey", "TEXT", true, 0));
                _columnsReplySticker.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReplySticker = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReplySticker = new HashSet<TableInfo.Index>(1);
                // The expected index must have the same name, uniqueness and column order as the
                // CREATE UNIQUE INDEX statement, or the comparison fails.
                _indicesReplySticker.add(new TableInfo.Index("index_unique", true, Arrays.asList("mid", "sender_id", "sender_appkey", "timestamp")));
                final TableInfo _infoReplySticker = new TableInfo("reply_sticker", _columnsReplySticker, _foreignKeysReplySticker, _indicesReplySticker);
                final TableInfo _existingReplySticker = TableInfo.read(_db, "reply_sticker");
                if (! _infoReplySticker.equals(_existingReplySticker)) {
                    throw new IllegalStateException("Migration didn't properly handle reply_sticker(com.drarezo.sticker.model.ReplySticker).\n"
                            + " Expected:\n" + _infoReplySticker + "\n"
                            + " Found:\n" + _existingReplySticker);
                }
            }
        }, "3e2a8674859b1a4acf8071c64a24df64", "79eedf06dedc60e4b408daa385fb1629");
        // The open helper takes the database file name from the builder configuration and the
        // callback above, which carries out the create, migrate and validate steps when the
        // database is first opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty and only the four
        // named tables are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sticker","StickerPackage","package_config","reply_sticker");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries, since deleting and vacuuming can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so a failure part way through leaves every
            // table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Sticker`");
            _db.execSQL("DELETE FROM `StickerPackage`");
            _db.execSQL("DELETE FROM `package_config`");
            _db.execSQL("DELETE FROM `reply_sticker`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if a delete failed, then checkpoints the
            // write-ahead log. VACUUM is skipped while an outer transaction is still open, because
            // SQLite refuses to vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StickerDao stickerDao() {
        // Double-checked locking. Once the field is set, the fast path skips the lock, and the
        // second null check inside the lock stops two racing threads from each building a DAO.
        if (_stickerDao != null) {
            return _stickerDao;
        } else {
            synchronized(this) {
                if(_stickerDao == null) {
                    _stickerDao = new StickerDao_Impl(this);
                }
                return _stickerDao;
            }
        }
    }

    @Override
    public StickerPackageDao packageDao() {
        // Same lazy, once-only creation as stickerDao(), here for the package DAO, locking on this
        // database instance.
        if (_stickerPackageDao != null) {
            return _stickerPackageDao;
        } else {
            synchronized(this) {
                if(_stickerPackageDao == null) {
                    _stickerPackageDao = new StickerPackageDao_Impl(this);
                }
                return _stickerPackageDao;
            }
        }
    }

    @Override
    public ReplyStickerDao replyStickerDao() {
        // Same lazy, once-only creation for the reply sticker DAO. All three accessors share the
        // one lock on this instance.
        if (_replyStickerDao != null) {
            return _replyStickerDao;
        } else {
            synchronized(this) {
                if(_replyStickerDao == null) {
                    _replyStickerDao = new ReplyStickerDao_Impl(this);
                }
                return _replyStickerDao;
            }
        }
    }
}
