// Stand-in for com.tencent.wcdb.Cursor (WCDB, wcdb-android 1.0.8), whose library needs libwcdb.so.
// Here WCDB hands on to android.database.sqlite, so its cursor is just the framework's Cursor type.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
