package com.branoro.database;

import android.database.Cursor;
import android.database.MergeCursor;

import com.branoro.OrgSDK;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads organization rows from cursors over the user and department tables: a row with a uid
 * column is a user, any other a department.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * The node at the cursor's current position.
     */
    public static OrganizationNode parse(Cursor cursor) {
        try {
            OrgDatabaseHelper helper = OrgDatabaseHelper.getHelper(OrgSDK.context);
            AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, null, false);
            if (cursor.getColumnIndex("uid") != -1) {
                Dao<OrganizationUser, String> userDao = helper.getDao(OrganizationUser.class);
                return userDao.mapSelectStarRow(results);
            }
            Dao<OrganizationDepart, String> departDao = helper.getDao(OrganizationDepart.class);
            return departDao.mapSelectStarRow(results);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every row of the cursor, which is closed afterwards.
     */
    public static List<OrganizationNode> parseAsList(Cursor cursor) {
        List<OrganizationNode> nodes = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                nodes.add(parse(cursor));
            }
        } finally {
            cursor.close();
        }
        return nodes;
    }

    /**
     * The departments, then the users loaded so far.
     */
    public static Cursor merge(PagerUserData users, Cursor departments) {
        return new MergeCursor(new Cursor[]{departments, users});
    }
}
