/*
 * Opens the SQLite database through ORMLite and creates the user, department, contact group and
 * contact-map tables when the file is new. getHelper hands out one shared instance, and close()
 * clears it so that a later getHelper builds a new one.
 */
package com.branoro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The organization database: users, departments, contact groups and their user maps. One helper
 * per process; close() drops it, so the next getHelper opens the database again (at login).
 */
public class OrgDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "organization.db";
    /**
     * Raising this runs onUpgrade on existing databases, which drops and recreates every table and
     * so loses all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * onCreate and onUpgrade both walk this array, so a new table class only needs to be added
     * here.
     */
    private static final Class<?>[] TABLES = {OrganizationUser.class, OrganizationDepart.class,
            ContactGroup.class, ContactUserMap.class};

    private static OrgDatabaseHelper helper;

    private OrgDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * A static synchronized method locks on the class object, the same lock close() takes, so
     * creating and clearing the shared instance never interleave.
     */
    public static synchronized OrgDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            // Storing the application context keeps the shared helper from holding on to whatever
            // context the caller passed.
            helper = new OrgDatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag makes dropTable ignore errors, such as a table that does not exist
                // yet.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }

    @Override
    public void close() {
        synchronized (OrgDatabaseHelper.class) {
            // Only the current instance clears the field, so closing an older helper leaves a
            // newer one in place.
            if (helper == this) {
                helper = null;
            }
        }
        super.close();
    }
}
