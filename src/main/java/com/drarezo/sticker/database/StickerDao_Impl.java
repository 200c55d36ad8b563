/*
 * Stores, removes and reads Sticker rows in the `Sticker` table through a RoomDatabase, with read
 * results either returned once or wrapped in LiveData that re-queries when the table changes. The
 * constructor builds three reusable write statements; each write method runs one of them inside a
 * transaction that is begun, marked successful and ended in a finally block, so an exception
 * leaves the transaction unmarked and its changes are rolled back. Every read turns cursor rows
 * into new Sticker objects by finding columns by name. The names column goes through one shared
 * StickerConverters instance in both directions. One-shot reads give back their RoomSQLiteQuery as
 * soon as the cursor is closed, while LiveData reads keep it for as long as their callable lives.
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

import com.drarezo.sticker.model.Sticker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StickerDao_Impl implements StickerDao {
  /**
   * Every statement and query runs against this database, and its invalidation tracker drives both
   * LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Held as a raw type, which is what the unchecked-warning suppression on the class covers;
   * insertOrUpdate and insert share this one adapter and its statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSticker;

  /**
   * Matches on both id and packageId, so a sticker whose id also exists under another package
   * removes only the row in its own package.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSticker;

  /**
   * A single compiled statement that deleteByPackageId reuses; each use must pair acquire with
   * release so the next caller can bind it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageId;

  /**
   * The same converter instance writes the names map as JSON on insert and parses it back on every
   * read, so both directions always use the same format.
   */
  private final StickerConverters __stickerConverters = new StickerConverters();

  public StickerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key replace the stored one, so
        // inserting a known sticker again updates it. The ten placeholders follow this column
        // order, so the indexes in bind must change together with it.
        return "INSERT OR REPLACE INTO `Sticker`(`id`,`name`,`bigPicUrl`,`smallPicUrl`,`packageId`,`bigPicWidth`,`bigPicHeight`,`seq`,`names`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        // Each nullable String is bound with bindNull when absent, which stores SQL NULL rather
        // than an empty string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          // The sticker's content is stored in the `name` column, and every read maps that column
          // back through setContent.
          stmt.bindString(2, value.getContent());
        }
        if (value.getBigPicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBigPicUrl());
        }
        if (value.getSmallPicUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSmallPicUrl());
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageId());
        }
        // Width and height are primitives written to bigPicWidth and bigPicHeight, so no null
        // check is needed; indexes 6 to 8 must match the column list above.
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getSeq());
        // The names map is turned into one JSON string; if the converter returns null, the column
        // holds NULL.
        final String _tmp = __stickerConverters.localeMapToJson(value.getNames());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // If either id or packageId is null, it is bound as NULL, and `= NULL` is never true in
        // SQL, so that sticker deletes nothing and adds 0 to the count.
        return "DELETE FROM `Sticker` WHERE `id` = ? AND `packageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPackageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so STICKER here and `Sticker` above
        // are the same table.
        final String _query = "DELETE FROM STICKER WHERE packageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final Sticker sticker) {
    // Stops the call early if a suspending transaction is active on this database, before any
    // transaction of its own is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSticker.insert(sticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction: if any row throws, none of the list is kept.
   */
  @Override
  public void insert(final List<? extends Sticker> stickerList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSticker.insert(stickerList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends Sticker> stickerList) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each delete affected; for three stickers where one is not
      // stored, the result is 2.
      _result += __deletionAdapterOfSticker.handleMultiple(stickerList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insertCustomSticker(final String packageId, final List<? extends Sticker> stickers) {
    // Unlike the other writes, this one does not check for a suspending transaction. It wraps
    // StickerDao.DefaultImpls.insertCustomSticker, passing this instance, so the DAO calls made
    // inside it run within this outer transaction and commit or roll back together.
    __db.beginTransaction();
    try {
      StickerDao.DefaultImpls.insertCustomSticker(StickerDao_Impl.this, packageId, stickers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPackageId(final String packageId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the finally block below returns it even if the delete throws, and
    // only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageId.acquire();
    int _argIndex = 1;
    // A null packageId binds NULL, which matches no rows, so the call deletes nothing.
    if (packageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPackageId.release(_stmt);
    }
  }

  @Override
  public List<Sticker> queryForPackageId(final String packageId) {
    // Ascending seq order, the reverse of getStickersForLiveData.
    final String _sql = "SELECT * FROM STICKER WHERE packageId = ? ORDER BY seq ASC";
    // Takes a pooled query sized for one bind argument; it must be released once reading is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name; a missing column
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
      final int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicWidth");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicHeight");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Sized from the row count, so a package with no rows gives an empty list, not null.
      final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sticker _item;
        _item = new Sticker();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfName);
        _item.setContent(_tmpContent);
        final String _tmpBigPicUrl;
        _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
        _item.setBigPicUrl(_tmpBigPicUrl);
        final String _tmpSmallPicUrl;
        _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
        _item.setSmallPicUrl(_tmpSmallPicUrl);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        _item.setPackageId(_tmpPackageId);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNames);
        // Turns the stored JSON back into the names map through the shared converter.
        _item.setNames(__stickerConverters.jsonToLocaleMap(_tmp));
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool, and the finally block makes
      // sure both happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Sticker>> getStickersForLiveData(final String packageId) {
    // Descending seq order, so the list is reversed compared with queryForPackageId.
    final String _sql = "SELECT * FROM STICKER WHERE packageId = ? ORDER BY seq DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    // The LiveData re-runs the callable whenever the STICKER table is marked changed; false means
    // the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"STICKER"}, false, new Callable<List<Sticker>>() {
      @Override
      public List<Sticker> call() throws Exception {
        // Uses the same column-by-name mapping as queryForPackageId. Only the cursor is closed
        // after each run, because the bound statement must survive for later runs.
        Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
          int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
          int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicWidth");
          int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicHeight");
          int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            Sticker _item;
            _item = new Sticker();
            String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfName);
            _item.setContent(_tmpContent);
            String _tmpBigPicUrl;
            _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
            _item.setBigPicUrl(_tmpBigPicUrl);
            String _tmpSmallPicUrl;
            _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
            _item.setSmallPicUrl(_tmpSmallPicUrl);
            String _tmpPackageId;
            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
            _item.setPackageId(_tmpPackageId);
            int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            int _tmpSeq;
            _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
            _item.setSeq(_tmpSeq);
            String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNames);
            _item.setNames(__stickerConverters.jsonToLocaleMap(_tmp));
            long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to its pool only when the callable is finalized, so how long it is
      // held depends on garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Sticker queryForId(final String stickerId) {
    // Filters on id alone; if several packages hold the same id, moveToFirst takes whichever row
    // SQLite returns first.
    final String _sql = "SELECT * FROM STICKER WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stickerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stickerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBigPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicUrl");
      final int _cursorIndexOfSmallPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallPicUrl");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicWidth");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bigPicHeight");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final Sticker _result;
      // No matching row gives null, not an empty Sticker.
      if (_cursor.moveToFirst()) {
        _result = new Sticker();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfName);
        _result.setContent(_tmpContent);
        final String _tmpBigPicUrl;
        _tmpBigPicUrl = _cursor.getString(_cursorIndexOfBigPicUrl);
        _result.setBigPicUrl(_tmpBigPicUrl);
        final String _tmpSmallPicUrl;
        _tmpSmallPicUrl = _cursor.getString(_cursorIndexOfSmallPicUrl);
        _result.setSmallPicUrl(_tmpSmallPicUrl);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        _result.setPackageId(_tmpPackageId);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNames);
        _result.setNames(__stickerConverters.jsonToLocaleMap(_tmp));
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<String>> getCustomStickerIds() {
    // Selects only rows whose packageId is the literal string '-1'; there is nothing to bind, so
    // the query is acquired with zero arguments.
    final String _sql = "SELECT id FROM STICKER WHERE packageId = '-1' ORDER BY seq DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"STICKER"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects one column, so index 0 is always the id.
            _item = _cursor.getString(0);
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

  @Override
  public int getMaxSeq(final String packageId) {
    // max over the matching rows, so seq values 3, 7 and 5 give 7.
    final String _sql = "SELECT max(seq) FROM STICKER WHERE packageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // max over no rows still gives one row holding NULL, so the else branch runs only if the
      // cursor is empty; for a package with no rows, the result is whatever getInt returns for
      // NULL.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
