package com.drarezo.mam.database;

/**
 * Maps one row of a raw MAM query (column names and values) to an object; the ORMLite row mapper
 * under the MAM database's own name.
 */
public interface RawRowMapper<T> extends com.j256.ormlite.dao.RawRowMapper<T> {
}
