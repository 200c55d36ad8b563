package com.drarezo.im.database;

/** The current user's database; the same helper as ImSQLiteOpenHelper.getHelper(). */
public interface IUserHelper {

    static ImSQLiteOpenHelper get() {
        return ImSQLiteOpenHelper.getHelper();
    }
}
