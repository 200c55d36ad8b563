/*
 * Serves read queries on the IM database through a content URI, mapping the first path segment to
 * a table and returning a raw SQLite cursor that watches that URI. The member path narrows rows to
 * one team by adding a bound team_id condition, and the table path passes whatever follows /table/
 * as the from clause. Every write method throws, so loaders refresh only when the code that writes
 * notifies the URI. parseCursor then copies a cursor row into any model whose fields carry
 * ORMLite's DatabaseField, walking the class chain and converting each column by the field's Java
 * type.
 */
package com.drarezo.im.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.MessageBase;
import com.drarezo.im.api.model.SessionBase;
import com.drarezo.im.database.ImSQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;

/**
 * Read-only view of the current user's IM database for loaders and lists:
 * content://&lt;authority&gt;/message, /session, /member/&lt;team id&gt;, and /table/&lt;from clause&gt;
 * for joins the app builds itself. Rows are turned back into models with parseCursor.
 */
public class ImProvider extends ContentProvider {

    /**
     * The authority comes from the host app's package name, so each app that embeds the SDK gets
     * its own, e.g. com.example.app.im.provider.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".im.provider";
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database is fetched from the helper on each query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("no table in " + uri);
        }
        String table;
        String where = selection;
        String[] args = selectionArgs;
        switch (segments.get(0)) {
            case "message":
                table = MessageBase.TABLE_NAME;
                break;
            case "session":
                table = SessionBase.TABLE_NAME;
                break;
            case "member":
                table = Member.TABLE_NAME;
                // A team id in the path is added to the caller's selection: selection "role = ?"
                // with args ["1"] on /member/42 becomes "(role = ?) AND team_id = ?" with args
                // ["1", "42"]. The parentheses keep an OR in the caller's selection from escaping
                // the team filter.
                if (segments.size() > 1) {
                    where = TextUtils.isEmpty(selection) ? "team_id = ?" : "(" + selection + ") AND team_id = ?";
                    int n = selectionArgs == null ? 0 : selectionArgs.length;
                    args = new String[n + 1];
                    if (n > 0) {
                        // Caller args are copied first, so the team id always binds to the last
                        // placeholder.
                        System.arraycopy(selectionArgs, 0, args, 0, n);
                    }
                    args[n] = segments.get(1);
                }
                break;
            case "table":
                // The raw path after the prefix is used as written, so a join such as /table/a
                // JOIN b ON ... works as the from clause.
                table = uri.getPath().substring("/table/".length());
                break;
            default:
                throw new IllegalArgumentException("unknown table in " + uri);
        }
        SQLiteDatabase db = ImSQLiteOpenHelper.getHelper().getReadableDatabase();
        Cursor cursor = db.query(table, projection, where, args, null, null, sortOrder);
        if (getContext() != null) {
            // Registering the URI lets loaders reload when a change on it is notified.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The MIME subtype ends in the first path segment, e.g. ...im.provider.message for
        // /message.
        return "vnd.android.cursor.dir/vnd." + getAuthority(getContext()) + "." + uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only: write through the IM managers");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only: write through the IM managers");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only: write through the IM managers");
    }

    /** Fills the stored fields of model (IMMessage, IMSession, Member, ...) from the cursor's row. */
    public static <T> T parseCursor(Cursor cursor, T model) {
        // Starts at the runtime class and climbs to Object, so fields declared on base classes
        // such as MessageBase are filled too.
        Class<?> type = model.getClass();
        while (type != null && type != Object.class) {
            for (Field field : type.getDeclaredFields()) {
                DatabaseField column = field.getAnnotation(DatabaseField.class);
                // Only annotated instance fields map to columns; the column name falls back to the
                // field name when the annotation leaves it empty.
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = column.columnName().isEmpty() ? field.getName() : column.columnName();
                int index = cursor.getColumnIndex(name);
                // A column absent from the projection leaves the field with whatever the model
                // already held.
                if (index < 0) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(model, value(cursor, index, field.getType(), column.dataType()));
                } catch (Exception e) {
                    // Any access or conversion failure is rethrown unchecked with the column name
                    // attached.
                    throw new IllegalStateException("column " + name, e);
                }
            }
            type = type.getSuperclass();
        }
        return model;
    }

    private static Object value(Cursor cursor, int index, Class<?> type, DataType dataType) throws Exception {
        // NULL is checked once: primitive fields get 0 or false, because null can't be set into
        // them, while boxed and object fields get null.
        boolean isNull = cursor.isNull(index);
        if (type == int.class) return isNull ? 0 : cursor.getInt(index);
        if (type == long.class) return isNull ? 0L : cursor.getLong(index);
        if (type == short.class) return isNull ? (short) 0 : cursor.getShort(index);
        if (type == float.class) return isNull ? 0f : cursor.getFloat(index);
        if (type == double.class) return isNull ? 0d : cursor.getDouble(index);
        // Booleans are stored as integers, and any nonzero value reads as true.
        if (type == boolean.class) return !isNull && cursor.getInt(index) != 0;
        if (isNull) return null;
        if (type == String.class) return cursor.getString(index);
        if (type == Integer.class) return cursor.getInt(index);
        if (type == Long.class) return cursor.getLong(index);
        if (type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == Date.class) {
            String text = cursor.getString(index);
            // Dates are read back from their text with this fixed pattern; text that doesn't match
            // makes parse throw, which parseCursor reports for the column.
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", java.util.Locale.US).parse(text);
        }
        // Only fields marked SERIALIZABLE are read as a blob through Java deserialization; any
        // other type falls through to the column's string.
        if (dataType == DataType.SERIALIZABLE) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)))) {
                return in.readObject();
            }
        }
        return cursor.getString(index);
    }
}
