/*
 * Creates and deletes contact group rows through ORMLite, asking OrgDatabaseHelper for the DAO on
 * every call.
 */
package com.branoro.database.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.model.ContactGroup;

import java.sql.SQLException;

public final class ContactGroupDaoImpl implements ContactGroupDao {
    private Context mContext;

    public ContactGroupDaoImpl(Context context) {
        mContext = context;
    }

    /**
     * The helper is looked up on each call rather than kept, so a helper that was closed and
     * reopened is picked up.
     */
    private Dao<ContactGroup, String> getDao() throws SQLException {
        return OrgDatabaseHelper.getHelper(mContext).getDao(ContactGroup.class);
    }

    @Override
    public int create(ContactGroup group) throws SQLException {
        return getDao().create(group);
    }

    @Override
    public int deleteAll() throws SQLException {
        // A delete builder with no where clause removes every group row; the return value is the
        // number of rows deleted.
        return getDao().deleteBuilder().delete();
    }
}
