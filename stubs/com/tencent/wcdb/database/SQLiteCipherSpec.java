// Stand-in for com.tencent.wcdb.database.SQLiteCipherSpec (WCDB's SQLCipher settings). There is no
// cipher here (the databases are plain android.database.sqlite files); the spec only keeps what
// the caller set.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    public int pageSize = 1024;
    public int kdfIteration;

    public SQLiteCipherSpec setPageSize(int size) {
        pageSize = size;
        return this;
    }

    public SQLiteCipherSpec setKDFIteration(int iter) {
        kdfIteration = iter;
        return this;
    }
}
