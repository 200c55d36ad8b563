/*
 * Serves read-only queries over two organization tables, users and departments, through content
 * URIs built from the app's package name. onCreate fills in the authority, CONTENT_URI and the URI
 * matcher. query maps each matched URI to a table. For the id and search forms, it puts a fixed
 * condition taken from the path before the caller's selection, and the fixed arguments before the
 * caller's arguments in the same order. insert, delete and update throw for every URI, and
 * applyBatch runs a whole batch inside one database transaction.
 */
package com.branoro.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.drarezo.util.SqlUtils;
import com.branoro.database.OrgDatabaseHelper;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class OrganizationProvider extends ContentProvider {


    private static final int ORGANIZATION_BASE = 0;
    private static final int ORGANIZATION_USER = ORGANIZATION_BASE+0;
    private static final int ORGANIZATION_USER_ID = ORGANIZATION_BASE+1;
    private static final int ORGANIZATION_SEARCH_USER = ORGANIZATION_BASE+2;
    private static final int ORGANIZATION_DEPT = ORGANIZATION_BASE+3;
    private static final int ORGANIZATION_DEPT_ID = ORGANIZATION_BASE+4;

    /**
     * Assigned in onCreate, so AUTHORITY and CONTENT_URI stay null until the provider has been
     * created.
     */
    private static String AUTHORITY;
    public static Uri CONTENT_URI;

    /**
     * Static matcher filled in onCreate with five patterns: "user", "user/<id>",
     * "search/user/<key>", "dept" and "dept/<id>".
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String TAG = OrganizationProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {

        //initial uri
        AUTHORITY = getContext().getPackageName() + ".provider.organization";
        CONTENT_URI = Uri.parse("content://" + AUTHORITY);

        mUriMatcher.addURI(AUTHORITY, "user", ORGANIZATION_USER);
        mUriMatcher.addURI(AUTHORITY, "user/*", ORGANIZATION_USER_ID);
        mUriMatcher.addURI(AUTHORITY, "search/user/*", ORGANIZATION_SEARCH_USER);
        mUriMatcher.addURI(AUTHORITY, "dept", ORGANIZATION_DEPT);
        mUriMatcher.addURI(AUTHORITY, "dept/*", ORGANIZATION_DEPT_ID);

        return true;
    }

    private SQLiteDatabase getDatabase() {
        return OrgDatabaseHelper.getHelper(getContext()).getWritableDatabase();
    }

    /**
     * The caller's selection is put in parentheses and appended with AND after the fixed one. For
     * example, " uid = ? " plus "name = ?" gives " uid = ?  AND (name = ?)".
     */
    private String mergeSelection(String selection1, String selection2){
        return selection1 + (TextUtils.isEmpty(selection2) ? "" : " AND (" + selection2 + ")");
    }

    /**
     * Fixed arguments go first because mergeSelection puts the fixed condition first, which keeps
     * each ? paired with its value; for example, {"42"} and {"Tom"} give {"42","Tom"}. When one
     * side is null or empty, the other array is returned as it is, and that array may itself be
     * null.
     */
    private String[] mergeSelectionArgs(String[] fixedArgs, String[] callerArgs){
        String[] mergedArgs = callerArgs;
        if(fixedArgs == null || fixedArgs.length == 0){
            return mergedArgs;
        }
        if(callerArgs == null || callerArgs.length == 0){
            return fixedArgs;
        }

        mergedArgs = new String[fixedArgs.length + callerArgs.length];
        System.arraycopy(fixedArgs, 0, mergedArgs, 0, fixedArgs.length);
        System.arraycopy(callerArgs, 0, mergedArgs, fixedArgs.length, callerArgs.length);
        return mergedArgs;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A URI that matches no pattern reaches no case, so query returns null.
        int match = mUriMatcher.match(uri);
        Cursor c = null;
        switch (match){
            case ORGANIZATION_USER:
                c = getDatabase().query("OrganizationUserTable", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case ORGANIZATION_USER_ID:{
                // Segment 0 is "user", so segment 1 is the id from "user/<id>"; it is bound to the
                // uid column.
                String userid = uri.getPathSegments().get(1);
                c = getDatabase().query("OrganizationUserTable" ,
                        projection ,
                        mergeSelection(String.format(" %s = ? ", "uid"), selection),
                        mergeSelectionArgs(new String[]{userid}, selectionArgs),
                        null, null, sortOrder);
                break;
            }
            case ORGANIZATION_DEPT:
                c = getDatabase().query("OrganizationDepartTable", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case ORGANIZATION_DEPT_ID:{
                // Same layout as the user id case, but the value is bound to the id column of the
                // department table.
                String deptid = uri.getPathSegments().get(1);
                c = getDatabase().query("OrganizationDepartTable" ,
                        projection ,
                        mergeSelection(String.format(" %s = ? ", "id"), selection),
                        mergeSelectionArgs(new String[]{deptid}, selectionArgs),
                        null, null, sortOrder);
                break;
            }
            case ORGANIZATION_SEARCH_USER:{
                // 匹配email 首字母 或 工号
                String key = "%"+ SqlUtils.sqliteEscape(uri.getPathSegments().get(2))+"%";
                c = getDatabase().query("OrganizationUserTable" ,
                        projection ,
                        mergeSelection(String.format("(%s LIKE ? ESCAPE '/' OR %s LIKE ? ESCAPE '/' OR %s LIKE ? ESCAPE '/') ", "mail",
                                "py",
                        "uid"), selection),
                        mergeSelectionArgs(new String[]{key,key,key}, selectionArgs),
                        null,
                        null,
                        sortOrder);
                break;
            }
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        throw new RuntimeException("not implemented yet");

    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {

        throw new RuntimeException("not implemented yet");
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, so no MIME type is reported for any of them.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {

        throw new RuntimeException("not implemented yet");
    }


    /**
     * 在同一事务中批量执行操作
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // super.applyBatch applies each operation in list order through this provider. If any of
        // them throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block rolls the whole batch back.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

}
