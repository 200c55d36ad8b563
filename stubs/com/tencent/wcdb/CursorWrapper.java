// Stand-in for com.tencent.wcdb.CursorWrapper (WCDB). Wraps a framework cursor, as returned by
// android.database.sqlite, so it can be handed out as a com.tencent.wcdb.Cursor.
package com.tencent.wcdb;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }

    /** Returns the cursor itself when it already is a WCDB cursor, or null for null. */
    public static Cursor wrap(android.database.Cursor cursor) {
        if (cursor == null || cursor instanceof Cursor) {
            return (Cursor) cursor;
        }
        return new CursorWrapper(cursor);
    }
}
