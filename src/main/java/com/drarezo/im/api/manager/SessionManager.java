/*
 * Declares the operations on stored chat sessions: saving and deleting them, querying by account
 * id, fid, name keyword or filter type, tracking unread, at-mention, sticky and mute state, and
 * sending change notifications. Callers get the implementation through get(). Most methods that
 * touch storage declare SQLException, so callers must handle database failures themselves.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SessionFilterType;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public interface SessionManager {

    /**
     * Looks up the implementation through MIMClient.getManager, keyed by this interface's class
     * object. Nothing is cached here, so each call repeats the lookup.
     */
    static SessionManager get() {
        return MIMClient.getManager(SessionManager.class);
    }

    void createOrUpdate(IMSession session) throws SQLException;

    void clearUnread() throws SQLException;

    /**
     * 会话修改后会附带最新的消息到到外面去修改其他属性
     * @param sessionBuilder
     * @return
     * @throws SQLException
     */
    IMSession createWithLatestMessage(IMSession.Builder sessionBuilder) throws SQLException;

    void updateUnreadBySids(String[] sids) throws SQLException;

    /**
     * 查询一定时间内的所有会话
     *
     * @param aid       账号id
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return
     * @throws SQLException
     */
    List<IMSession> queryByAidType(int aid, long startTime, long endTime) throws SQLException;


    /**
     * 根据关键字模糊查询session的fname字段
     *
     * @param keywords
     * @return
     */
    List<IMSession> queryLikeName(String keywords) throws SQLException;

    /**
     * 按过滤类型查询会话
     *
     * @param aid               账号id
     * @param sessionFilterType 过滤类型
     * @return
     * @throws SQLException
     */
    List<IMSession> queryByAidType(int aid, SessionFilterType sessionFilterType) throws SQLException;

    @Deprecated
    void migrateSessionDataToIM(List<IMSession> sessions) throws SQLException;

    /**
     * @param aid
     * @return
     * @throws SQLException
     */
    List<IMSession> queryByAidTypeAndAt(int aid) throws SQLException;

    List<IMSession> query() throws SQLException;

    IMSession query(String fid) throws SQLException;

    List<IMSession> queryAll() throws SQLException ;


    /**
     * Counts the sessions for one account id, whereas getCount below takes no account id.
     */
    long countOf(int aid) throws SQLException ;

    long getCount() throws SQLException;

    String getLastUidString() throws SQLException;

    boolean inGroupAid(String fid);

    boolean inSNAid(String fid);

    boolean hasGroupAidAt() throws SQLException;

    void updateExtraByOldExtra(String old_extra, String new_extra) throws SQLException;

    void updateExtraBySid(String sid, String extra) throws SQLException;

    void delete(String... sids) throws SQLException;

    /**
     * Returns a Callable rather than a result, so the caller decides when call() runs and gets the
     * Boolean from that call.
     */
    Callable<Boolean> refreshAidUnreadCount(int aid, boolean right_now);

    List<String> getSidInGroupAid();

    boolean isSticky(String sid);



    IMSession groupCreate(TeamInfo teamInfo) throws SQLException;

    /**
     * Unlike groupCreate, this also takes the text the new session shows under its name.
     */
    IMSession privateGroupCreate(TeamInfo teamInfo, String tip) throws SQLException;

    void refreshGroupAid() throws SQLException;

    void refreshUnread();

    void refreshMute();

    void notifyChanged();

    void notifyChanged(IMSession session);


    /**
     * There are three notifyChanged overloads: one with no argument, one taking a session and one
     * taking a message. Pass whichever object changed.
     */
    void notifyChanged(IMMessage message);

    int updateStickTop(String fid, boolean isSticky) throws SQLException;

    int updateSessionName(String fid, String name) throws SQLException;

    void updateNameByTeam(List<TeamInfo> teams) throws SQLException;

    void save(List<IMSession> imSessions) throws SQLException;

    void save(IMSession imSession) throws SQLException;

    void refreshHasAt(String... sessionIdArray) throws SQLException;

    void refreshUnread(String... sessionIdArray) throws SQLException;

    int queryUnreadByAid(int aid) throws SQLException;

    int getAllUnread(int aid) throws SQLException;

    void restoreSendFailedState() throws SQLException;

    void hasReadBySids(String[] sids) throws SQLException;

    void hasReadBySids(String[] sids, long time) throws SQLException;

    /**
     * Unlike the two array overloads above, this varargs form declares no SQLException, so callers
     * get no checked database failure from it.
     */
    void hasRead(String... sids);



    void refreshGroupAidAt() throws SQLException;

    /**
     * Takes one set to add and one set to remove in a single call and reports the outcome as a
     * boolean. doMuteBatch below has the same shape.
     */
    boolean doBatch(Set<String> toConAdd, Set<String> toConRemove) throws SQLException;

    boolean doMuteBatch(Set<String> toConAdd, Set<String> toConRemove) throws SQLException;

    void doneUpdate();

    List<IMSession> querySticky() throws SQLException;

    void clear() throws SQLException;

    void restorePreMessage(IMMessage imMessage) throws SQLException;

    IMSession decorateMute(IMSession imSession);


    /**
     * 获取服务号未读数
     *
     * @return
     * @throws SQLException
     */
    Integer getServiceNoUnRead() throws SQLException;

    /**
     * Returns nothing and declares no SQLException, whereas updateStickTop above returns an int
     * and can throw SQLException.
     */
    void toggleTopSession(String sid, boolean isTopSession);

    /**
     * Takes a session's last time and a sticky flag and returns its position in the list.
     */
    int getSortPosition(long lastTime, boolean sticky);
}
