/*
 * Stores sticker packages and per-id package config rows in SQLite through Room, mapping each
 * StickerPackage field to a numbered column and back again. Each write method starts its own
 * transaction and ends it in a finally block, so an exception skips setTransactionSuccessful and
 * nothing is committed. Read methods either build a list or object from a cursor straight away, or
 * return a LiveData whose Callable Room's invalidation tracker runs again after the StickerPackage
 * table changes. The names and summarys locale maps are stored as JSON text, using one shared
 * StickerConverters instance for both writing and reading. The shared statements behind
 * deprecatedAll and updatePackageUserAdd are acquired for each call and handed back in finally.
 */
package com.drarezo.sticker.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarezo.sticker.model.PackageConfig;
import com.drarezo.sticker.model.StickerPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements StickerPackageDao over the RoomDatabase passed to the constructor; every adapter and
 * shared statement is built once there and reused by every later call.
 */
@SuppressWarnings("unchecked")
public final class StickerPackageDao_Impl implements StickerPackageDao {
  /**
   * Database handle used to open and close each transaction, run each query and reach the
   * invalidation tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes one StickerPackage or a list of them with INSERT OR REPLACE, so a row that clashes on a
   * unique key is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStickerPackage;

  /**
   * Upserts package_config rows; writing the same id twice keeps only the second
   * lastQueryTimestamp.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPackageConfig;

  /**
   * Rewrites all 13 StickerPackage columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStickerPackage;

  /**
   * Reusable statement that sets the deprecated flag on every StickerPackage row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeprecatedAll;

  /**
   * Reusable statement that sets userAdd for one package and moves that package to the top of the
   * seq order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePackageUserAdd;

  /**
   * One converter serves both binding and reading, so localeMapToJson and jsonToLocaleMap must
   * stay inverse to each other, or maps written here cannot be read back by the query methods.
   */
  private final StickerConverters __stickerConverters = new StickerConverters();

  public StickerPackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerPackage = new EntityInsertionAdapter<StickerPackage>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list sets the index that each bind call below uses. A new column
        // needs a new placeholder and a bind call at the same position, or values end up in the
        // wrong columns.
        return "INSERT OR REPLACE INTO `StickerPackage`(`id`,`lastUpdateTime`,`name`,`packUrl`,`bigPicUrl`,`smallPicUrl`,`size`,`summary`,`deprecated`,`userAdd`,`seq`,`names`,`summarys`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackage value) {
        // Each nullable String field is checked first, so a null field is stored as SQL NULL and
        // reads back as null through getString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUpdateTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackUrl());
        }
        if (value.getBigPicUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBigPicUrl());
        }
        if (value.getSmallPicUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSmallPicUrl());
        }
        if (value.getSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSize());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSummary());
        }
        // Booleans are stored as integers, so deprecated=true is bound as 1 and false as 0. The
        // read paths turn them back with != 0, so any nonzero value stored by other code also
        // reads as true.
        final int _tmp;
        _tmp = value.isDeprecated() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUserAdd() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // seq is bound as a long here but read back with getInt, so values outside the int range
        // would not survive a round trip.
        stmt.bindLong(11, value.getSeq());
        // The names map is turned into JSON text before binding. If the converter returns null,
        // column 12 is set to NULL.
        final String _tmp_2 = __stickerConverters.localeMapToJson(value.getNames());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __stickerConverters.localeMapToJson(value.getSummarys());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfPackageConfig = new EntityInsertionAdapter<PackageConfig>(__db) {
      @Override
      public String createQuery() {
        // Same id replaces the earlier config row, which keeps one timestamp per id.
        return "INSERT OR REPLACE INTO `package_config`(`id`,`lastQueryTimestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageConfig value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // lastQueryTimestamp is a primitive long, so it needs no null branch and is always bound
        // as a number.
        stmt.bindLong(2, value.getLastQueryTimestamp());
      }
    };
    this.__updateAdapterOfStickerPackage = new EntityDeletionOrUpdateAdapter<StickerPackage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 take the new column values and placeholder 14 is the WHERE id.
        // Because id is also written with the same value, the row keeps its key. OR ABORT makes a
        // constraint violation abort only this statement.
        return "UPDATE OR ABORT `StickerPackage` SET `id` = ?,`lastUpdateTime` = ?,`name` = ?,`packUrl` = ?,`bigPicUrl` = ?,`smallPicUrl` = ?,`size` = ?,`summary` = ?,`deprecated` = ?,`userAdd` = ?,`seq` = ?,`names` = ?,`summarys` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUpdateTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackUrl());
        }
        if (value.getBigPicUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBigPicUrl());
        }
        if (value.getSmallPicUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSmallPicUrl());
        }
        if (value.getSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSize());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSummary());
        }
        final int _tmp;
        _tmp = value.isDeprecated() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUserAdd() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getSeq());
        final String _tmp_2 = __stickerConverters.localeMapToJson(value.getNames());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __stickerConverters.localeMapToJson(value.getSummarys());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // The id is bound a second time for the WHERE clause. A null id compares with = NULL,
        // which never matches in SQL, so such an entity updates no row and adds 0 to the count.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeprecatedAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is updated, including rows that are already deprecated,
        // so the returned count equals the table's row count.
        final String _query = "UPDATE StickerPackage SET deprecated = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackageUserAdd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // userAdd is argument 1 and id is argument 2. seq becomes one above the table's current
        // maximum. For example, if the seq values are 3, 5 and 7, the target gets 8, so
        // queryMyPackageList, which sorts by seq DESC, lists it first. A row that already holds
        // the maximum still moves up, from 7 to 8.
        final String _query = "UPDATE StickerPackage SET userAdd = ? , seq = (SELECT max(seq) + 1 FROM StickerPackage) WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes a single package in its own transaction; the assert asks Room to reject calls made from
   * inside a suspending transaction before the blocking transaction is opened.
   */
  @Override
  public void insertOrUpdate(StickerPackage sp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerPackage.insert(sp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows share one transaction, so if binding or inserting any element throws, none of the
   * list is committed.
   */
  @Override
  public void insertOrUpdateList(List<? extends StickerPackage> sp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerPackage.insert(sp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts the config row for its id, for example to record the latest lastQueryTimestamp that
   * getPackageConfig reads back.
   */
  @Override
  public void updatePackageConfig(PackageConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackageConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite the name, this rewrites every column of each package, not only seq. It returns the sum
   * of matched rows. For example, with three packages of which two ids exist in the table, it
   * returns 2 and the third is skipped without error.
   */
  @Override
  public int updatePackageSeq(List<? extends StickerPackage> sp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfStickerPackage.handleMultiple(sp);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the UPDATE touched, which is every row in the table.
   */
  @Override
  public int deprecatedAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so the shared statement goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeprecatedAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeprecatedAll.release(_stmt);
    }
  }

  /**
   * Returns the number of rows whose id equals packid: 0 when there is no such package, in which
   * case neither userAdd nor seq changes.
   */
  @Override
  public int updatePackageUserAdd(String packid, boolean userAdd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackageUserAdd.acquire();
    // Arguments are bound in the order of the SQL placeholders: the 0/1 flag first, then the id.
    int _argIndex = 1;
    final int _tmp;
    _tmp = userAdd ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null packid binds NULL, which the = comparison never matches, so the call returns 0.
    if (packid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePackageUserAdd.release(_stmt);
    }
  }

  /**
   * LiveData of non-deprecated packages with no ORDER BY, so the list comes in whatever order
   * SQLite returns. The tracker watches only the StickerPackage table, and the false argument
   * means the Callable does not run inside a transaction.
   */
  @Override
  public LiveData<List<StickerPackage>> queryPackageList() {
    final String _sql = "SELECT * FROM StickerPackage WHERE deprecated = 0";
    // The query object is acquired once and shared by every run of call(). It is released only in
    // finalize, not after each run, because later invalidations run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickerPackage"}, false, new Callable<List<StickerPackage>>() {
      @Override
      public List<StickerPackage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter.
          // A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
          final int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
          final int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated");
          final int _cursorIndexOfUserAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "userAdd");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          final int _cursorIndexOfSummarys = CursorUtil.getColumnIndexOrThrow(_cursor, "summarys");
          // The list is sized to the cursor's row count before the loop, since each row adds
          // exactly one item.
          final List<StickerPackage> _result = new ArrayList<StickerPackage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StickerPackage _item;
            _item = new StickerPackage();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPackUrl;
            _tmpPackUrl = _cursor.getString(_cursorIndexOfPackUrl);
            _item.setPackUrl(_tmpPackUrl);
            final String _tmpBigPicUrl;
            _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
            _item.setBigPicUrl(_tmpBigPicUrl);
            final String _tmpSmallPicUrl;
            _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
            _item.setSmallPicUrl(_tmpSmallPicUrl);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            _item.setSummary(_tmpSummary);
            final boolean _tmpDeprecated;
            final int _tmp;
            // A stored 1 becomes true and a stored 0 becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfDeprecated);
            _tmpDeprecated = _tmp != 0;
            _item.setDeprecated(_tmpDeprecated);
            final boolean _tmpUserAdd;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserAdd);
            _tmpUserAdd = _tmp_1 != 0;
            _item.setUserAdd(_tmpUserAdd);
            final int _tmpSeq;
            _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
            _item.setSeq(_tmpSeq);
            final String _tmp_2;
            // The stored JSON is passed to the shared converter; what a NULL column turns into is
            // decided by jsonToLocaleMap.
            _tmp_2 = _cursor.getString(_cursorIndexOfNames);
            _item.setNames(__stickerConverters.jsonToLocaleMap(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSummarys);
            _item.setSummarys(__stickerConverters.jsonToLocaleMap(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes its own cursor, while the shared query object stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage-collected, which is the point where the reused query
        // can no longer be run again.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<StickerPackage>> queryMyPackageList() {
    // Only packages with userAdd set and not deprecated, highest seq first. For example, seq
    // values 8, 5 and 3 come out in that order; rows with equal seq have no defined order.
    final String _sql = "SELECT * FROM StickerPackage WHERE userAdd = 1 AND deprecated = 0 ORDER BY seq DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickerPackage"}, false, new Callable<List<StickerPackage>>() {
      @Override
      public List<StickerPackage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
          final int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
          final int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated");
          final int _cursorIndexOfUserAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "userAdd");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          final int _cursorIndexOfSummarys = CursorUtil.getColumnIndexOrThrow(_cursor, "summarys");
          final List<StickerPackage> _result = new ArrayList<StickerPackage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StickerPackage _item;
            _item = new StickerPackage();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPackUrl;
            _tmpPackUrl = _cursor.getString(_cursorIndexOfPackUrl);
            _item.setPackUrl(_tmpPackUrl);
            final String _tmpBigPicUrl;
            _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
            _item.setBigPicUrl(_tmpBigPicUrl);
            final String _tmpSmallPicUrl;
            _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
            _item.setSmallPicUrl(_tmpSmallPicUrl);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            _item.setSummary(_tmpSummary);
            final boolean _tmpDeprecated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeprecated);
            _tmpDeprecated = _tmp != 0;
            _item.setDeprecated(_tmpDeprecated);
            final boolean _tmpUserAdd;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserAdd);
            _tmpUserAdd = _tmp_1 != 0;
            _item.setUserAdd(_tmpUserAdd);
            final int _tmpSeq;
            _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
            _item.setSeq(_tmpSeq);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfNames);
            _item.setNames(__stickerConverters.jsonToLocaleMap(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSummarys);
            _item.setSummarys(__stickerConverters.jsonToLocaleMap(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-time read with the same filter as queryPackageList. It is not observed, so later
   * table changes are not reflected in the returned list.
   */
  @Override
  public List<StickerPackage> queryForAll() {
    final String _sql = "SELECT * FROM StickerPackage WHERE deprecated = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
      final int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
      final int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated");
      final int _cursorIndexOfUserAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "userAdd");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
      final int _cursorIndexOfSummarys = CursorUtil.getColumnIndexOrThrow(_cursor, "summarys");
      final List<StickerPackage> _result = new ArrayList<StickerPackage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickerPackage _item;
        _item = new StickerPackage();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPackUrl;
        _tmpPackUrl = _cursor.getString(_cursorIndexOfPackUrl);
        _item.setPackUrl(_tmpPackUrl);
        final String _tmpBigPicUrl;
        _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
        _item.setBigPicUrl(_tmpBigPicUrl);
        final String _tmpSmallPicUrl;
        _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
        _item.setSmallPicUrl(_tmpSmallPicUrl);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final boolean _tmpDeprecated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeprecated);
        _tmpDeprecated = _tmp != 0;
        _item.setDeprecated(_tmpDeprecated);
        final boolean _tmpUserAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserAdd);
        _tmpUserAdd = _tmp_1 != 0;
        _item.setUserAdd(_tmpUserAdd);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfNames);
        _item.setNames(__stickerConverters.jsonToLocaleMap(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSummarys);
        _item.setSummarys(__stickerConverters.jsonToLocaleMap(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this query runs once, so it is released right after its
      // cursor closes.
      _statement.release();
    }
  }

  /**
   * Returns the config row for id, or null when no row matches, including when id is null.
   */
  @Override
  public PackageConfig getPackageConfig(String id) {
    // SQLite table names ignore case, so PACKAGE_CONFIG refers to the package_config table that
    // the insertion adapter writes.
    final String _sql = "SELECT * FROM PACKAGE_CONFIG WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastQueryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQueryTimestamp");
      final PackageConfig _result;
      // Only the first row is read; if several rows matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new PackageConfig();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpLastQueryTimestamp;
        _tmpLastQueryTimestamp = _cursor.getLong(_cursorIndexOfLastQueryTimestamp);
        _result.setLastQueryTimestamp(_tmpLastQueryTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one package by id without the deprecated filter, so unlike the list queries it also
   * returns packages that deprecatedAll has marked. It returns null when nothing matches.
   */
  @Override
  public StickerPackage getPackage(String id) {
    final String _sql = "SELECT * FROM StickerPackage WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
      final int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
      final int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated");
      final int _cursorIndexOfUserAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "userAdd");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
      final int _cursorIndexOfSummarys = CursorUtil.getColumnIndexOrThrow(_cursor, "summarys");
      final StickerPackage _result;
      // Only the first matching row becomes the result; an empty cursor leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new StickerPackage();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPackUrl;
        _tmpPackUrl = _cursor.getString(_cursorIndexOfPackUrl);
        _result.setPackUrl(_tmpPackUrl);
        final String _tmpBigPicUrl;
        _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
        _result.setBigPicUrl(_tmpBigPicUrl);
        final String _tmpSmallPicUrl;
        _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
        _result.setSmallPicUrl(_tmpSmallPicUrl);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final boolean _tmpDeprecated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeprecated);
        _tmpDeprecated = _tmp != 0;
        _result.setDeprecated(_tmpDeprecated);
        final boolean _tmpUserAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserAdd);
        _tmpUserAdd = _tmp_1 != 0;
        _result.setUserAdd(_tmpUserAdd);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfNames);
        _result.setNames(__stickerConverters.jsonToLocaleMap(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSummarys);
        _result.setSummarys(__stickerConverters.jsonToLocaleMap(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
