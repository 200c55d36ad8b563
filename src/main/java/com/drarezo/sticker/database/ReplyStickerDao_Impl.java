/*
 * Room data-access implementation for the reply_sticker table. It offers single and batch inserts,
 * plus an observable, time-ordered query by mid. Both insert methods share one insertion adapter,
 * which holds a compiled INSERT statement and binds each ReplySticker field in column order. The
 * query binds its argument once into a pooled statement. It then hands the statement to the
 * database's invalidation tracker, which runs it again whenever reply_sticker changes while the
 * LiveData is observed.
 */
package com.drarezo.sticker.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarezo.sticker.model.ReplySticker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReplyStickerDao_Impl implements ReplyStickerDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call, so its SQL and bind order
   * apply to both insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReplySticker;

  public ReplyStickerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReplySticker = new EntityInsertionAdapter<ReplySticker>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint instead of throwing. nullif turns
        // an id of 0 into NULL, so an unset id is not written as 0.
        return "INSERT OR IGNORE INTO `reply_sticker`(`id`,`mid`,`sticker_id`,`sender_name`,`sender_id`,`sender_appkey`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReplySticker value) {
        // Placeholders are numbered in the order of the column list above, so the indexes 1 to 7
        // must stay in step with it.
        stmt.bindLong(1, value.getId());
        if (value.getMid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMid());
        }
        if (value.getStickerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStickerId());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderName());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderId());
        }
        if (value.getSenderAppKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSenderAppKey());
        }
        stmt.bindLong(7, value.getTimestamp());
      }
    };
  }

  @Override
  public void insertReplySticker(ReplySticker stickers) {
    // Fails fast if called inside a suspending transaction, where a blocking transaction could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReplySticker.insert(stickers);
      // If insert throws, this line is skipped. endTransaction then rolls the insert back rather
      // than committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplySticker(List<ReplySticker> stickers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReplySticker.insert(stickers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReplySticker>> getReplyStickerList(String mid) {
    // Oldest first. A null mid is bound as NULL, and "mid = NULL" never matches, so the list is
    // empty.
    final String _sql = "SELECT * FROM reply_sticker WHERE mid = ? ORDER BY timestamp ASC";
    // Taken from Room's shared statement pool with room for one argument. It is given back only in
    // finalize below, because each re-query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    // false means the query runs outside a transaction. The Callable re-runs on a background
    // executor each time the reply_sticker table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reply_sticker"}, false, new Callable<List<ReplySticker>>() {
      @Override
      public List<ReplySticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up once per run, before the loop. A missing column throws
          // rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_appkey");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized to the row count, so adding the rows never grows the list.
          final List<ReplySticker> _result = new ArrayList<ReplySticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReplySticker _item;
            _item = new ReplySticker();
            final long _tmpId;
            // Cursor.getLong returns 0 for a NULL column, so a NULL id or timestamp is read as 0.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMid;
            _tmpMid = _cursor.getString(_cursorIndexOfMid);
            _item.setMid(_tmpMid);
            final String _tmpStickerId;
            _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            _item.setStickerId(_tmpStickerId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            _item.setSenderName(_tmpSenderName);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            _item.setSenderId(_tmpSenderId);
            final String _tmpSenderAppKey;
            _tmpSenderAppKey = _cursor.getString(_cursorIndexOfSenderAppKey);
            _item.setSenderAppKey(_tmpSenderAppKey);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when mapping a row throws, so a failed re-query does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only when the Callable is garbage-collected, since the
        // LiveData may run the query many times.
        _statement.release();
      }
    });
  }
}
