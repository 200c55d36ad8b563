// Stand-in for com.j256.ormlite.android.AndroidCipherCompiledStatement, the compiled statement of
// an ORMLite-over-WCDB fork (not in any served ormlite). Modelled on ormlite-android 5.1's
// AndroidCompiledStatement, which does the work here on android.database.sqlite (no cipher); its
// cursor is handed out as a com.tencent.wcdb.Cursor.
package com.j256.ormlite.android;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

import java.sql.SQLException;

public class AndroidCipherCompiledStatement extends AndroidCompiledStatement {

    public AndroidCipherCompiledStatement(String sql, SQLiteDatabase db, StatementType type,
                                          boolean cancelQueriesEnabled, boolean cacheStore) {
        super(sql, db, type, cancelQueriesEnabled, cacheStore);
    }

    /** The statement's one cursor (opened on first call, closed with the statement). */
    @Override
    public Cursor getCursor() throws SQLException {
        return CursorWrapper.wrap(super.getCursor());
    }
}
