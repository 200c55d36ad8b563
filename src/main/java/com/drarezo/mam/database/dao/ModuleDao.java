/*
 * Declares the storage operations for ModuleInfo records. Writes and state changes are keyed by a
 * ModuleInfo or by an identifier. Queries return lists filtered by favourite status, category,
 * effectiveness, or the auto-download and auto-update flags. Every method can fail with
 * SQLException, which callers must handle.
 */
package com.drarezo.mam.database.dao;

import com.drarezo.mam.database.RawRowMapper;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.List;

public interface ModuleDao {

    int insertOrUpdate(ModuleInfo module) throws SQLException;

    List<ModuleInfo> queryForFavorite() throws SQLException;

    /**
     * Takes a categoryId, unlike queryForEffectiveByCategory, which takes no argument.
     */
    List<ModuleInfo> queryForFavByCategory(int categoryId) throws SQLException;

    ModuleInfo queryForIdentifier(String identifier) throws SQLException;

    int updateModuleState(String identifier, int state) throws SQLException;

    int deprecateAll() throws SQLException;

    /**
     * 执行 sql 查询数据
     *
     * @param sql    执行的sql
     * @param mapper 行映射器，为 null 时使用默认映射
     * @throws SQLException
     */
    List<ModuleInfo> query(String sql, RawRowMapper<ModuleInfo> mapper) throws SQLException;

    List<ModuleInfo> queryForEffective() throws SQLException;

    List<ModuleInfo> queryForEffectiveByCategory() throws SQLException;

    List<ModuleInfo> queryForAutoDownload() throws SQLException;

    List<ModuleInfo> queryForAutoUpdate() throws SQLException;

    int addFav(ModuleInfo module) throws SQLException;

    int removeFav(ModuleInfo module) throws SQLException;

    int updateBadgeCount(String identifier, int count) throws SQLException;

    int convertVersion(ModuleInfo module) throws SQLException;
}
