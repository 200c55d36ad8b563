package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contract for locally stored messages. Obtain it through get().
 */
public interface MessageManager {

    static MessageManager get() {
        return MIMClient.getManager(MessageManager.class);
    }

    void clear(String fid);

    void clearAll();

    /**
     * There are batch and single overloads; both report storage failures as SQLException.
     */
    void createOrUpdate(List<IMMessage> messages) throws SQLException;

    void createOrUpdateForNotify(IMMessage message) throws SQLException;

    void createOrUpdate(IMMessage message) throws SQLException;

    /**
     * Unlike createOrUpdate, this variant takes a list only.
     */
    void createIfNotExists(List<IMMessage> messages) throws SQLException;

    void updateDeliveryState(String mid, int deliveryState) throws SQLException;

    void updateVisible(String mid, int visible) throws SQLException;

    /**
     * Filters by a startTime/endTime pair for the given fid.
     */
    List<IMMessage> query(String fid, long startTime, long endTime) throws SQLException;


    /**
     * 返回以时间顺序排列的消息列表: a page of the session's messages, counted back from the newest
     * one and returned oldest first.
     *
     * @param fid
     * @param count       how many messages
     * @param offset      how many of the newest messages to skip (those already shown)
     * @param visibleOnly only messages shown in the chat (visible = 1)
     * @return
     * @throws SQLException
     */
    List<IMMessage> queryChatList(String fid, long count, long offset, boolean visibleOnly) throws SQLException;

    List<IMMessage> query(String fid, MessageType msgType, MessageType.SubType subType) throws SQLException;

    /**
     * The parameter names mark a half-open range. For example, 100 and 200 include a message sent
     * at 100 but exclude one sent at 200.
     */
    List<IMMessage> query(String fid, MessageType msgType, MessageType.SubType subType, long greaterOrEqualSendTs, long lessThanSendTs) throws SQLException;

    /**
     * Returns raw columns. Convert them with parse(IMRawColumn, IMMessage).
     */
    List<IMRawColumn> query(String from_id, String... columns);


    IMMessage parse(IMRawColumn rowData, IMMessage iMmessage);


    /**
     * types is varargs, so it may be empty.
     */
    long queryForKeywordCount(String keyword,  String fid, String... types) throws SQLException;

    /**
     * The shown messages of session fid whose body contains the keyword, newest first, at most
     * count of them.
     */
    List<IMMessage> queryForKeyword(String keyword, String fid, long count) throws SQLException;

    long updateFname(String fid, String sid, String fname);

    void updateReadStateForAll(boolean read);

    Map<String, Integer> queryAllUnread();

    /**
     * Counts unread messages in one session starting from fromSendTs.
     */
    int queryUnread(String sid, long fromSendTs);

    /**
     * Deprecated varargs form. Prefer queryUnread(String, long) or the no-argument overload.
     */
    @Deprecated
    int queryUnread(String... sids);

    int queryUnread();

    List<IMMessage> queryNotices(String fid) throws SQLException;

    IMMessage queryLast(String fid);

    long queryUnreadCount(String sid, MessageType msgType, MessageType.SubType subType) throws SQLException;

    List<IMMessage> queryByUnread(String sid, boolean notified) throws SQLException;

    void restoreSendFailedState() throws SQLException;

    /**
     * The lookup key is either the int send sequence or the String uuid.
     */
    IMMessage querySent(int sendSeq) throws SQLException;

    IMMessage querySent(String uuid) throws SQLException;

    /**
     * The session id is passed as one String, not an array.
     */
    IMMessage queryLastAtMsg(String sid, String atMsgVal) throws SQLException;

    IMMessage queryById(int id) throws SQLException;

    /**
     * 根据mid（serverId）来获取消息
     *
     * @param serverId
     * @return
     */
    IMMessage queryByMid(String serverId);

    /**
     * 根据mid（serverId）,批量来获取消息
     *
     * @param serverIds
     * @return
     */
    List<IMMessage> queryByMid(String... serverIds);

    /**
     * hasRead declares SQLException, while hasReadBySids declares no checked exception.
     */
    void hasRead(String sid) throws SQLException;

    void hasReadBySids(String[] sids);

    void clearUnread();

    void clearAtMsg(String sid);

    /**
     * 清除本地消息记录，并通知所有消息
     *
     * @param fid
     * @return
     */
    int remove(String fid, String sender, String content) ;

    /**
     * Returns an int count, whereas the other remove overload takes fid, sender and content.
     */
    int remove(IMMessage message);

    @Deprecated
    void createTeamMsg(TeamInfo targetMemberChange);

    long countByBody(String body);

    Set<String> getUnreadSid();

    long queryAtMsgCount(String... sessionIdList);

    int queryCount(String fid);

    int getMsgPositionByTime(String fid, long sendTime);

    int getMsgOffset(String fid, long sendTime);

    long queryMsgOffset(IMMessage imMessage) throws SQLException;

    List<IMMessage> queryAtMsgList(String sid, boolean isDescending) throws SQLException;



    /**
     * fidArray is varargs, so one call can change many sessions. The int result is returned to the
     * caller.
     */
    int changeAtMeState(boolean atMeState, String... fidArray) throws SQLException;

    boolean hasUnread();

    //---------------------------------------------------------------
    //漫游消息
    //---------------------------------------------------------------

    List<IMMessage> getRoamingMessage(String sid, long sendTime, int count, int... msgType) throws Exception;

    //根据beginId获取beginId--->pastSentTime区间的消息，beginId不为空，
    List<IMMessage> getRoamingMessageByBeginId(String sid, String beginId, int count, int... msgType) throws Exception;

    //根据endId获取nowSendTime--->endId区间的消息，endId不为空
    List<IMMessage> getRoamingMessageByEndId(String sid, String endId, int count, int... msgType) throws Exception;

    /**
     * 同步漫游消息
     *
     * @param sid
     * @param msgType
     */
    Observable<ImResult<List<IMMessage>>> syncRoamingMessage(String sid, int... msgType);

}
