package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Service contract for team data. Instances come from MIMClient.getManager rather than being
 * constructed directly.
 */
public interface GroupManager {

    /**
     * Returns whatever instance MIMClient has registered for this interface. Callers should go
     * through this accessor instead of holding their own implementation.
     */
    static GroupManager get() {
        return MIMClient.getManager(GroupManager.class);
    }

    /**
     * Member and manager lists are passed as separate String arrays, and the call blocks until it
     * returns a TeamInfo or throws ImResponseException.
     */
    TeamInfo create(String[] memberCode, String[] managerCode, String[] memberName, String name, String intro, String notice) throws ImResponseException;

    /**
     * The three getTeam overloads add a fetch type and then an active-member flag. All of them may
     * throw either SQLException or ImResponseException, so callers must handle both.
     */
    TeamInfo getTeam(String tid) throws SQLException, ImResponseException;

    TeamInfo getTeam(String tid, DataFetchType fetchType) throws SQLException, ImResponseException;

    TeamInfo getTeam(String tid, DataFetchType fetchType, boolean onlyActiveMember) throws SQLException, ImResponseException;

    /**
     * 检查文件是否已存在
     *
     * @param tid
     * @param sha1
     * @return
     */
    boolean checkFileExist(String tid, String sha1) throws ImResponseException;

    /**
     * 更新我在当前群聊的头像
     *
     * @param tid
     * @param uid
     * @param avatar
     * @throws ImResponseException
     */
    void updateTeamHead(String tid, String uid, String avatar) throws ImResponseException;

    /**
     * 修改群信息
     *
     * @param team
     * @throws ImResponseException
     */
    void updateTeamInfo(TeamInfo team, String uid) throws ImResponseException;

    /**
     * 申请加入群组
     *
     * @param username
     * @param teamId
     * @param nickName
     * @param approveMessage 验证信息
     * @return
     * @throws ImResponseException
     */
    String apply(String username, String teamId, String nickName, String approveMessage) throws ImResponseException;

    /**
     * 通过审核
     * @param verify_username 验证人
     * @param verify_nickname
     * @param verify_headinfo
     * @param from 群主
     * @param owner 同意拒绝人
     * @param team_id 群id
     */
    void passApply(String verify_username, String verify_nickname, String verify_headinfo, String from, String owner, String team_id);

    /**
     * 驳回
     * @param verify_username 验证人
     * @param verify_nickname
     * @param verify_headinfo
     * @param from 群主
     * @param owner 同意拒绝人
     * @param team_id 群id
     */
    void rejectApply(String verify_username, String verify_nickname, String verify_headinfo, String from, String owner, String team_id);
    /**
     * 添加群成员
     *
     * @param tid
     * @param uid
     * @param ids
     */
    void addMembers(String tid, String uid, String[] ids, String[] usernames, String[] states, String extension);

    /**
     * Deprecated. Unlike addMembers, it returns an Object and declares ImResponseException, so
     * failures reach the caller directly instead of being handled inside.
     */
    @Deprecated
    Object addMembersSync(String tid, String uid, String[] ids, String[] usernames, String[] states, String extension) throws ImResponseException;

    /**
     * 移除群组成员（踢人）
     *
     * @param tid
     * @param uid
     * @param member_codes
     * @return
     */

    boolean removeMembers(String tid, String uid, String[] member_codes, String[] member_names) throws ImResponseException;

    /**
     * 设置管理员
     *
     * @param tid
     * @param uid
     * @param managerCode
     * @param managerName
     * @return
     */
    boolean addManager(String tid, String uid, String[] managerCode, String[] managerName) throws ImResponseException;

    /**
     * 去除管理员权限
     *
     * @param tid
     * @param uid
     * @param managerCode
     * @param managerName
     * @return
     */
    boolean removeManager(String tid, String uid, String[] managerCode, String[] managerName) throws ImResponseException;

    /**
     * 移交管理员权限，创建者专属。
     *
     * @param tid
     * @param uid
     * @param notifyDesc
     * @param notifyCode
     * @param newCode
     * @param notify
     * @return
     */
    ImResponse transferManager(String tid, String uid, String notifyDesc, String notifyCode, String newCode, boolean notify) throws ImResponseException;

    /**
     * dismiss and leave both take the team id plus the acting uid and report the outcome as a
     * boolean.
     */
    boolean dismiss(String tid, String uid) throws ImResponseException;

    boolean leave(String tid, String uid) throws ImResponseException;

    /**
     * Paging is controlled by size and page.
     */
    List<TeamInfo> search(String key, int size, int page) throws ImResponseException;


    /**
     * 开始私聊
     *
     * @param message
     * @return
     */
    PrivateCreateResult createPrivate(String fromName, String toCode, String toName, String message, float longitude, float latitude) throws ImResponseException;

    /**
     * 按部门创建群
     *
     * @param name
     * @param uid
     * @param departmentCodes
     * @return
     */
    Observable<TeamInfo> createByDepart(String name, String uid, String... departmentCodes);

    /**
     * 创建部门群
     *
     * @param departmentCode
     * @return
     */
    Observable<TeamInfo> createDeptGroup(String departmentCode);

    /**
     * 获取部门群列表
     *
     * @return
     */
    Observable<List<DepartmentGroup>> getDeptGroupList();

    /**
     * 获取分类群列表
     *
     * @return
     */
    Observable<List<TeamInfo>> getRemoteCategoryGroupList();

    /**
     * The local category methods run synchronously and declare no checked exceptions. The remote
     * counterparts, addCategory and removeCategory, return Observables instead.
     */
    Collection<TeamInfo> getLocalCategoryGroupList();

    void updateLocalCategory(TeamInfo tname);

    void addLocalCategory(TeamInfo tname);

    /**
     * Removal is keyed only by tid.
     */
    TeamInfo removeLocalCategory(String tid);

    /**
     * The result comes back as an ImResult inside an Observable, so nothing is reported until it
     * is subscribed to.
     */
    Observable<ImResult> removeCategory(TeamInfo teamInfo);

    Observable<ImResult> addCategory(TeamInfo teamInfo);

    /**
     * Only touches local storage, so failures surface as SQLException. The int result is returned
     * to the caller.
     */
    int removeLocal(String tid) throws SQLException;

    /**
     * Returns a two-dimensional array, not a flat list.
     */
    TeamInfo[][] searchOwnTeams(String key, String tid, String uid) throws ImResponseException;


    /**
     * The fetch type is passed through, so the same call can serve different data sources.
     */
    List<Member> getMembers(String tid, DataFetchType fetchType) throws ImResponseException;


    TeamInfo applyPrivate(String tid, String uid, String applyId, String rid, String name) throws ImResponseException;


    /**
     * Declares both SQLException and ImResponseException.
     */
    Member getMember(String tid, String memberId, String uid, DataFetchType fetchType) throws SQLException, ImResponseException;

    /**
     * 获取单个群公告,
     *
     * @param tid      群ID
     * @param bid      公告ID
     * @param page     分页
     * @param pageSize 每页数量
     * @return
     * @throws ImResponseException
     */
    BulletinInfo getBulletin(String tid, String bid, int page, int pageSize) throws ImResponseException;

    /**
     * 添加群公告
     *
     * @param tid           群ID
     * @param uid           用户ID
     * @param bulletinInfo  群公告实体类
     * @return
     * @throws ImResponseException
     */
    BulletinInfo addBulletin(String tid, String uid, BulletinInfo bulletinInfo) throws ImResponseException;

    /**
     * 通过群信息原始数据解析到
     * @param rowData
     * @param teamInfo
     * @return
     */
    TeamInfo parse(IMRawColumn rowData, TeamInfo teamInfo);

    /**
     * Returns raw rows. Pass each one to parse to turn it into a TeamInfo.
     */
    List<IMRawColumn> query(String orderBy, String... selectArgs);

    List<TeamInfo> getTeams();

    /**
     * The fetch type selects the data source. The no-argument getTeams takes no fetch type.
     */
    List<TeamInfo> getTeams(DataFetchType fetchType);

    /**
     * 上传群头像
     *
     * @param tid
     * @param path
     * @return
     */
    Observable<String> uploadHead(String tid, String path);
}
