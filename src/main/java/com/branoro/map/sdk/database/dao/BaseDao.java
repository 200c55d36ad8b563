package com.branoro.map.sdk.database.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Base of the MAM DAOs: each names its ORMLite Dao; the row writes common to all are here.
 */
public abstract class BaseDao<T, ID> {

    public abstract Dao<T, ID> getDao() throws SQLException;

    public int update(T data) throws SQLException {
        return getDao().update(data);
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        return getDao().createOrUpdate(data);
    }
}
