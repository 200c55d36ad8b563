/*
 * Wraps the ORMLite DAO for member rows and identifies a member by team_id, account and
 * accountApp. Each lookup, delete and role update narrows by accountApp only when it is non-empty;
 * otherwise it matches the account under every app. The bulk createOrUpdate replaces a team's
 * whole member list inside one transaction. The DAO is handed in by ImSQLiteOpenHelper and belongs
 * to that user's database.
 */
package com.drarezo.im.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.im.api.model.Member;

import java.sql.SQLException;
import java.util.List;

/** The GroupMember table: one row per (team_id, account, accountApp). */
public class GroupMemberDao {

    private final Dao<Member, Integer> dao;

    GroupMemberDao(Dao<Member, Integer> dao) {
        this.dao = dao;
    }

    public Dao<Member, Integer> getDao() {
        return dao;
    }


    /**
     * Looks the member up by team, account and app. If a row exists, its id is copied into the
     * passed member so that update overwrites that row instead of adding a second one. An empty or
     * null accountApp matches the first row of the account under any app, and that row's id is
     * then reused.
     */
    public void createOrUpdate(Member member) throws SQLException {
        Member stored = query(member.getTeam_id(), member.getAccount(), member.getAccountApp());
        if (stored == null) {
            dao.create(member);
        } else {
            member.setId(stored.getId());
            dao.update(member);
        }
    }

    /** Makes the team's rows exactly these members. */
    public void createOrUpdate(String teamId, List<Member> members) throws SQLException {
        // The delete and all the inserts run in one transaction, so if any insert throws, the
        // team's old rows come back. A null list simply empties the team. Each member's team_id is
        // overwritten with teamId, and members are always created, never matched, so their ids
        // must not point to existing rows.
        TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
            DeleteBuilder<Member, Integer> delete = dao.deleteBuilder();
            delete.where().eq("team_id", teamId);
            delete.delete();
            if (members != null) {
                for (Member member : members) {
                    member.setTeam_id(teamId);
                    dao.create(member);
                }
            }
            return null;
        });
    }

    /** Deletes the member; with no accountApp, the account under any app. */
    public int delete(String teamId, String account, String accountApp) throws SQLException {
        DeleteBuilder<Member, Integer> builder = dao.deleteBuilder();
        // Always filtered by team and account; a blank accountApp deletes the account's rows under
        // every app. The return value is the number of rows deleted, 0 when none matched.
        Where<Member, Integer> where = builder.where().eq("team_id", teamId).and().eq("account", account);
        if (accountApp != null && !accountApp.isEmpty()) {
            where.and().eq("accountApp", accountApp);
        }
        return builder.delete();
    }

    public List<Member> query(String teamId) throws SQLException {
        return dao.queryBuilder().where().eq("team_id", teamId).query();
    }

    /** The member; with no accountApp, the first row of the account under any app. */
    public Member query(String teamId, String account, String accountApp) throws SQLException {
        // Returns null when no row matches. Without an app, the result is whichever matching row
        // the database returns first.
        Where<Member, Integer> where = dao.queryBuilder().where().eq("team_id", teamId).and().eq("account", account);
        if (accountApp != null && !accountApp.isEmpty()) {
            where.and().eq("accountApp", accountApp);
        }
        return where.queryForFirst();
    }

    public int updateRole(String teamId, String[] accounts, String role) throws SQLException {
        UpdateBuilder<Member, Integer> builder = dao.updateBuilder();
        // The cast spreads the array into the varargs, giving one IN value per account. No app
        // filter is applied, so an account matching under several apps gets the role on each of
        // those rows. The return value is the count of updated rows.
        builder.updateColumnValue("role", role).where().eq("team_id", teamId).and().in("account", (Object[]) accounts);
        return builder.update();
    }

    public int updateRole(String teamId, String accountApp, String account, String role) throws SQLException {
        UpdateBuilder<Member, Integer> builder = dao.updateBuilder();
        // Same narrowing as query: a blank accountApp updates the account's role under every app
        // in the team.
        Where<Member, Integer> where = builder.updateColumnValue("role", role).where().eq("team_id", teamId).and().eq("account", account);
        if (accountApp != null && !accountApp.isEmpty()) {
            where.and().eq("accountApp", accountApp);
        }
        return builder.update();
    }
}
