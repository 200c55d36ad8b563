package com.drarezo.mam.database.dao;

import com.drarezo.mam.database.RawRowMapper;
import com.drarezo.mam.model.Module;

import java.sql.SQLException;
import java.util.List;

/**
 * Local store of modules, keyed by identifier.
 */
public interface ModuleDao {

    /**
     * Preserves local state, task count and previous version across server refreshes, and clears
     * the deprecated flag.
     */
    int insertOrUpdate(Module module) throws SQLException;

    List<Module> queryForFav() throws SQLException;

    List<Module> queryForFavByCategory(int categoryId) throws SQLException;

    Module queryForIdentifier(String identifier) throws SQLException;

    int updateModuleState(String identifier, int state) throws SQLException;

    /**
     * Marks every row deprecated; rows later passed to insertOrUpdate are cleared again.
     */
    int deprecateAllModule() throws SQLException;

    /**
     * 执行 sql 查询数据
     *
     * @param sql    执行的sql
     * @param mapper 行映射器，为 null 时使用默认映射
     * @throws SQLException
     */
    List<Module> query(String sql, RawRowMapper<Module> mapper) throws SQLException;

    List<Module> queryForEffective() throws SQLException;

    List<Module> queryForEffectiveByCategory() throws SQLException;

    List<Module> queryForAutoDownload() throws SQLException;

    List<Module> queryForAutoUpdate() throws SQLException;

    /**
     * Favourites use displayType below 3; removeFav sets 3.
     */
    int addFav(Module module) throws SQLException;

    int removeFav(Module module) throws SQLException;

    int updateBadgeCount(String identifier, int count) throws SQLException;

    /**
     * Copies the current version and build number into the old fields.
     */
    int convertVersion(Module module) throws SQLException;
}
