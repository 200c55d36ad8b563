/*
 * Singleton DAO for app store categories. Each getDao call looks up the helper again from the
 * current MamSdk.empId(), so after the employee changes, the same instance reads and writes that
 * employee's database.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.drarezo.mam.MamSdk;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.CategoryInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * App store categories of the current employee.
 */
public class CategoryDao extends BaseDao<CategoryInfo, String> {
    private static CategoryDao instance;
    private Context context;

    private CategoryDao(Context context) {
        this.context = context;
    }

    public static synchronized CategoryDao getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, reduced to the application context;
            // contexts passed later are ignored.
            instance = new CategoryDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Dao<CategoryInfo, String> getDao() throws SQLException {
        return MamOpenHelper.getByEmpId(context, MamSdk.empId()).getCategoryDao();
    }

    /**
     * All categories by ascending seq.
     */
    public List<CategoryInfo> queryAll() throws SQLException {
        // Rows with equal seq come back in no order that this query fixes.
        return getDao().queryBuilder().orderBy("seq", true).query();
    }
}
