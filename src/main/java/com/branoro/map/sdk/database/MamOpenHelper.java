/*
 * Opens one SQLite database per employee id through ORMLite and gives out Daos for the module,
 * category and module history tables. Helpers are cached in a static map behind a synchronized
 * factory, so callers with the same empId share one helper and one connection source. Tables are
 * created when the database is first made. An upgrade runs the same create-if-missing step, which
 * adds tables that are missing but leaves the columns of existing ones unchanged.
 */
package com.branoro.map.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * One MAM database per employee: modules, categories and module open history.
 */
public class MamOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    /**
     * The shown code has no removal, so the helper for each empId seen stays cached for the life
     * of the process.
     */
    private static final Map<String, MamOpenHelper> HELPERS = new HashMap<>();

    private MamOpenHelper(Context context, String empId) {
        // The file name comes from string concatenation: empId "E1" gives mam_E1.db, and a null
        // empId gives mam_null.db.
        super(context, "mam_" + empId + ".db", null, DATABASE_VERSION);
    }

    /**
     * The helper of the given employee's database, made once per empId and kept.
     */
    public static synchronized MamOpenHelper getByEmpId(Context context, String empId) {
        MamOpenHelper helper = HELPERS.get(empId);
        if (helper == null) {
            // The application context is kept so that the cached helper does not hold on to the
            // caller's activity.
            helper = new MamOpenHelper(context.getApplicationContext(), empId);
            HELPERS.put(empId, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, CategoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
        } catch (SQLException e) {
            // onCreate cannot declare SQLException, so a failed table creation is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Re-running create-if-missing means an upgrade never drops data, but a changed column
        // definition is not applied to a table that already exists.
        onCreate(database, connectionSource);
    }

    public Dao<ModuleInfo, String> getModuleDao() throws SQLException {
        return getDao(ModuleInfo.class);
    }

    public Dao<CategoryInfo, String> getCategoryDao() throws SQLException {
        return getDao(CategoryInfo.class);
    }

    public Dao<ModuleHistoryInfo, Integer> getModuleHistoryDao() throws SQLException {
        return getDao(ModuleHistoryInfo.class);
    }
}
