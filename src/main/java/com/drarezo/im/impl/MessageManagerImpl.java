/*
 * Reads and writes the message rows through an ORMLite Dao, and fetches message history from the
 * server. Queries are built from the column constants below and two shared filters: shown
 * (session, visible, not deleted) and unread (not locally read, visible). Many methods catch
 * SQLException, log it through LogManager and return 0, null or an empty result; the others let it
 * reach the caller. Rows are written through createOrUpdate and createIfNotExists, which match a
 * row by mid and fall back to its id; the list forms run in one transaction. The roaming methods
 * send a msg/history request and parse its messages array, and syncRoamingMessage stores the new
 * ones.
 */
package com.drarezo.im.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.MessageBase;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;

/**
 * The Message table of the current user. A message is one row per mid (the local id until the
 * server acknowledges it); unread = isLocalRead 0, shown = visible 1.
 */
public class MessageManagerImpl implements MessageManager {

    /**
     * Short aliases for the column names, used to build the where clauses below.
     */
    private static final String SID = MessageBase.COLUMN_MESSAGE_SID;
    private static final String MID = MessageBase.COLUMN_MESSAGE_MID;
    private static final String TIMESTAMP = MessageBase.COLUMN_MESSAGE_TIMESTAMP;
    private static final String VISIBLE = MessageBase.COLUMN_MESSAGE_VISIBLE;
    private static final String IS_LOCAL_READ = MessageBase.COLUMN_MESSAGE_IS_LOCAL_READ;
    private static final String IS_AT_ME = MessageBase.COLUMN_MESSAGE_IS_AT_ME;
    private static final String TYPE = MessageBase.COLUMN_MESSAGE_TYPE;
    private static final String SUBTYPE = MessageBase.COLUMN_MESSAGE_SUBTYPE;
    private static final String DELIVERY = MessageBase.COLUMN_MESSAGE_MSG_DELIVERY_STATE;
    private static final String DELETED = MessageBase.COLUMN_MESSAGE_MSG_IS_DELETED;

    /**
     * Looked up through IUserHelper on every call rather than kept in a field.
     */
    private Dao<IMMessage, Integer> dao() {
        return IUserHelper.get().getMessageDao();
    }

    /**
     * A new builder already filtered to the session's shown rows, for callers that only order or
     * count.
     */
    private QueryBuilder<IMMessage, Integer> shown(String fid) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        shown(qb, fid);
        return qb;
    }

    /** where() of a query builder starts a new condition: this one, to be extended with and(). */
    private static Where<IMMessage, Integer> shown(QueryBuilder<IMMessage, Integer> qb, String fid) throws SQLException {
        return qb.where().eq(SID, fid).and().eq(VISIBLE, 1).and().eq(DELETED, 0);
    }

    /**
     * Expects a fresh where() or one that ends in and(), and appends the unread condition. For
     * example, queryUnread(sid, ts) passes sid = ? AND timestamp >= ? AND, and this adds
     * isLocalRead = 0 AND visible = 1.
     */
    private Where<IMMessage, Integer> unread(Where<IMMessage, Integer> where) throws SQLException {
        return where.eq(IS_LOCAL_READ, 0).and().eq(VISIBLE, 1);
    }

    @Override
    public void clear(String fid) {
        try {
            DeleteBuilder<IMMessage, Integer> db = dao().deleteBuilder();
            // Deletes every row of the session, hidden or flagged deleted included.
            db.where().eq(SID, fid);
            db.delete();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void clearAll() {
        try {
            // No where clause, so every row in the table is deleted.
            dao().deleteBuilder().delete();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void createOrUpdate(List<IMMessage> messages) throws SQLException {
        // one helper for the whole transaction: another on the same file would wait on its lock
        Dao<IMMessage, Integer> dao = dao();
        // If any message fails, the whole batch is rolled back.
        TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
            for (IMMessage message : messages) {
                createOrUpdate(dao, message);
            }
            return null;
        });
    }

    @Override
    public void createOrUpdateForNotify(IMMessage message) throws SQLException {
        createOrUpdate(message);
        // The session is notified only after the write succeeds; if it throws, no notification is
        // sent.
        SessionManager.get().notifyChanged(message);
    }

    @Override
    public void createOrUpdate(IMMessage message) throws SQLException {
        createOrUpdate(dao(), message);
    }

    private static void createOrUpdate(Dao<IMMessage, Integer> dao, IMMessage message) throws SQLException {
        // A row is matched by mid first. For example, if mid "a1" is stored as id 7, the message
        // takes id 7 and overwrites that row.
        IMMessage stored = message.getMid() == null ? null : dao.queryBuilder().where().eq(MID, message.getMid()).queryForFirst();
        // With no mid, or a mid not stored yet, the id is tried, which finds a row whose mid has
        // changed since it was saved.
        if (stored == null && message.getId() > 0) {
            stored = dao.queryForId(message.getId());
        }
        if (stored == null) {
            dao.create(message);
        } else {
            // The stored id is copied so that update() rewrites the existing row with every field
            // of the message.
            message.setId(stored.getId());
            dao.update(message);
        }
    }

    @Override
    public void createIfNotExists(List<IMMessage> messages) throws SQLException {
        Dao<IMMessage, Integer> dao = dao();
        TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
            for (IMMessage message : messages) {
                // A message without a mid is always inserted. A stored mid is skipped, and its
                // existing row is left unchanged, unlike createOrUpdate.
                if (message.getMid() == null || dao.queryBuilder().where().eq(MID, message.getMid()).countOf() == 0) {
                    dao.create(message);
                }
            }
            return null;
        });
    }

    @Override
    public void updateDeliveryState(String mid, int deliveryState) throws SQLException {
        UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
        // Updates every row with this mid; an unknown mid changes nothing.
        ub.updateColumnValue(DELIVERY, deliveryState).where().eq(MID, mid);
        ub.update();
    }

    @Override
    public void updateVisible(String mid, int visible) throws SQLException {
        UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
        ub.updateColumnValue(VISIBLE, visible).where().eq(MID, mid);
        ub.update();
    }

    @Override
    public List<IMMessage> query(String fid, long startTime, long endTime) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // between includes both startTime and endTime. There is no visible or deleted filter.
        qb.where().eq(SID, fid).and().between(TIMESTAMP, startTime, endTime);
        return qb.orderBy(TIMESTAMP, true).query();
    }

    @Override
    public List<IMMessage> queryChatList(String fid, long count, long offset, boolean visibleOnly) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // Deleted rows are always excluded; hidden rows only when visibleOnly is true.
        Where<IMMessage, Integer> where = qb.where().eq(SID, fid).and().eq(DELETED, 0);
        if (visibleOnly) {
            where.and().eq(VISIBLE, 1);
        }
        // Newest first, with id breaking ties, then reversed. For example, count 20 and offset 0
        // give the 20 newest rows oldest first; offset 20 gives the 20 before them.
        List<IMMessage> list = qb.orderBy(TIMESTAMP, false).orderBy(MessageBase.COLUMN_MESSAGE_ID, false)
                .limit(count).offset(offset).query();
        Collections.reverse(list);
        return list;
    }

    @Override
    public List<IMMessage> query(String fid, MessageType msgType, MessageType.SubType subType) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // No visible or deleted filter applies here.
        qb.where().eq(SID, fid).and().eq(TYPE, msgType.getTypeValue()).and().eq(SUBTYPE, subType.getValue());
        return qb.orderBy(TIMESTAMP, true).query();
    }

    @Override
    public List<IMMessage> query(String fid, MessageType msgType, MessageType.SubType subType, long greaterOrEqualSendTs, long lessThanSendTs) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // The range is half-open: greaterOrEqualSendTs <= timestamp < lessThanSendTs.
        qb.where().eq(SID, fid).and().eq(TYPE, msgType.getTypeValue()).and().eq(SUBTYPE, subType.getValue())
                .and().ge(TIMESTAMP, greaterOrEqualSendTs).and().lt(TIMESTAMP, lessThanSendTs);
        return qb.orderBy(TIMESTAMP, true).query();
    }

    /** The rows of a SELECT its callers write (RoamingFileActivity, RoamingMediaActivity), with its '?' values. */
    @Override
    public List<IMRawColumn> query(String sql, String... args) {
        // On any failure the error is logged and the rows read so far are returned.
        List<IMRawColumn> list = new ArrayList<>();
        try {
            try (GenericRawResults<String[]> results = dao().queryRaw(sql, args)) {
                // Every IMRawColumn pairs the shared column names with one row's string values.
                String[] names = results.getColumnNames();
                for (String[] row : results) {
                    list.add(new IMRawColumn(names, row));
                }
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        return list;
    }

    @Override
    public IMMessage parse(IMRawColumn row, IMMessage message) {
        // With no message given, the merge starts from an empty IMMessage.
        if (message == null) {
            message = new IMMessage();
        }
        // The row's values, all strings, go through Gson into an IMMessage and back to JSON. Only
        // names Gson maps to IMMessage fields survive, converted to those fields' types.
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < row.getNames().length; i++) {
            values.put(row.getNames()[i], row.getValues()[i]);
        }
        IMMessage parsed = IMMessage.getGson().fromJson(IMMessage.getGson().toJsonTree(values), IMMessage.class);
        JsonObject object = IMMessage.getGson().toJsonTree(parsed).getAsJsonObject();
        JsonObject current = IMMessage.getGson().toJsonTree(message).getAsJsonObject();
        // Only the row's columns overwrite fields, so fields the row lacks keep the given
        // message's values. For example, a row with mid and body yields the stored mid and body,
        // with everything else taken from message. The result is a new object.
        for (String name : values.keySet()) {
            if (object.has(name)) {
                current.add(name, object.get(name));
            }
        }
        IMMessage merged = IMMessage.getGson().fromJson(current, IMMessage.class);
        // The id is set explicitly: from the row's id column when it has a value, else from the
        // given message. A non-numeric value makes parseInt throw.
        if (values.containsKey(MessageBase.COLUMN_MESSAGE_ID) && values.get(MessageBase.COLUMN_MESSAGE_ID) != null) {
            merged.setId(Integer.parseInt(values.get(MessageBase.COLUMN_MESSAGE_ID).toString()));
        } else {
            merged.setId(message.getId());
        }
        return merged;
    }

    @Override
    public long queryForKeywordCount(String keyword, String fid, String... types) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        Where<IMMessage, Integer> where = shown(qb, fid);
        where.and().like(MessageBase.COLUMN_MESSAGE_BODY, new SelectArg("%" + keyword + "%"));
        // Null or empty types means any subtype.
        if (types != null && types.length > 0) {
            where.and().in(SUBTYPE, (Object[]) types);
        }
        return qb.countOf();
    }

    @Override
    public List<IMMessage> queryForKeyword(String keyword, String fid, long count) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        shown(qb, fid).and().like(MessageBase.COLUMN_MESSAGE_BODY, new SelectArg("%" + keyword + "%"));
        // The newest matching rows first, at most count of them.
        return qb.orderBy(TIMESTAMP, false).limit(count).query();
    }

    @Override
    public long updateFname(String fid, String sid, String fname) {
        try {
            UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
            // Only the sender's rows in session sid change. Returns the number of rows updated, or
            // 0 on error.
            ub.updateColumnValue(MessageBase.COLUMN_MESSAGE_FNAME, fname)
                    .where().eq(MessageBase.COLUMN_MESSAGE_FID, fid).and().eq(SID, sid);
            return ub.update();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public void updateReadStateForAll(boolean read) {
        try {
            UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
            // No where clause: every row in the table gets the new read state.
            ub.updateColumnValue(IS_LOCAL_READ, read ? 1 : 0);
            ub.update();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public Map<String, Integer> queryAllUnread() {
        Map<String, Integer> map = new HashMap<>();
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // Selects the session id and a row count per session, so each result row is [sid,
            // count] as strings. Sessions with no unread rows do not appear.
            qb.selectRaw(SID, "COUNT(*)");
            unread(qb.where());
            qb.groupBy(SID);
            try (GenericRawResults<String[]> results = dao().queryRaw(qb.prepareStatementString())) {
                for (String[] row : results) {
                    map.put(row[0], Integer.parseInt(row[1]));
                }
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        return map;
    }

    @Override
    public int queryUnread(String sid, long fromSendTs) {
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // Counts unread rows of the session from fromSendTs onwards; the trailing and() lets
            // unread() append its condition.
            unread(qb.where().eq(SID, sid).and().ge(TIMESTAMP, fromSendTs).and());
            return (int) qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int queryUnread(String... sids) {
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // Sums the unread rows across all the listed sessions.
            unread(qb.where().in(SID, (Object[]) sids).and());
            return (int) qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int queryUnread() {
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // Counts unread rows in the whole table.
            unread(qb.where());
            return (int) qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public List<IMMessage> queryNotices(String fid) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // Only group notification rows that are visible; the deleted flag is not checked.
        qb.where().eq(SID, fid).and().eq(TYPE, MessageType.MESSAGE_NOTIFICATION_GROUP.getTypeValue()).and().eq(VISIBLE, 1);
        return qb.orderBy(TIMESTAMP, true).query();
    }

    @Override
    public IMMessage queryLast(String fid) {
        try {
            // Id breaks ties, so of two rows with the same timestamp the one with the higher id is
            // returned.
            return shown(fid).orderBy(TIMESTAMP, false).orderBy(MessageBase.COLUMN_MESSAGE_ID, false).queryForFirst();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public long queryUnreadCount(String sid, MessageType msgType, MessageType.SubType subType) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // Counts unread rows of one type and subtype in the session.
        unread(qb.where().eq(SID, sid).and().eq(TYPE, msgType.getTypeValue()).and().eq(SUBTYPE, subType.getValue()).and());
        return qb.countOf();
    }

    @Override
    public List<IMMessage> queryByUnread(String sid, boolean notified) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // notified false also returns hidden unread rows.
        Where<IMMessage, Integer> where = qb.where().eq(SID, sid).and().eq(IS_LOCAL_READ, 0);
        if (notified) {
            where.and().eq(VISIBLE, 1);
        }
        return qb.orderBy(TIMESTAMP, true).query();
    }

    @Override
    public void restoreSendFailedState() throws SQLException {
        UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
        // Rows left sending become send failed, and rows left uploading become upload failed. The
        // two updates run separately, not in one transaction.
        ub.updateColumnValue(DELIVERY, IMMessage.DeliveryState.MSG_SEND_FAILED.getState())
                .where().eq(DELIVERY, IMMessage.DeliveryState.MSG_SENDING.getState());
        ub.update();
        ub = dao().updateBuilder();
        ub.updateColumnValue(DELIVERY, IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState())
                .where().eq(DELIVERY, IMMessage.DeliveryState.FILE_UPLOADING.getState());
        ub.update();
    }

    @Override
    public IMMessage querySent(int sendSeq) throws SQLException {
        // The first row with this local sequence number, or null.
        return dao().queryBuilder().where().eq(MessageBase.COLUMN_MESSAGE_MSG_LOCAL_SEQ, sendSeq).queryForFirst();
    }

    @Override
    public IMMessage querySent(String uuid) throws SQLException {
        return dao().queryBuilder().where().eq(MID, uuid).queryForFirst();
    }

    @Override
    public IMMessage queryLastAtMsg(String sid, String atMsgVal) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        // The at-me column is compared with atMsgVal as given; the newest match is returned.
        qb.where().eq(SID, sid).and().eq(IS_AT_ME, atMsgVal);
        return qb.orderBy(TIMESTAMP, false).queryForFirst();
    }

    @Override
    public IMMessage queryById(int id) throws SQLException {
        return dao().queryForId(id);
    }

    @Override
    public IMMessage queryByMid(String serverId) {
        try {
            return dao().queryBuilder().where().eq(MID, serverId).queryForFirst();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public List<IMMessage> queryByMid(String... serverIds) {
        try {
            return dao().queryBuilder().orderBy(TIMESTAMP, true).where().in(MID, (Object[]) serverIds).query();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return new ArrayList<>();
        }
    }

    @Override
    public void hasRead(String sid) throws SQLException {
        UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
        // Only rows that are still unread are rewritten.
        ub.updateColumnValue(IS_LOCAL_READ, 1).where().eq(SID, sid).and().eq(IS_LOCAL_READ, 0);
        ub.update();
    }

    @Override
    public void hasReadBySids(String[] sids) {
        try {
            UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
            // Unlike hasRead, every row of the sessions is rewritten, already read or not.
            ub.updateColumnValue(IS_LOCAL_READ, 1).where().in(SID, (Object[]) sids);
            ub.update();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void clearUnread() {
        // Marks every row in the table read, not one session.
        updateReadStateForAll(true);
    }

    @Override
    public void clearAtMsg(String sid) {
        try {
            // Clears the at-me flag on every row of the session; errors are logged.
            changeAtMeState(false, sid);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /** Deletes the earlier messages of session fid sent by sender with this body. */
    @Override
    public int remove(String fid, String sender, String content) {
        try {
            DeleteBuilder<IMMessage, Integer> db = dao().deleteBuilder();
            // Deletes every row matching the session, sender and exact body, whatever its
            // timestamp. Returns the count, or 0 on error.
            db.where().eq(SID, fid).and().eq(MessageBase.COLUMN_MESSAGE_FID, sender)
                    .and().eq(MessageBase.COLUMN_MESSAGE_BODY, content);
            return db.delete();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int remove(IMMessage message) {
        try {
            DeleteBuilder<IMMessage, Integer> db = dao().deleteBuilder();
            // The mid is used when present; otherwise the row id. Returns the number of rows
            // deleted.
            if (message.getMid() != null) {
                db.where().eq(MID, message.getMid());
            } else {
                db.where().idEq(message.getId());
            }
            return db.delete();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public void createTeamMsg(TeamInfo team) {
        IMMessage message = new IMMessage();
        // A local mid built from the prefix and a new sequence number, so the row can later be
        // matched by mid.
        message.setMid(MessageBase.LOCAL_MID_PREFIX + SqManager.get().generateSq());
        message.setType(MessageType.MESSAGE_NOTIFICATION_GROUP.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_P2P_JOINED.getValue());
        message.setSId(team.getTeam_id());
        message.setToId(team.getTeam_id());
        message.setFId(team.getOwner());
        // The body holds the team serialized as JSON.
        message.setBody(IMMessage.getGson().toJson(team));
        // Stored as read, so the notice never counts as unread.
        message.setIsLocalRead(1);
        message.setTimestamp(com.drarezo.im.api.manager.IMTime.currentTimeMillis());
        try {
            // Inserted directly, without the mid lookup that createOrUpdate does.
            dao().create(message);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public long countByBody(String body) {
        try {
            // Counts exact body matches across all sessions.
            return dao().queryBuilder().where().eq(MessageBase.COLUMN_MESSAGE_BODY, body).countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public Set<String> getUnreadSid() {
        // The sessions with at least one unread row; empty when the grouped query fails.
        return new HashSet<>(queryAllUnread().keySet());
    }

    @Override
    public long queryAtMsgCount(String... sessionIdList) {
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // Counts unread rows that mention the user across the listed sessions.
            unread(qb.where().in(SID, (Object[]) sessionIdList).and().eq(IS_AT_ME, 1).and());
            return qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int queryCount(String fid) {
        try {
            // Counts only shown rows; errors give 0.
            return (int) shown(fid).countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    /** Shown messages of the session older than sendTime: the position counted from the oldest. */
    @Override
    public int getMsgPositionByTime(String fid, long sendTime) {
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // For example, shown rows at timestamps 100, 200 and 300 with sendTime 250 give 2.
            shown(qb, fid).and().lt(TIMESTAMP, sendTime);
            return (int) qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    /** Shown messages of the session at or after sendTime: the offset counted from the newest. */
    @Override
    public int getMsgOffset(String fid, long sendTime) {
        try {
            QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
            // With the same rows and sendTime 250, only the row at 300 counts, giving 1; a row at
            // exactly sendTime counts too.
            shown(qb, fid).and().ge(TIMESTAMP, sendTime);
            return (int) qb.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public long queryMsgOffset(IMMessage imMessage) throws SQLException {
        // Delegates to getMsgOffset, so a database error returns 0 instead of throwing.
        return getMsgOffset(imMessage.getSId(), imMessage.getTimestamp());
    }

    @Override
    public List<IMMessage> queryAtMsgList(String sid, boolean isDescending) throws SQLException {
        QueryBuilder<IMMessage, Integer> qb = dao().queryBuilder();
        qb.where().eq(SID, sid).and().eq(IS_AT_ME, 1).and().eq(VISIBLE, 1);
        // Ascending order is passed as !isDescending.
        return qb.orderBy(TIMESTAMP, !isDescending).query();
    }

    @Override
    public int changeAtMeState(boolean atMeState, String... fidArray) throws SQLException {
        UpdateBuilder<IMMessage, Integer> ub = dao().updateBuilder();
        // Sets the at-me flag on every row of the listed sessions and returns how many changed.
        ub.updateColumnValue(IS_AT_ME, atMeState ? 1 : 0).where().in(SID, (Object[]) fidArray);
        return ub.update();
    }

    @Override
    public boolean hasUnread() {
        // A database error in queryUnread gives 0, so this returns false.
        return queryUnread() > 0;
    }

    private List<IMMessage> history(String sid, JsonObject data, int... msgType) throws Exception {
        // The caller's data object is extended with sid and types, then sent as the msg/history
        // request.
        data.addProperty("sid", sid);
        JsonArray types = new JsonArray();
        for (int type : msgType) {
            types.add(type);
        }
        data.add("types", types);
        BaseInfo<JsonObject> baseInfo = new BaseInfo<>();
        baseInfo.setSid("msg");
        baseInfo.setCid("history");
        baseInfo.setData(data);
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(baseInfo).request();
        // A failed response throws with the server's code and message, which the roaming methods
        // pass on to their callers.
        if (!response.isSuccess()) {
            throw new com.drarezo.im.api.exception.ImResponseException(response.getCode(), response.getMsg());
        }
        JsonArray array = response.getData().getAsJsonArray("messages");
        // A response without a messages array gives an empty list rather than null.
        if (array == null) {
            return new ArrayList<>();
        }
        List<IMMessage> list = IMMessage.getGson().fromJson(array, new TypeToken<List<IMMessage>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public List<IMMessage> getRoamingMessage(String sid, long sendTime, int count, int... msgType) throws Exception {
        JsonObject data = new JsonObject();
        // Pages by time, with at most count messages.
        data.addProperty("time", sendTime);
        data.addProperty("count", count);
        return history(sid, data, msgType);
    }

    @Override
    public List<IMMessage> getRoamingMessageByBeginId(String sid, String beginId, int count, int... msgType) throws Exception {
        JsonObject data = new JsonObject();
        // Pages from a starting message id.
        data.addProperty("begin_id", beginId);
        data.addProperty("count", count);
        return history(sid, data, msgType);
    }

    @Override
    public List<IMMessage> getRoamingMessageByEndId(String sid, String endId, int count, int... msgType) throws Exception {
        JsonObject data = new JsonObject();
        // Pages up to an ending message id.
        data.addProperty("end_id", endId);
        data.addProperty("count", count);
        return history(sid, data, msgType);
    }

    /** Fetches the newest page of the session's history and keeps the messages not stored yet. */
    @Override
    public Observable<ImResult<List<IMMessage>>> syncRoamingMessage(String sid, int... msgType) {
        // Runs when subscribed; any exception from the request or the insert reaches the
        // subscriber as onError.
        return Observable.fromCallable(() -> {
            JsonObject newest = new JsonObject();
            // Only a count of 30 is sent, with no time or id bound.
            newest.addProperty("count", 30);
            List<IMMessage> list = history(sid, newest, msgType);
            for (IMMessage message : list) {
                // The timestamp is multiplied by 1000 and the last three digits of timestamp_u are
                // added. For example, timestamp 5 and timestamp_u 123456 give 5 * 1000 + 456 =
                // 5456.
                message.setTimestamp(message.getTimestamp() * 1000 + message.getTimestamp_u() % 1000);
                // Synced history is stored as read, so it never raises the unread counts.
                message.setIsLocalRead(1);
            }
            // Rows already stored are left unchanged, but the result still holds every fetched
            // message.
            createIfNotExists(list);
            return ImResult.success(list);
        });
    }
}
