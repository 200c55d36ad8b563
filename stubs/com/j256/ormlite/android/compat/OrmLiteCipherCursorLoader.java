// Stand-in for com.j256.ormlite.android.compat.OrmLiteCipherCursorLoader of an ORMLite-over-WCDB
// fork (not in any served ormlite). Modelled on ormlite-android 5.1's OrmLiteCursorLoader, as an
// androidx AsyncTaskLoader of com.tencent.wcdb.Cursor: runs the prepared query on the DAO's
// connection in the background, delivers the cursor, closes the old one, and reloads when the DAO
// reports a change. A statement compiled by plain ormlite-android has its cursor wrapped.
package com.j256.ormlite.android.compat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.j256.ormlite.android.AndroidCipherCompiledStatement;
import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.DatabaseConnection;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

import java.sql.SQLException;

public class OrmLiteCipherCursorLoader<T> extends AsyncTaskLoader<Cursor> implements Dao.DaoObserver {

    protected Dao<T, ?> dao;
    protected PreparedQuery<T> query;
    protected Cursor cursor;

    public OrmLiteCipherCursorLoader(Context context, Dao<T, ?> dao, PreparedQuery<T> query) {
        super(context);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor;
        try {
            DatabaseConnection connection = dao.getConnectionSource().getReadOnlyConnection(dao.getTableName());
            CompiledStatement statement = query.compile(connection, StatementType.SELECT);
            if (statement instanceof AndroidCipherCompiledStatement) {
                cursor = ((AndroidCipherCompiledStatement) statement).getCursor();
            } else {
                cursor = CursorWrapper.wrap(((AndroidCompiledStatement) statement).getCursor());
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // fill the cursor's window
        cursor.getCount();
        return cursor;
    }

    @Override
    public void deliverResult(Cursor newCursor) {
        if (isReset()) {
            // an async query came in while the loader is stopped
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        if (isStarted()) {
            super.deliverResult(newCursor);
        }
        if (oldCursor != null && oldCursor != newCursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // start watching for dataset changes
        dao.registerObserver(this);
        if (cursor == null) {
            forceLoad();
        } else {
            deliverResult(cursor);
            if (takeContentChanged()) {
                forceLoad();
            }
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            cursor = null;
        }
        // stop watching for changes
        dao.unregisterObserver(this);
    }

    @Override
    public void onChange() {
        onContentChanged();
    }

    public void setQuery(PreparedQuery<T> query) {
        this.query = query;
    }
}
