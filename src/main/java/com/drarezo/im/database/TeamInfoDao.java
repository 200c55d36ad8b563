/*
 * Reads and writes team rows keyed by team_id and keeps a ConcurrentHashMap of the TeamInfo
 * objects that pass through its reads and writes. The cache holds the same instances that callers
 * pass in or receive, so changing a returned TeamInfo also changes what queryForTeamIdFromCache
 * returns. Because the map rejects null keys, team_id must not be null.
 */
package com.drarezo.im.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.drarezo.im.api.model.TeamInfo;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The TeamInfo table, one row per team_id; teams read or written here are also kept in memory. */
public class TeamInfoDao {

    private final Dao<TeamInfo, String> dao;
    /**
     * Maps team_id to the last instance this DAO wrote or read. queryList does not fill it.
     */
    private final Map<String, TeamInfo> cache = new ConcurrentHashMap<>();

    TeamInfoDao(Dao<TeamInfo, String> dao) {
        this.dao = dao;
    }

    public Dao<TeamInfo, String> getDao() {
        return dao;
    }

    /**
     * The row is written first and the cache updated afterwards. If the write throws, the cache
     * keeps its old entry.
     */
    public void createOrUpdate(TeamInfo teamInfo) throws SQLException {
        dao.createOrUpdate(teamInfo);
        cache.put(teamInfo.getTeam_id(), teamInfo);
    }

    public TeamInfo queryForTeamId(String teamId) throws SQLException {
        // A missing team returns null and is not cached, so repeated lookups of an unknown id go
        // to the table every time.
        TeamInfo teamInfo = dao.queryForId(teamId);
        if (teamInfo != null) {
            cache.put(teamId, teamInfo);
        }
        return teamInfo;
    }

    /** The team from memory, else from the table. */
    public TeamInfo queryForTeamIdFromCache(String teamId) throws SQLException {
        // A cache hit skips the table entirely, so a row changed through getDao() directly shows
        // up here only after queryForTeamId or replaceAll.
        TeamInfo teamInfo = cache.get(teamId);
        return teamInfo != null ? teamInfo : queryForTeamId(teamId);
    }

    public void updateHead(String teamId, String headinfo) throws SQLException {
        com.j256.ormlite.stmt.UpdateBuilder<TeamInfo, String> builder = dao.updateBuilder();
        // Updates the column for that team only. The cached object, if one exists, is patched in
        // place so both stay in agreement. A team that is not cached is simply left for its next
        // read.
        builder.updateColumnValue("headinfo", headinfo).where().eq("team_id", teamId);
        builder.update();
        TeamInfo cached = cache.get(teamId);
        if (cached != null) {
            cached.setHeadinfo(headinfo);
        }
    }

    /** Makes the table hold exactly these teams. */
    public void replaceAll(List<TeamInfo> teams) throws SQLException {
        // Delete-all and the inserts are atomic; if an insert fails, the previous table is kept,
        // and the cache below is not touched because the exception skips it. A null list leaves
        // both the table and the cache empty.
        TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
            dao.deleteBuilder().delete();
            if (teams != null) {
                for (TeamInfo team : teams) {
                    dao.create(team);
                }
            }
            return null;
        });
        // The cache is cleared and refilled only after the commit, so it reflects exactly the new
        // list.
        cache.clear();
        if (teams != null) {
            for (TeamInfo team : teams) {
                cache.put(team.getTeam_id(), team);
            }
        }
    }

    public List<TeamInfo> queryList() throws SQLException {
        return dao.queryForAll();
    }

    public int delete(String teamId) throws SQLException {
        // The cache entry is dropped before the delete, so even if the delete throws, the next
        // read goes to the table.
        cache.remove(teamId);
        com.j256.ormlite.stmt.DeleteBuilder<TeamInfo, String> builder = dao.deleteBuilder();
        builder.where().eq("team_id", teamId);
        return builder.delete();
    }
}
