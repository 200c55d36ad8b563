package com.drarezo.im.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.core.ImSecurity;

import java.sql.SQLException;

/**
 * The database of the logged-in user (one file per user, named by ImSecurity) with the Message,
 * Session, TeamInfo and GroupMember tables. getHelper() opens the file of the current user, with a
 * new helper when the user changed (on a thread inside keep(), the helper kept there). A replaced
 * helper is dropped, not closed: another thread may still be inside a transaction on it, and a
 * database closed under a transaction cannot end it, so its lock would hold the file against every
 * later opener (SQLITE_BUSY).
 */
public class ImSQLiteOpenHelper extends OrmLiteSqliteOpenHelper implements IUserHelper {

    private static final int DATABASE_VERSION = 1;
    private static ImSQLiteOpenHelper helper;
    private static final ThreadLocal<ImSQLiteOpenHelper> KEPT = new ThreadLocal<>();

    private final String username;
    private Dao<IMMessage, Integer> messageDao;
    private Dao<IMSession, Integer> sessionDao;
    private TeamInfoDao teamInfoDao;
    private GroupMemberDao groupMemberDao;

    private ImSQLiteOpenHelper(Context context, String databaseName, String username) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.username = username;
    }

    public static synchronized ImSQLiteOpenHelper getHelper() {
        if (KEPT.get() != null) {
            return KEPT.get();
        }
        String username = MIMClient.getUsername();
        if (helper != null && !equals(helper.username, username)) {
            helper = null;
        }
        if (helper == null) {
            helper = new ImSQLiteOpenHelper(MIMClient.getContext(), ImSecurity.getUserDbName(), username);
        }
        return helper;
    }

    /** Runs work on this thread with the current user's helper, whoever logs in meanwhile. */
    public static void keep(Runnable work) {
        keep(getHelper(), work);
    }

    /** Runs work on this thread with the given user's helper (a connection's pushes: the user it logged in). */
    public static void keep(ImSQLiteOpenHelper user, Runnable work) {
        ImSQLiteOpenHelper kept = KEPT.get();
        KEPT.set(user);
        try {
            work.run();
        } finally {
            KEPT.set(kept);
        }
    }

    /** The user this thread's work is for: the kept helper's (a connection's pushes), else the logged-in one. */
    public static String username() {
        ImSQLiteOpenHelper kept = KEPT.get();
        return kept != null ? kept.username : MIMClient.getUsername();
    }

    /** Drops the user database's helper (logout); the next getHelper() opens the file anew. */
    public static synchronized void release() {
        helper = null;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, IMMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSession.class);
            TableUtils.createTableIfNotExists(connectionSource, TeamInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Member.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }

    public synchronized Dao<IMMessage, Integer> getMessageDao() {
        if (messageDao == null) {
            messageDao = dao(IMMessage.class);
        }
        return messageDao;
    }

    public synchronized Dao<IMSession, Integer> getSessionDao() {
        if (sessionDao == null) {
            sessionDao = dao(IMSession.class);
        }
        return sessionDao;
    }

    public synchronized TeamInfoDao getTeamInfoDao() {
        if (teamInfoDao == null) {
            try {
                teamInfoDao = new TeamInfoDao(getDao(TeamInfo.class));
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
        return teamInfoDao;
    }

    public synchronized GroupMemberDao getGroupMemberDao() {
        if (groupMemberDao == null) {
            groupMemberDao = new GroupMemberDao(dao(Member.class));
        }
        return groupMemberDao;
    }

    private <T> Dao<T, Integer> dao(Class<T> type) {
        try {
            return getDao(type);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
