package com.drarezo.im.impl;

import com.branoro.map.en.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.SessionUpdateListener;
import com.drarezo.im.api.loader.SessionQuery;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.MessageBase;
import com.drarezo.im.api.model.SessionBase;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSessionCore;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.util.LocaleHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The Session table: one row per sid, kept up to date from the messages. A session folded into
 * the group assistant has aid_type AID_GROUP, one under the service-number assistant AID_SN; the
 * assistants themselves are the sessions "group_aid" and "sn_aid".
 */
public class SessionManagerImpl implements SessionManager {

    public static final int AID_NONE = 0;
    public static final int AID_GROUP = 1;
    public static final int AID_SN = 2;

    private static final String SID = SessionBase.COLUMN_SESSION_SID;
    private static final String UNREAD = SessionBase.COLUMN_UNREAD;
    private static final String AID = SessionBase.COLUMN_AID_TYPE;
    private static final String IS_TOP = SessionBase.COLUMN_IS_TOP;
    private static final String HAS_AT = SessionBase.COLUMN_HAS_AT;
    private static final String MUTE = SessionBase.COLUMN_MUTE;
    private static final String LAST = SessionBase.COLUMN_SESSION_LAST;
    private static final String EXTRA = SessionBase.COLUMN_SESSION_EXTRA;

    private final Set<String> mutedSids = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean muteLoaded;

    private Dao<IMSession, Integer> dao() {
        return IUserHelper.get().getSessionDao();
    }

    private SessionUpdateListener updateListener() {
        List<SessionUpdateListener> list = ImListeners.getInstance().getList(SessionUpdateListener.class);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public void createOrUpdate(IMSession session) throws SQLException {
        createOrUpdate(dao(), session);
    }

    private void createOrUpdate(Dao<IMSession, Integer> dao, IMSession session) throws SQLException {
        IMSession stored = dao.queryBuilder().where().eq(SID, session.getSid()).queryForFirst();
        if (stored == null) {
            dao.create(session);
        } else {
            session.setId(stored.getId());
            dao.update(session);
        }
        if (session.isMute()) {
            mutedSids.add(session.getSid());
        } else {
            mutedSids.remove(session.getSid());
        }
    }

    @Override
    public void clearUnread() throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(UNREAD, 0).updateColumnValue(HAS_AT, false);
        ub.update();
    }

    /** Keeps message as the session's last message, in extra. */
    private static void putMessage(IMSession session, IMMessage message) {
        Map<String, Object> extra = session.getExtraMap();
        if (message == null) {
            extra.remove(IMMessage.class.getSimpleName());
            extra.remove("mid");
        } else {
            extra.put(IMMessage.class.getSimpleName(), IMMessage.getGson().toJson(message));
            extra.put("mid", message.getMid());
            session.setMsgId(message.getId());
            session.setMsgSendState(message.getMsgDeliveryState());
        }
        session.setExtraMap(extra);
        session.setMessage(message);
    }

    @Override
    public IMSession createWithLatestMessage(IMSession.Builder sessionBuilder) throws SQLException {
        IMSession session = sessionBuilder.build();
        IMMessage last = MessageManager.get().queryLast(session.getSid());
        if (last != null) {
            putMessage(session, last.serial());
            session.setLast(Math.max(session.getLast(), last.getTimestamp()));
        }
        createOrUpdate(session);
        notifyChanged();
        return session;
    }

    @Override
    public void updateUnreadBySids(String[] sids) throws SQLException {
        refreshUnread(sids);
    }

    @Override
    public List<IMSession> queryByAidType(int aid, long startTime, long endTime) throws SQLException {
        return dao().queryBuilder().orderBy(LAST, false).where().eq(AID, aid).and().between(LAST, startTime, endTime).query();
    }

    @Override
    public List<IMSession> queryLikeName(String keywords) throws SQLException {
        List<IMSession> list = dao().queryBuilder().orderBy(LAST, false)
                .where().like(SessionBase.COLUMN_SESSION_NAME, "%" + keywords + "%").query();
        for (IMSession session : list) {
            SessionQuery.decorate(session);
        }
        return list;
    }

    @Override
    public List<IMSession> queryByAidType(int aid, SessionFilterType sessionFilterType) throws SQLException {
        List<IMSession> list = dao().query(SessionQuery.createQuery(sessionFilterType, aid));
        for (IMSession session : list) {
            SessionQuery.decorate(session);
        }
        return list;
    }

    @Override
    public void migrateSessionDataToIM(List<IMSession> sessions) throws SQLException {
        save(sessions);
    }

    @Override
    public List<IMSession> queryByAidTypeAndAt(int aid) throws SQLException {
        return dao().queryBuilder().orderBy(LAST, false).where().eq(AID, aid).and().eq(HAS_AT, true).query();
    }

    @Override
    public List<IMSession> query() throws SQLException {
        return queryByAidType(AID_NONE, SessionFilterType.ALL);
    }

    @Override
    public IMSession query(String fid) throws SQLException {
        IMSession session = dao().queryBuilder().where().eq(SID, fid).queryForFirst();
        return session == null ? null : SessionQuery.decorate(session);
    }

    @Override
    public List<IMSession> queryAll() throws SQLException {
        return dao().queryBuilder().orderBy(IS_TOP, false).orderBy(LAST, false).query();
    }

    @Override
    public long countOf(int aid) throws SQLException {
        return dao().queryBuilder().where().eq(AID, aid).countOf();
    }

    @Override
    public long getCount() throws SQLException {
        return dao().countOf();
    }

    /** uid of the session with the latest activity. */
    @Override
    public String getLastUidString() throws SQLException {
        IMSession session = dao().queryBuilder().orderBy(LAST, false).queryForFirst();
        return session == null ? null : session.getUid();
    }

    private int aidOf(String fid) {
        try {
            IMSession session = dao().queryBuilder().where().eq(SID, fid).queryForFirst();
            return session == null ? AID_NONE : session.getAidType();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return AID_NONE;
        }
    }

    @Override
    public boolean inGroupAid(String fid) {
        return aidOf(fid) == AID_GROUP;
    }

    @Override
    public boolean inSNAid(String fid) {
        return aidOf(fid) == AID_SN;
    }

    @Override
    public boolean hasGroupAidAt() throws SQLException {
        return dao().queryBuilder().where().eq(AID, AID_GROUP).and().eq(HAS_AT, true).countOf() > 0;
    }

    @Override
    public void updateExtraByOldExtra(String old_extra, String new_extra) throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(EXTRA, new_extra).where().eq(EXTRA, old_extra);
        ub.update();
    }

    @Override
    public void updateExtraBySid(String sid, String extra) throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(EXTRA, extra).where().eq(SID, sid);
        ub.update();
    }

    @Override
    public void delete(String... sids) throws SQLException {
        DeleteBuilder<IMSession, Integer> db = dao().deleteBuilder();
        db.where().in(SID, (Object[]) sids);
        db.delete();
    }

    private String aidSid(int aid) {
        return aid == AID_GROUP ? SidManager.C_SID_GROUP_AID : SidManager.C_SID_SN_AID;
    }

    /** Puts the unread total of the sessions under the assistant aid on its own session. */
    @Override
    public Callable<Boolean> refreshAidUnreadCount(int aid, boolean right_now) {
        return () -> {
            int total = getAllUnread(aid);
            IMSession assistant = dao().queryBuilder().where().eq(SID, aidSid(aid)).queryForFirst();
            if (assistant == null || assistant.getUnread() == total) {
                return false;
            }
            assistant.setUnread(total);
            dao().update(assistant);
            if (right_now) {
                notifyChanged();
            }
            return true;
        };
    }

    @Override
    public List<String> getSidInGroupAid() {
        List<String> sids = new ArrayList<>();
        try {
            for (IMSession session : dao().queryBuilder().where().eq(AID, AID_GROUP).query()) {
                sids.add(session.getSid());
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        return sids;
    }

    @Override
    public boolean isSticky(String sid) {
        try {
            IMSession session = dao().queryBuilder().where().eq(SID, sid).queryForFirst();
            return session != null && session.isTop();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return false;
        }
    }

    @Override
    public IMSession groupCreate(TeamInfo teamInfo) throws SQLException {
        return createWithLatestMessage(IMSession.builder()
                .sid(teamInfo.getTeam_id())
                .uid(teamInfo.getTeam_id())
                .groupId(teamInfo.getTeam_id())
                .name(teamInfo.getName())
                .icon(teamInfo.getHeadinfo())
                .serviceNo("")
                .isShown(true)
                .last(IMTime.currentTimeMillis()));
    }

    @Override
    public IMSession privateGroupCreate(TeamInfo teamInfo, String tip) throws SQLException {
        return createWithLatestMessage(IMSession.builder()
                .sid(teamInfo.getTeam_id())
                .uid(teamInfo.getTeam_id())
                .groupId(teamInfo.getTeam_id())
                .name(teamInfo.getName())
                .icon(teamInfo.getHeadinfo())
                .subTitle(tip)
                .serviceNo("")
                .isShown(true)
                .last(IMTime.currentTimeMillis()));
    }

    /** The group assistant session is there while a session is folded into it. */
    @Override
    public void refreshGroupAid() throws SQLException {
        refreshAid(AID_GROUP);
    }

    /** The assistant session of aid is there while a session is folded into it. */
    private void refreshAid(int aid) throws SQLException {
        List<IMSession> folded = dao().queryBuilder().orderBy(LAST, false).where().eq(AID, aid).query();
        IMSession assistant = dao().queryBuilder().where().eq(SID, aidSid(aid)).queryForFirst();
        if (folded.isEmpty()) {
            if (assistant != null) {
                delete(aidSid(aid));
            }
            return;
        }
        if (assistant == null) {
            assistant = IMSession.builder().sid(aidSid(aid)).uid(aidSid(aid)).isShown(true).build();
        }
        assistant.setName(MIMClient.getContext().getString(aid == AID_GROUP ? R.string.session_group_aid : R.string.session_sn_aid));
        IMSession latest = SessionQuery.decorate(folded.get(0));
        assistant.setLast(latest.getLast());
        putMessage(assistant, latest.getMessage());
        int unread = 0;
        boolean hasAt = false;
        for (IMSession session : folded) {
            unread += session.getUnread();
            hasAt |= session.isHasAt();
        }
        assistant.setUnread(unread);
        assistant.setHasAt(hasAt);
        createOrUpdate(assistant);
    }

    @Override
    public void refreshUnread() {
        try {
            List<String> sids = new ArrayList<>();
            for (IMSession session : dao().queryForAll()) {
                sids.add(session.getSid());
            }
            refreshUnread(sids.toArray(new String[0]));
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void refreshMute() {
        try {
            Set<String> muted = new HashSet<>();
            for (IMSession session : dao().queryBuilder().where().eq(MUTE, true).query()) {
                muted.add(session.getSid());
            }
            synchronized (mutedSids) {
                mutedSids.clear();
                mutedSids.addAll(muted);
            }
            muteLoaded = true;
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void notifyChanged() {
        ImSessionCore.getInstance().notifyLoaders();
        ImSessionCore.getInstance().notifyUnread();
    }

    /**
     * Tells the loaders the session changed. The store already holds the change (callers pass the
     * copy they read before changing it, e.g. after toggleTopSession), so the copy is not written.
     */
    @Override
    public void notifyChanged(IMSession session) {
        notifyChanged();
    }

    /**
     * Brings the message's session up to date (created when missing): last message and time,
     * unread and @ counts, icon and text from the app's SessionUpdateListener.
     */
    @Override
    public void notifyChanged(IMMessage message) {
        try {
            updateFromMessage(message);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        notifyChanged();
    }

    private void updateFromMessage(IMMessage message) throws SQLException {
        SessionUpdateListener listener = updateListener();
        if (message.getVisible() == 0 || (message.getFlags() & MessageBase.FLAG_IGNORE_UPDATE_SESSION) != 0
                || (listener != null && !listener.updateAble(message))) {
            return;
        }
        String sid = message.getSId();
        IMSession session = dao().queryBuilder().where().eq(SID, sid).queryForFirst();
        if (session == null) {
            SidType type = SidManager.get().getType(sid, SidManager.get().getCrossDomainAppkey(sid), MIMClient.getAppKey());
            String uid = type == SidType.CONTACT ? SidManager.get().getToId(sid, ImSQLiteOpenHelper.username()) : sid;
            session = IMSession.builder().sid(sid).uid(uid).isShown(true).serviceNo(type == SidType.SERVICE_NO ? sid : "")
                    .groupId(type == SidType.GROUPCHAT ? sid : null).sidType(type.ordinal()).build();
            if (listener != null) {
                String icon = null;
                if (type == SidType.GROUPCHAT) {
                    try {
                        TeamInfo team = GroupManager.get().getTeam(sid);
                        if (team != null) {
                            session.setName(team.getName());
                            icon = listener.toGroupUri(team);
                        }
                    } catch (Exception e) {
                        LogManager.get().e(e);
                    }
                } else if (type == SidType.CONTACT || type == SidType.FILE_TRANSFER) {
                    String appkey = SidManager.get().getCrossDomainAppkey(sid);
                    icon = listener.toUserUri(uid, appkey == null ? MIMClient.getAppKey() : appkey);
                } else if (type == SidType.SERVICE_NO) {
                    icon = listener.toSNUri(message);
                }
                session.setIcon(icon);
            }
        }
        if (session.getName() == null && !message.isSender() && message.getMessageType() == com.drarezo.im.api.type.MessageType.MESSAGE_CHAT
                && SidManager.get().getType(sid, SidManager.get().getCrossDomainAppkey(sid), MIMClient.getAppKey()) == SidType.CONTACT) {
            session.setName(message.getFName());
        }
        session.setLast(Math.max(session.getLast(), message.getTimestamp()));
        session.setShown(true);
        putMessage(session, message.serial());
        Map<String, Object> extra = session.getExtraMap();
        extra.put(Locale.class.getSimpleName(), LocaleHelper.getLanguage(MIMClient.getContext()));
        session.setExtraMap(extra);
        String openSid = listener == null ? null : listener.openSessionSid();
        if (sid.equals(openSid)) {
            MessageManager.get().hasRead(sid);
        }
        session.setUnread(MessageManager.get().queryUnread(sid));
        session.setHasAt(MessageManager.get().queryAtMsgCount(sid) > 0);
        if (listener != null) {
            IMSession updated = listener.update(session, message);
            if (updated != null) {
                session = updated;
            }
        }
        session.setAidType(aidFor(sid));
        createOrUpdate(session);
        if (session.getAidType() != AID_NONE) {
            refreshAid(session.getAidType());
        }
        if (listener != null) {
            listener.afterUpdate(Collections.singletonList(session));
        }
    }

    @Override
    public int updateStickTop(String fid, boolean isSticky) throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(IS_TOP, isSticky).where().eq(SID, fid);
        return ub.update();
    }

    @Override
    public int updateSessionName(String fid, String name) throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(SessionBase.COLUMN_SESSION_NAME, name).where().eq(SID, fid);
        return ub.update();
    }

    @Override
    public void updateNameByTeam(List<TeamInfo> teams) throws SQLException {
        for (TeamInfo team : teams) {
            updateSessionName(team.getTeam_id(), team.getName());
        }
    }

    @Override
    public void save(List<IMSession> imSessions) throws SQLException {
        Dao<IMSession, Integer> dao = dao();
        TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
            for (IMSession session : imSessions) {
                createOrUpdate(dao, session);
            }
            return null;
        });
    }

    @Override
    public void save(IMSession imSession) throws SQLException {
        createOrUpdate(imSession);
    }

    @Override
    public void refreshHasAt(String... sessionIdArray) throws SQLException {
        for (String sid : sessionIdArray) {
            UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
            ub.updateColumnValue(HAS_AT, MessageManager.get().queryAtMsgCount(sid) > 0).where().eq(SID, sid);
            ub.update();
        }
    }

    @Override
    public void refreshUnread(String... sessionIdArray) throws SQLException {
        for (String sid : sessionIdArray) {
            UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
            ub.updateColumnValue(UNREAD, MessageManager.get().queryUnread(sid)).where().eq(SID, sid);
            ub.update();
        }
    }

    @Override
    public int queryUnreadByAid(int aid) throws SQLException {
        int total = 0;
        for (IMSession session : dao().queryBuilder().where().eq(AID, aid).and().eq(MUTE, false).query()) {
            total += session.getUnread();
        }
        return total;
    }

    @Override
    public int getAllUnread(int aid) throws SQLException {
        int total = 0;
        for (IMSession session : dao().queryBuilder().where().eq(AID, aid).query()) {
            total += session.getUnread();
        }
        return total;
    }

    @Override
    public void restoreSendFailedState() throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(SessionBase.COLUMN_SESSION_MSG_SEND_STATE, IMMessage.DeliveryState.MSG_SEND_FAILED.getState())
                .where().eq(SessionBase.COLUMN_SESSION_MSG_SEND_STATE, IMMessage.DeliveryState.MSG_SENDING.getState());
        ub.update();
    }

    @Override
    public void hasReadBySids(String[] sids) throws SQLException {
        MessageManager.get().hasReadBySids(sids);
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(UNREAD, 0).updateColumnValue(HAS_AT, false).where().in(SID, (Object[]) sids);
        ub.update();
    }

    /** Marks read what arrived up to time (ms); later messages stay unread. */
    @Override
    public void hasReadBySids(String[] sids, long time) throws SQLException {
        Dao<IMMessage, Integer> messageDao = IUserHelper.get().getMessageDao();
        UpdateBuilder<IMMessage, Integer> ub = messageDao.updateBuilder();
        ub.updateColumnValue(MessageBase.COLUMN_MESSAGE_IS_LOCAL_READ, 1)
                .where().in(MessageBase.COLUMN_MESSAGE_SID, (Object[]) sids).and().le(MessageBase.COLUMN_MESSAGE_TIMESTAMP, time);
        ub.update();
        refreshUnread(sids);
        refreshHasAt(sids);
    }

    @Override
    public void hasRead(String... sids) {
        try {
            hasReadBySids(sids);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void refreshGroupAidAt() throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(HAS_AT, hasGroupAidAt()).where().eq(SID, SidManager.C_SID_GROUP_AID);
        ub.update();
    }

    @Override
    public boolean doBatch(Set<String> toConAdd, Set<String> toConRemove) throws SQLException {
        int changed = 0;
        for (String sid : toConAdd) {
            changed += updateStickTop(sid, true);
        }
        for (String sid : toConRemove) {
            changed += updateStickTop(sid, false);
        }
        return changed > 0;
    }

    @Override
    public boolean doMuteBatch(Set<String> toConAdd, Set<String> toConRemove) throws SQLException {
        int changed = 0;
        for (String sid : toConAdd) {
            changed += updateMute(sid, true);
        }
        for (String sid : toConRemove) {
            changed += updateMute(sid, false);
        }
        refreshAid(AID_GROUP);
        refreshAid(AID_SN);
        notifyChanged();
        return changed > 0;
    }

    /** The assistant the settings fold the session into: "a" in the group or service-number map. */
    private static int aidFor(String sid) {
        CacheInfo cache = SettingManager.get().getCacheInfo();
        if (cache.getGroup_id() != null && "a".equals(cache.getGroup_id().get(sid))) {
            return AID_GROUP;
        }
        return cache.getService_id() != null && "a".equals(cache.getService_id().get(sid)) ? AID_SN : AID_NONE;
    }

    private int updateMute(String sid, boolean mute) throws SQLException {
        UpdateBuilder<IMSession, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(MUTE, mute).updateColumnValue(AID, aidFor(sid)).where().eq(SID, sid);
        if (mute) {
            mutedSids.add(sid);
        } else {
            mutedSids.remove(sid);
        }
        return ub.update();
    }

    @Override
    public void doneUpdate() {
        SessionUpdateListener listener = updateListener();
        if (listener != null) {
            try {
                listener.afterUpdate(query());
            } catch (SQLException e) {
                LogManager.get().e(e);
            }
        }
        notifyChanged();
    }

    @Override
    public List<IMSession> querySticky() throws SQLException {
        return dao().queryBuilder().orderBy(LAST, false).where().eq(IS_TOP, true).query();
    }

    @Override
    public void clear() throws SQLException {
        dao().deleteBuilder().delete();
        mutedSids.clear();
    }

    /** After a message was deleted: the session shows the message now last. */
    @Override
    public void restorePreMessage(IMMessage imMessage) throws SQLException {
        IMSession session = dao().queryBuilder().where().eq(SID, imMessage.getSId()).queryForFirst();
        if (session == null) {
            return;
        }
        IMMessage last = MessageManager.get().queryLast(imMessage.getSId());
        putMessage(session, last == null ? null : last.serial());
        SessionUpdateListener listener = updateListener();
        if (last != null && listener != null) {
            IMSession updated = listener.update(session, last);
            if (updated != null) {
                session = updated;
            }
        } else if (last == null) {
            session.setSubTitle("");
        }
        createOrUpdate(session);
        notifyChanged();
    }

    @Override
    public IMSession decorateMute(IMSession imSession) {
        if (!muteLoaded) {
            refreshMute();
        }
        imSession.setMute(mutedSids.contains(imSession.getSid()));
        return imSession;
    }

    @Override
    public Integer getServiceNoUnRead() throws SQLException {
        int total = 0;
        for (IMSession session : dao().queryBuilder().where().like(SID, SidManager.PREFIX_SERVICE_NO + "%").query()) {
            total += session.getUnread();
        }
        return total;
    }

    @Override
    public void toggleTopSession(String sid, boolean isTopSession) {
        try {
            updateStickTop(sid, isTopSession);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        notifyChanged();
    }

    /** Where a session with this last time would stand in the list (stuck ones first). */
    @Override
    public int getSortPosition(long lastTime, boolean sticky) {
        try {
            QueryBuilder<IMSession, Integer> qb = dao().queryBuilder();
            if (sticky) {
                qb.where().eq(IS_TOP, true).and().gt(LAST, lastTime).and().eq(AID, AID_NONE);
            } else {
                com.j256.ormlite.stmt.Where<IMSession, Integer> where = qb.where();
                where.and(where.eq(AID, AID_NONE), where.or(where.eq(IS_TOP, true), where.gt(LAST, lastTime)));
            }
            return (int) qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }
}
