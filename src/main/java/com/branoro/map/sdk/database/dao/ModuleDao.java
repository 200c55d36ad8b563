/*
 * Reads and writes the module table of the current employee through ORMLite: getDao resolves the
 * table from MamSdk.empId() on every call, so the singleton keeps only the application context and
 * no open Dao. Sync code first calls deprecateAll and then insertOrUpdate for each module in the
 * server reply, so rows left out of the reply remain deprecated and drop out of the filtered
 * queries. displayType 2 marks a favourite and 3 a removed one; the favourite queries keep rows
 * below 3 and order them by seq. Raw SQL joins with the category table go through query, which
 * maps each row with DEFAULT_MAPPER unless a mapper is given.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.mam.MamSdk;
import com.drarezo.mam.database.RawRowMapper;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.List;

public final class ModuleDao extends BaseDao<ModuleInfo, String> implements com.drarezo.mam.database.dao.ModuleDao {
    private static ModuleDao instance;
    private Context mContext;

    /**
     * Maps a raw result row by column name onto a new ModuleInfo; columns without a case, such as
     * the aliases categoryAlias or cname added by the joins below, are ignored. Numeric and
     * boolean columns arrive as text and are parsed, with 0 read as false and any other number as
     * true. Some columns feed setters of another name: modifiedTime sets the update time and sort
     * sets the order.
     */
    private static RawRowMapper<ModuleInfo> DEFAULT_MAPPER = new RawRowMapper<ModuleInfo>() {
        @Override
        public ModuleInfo mapRow(String[] columns, String[] values) throws SQLException {
            ModuleInfo module = new ModuleInfo();
            for (int i = 0; i < columns.length; i++) {
                String columnName = columns[i];
                switch (columnName) {
                    case "identifier":
                        module.setIdentifier(values[i]);
                        break;
                    case "name":
                        module.setName(values[i]);
                        break;
                    case "buildNo":
                        module.setBuildNo(values[i]);
                        break;
                    case "version":
                        module.setVersion(values[i]);
                        break;
                    case "releaseNote":
                        module.setReleaseNote(values[i]);
                        break;
                    case "bundle":
                        module.setBundle(values[i]);
                        break;
                    case "icon":
                        module.setIcon(values[i]);
                        break;

                    case "size":
                        module.setSize(Integer.parseInt(values[i]));
                        break;
                    case "modifiedTime":
                        module.setUpdateTime(values[i]);
                        break;
                    case "categoryName":
                        break;
                    case "sort":
                        module.setOrder(Integer.parseInt(values[i]));
                        break;
                    case "platform":
                        // platform and modType are parsed only when the text is all digits;
                        // otherwise the model keeps its default.
                        if (TextUtils.isDigitsOnly(values[i])) {
                            module.setPlatform(Integer.parseInt(values[i]));
                        }
                        break;
                    case "modType":
                        if (TextUtils.isDigitsOnly(values[i])) {
                            module.setModType(Integer.parseInt(values[i]));
                        }
                        break;
                    case "autoUpdate":
                        module.setAutoUpdate(Integer.parseInt(values[i]) == 0 ? false : true);
                        break;
                    case "autoDownload":
                        module.setAutoDownload(Integer.parseInt(values[i]) == 0 ? false : true);
                        break;
                    case "hidden":
                        module.setHidden(Integer.parseInt(values[i]) == 0 ? false : true);
                        break;

                    case "displayType":
                        module.setDisplayType(Integer.parseInt(values[i]));
                        break;
                    case "oldBuildNo":
                        module.setOldBuildNo(values[i]);
                        break;
                    case "oldVersion":
                        module.setOldVersion(values[i]);
                        break;
                    case "state":
                        module.setState(Integer.parseInt(values[i]));
                        break;
                    case "deprecated":
                        module.setDeprecated(Integer.parseInt(values[i]) == 0 ? false : true);
                        break;
                    case "h5GuideUrl":
                        module.setH5GuideUrl(values[i]);
                        break;
                    case "taskCountUrl":
                        module.setTaskCountUrl(values[i]);
                        break;
                    case "cornerPicAvailable":
                        module.setCornerPicAvailable(Integer.parseInt(values[i]) == 0 ? false : true);
                        break;
                    case "cornerPic":
                        module.setCornerPic(values[i]);
                        break;
                    case "seq":
                        module.setSeq(Integer.parseInt(values[i]));
                        break;
                    case "alias":
                        module.setAlias(values[i]);
                        break;
                    case "summary":
                        module.setSummary(values[i]);
                        break;
                    case "foreignUrl":
                        module.setForeignUrl(values[i]);
                        break;
                    case "androidPackage":
                        module.setAndroidPackage(values[i]);
                        break;
                    case "frequent":
                        module.setFrequent(Integer.parseInt(values[i]) == 0 ? false : true);
                        break;
                    case "widgetType":
                        TextUtils.isDigitsOnly(values[i]);
                        break;
                    case "taskCount":
                        module.setTaskCount(Integer.parseInt(values[i]));
                        break;
                    case "seqShopping":
                        module.setSeqShopping(Integer.parseInt(values[i]));
                        break;
                }
            }
            return module;
        }
    };


    /**
     * Holds the application context, which getInstance passes, so the singleton keeps no activity
     * alive.
     */
    private ModuleDao(Context context) {
        this.mContext = context;
    }

    public static synchronized ModuleDao getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the number of rows created or updated as reported by ORMLite.
     */
    @Override
    public int insertOrUpdate(ModuleInfo module) throws SQLException {
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("identifier", module.getIdentifier());
        ModuleInfo old = queryBuilder.queryForFirst();
        if (old == null) {
            module.setDisplayType(module.getDisplayType());
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            return getDao().create(module);
        } else {
            // A new build number moves the stored build and version into the old fields, e.g.
            // stored build 5 and incoming build 6 leave oldBuildNo 5 next to buildNo 6. An
            // unchanged build carries the stored old pair over, so a resync does not lose it.
            if (!TextUtils.equals(old.getBuildNo(), module.getBuildNo())) {
                module.setOldBuildNo(old.getBuildNo());
                module.setOldVersion(old.getVersion());
            } else {
                module.setOldBuildNo(old.getOldBuildNo());
                module.setOldVersion(old.getOldVersion());
            }
            module.setState(old.getState());//保留原有状态
            // Keeps the badge count, which updateBadgeCount writes and the server reply does not
            // carry.
            module.setTaskCount(old.getTaskCount());
            // Writing a row clears the flag set by deprecateAll; rows not written after that
            // call stay deprecated and drop out of the filtered queries.
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            return getDao().update(module);
        }
    }

    /**
     * Favourites are the rows with displayType below 3 (addFav writes 2, removeFav writes 3),
     * visible and not deprecated, ordered by seq.
     */
    @Override
    public List<ModuleInfo> queryForFavorite() throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        Where<ModuleInfo, String> where = builder.where();
        where.eq("hidden", false)
                .and()
                .lt("displayType", 3)
                .and()
                .eq("deprecated", false);
        builder.orderBy("seq", true);
        return builder.query();
    }

    @Override
    public List<ModuleInfo> queryForFavByCategory(int category) throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        Where<ModuleInfo, String> where = builder.where();
        where.eq("hidden", false)
                .and()
                .lt("displayType", 3)
                .and()
                .eq("deprecated", false)
                .and()
                .eq("id", category);
        builder.orderBy("seq", true);
        return builder.query();
    }

    @Override
    public ModuleInfo queryForIdentifier(String identifier) throws SQLException {
        return getDao().queryForId(identifier);
    }


    /**
     * Changes only the state column of the row with this identifier and returns the rows changed,
     * 0 when no row matches.
     */
    @Override
    public int updateModuleState(String identifier, int state) throws SQLException {
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", identifier);
        updateBuilder.updateColumnValue("state", state);
        return updateBuilder.update();
    }

    /**
     * Has no where clause, so every row of the employee's table is flagged; insertOrUpdate clears
     * the flag again for each module it writes.
     */
    @Override
    public int deprecateAll() throws SQLException {
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.updateColumnValue("deprecated", true);
        return updateBuilder.update();
    }

    /**
     * getResults reads every row into a list; a null mapper falls back to DEFAULT_MAPPER.
     */
    @Override
    public List<ModuleInfo> query(String query, RawRowMapper<ModuleInfo> mapper) throws SQLException {
        if (mapper == null) {
            mapper = DEFAULT_MAPPER;
        }
        GenericRawResults<ModuleInfo> result = getDao().queryRaw(query, mapper);
        return result.getResults();
    }

    @Override
    public List<ModuleInfo> queryForEffective() throws SQLException {
        // The inner join keeps only modules whose categoryName matches a category, ordered by
        // category seq, then category name, then the module's sort.
        String hq = "SELECT ModuleTable.*, CategoryTable.alias AS categoryAlias , h5GuideUrl ,ModuleTable.summary" +
                " FROM ModuleTable INNER JOIN CategoryTable" +
                " WHERE ModuleTable.categoryName = CategoryTable.name" +
                " AND ModuleTable.deprecated == 0" +
                " AND ModuleTable.hidden == 0" +
                " ORDER BY CategoryTable.seq ASC," + "ModuleTable.categoryName" +
                " ASC, ModuleTable.sort ASC";
        //有效的模块
        return query(hq, DEFAULT_MAPPER);
    }

    @Override
    public List<ModuleInfo> queryForEffectiveByCategory() throws SQLException {
        // The left outer join keeps modules that have no category; rows are ordered by category
        // seq and name descending, then by seqShopping within a category.
        String hq = "SELECT m.* ," +
                "c.alias AS calias, " +
                "c.icon AS cicon , " +
                "c.name AS cname," +
                "c.seq AS cseq, " +
                "c.summary AS csummary" +
                " FROM ModuleTable m LEFT OUTER JOIN CategoryTable c " +
                "ON m.categoryName = c.name" +
                " WHERE hidden = 0 AND deprecated = 0" +
                " ORDER BY cseq DESC, cname DESC, seqShopping ASC";
        return query(hq, DEFAULT_MAPPER);
    }

    @Override
    public List<ModuleInfo> queryForAutoDownload() throws SQLException {
        // Rows that are not deprecated and marked for automatic download, hidden ones included, in
        // favourite order.
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        builder.where().eq("deprecated", false).and().eq("autoDownload", true);
        builder.orderBy("seq", true);
        return builder.query();
    }

    @Override
    public List<ModuleInfo> queryForAutoUpdate() throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        Where<ModuleInfo, String> builderWhere = builder.where();
        // Selects rows that are not deprecated and that are auto-update, in state 2 (installing)
        // or a favourite; hidden rows come after visible ones, then rows follow seq.
        builderWhere.and(builderWhere.eq("autoUpdate", true).or().eq("state", 2).or().lt("displayType", 3), builderWhere.eq("deprecated", false));
        builder.orderBy("hidden", true);
        builder.orderBy("seq", true);
        return builderWhere.query();
    }

    @Override
    public int addFav(ModuleInfo module) throws SQLException {
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", module.getIdentifier());
        updateBuilder.updateColumnValue("displayType", 2);
        // Gives the new favourite a negative seq so it sorts ahead of the positions 0 and up that
        // a sort upload writes. Java's remainder keeps the sign, e.g. a clock of 5,000,000,123 ms
        // gives -123; the value repeats every 100,000,000 ms.
        updateBuilder.updateColumnValue("seq", System.currentTimeMillis() * (-1) % 100000000);
        return updateBuilder.update();
    }

    @Override
    public int removeFav(ModuleInfo module) throws SQLException {
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", module.getIdentifier());
        updateBuilder.updateColumnValue("displayType", 3);
        // Resetting state to 0 leaves a removed favourite outside the busy states that fixState
        // looks for.
        updateBuilder.updateColumnValue("state", 0);
        return updateBuilder.update();
    }

    @Override
    public int updateBadgeCount(String identifier, int count) throws SQLException {
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", identifier);
        updateBuilder.updateColumnValue("taskCount", count);
        return updateBuilder.update();
    }

    /**
     * Copies the current version and build number into the old columns, so after an install both
     * pairs match in the table.
     */
    @Override
    public int convertVersion(ModuleInfo module) throws SQLException {
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", module.getIdentifier());
        updateBuilder.updateColumnValue("oldVersion", module.getVersion());
        updateBuilder.updateColumnValue("oldBuildNo", module.getBuildNo());
        return updateBuilder.update();
    }

    /**
     * Every module of the current employee.
     */
    public List<ModuleInfo> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * Looked up on every call from the current empId, like ModuleHistoryDao.
     */
    @Override
    public Dao<ModuleInfo, String> getDao() throws SQLException {
        // A change of employee therefore switches to that employee's database at the next call,
        // without rebuilding this singleton.
        return MamOpenHelper.getByEmpId(mContext, MamSdk.empId()).getModuleDao();
    }
}
