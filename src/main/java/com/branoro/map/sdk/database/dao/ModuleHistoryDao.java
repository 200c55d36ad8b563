/*
 * Stores per-module usage history (a use count and a last-use time) in an ORMLite table and reads
 * it back as top-N lists. The table's database is looked up on every call through the open helper
 * for the current employee id, so each operation hits the database of whichever employee is active
 * at that moment. A single lazily built instance is shared, and right after construction it
 * fetches the module DAO, which is used to join and filter history rows against the module table.
 * increaseCount reads the record by module identifier, then either updates it in place or creates
 * a new one.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class ModuleHistoryDao extends BaseDao<ModuleHistoryInfo, Integer> {
    /**
     * Shared instance built by getInstance and reused for every later call.
     */
    private static ModuleHistoryDao instance;
    private Context context;

    private ModuleHistoryDao(Context context) {
        this.context = context;
    }

    public static ModuleHistoryDao getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so this long-lived instance holds no reference
            // to a shorter-lived caller context.
            instance = new ModuleHistoryDao(context.getApplicationContext());
            // Runs after construction so the module DAO is ready before any join or subquery uses
            // it.
            instance.init();
        }
        return instance;
    }

    ModuleDao mModuleDao;

    private void init() {
        mModuleDao = ModuleDao.getInstance(context);
    }

    @Override
    public Dao<ModuleHistoryInfo, Integer> getDao() throws SQLException {
        // Resolved anew on every call rather than cached, so a change of the current employee id
        // switches the database used.
        return MamOpenHelper.getByEmpId(context, MamSdk.empId()).getModuleHistoryDao();
    }

    public ModuleHistoryInfo queryForModuleId(String moduleId) throws SQLException {
        QueryBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("identifier", moduleId);
        // Returns the first matching row, or null when the module has no history yet.
        return queryBuilder.queryForFirst();
    }

    public List<ModuleHistoryInfo> queryForCount(long count) throws SQLException {
        QueryBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().queryBuilder();
        // Sorting by count in descending order and then limiting gives the N most-used modules.
        queryBuilder.orderBy("count", false);
        queryBuilder.limit(count);
        return queryBuilder.query();
    }

    public List<ModuleHistoryInfo> queryForLastTime(long count) throws SQLException {
        QueryBuilder<ModuleHistoryInfo, Integer> historyQueryBuilder = getDao().queryBuilder();
        QueryBuilder<ModuleInfo, String> moduleQueryBuilder = mModuleDao.getDao().queryBuilder();
        // Joins history to the module table so the displayType filter on the module rows applies.
        // Results are ordered newest lastTime first and capped at count, giving the N most
        // recently used modules whose displayType is below 3.
        historyQueryBuilder.join(moduleQueryBuilder);
        historyQueryBuilder.orderBy("lastTime", false);
        moduleQueryBuilder.where().lt("displayType", 3);
        historyQueryBuilder.limit(count);
        return historyQueryBuilder.query();
    }

    public void deleteAll() throws SQLException {
        DeleteBuilder<ModuleHistoryInfo, Integer> deleteBuilder = getDao().deleteBuilder();
        QueryBuilder<ModuleInfo, String> selectBuilder = mModuleDao.getDao().queryBuilder();
        // Deletes only the history rows whose identifier also appears in the module table's
        // identifier column, using an IN subquery.
        deleteBuilder.where().in("identifier", selectBuilder.selectColumns("identifier"));
        deleteBuilder.delete();
    }

    public void deleteForModuleId(int id) throws SQLException {
        DeleteBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().deleteBuilder();
        queryBuilder.where().eq("identifier", id);
        queryBuilder.delete();
    }

    public int increaseCount(ModuleInfo moduleInfo) throws SQLException {
        ModuleHistoryInfo historyInfo = queryForModuleId(moduleInfo.getIdentifier());
        if (historyInfo != null) {
            // Bumps the count and stamps the current time before saving the same object.
            historyInfo.setCount(historyInfo.getCount() + 1);
            historyInfo.setLastTime(new Date());
            int result = historyInfo.update();
            if (result > 0) {
                return historyInfo.getCount();
            }
            // update returns the number of rows changed, so zero means the save did not take
            // effect and the previous count is returned. For example, a stored count of 4 becomes
            // 5, and the method returns 5 on success or 4 if the update fails.
            return historyInfo.getCount() - 1;
        } else {
            historyInfo = new ModuleHistoryInfo();
            historyInfo.setModule(moduleInfo);
            historyInfo.setCount(1);
            historyInfo.setLastTime(new Date());
            // For a first use, the method returns create's row count, not the stored count of 1.
            return getDao().create(historyInfo);
        }
    }

}
