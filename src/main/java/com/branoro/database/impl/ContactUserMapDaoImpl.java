/*
 * Stores ContactUserMap rows through ORMLite; updates and lookups key each row by a groupId, uid
 * and appKey triple, and the row carries an extras value. No Dao is held, so every call fetches
 * one from the OrgDatabaseHelper for the stored Context. createIfOrUpdate calls createIfNoExist,
 * which calls create, and falls back to update, which rewrites only extras.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.model.ContactUserMap;

import java.sql.SQLException;
import java.util.List;

public final class ContactUserMapDaoImpl implements ContactUserMapDao {
    private Context mContext;

    public ContactUserMapDaoImpl(Context context) {
        mContext = context;
    }

    private Dao<ContactUserMap, Integer> getDao() throws SQLException {
        return OrgDatabaseHelper.getHelper(mContext).getDao(ContactUserMap.class);
    }

    @Override
    public int create(ContactUserMap userMap) throws SQLException {
        return getDao().create(userMap);
    }

    @Override
    public int create(List<ContactUserMap> userMaps) throws SQLException {
        // Adds up the per-row counts, so an empty list gives 0; if one create throws, rows created
        // before it stay, since no transaction wraps the loop.
        int result = 0;
        for (ContactUserMap userMap : userMaps) {
            result += create(userMap);
        }
        return result;
    }

    @Override
    public int delete(String uid, String appKey) throws SQLException {
        DeleteBuilder<ContactUserMap, Integer> deleteBuilder = getDao().deleteBuilder();
        // A null or empty appKey widens the delete to every row of the uid, e.g. delete("u1",
        // null) removes u1's rows under all app keys.
        if (!TextUtils.isEmpty(appKey)) {
            deleteBuilder.where().eq("uid", uid).and().eq("appKey", appKey);
        } else {
            deleteBuilder.where().eq("uid", uid);
        }
        return deleteBuilder.delete();
    }

    @Override
    public int delete(int groupId) throws SQLException {
        DeleteBuilder<ContactUserMap, Integer> deleteBuilder = getDao().deleteBuilder();
        // Compares groupId with an int here, while query(String) compares it with a string.
        deleteBuilder.where().eq("groupId", groupId);
        return deleteBuilder.delete();
    }

    @Override
    public int delete() throws SQLException {
        // With no where clause the builder deletes every row of the table and returns how many
        // went.
        return getDao().deleteBuilder().delete();
    }

    @Override
    public int update(ContactUserMap userMap) throws SQLException {
        UpdateBuilder<ContactUserMap, Integer> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("groupId", userMap.getGroupId()).and()
                .eq("uid", userMap.getUid()).and().eq("appKey", userMap.getAppKey());
        // Only the extras column is written; if no row matches the triple the result is 0.
        updateBuilder.updateColumnValue("extras", userMap.getExtras());
        return updateBuilder.update();
    }

    @Override
    public int createIfNoExist(ContactUserMap userMap) throws SQLException {
        ContactUserMap queryBuilder = getDao().queryBuilder().where().eq("groupId", userMap.getGroupId()).and()
                .eq("uid", userMap.getUid()).and().eq("appKey", userMap.getAppKey()).queryForFirst();
        // queryForFirst returns null when no row has this groupId, uid and appKey; an existing row
        // yields 0 and is left untouched.
        if (queryBuilder == null) {
            return create(userMap);
        }
        return 0;
    }

    @Override
    public int createIfOrUpdate(ContactUserMap userMap) throws SQLException {
        //1. 创建失败时就走更新
        int createResult = createIfNoExist(userMap);
        // A 0 from createIfNoExist means a row with the same groupId, uid and appKey was found, or
        // the insert added nothing. Only then does update run. A successful insert makes
        // this method return the inserted row count.
        if (createResult == 0) {
            //1.1 走更新逻辑
            return update(userMap);
        }
        return createResult;
    }

    @Override
    public boolean isExist(String uid, String appKey) {
        try {
            // A SQLException is swallowed and reported as false, the same as no matching row.
            return getDao().queryBuilder().where().eq("uid",uid).and().eq("appKey",appKey).countOf()>0;
        } catch (SQLException e) {
        }
        return false;
    }

    @Override
    public List<ContactUserMap> query(String groupId) throws SQLException {
        return getDao().queryBuilder().where().eq("groupId", groupId).query();
    }

    @Override
    public ContactUserMap query(String uid, String appKey) throws SQLException {
        // Matches uid and appKey across all groups and returns only the first hit, or null if
        // none.
        return getDao().queryBuilder().where().eq("uid", uid).and().eq("appKey", appKey).queryForFirst();
    }
}
