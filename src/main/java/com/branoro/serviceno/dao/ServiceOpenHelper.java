/*
 * Opens the SQLite file serviceno.db through ORMLite and hands out DAOs for service numbers and
 * their pushes. getInstance keeps one helper per process. onCreate creates both tables if they are
 * missing, and onUpgrade calls onCreate again.
 */
package com.branoro.serviceno.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database of service numbers.
 */
public class ServiceOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "serviceno.db";
    private static final int DATABASE_VERSION = 2;
    /**
     * A single helper is built on the application context, so it holds no activity.
     */
    private static ServiceOpenHelper instance;

    private ServiceOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The method is synchronized, so concurrent first calls share one helper.
     */
    public static synchronized ServiceOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure is rethrown unchecked because the overridden method cannot throw
            // SQLException.
            TableUtils.createTableIfNotExists(connectionSource, ServiceInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServicePushInfo.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade only adds missing tables; tables that already exist keep their columns and
        // rows.
        onCreate(database, connectionSource);
    }

    public Dao<ServiceInfo, Integer> getServiceDao() throws SQLException {
        return getDao(ServiceInfo.class);
    }

    /**
     * Pushes are keyed by their String pushId, while service numbers use their Integer sid.
     */
    public Dao<ServicePushInfo, String> getPushDao() throws SQLException {
        return getDao(ServicePushInfo.class);
    }
}
