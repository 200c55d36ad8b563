/*
 * Manages IM group (team) operations for the signed-in user. It sends requests to the IM server
 * through request wrappers, the REST helper or the chat connection, and mirrors the results into
 * the local team, member and message tables. It then notifies registered listeners on the UI
 * thread. A per-user preference store keeps the set of starred ("category") groups keyed by team
 * id; the add/remove/refresh methods keep that store in step with the server. Most getters take a
 * DataFetchType that picks local storage, the network, or local-first with a network fallback.
 */
package com.drarezo.im.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.TeamBulletinListener;
import com.drarezo.im.api.listener.TeamInviteListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamLoadedListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.core.request.ApplyPrivateGroupReq;
import com.drarezo.im.core.request.CreatePrivateGroupReq;
import com.drarezo.im.core.request.DismissTeamReq;
import com.drarezo.im.core.request.LeaveTeamReq;
import com.drarezo.im.core.request.RemoveTeamShareFileReq;
import com.drarezo.im.core.request.SearchOwnTeamReq;
import com.drarezo.im.core.request.UpdateTeamHeadReq;
import com.drarezo.im.core.request.UpdateTeamReq;
import com.drarezo.im.core.resp.ApplyPrivateGroupResp;
import com.drarezo.im.core.resp.RemoveTeamShareFileResp;
import com.drarezo.im.core.resp.SearchOwnTeamResp;
import com.drarezo.im.core.resp.TeamResp;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.model.SearchTeamsReq;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImFunction;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.util.McPreferences;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupManagerImpl implements GroupManager {

    /**
     * Suffix that scopes the category preference file to one user, so switching accounts does not
     * share starred groups.
     */
    private static final String PREF_CATEGORY_GROUP = "_category_group";
    /**
     * Maps team id to a stored TeamInfo for every starred group; the REST category calls and the
     * local category methods all read and write it.
     */
    private McPreferences preferences;

    public GroupManagerImpl() {
        // The file name is the current username plus the suffix, so the username must already be
        // set when this manager is built.
        preferences = McPreferences.Companion.newInstance(MIMClient.getUsername() + PREF_CATEGORY_GROUP, McPreferences.SINGLE_PROCESS_MODE);
    }

    /**
     * 更新群信息（群名，群介绍等）
     */
    @Override
    public void updateTeamInfo(TeamInfo teamInfo, String username) throws ImResponseException {
        // Restores the team's timestamps before the object is serialized into the request.
        teamInfo.recoverOrginalTime();
        UpdateTeamReq.UpdateTeamInfo updateTeamInfo = new UpdateTeamReq.UpdateTeamInfo();
        updateTeamInfo.setFrom(username);
        updateTeamInfo.setfApp(MIMClient.getAppKey());
        updateTeamInfo.setTeamInfo(teamInfo);
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(UpdateTeamReq.build(updateTeamInfo)).request();
        JsonObject responseJson = response.getData();
        // The server echoes the updated team; that echo, not the caller's object, is what gets
        // cached.
        TeamInfo info = new Gson().fromJson(responseJson, TeamInfo.class);
        if (info != null) {
            try {
                // A failed database write is only logged, so listeners still fire with whatever
                // row the table holds.
                IUserHelper.get().getTeamInfoDao().createOrUpdate(info);
            } catch (SQLException e) {
                MLog.e(e);
            }
            // Listeners get a fresh read from the team table rather than the parsed response.
            ImListeners.builder()
                    .flowable(TeamListener.class)
                    .ui()
                    .subscribe(listener -> listener.infoChange(IUserHelper.get().getTeamInfoDao().queryForTeamId(info.getTeam_id())));
        }
    }

    /**
     * 更新群头像，不需要上传成功回调通知群成员
     */
    @Override
    public void updateTeamHead(String teamId, String imagePath, String username)
            throws ImResponseException {
        UpdateTeamHeadReq.UpdateTeamHead updateTeamHead = new UpdateTeamHeadReq.UpdateTeamHead();
        updateTeamHead.setFrom(username);
        updateTeamHead.setfApp(MIMClient.getAppKey());
        // The same path sent to the server is written locally on success, so the cached head
        // matches what was requested.
        updateTeamHead.setHeadinfo(imagePath);
        updateTeamHead.setId(teamId);
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(UpdateTeamHeadReq.Build(updateTeamHead)).request();
        // The local row and listeners are touched only when the server accepts the change.
        if (response.isSuccess()) {
            try {
                IUserHelper.get().getTeamInfoDao().updateHead(teamId, imagePath);
            } catch (SQLException e) {
                MLog.e(e);
            }
            ImListeners.builder()
                    .flowable(TeamListener.class)
                    .ui()
                    .subscribe(listener -> listener.infoChange(IUserHelper.get().getTeamInfoDao().queryForTeamId(teamId)));
        }
    }

    @Override
    public List<IMRawColumn> query(String sql, String... args) {
        // Never returns null: on a database error the rows collected so far, possibly none, are
        // returned.
        final List<IMRawColumn> list = new ArrayList<>();
        try {
            // Runs arbitrary SQL through the message DAO's raw query; the mapper turns each result
            // row into a column-name/value pair.
            for (IMRawColumn im : IUserHelper.get().getMessageDao().queryRaw(sql, resultColumn -> {
                int count = resultColumn.getColumnCount();
                Object[] values = new Object[count];
                for (int i = 0; i < count; i++) {
                    try {
                        // Each cell is read as text first; a column that cannot be read as a
                        // string falls back to its raw bytes.
                        values[i] = resultColumn.getString(i);
                    } catch (Exception e) {
                        values[i] = resultColumn.getBytes(i);
                    }
                }
                return new IMRawColumn(resultColumn.getColumnNames(), values);
            }, args)) {
                list.add(im);
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        return list;
    }

    @Override
    public TeamInfo parse(IMRawColumn resultColumn, TeamInfo teamInfo) {
        teamInfo.setAnnouncement(resultColumn.getString("announcement"));
        teamInfo.setApp_key(resultColumn.getString("app_key"));
        teamInfo.setCreated_at(resultColumn.getLong("created_at"));
        teamInfo.setCustom(resultColumn.getString("custom"));
        teamInfo.setEnable_member_invite(resultColumn.getInt("enable_member_invite") == 1);
        teamInfo.setHeadinfo(resultColumn.getString("headinfo"));
        teamInfo.setIntro(resultColumn.getString("intro"));
        teamInfo.setJoin_mode(resultColumn.getString("join_mode"));
        teamInfo.setLevel(resultColumn.getInt("level"));
        teamInfo.setMember_num(resultColumn.getInt("member_num"));
        teamInfo.setName(resultColumn.getString("name"));
        teamInfo.setType(resultColumn.getString("type"));
        teamInfo.setTeam_id(resultColumn.getString("team_id"));
        teamInfo.setOwner(resultColumn.getString("owner"));
        teamInfo.setServer_custom(resultColumn.getString("server_custom"));
        teamInfo.setInviterule(resultColumn.getInt("inviterule"));
        teamInfo.setMember_updated_at(resultColumn.getLong("member_updated_at"));
        teamInfo.setUpdated_at(resultColumn.getLong("updated_at"));
        teamInfo.setValid(resultColumn.getShort("valid") == 1);
        teamInfo.setBusiness_type(resultColumn.getInt("business_type"));
        teamInfo.setClient_custom(resultColumn.getString("client_custom"));

        // These two columns hold Java-serialized objects; a blob that cannot be read leaves the
        // field null instead of failing the whole parse.
        teamInfo.setTopAccount(sqlBlobToObj(resultColumn.getBlob("topAccount")));
        teamInfo.setTopAppkey(sqlBlobToObj(resultColumn.getBlob("topAppkey")));

        return teamInfo;
    }

    @Override
    public Object addMembersSync(String teamId, String toappkey, String[] autoids, String[] accounts, String[] appkeys, String from) throws ImResponseException {

        // Blocks until the server answers, unlike addMembers, which only queues bytes on the chat
        // connection.
        return ImRequest.prepareAddTeamMembersSync(teamId, toappkey, autoids, accounts, appkeys, from).request(Object.class);
    }

    @Override
    public Observable<List<DepartmentGroup>> getDeptGroupList() {
        return ImRestHelper.getInstance().getDeptGroupList();
    }

    @Override
    public Observable<TeamInfo> createDeptGroup(String teamName) {
        return ImRestHelper.getInstance().createDeptGroup(teamName);
    }

    @Override
    public Observable<ImResult> addCategory(TeamInfo teamInfo) {
        // The REST call is cold: nothing is sent and nothing is stored until the returned
        // Observable is subscribed.
        return ImRestHelper.getInstance().getRestClient().addCategory(teamInfo.getTeam_id())
                .concatMap(new ImFunction())
                .doOnNext(commonResultImResult -> {
                    // Runs only after ImFunction has passed the response on, so the local star and
                    // the addStarGroup event follow a successful call.
                    preferences.putParcelable(teamInfo.getTeam_id(), teamInfo);
                    ImListeners.builder()
                            .flowable(TeamListener.class)
                            .ui()
                            .subscribe(listener -> listener.addStarGroup(teamInfo));
                });
    }

    @Override
    public Observable<ImResult> removeCategory(TeamInfo teamInfo) {
        return ImRestHelper.getInstance().getRestClient().deleteCategory(teamInfo.getTeam_id())
                .concatMap(new ImFunction())
                .doOnNext(commonResultImResult -> {
                    // Drops the local star only after the server confirms the removal, then fires
                    // removeStarGroup.
                    preferences.remove(teamInfo.getTeam_id());
                    ImListeners.builder()
                            .flowable(TeamListener.class)
                            .ui()
                            .subscribe(listener -> listener.removeStarGroup(teamInfo));
                });
    }

    @Override
    public void addLocalCategory(TeamInfo teamInfo) {
        // Changes only the local store; the server and listeners are not told.
        preferences.putParcelable(teamInfo.getTeam_id(), teamInfo);
    }

    @Override
    public TeamInfo removeLocalCategory(String teamId) {
        // Returns the removed entry, or null if the team was not starred; removeLocal uses that to
        // decide whether to call the server.
        TeamInfo info = preferences.getParcelable(teamId, TeamInfo.class);
        if (info != null) {
            preferences.remove(teamId);
        }
        return info;
    }

    @Override
    public void updateLocalCategory(TeamInfo teamInfo) {
        // Refreshes stored details only for groups already starred, so an update never stars a
        // group by accident.
        if (preferences.contains(teamInfo.getTeam_id())) {
            preferences.putParcelable(teamInfo.getTeam_id(), teamInfo);
        }
    }

    @Override
    public Observable<List<TeamInfo>> getRemoteCategoryGroupList() {
        return ImRestHelper.getInstance().getRestClient().getCategoryGroupList()
                .concatMap(new ImFunction<>())
                .map(o -> {
                    // Clears the store before refilling it, so the local star set becomes exactly
                    // the server's list and stale stars vanish.
                    preferences.clear();
                    for (TeamInfo info : o.getData().getCategoryTeams()) {
                        preferences.putParcelable(info.getTeam_id(), info);
                    }
                    return o.getData().getCategoryTeams();
                });
    }

    @Override
    public Collection<TeamInfo> getLocalCategoryGroupList() {
        // A HashSet has no order, and entries that TeamInfo.equals treats as equal collapse into
        // one.
        Set<TeamInfo> s = new HashSet<>();
        String[] keys = preferences.allKeys();
        if (keys == null) {
            // A store with no keys gives an empty collection rather than an error.
            keys = new String[0];
        }
        for (String key : keys) {
            s.add(preferences.getParcelable(key, TeamInfo.class));
        }
        return s;
    }

    /**
     * 搜索自己所在的群，结果分为名称完全匹配和名称包含两组
     */
    @Override
    public TeamInfo[][] searchOwnTeams(String im, String appkey, String value) throws ImResponseException {
        //group
        TeamInfo[][] infos = new TeamInfo[2][];
        //make message
        SearchOwnTeamReq searchOwnTeamReq = new SearchOwnTeamReq();
        searchOwnTeamReq.setFrom(im);
        searchOwnTeamReq.setAppkey(appkey);
        searchOwnTeamReq.setValue(value);

        BaseInfo<SearchOwnTeamReq> baseInfo = new BaseInfo<>();
        baseInfo.setData(searchOwnTeamReq);
        baseInfo.setCid("search_own_teams");
        // Each request carries a fresh sequence number from SqManager.
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setSid("team");
        //request
        SearchOwnTeamResp baseResp = RequestBytesWrapper.assembleRequestWrapper(baseInfo).request(SearchOwnTeamResp.class);
        if (baseResp == null) {
            return infos;
        }
        //sort
        final List<TeamInfo> teamInfos = getTeams(DataFetchType.LOCAL_REMOTE);
        // The arrays keep the server's ordering: a team lands at the index of its id in the server
        // list. For example, with match ids [t2, t5] and only t5 known locally, match becomes
        // [null, t5]. Ids with no known team leave null slots.
        TeamInfo[] match = new TeamInfo[baseResp.getNameMatchList().size()];
        TeamInfo[] included = new TeamInfo[baseResp.getNameIncludedList().size()];
        for (TeamInfo teamInfo : teamInfos) {
            // A team whose id is in both lists is placed only in the exact-match array.
            int index = baseResp.getNameMatchList().indexOf(teamInfo.getTeam_id());
            if (index > -1) {
                match[index] = teamInfo;
            } else {
                index = baseResp.getNameIncludedList().indexOf(teamInfo.getTeam_id());
                if (index > -1) {
                    included[index] = teamInfo;
                }
            }
        }
        infos[0] = match;
        infos[1] = included;

        return infos;
    }

    private static <T> T sqlBlobToObj(byte[] blob) {
        try {
            // Deserializes with Java serialization; any failure, including a null blob, is logged
            // and gives null. The generic cast is unchecked, so the target type is whatever the
            // caller's setter expects.
            return (T) new ObjectInputStream(new ByteArrayInputStream(blob)).readObject();
        } catch (Exception e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public ImResponse transferManager(String teamId, String toappkey, String owner, String newOwner, String from, boolean announce) throws ImResponseException {
        // Returns the raw response so the caller can inspect it.
        return ImRequest.prepareTransferManager(teamId, toappkey, owner, newOwner, from, announce).request();
    }

    @Override
    public boolean dismiss(String teamId, String username) throws ImResponseException {
        //send group request
        DismissTeamReq.DismissTeam dismissTeam = new DismissTeamReq.DismissTeam();
        dismissTeam.setId(teamId);
        dismissTeam.setFrom(username);
        dismissTeam.setfApp(MIMClient.getAppKey());
        // Any server error surfaces as ImResponseException, so the local cleanup below runs only
        // after the request returns normally.
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(DismissTeamReq.build(dismissTeam)).request();
        JsonObject responseJson = response.getData();

        //delete local member
        try {
            // The member rows to delete are keyed by the team id the server echoes, not by the
            // argument.
            IUserHelper.get().getGroupMemberDao().delete(GsonHelper.getString(responseJson, "team_id"), username, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The dismissed event fires even when the echoed id differs; the boolean result is the
        // only sign of that.
        ImListeners.builder()
                .flowable(TeamListener.class)
                .ui()
                .subscribe(listener -> listener.dismissed(username, teamId, ""));
        // True only when the server echoes the requested team id.
        return ImTextUtils.equals(GsonHelper.getString(responseJson, "team_id"), teamId);
    }

    @Override
    public String apply(String username, String teamId, String nickName, String approveMessage) throws ImResponseException {
        // Returns the team id from the response data rather than a success flag.
        ImResponse response = ImRequest.prepareApplyTeam(username, teamId, nickName, approveMessage).request();
        JsonObject responseJson = response.getData();
        return GsonHelper.getString(responseJson, "team_id");
    }

    @Override
    public void passApply(String verify_username, String verify_nickname, String verify_headinfo, String from, String owner, String team_id) {
        // Fire-and-forget: the approval is queued on the chat connection and no result comes back
        // to the caller.
        byte[] msg = ImRequest.preparePassTeamApply(verify_username, verify_nickname, verify_headinfo, from, owner, team_id);
        ChatManager.get().sendBytes(msg);
    }

    // verify_username 验证人 from 群主 owner: 同意拒绝人 team_id: 群id
    @Override
    public void rejectApply(String verify_username, String verify_nickname, String verify_headinfo, String from, String owner, String team_id) {
        // Same path as passApply, with a reject payload; any outcome arrives as a later inbound
        // message.
        byte[] msg = ImRequest.prepareRejectTeamApply(verify_username, verify_nickname, verify_headinfo, from, owner, team_id);
        ChatManager.get().sendBytes(msg);
    }

    @Override
    public BulletinInfo getBulletin(String teamId, String username, int offset, int count) throws ImResponseException {
        ImResponse response = ImRequest.prepareGetTeamBulletin(teamId, username, offset, count).request();
        JsonObject responseJson = response.getData();

        BulletinInfo info = null;

        // Only the first entry of "bulletinlist" is used; a missing or empty list leaves the
        // result null.
        JsonArray array = GsonHelper.getJsonArray(responseJson, "bulletinlist");
        if (array != null && array.size() > 0) {
            info = new Gson().fromJson(array.get(0).toString(), BulletinInfo.class);
        }
        // Copied to an effectively final variable so the lambda can capture it; listeners are told
        // even when no bulletin was found.
        BulletinInfo finalInfo = info;
        ImListeners.builder()
                .flowable(TeamBulletinListener.class)
                .ui()
                .subscribe(bulletinListener -> bulletinListener.getSuccess(teamId, finalInfo));
        return info;
    }

    @Override
    public BulletinInfo addBulletin(String teamId, String username, BulletinInfo info)
            throws ImResponseException {
        // The server's copy of the bulletin is returned and sent to listeners, not the caller's
        // input.
        BulletinInfo bulletinInfo = ImRequest.prepareAddTeamBulletin(teamId, username, info).request(BulletinInfo.class);
        ImListeners.builder()
                .flowable(TeamBulletinListener.class)
                .ui()
                .subscribe(bulletinListener -> bulletinListener.publishSuccess(teamId, bulletinInfo));
        return bulletinInfo;
    }

    /**
     * 暂时不可用
     */
    @Deprecated
    public RemoveTeamShareFileResp removeTeamShareFile(RemoveTeamShareFileReq teamShareFileReq) throws ImResponseException {
        // Built by hand with cid "remove_team_sharefile" and sid "team" instead of through
        // ImRequest.
        BaseInfo<RemoveTeamShareFileReq> baseInfo = new BaseInfo<>();
        baseInfo.setCid("remove_team_sharefile");
        baseInfo.setSid("team");
        baseInfo.setData(teamShareFileReq);
        baseInfo.setSq(SqManager.get().generateSq());
        return RequestBytesWrapper
                .assembleRequestWrapper(baseInfo).request(RemoveTeamShareFileResp.class);
    }

    @Override
    public boolean checkFileExist(String teamId, String fileName) throws ImResponseException {
        ImResponse response = ImRequest.prepareCheckFileExist(teamId, fileName).request();
        // True only when the request succeeds and the server's "result" field is true; a failed
        // request gives false, not an exception.
        return response.isSuccess() && GsonHelper.getBoolean(response.getData(), "result");
    }

    @Override
    public int removeLocal(String teamId) throws SQLException {
        // Unstars the team locally first; only a team that was starred also gets a background
        // server-side removal.
        TeamInfo info = removeLocalCategory(teamId);
        if (info != null) {
            // Subscribed here so it runs without blocking; its outcome does not affect the
            // deletion below.
            removeCategory(info)
                    .doOnError(e -> LogManager.get().e(e))
                    .subscribe();
        }
        // Returns the number of team rows deleted, 0 if the team was not cached.
        return IUserHelper.get().getTeamInfoDao().delete(teamId);
    }

    @Override
    public List<TeamInfo> search(String keywords, int pageNo, int pageSize) throws ImResponseException {
        SearchTeamsReq searchTeamsReq = new SearchTeamsReq();
        searchTeamsReq.app_key = MIMClient.getAppKey();
        searchTeamsReq.name = keywords;
        searchTeamsReq.pageno = pageNo;
        searchTeamsReq.pagesize = pageSize;
        // Fixed to "group", so other team types are not searched.
        searchTeamsReq.type = "group";

        BaseInfo<SearchTeamsReq> baseInfo = new BaseInfo<>();
        baseInfo.setData(searchTeamsReq);
        baseInfo.setCid("search_teams");
        // Pages come from the server; pageNo and pageSize are passed unchanged.
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setSid("team");
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(baseInfo).request();
        // The "teamlist" field is read as a string and then parsed into a list of TeamInfo.
        return new Gson().fromJson(GsonHelper.getString(response.getData(), "teamlist"),
                new TypeToken<List<TeamInfo>>() {
                }.getType());
    }

    @Override
    public Observable<String> uploadHead(String appkey, String imagePath) {
        return ImRestHelper.getInstance().uploadGroupHead(appkey, imagePath);
    }

    @Override
    public Observable<TeamInfo> createByDepart(String app_type, String name, String... ids) {
        return ImRestHelper.getInstance().createByDepart(app_type, name, ids);
    }

    private List<Member> getRemoteMembers(String teamId) throws ImResponseException {
        // Asks for the full member list of the team as the current user.
        ImResponse response = ImRequest.prepareGetTeamMembers(teamId, MIMClient.getUsername(), "").request();
        if (response != null && response.isSuccess()) {
            JsonObject responseJson = response.getData();
            // A Gson with version 1.0 leaves out fields marked @Since with a higher version. It
            // parses dates in "yyyy-MM-dd HH:mm:ss" and accepts lenient JSON.
            List<Member> list = new GsonBuilder()
                    .setVersion(1.0)
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .setLenient()
                    .create()
                    .fromJson(responseJson.get("memberlist"), new TypeToken<List<Member>>() {
                    }.getType());
            try {
                // Every successful remote fetch refreshes the member cache for this team; a failed
                // write is logged and the list is still returned.
                IUserHelper.get().getGroupMemberDao().createOrUpdate(teamId, list);
            } catch (SQLException e) {
                LogManager.get().e(e);
            }
            return list;
        }
        // Null, not an empty list, when the response is missing or unsuccessful.
        return null;
    }

    @Override
    public List<Member> getMembers(String teamId, DataFetchType dataFetchType) throws ImResponseException {
        List<Member> teamMembers;
        switch (dataFetchType) {
            case REMOTE:
                return getRemoteMembers(teamId);
            // A local read that succeeds is returned even when empty; only a database error falls
            // through to the local-then-remote branch.
            case LOCAL:
                try {
                    return IUserHelper.get().getGroupMemberDao().query(teamId);
                } catch (SQLException e) {
                    LogManager.get().e(e);
                }
                // 本地查询失败时按 LOCAL_REMOTE 处理
            case LOCAL_REMOTE:
                teamMembers = null;
                try {
                    teamMembers = IUserHelper.get().getGroupMemberDao().query(teamId);
                } catch (SQLException e) {
                    LogManager.get().e(e);
                }
                // An empty cache counts as a miss, so a team with no cached members always goes to
                // the server.
                if (teamMembers == null || teamMembers.isEmpty()) {
                    teamMembers = getRemoteMembers(teamId);
                }
                return teamMembers;
            default:
                // Unsupported fetch types such as MEMORY give null.
                return null;
        }
    }

    @Override
    public boolean removeMembers(String teamId, String from, String[] accounts, String[] appkeys) throws ImResponseException {
        //send remove member request
        ImResponse response = ImRequest.prepareRemoveTeamMember(teamId, from, accounts, appkeys).request();

        // Member rows are not deleted here; on success only an infoChange event is sent, with the
        // team row re-read inside the listener callback.
        if (response.isSuccess()) {
            ImListeners.builder()
                    .flowable(TeamListener.class)
                    .ui()
                    .subscribe(listener -> {
                        TeamInfo teamInfo = IUserHelper.get().getTeamInfoDao().queryForTeamId(teamId);
                        listener.infoChange(teamInfo);
                    });
        }
        return response.isSuccess();
    }

    /**
     * Called when a join request is approved. It finds the stored request messages (type 2,
     * subType 2) for that fId and marks each one whose body names the given team.
     */
    public static void passApply4UpdateMessage(String fid, String teamId, String inviteUserId) {
        try {
            QueryBuilder<IMMessage, Integer> qb = IUserHelper.get().getMessageDao().queryBuilder();
            // Several messages can share one fId; the team_id check below picks the ones for this
            // team.
            qb.where().eq("fId", fid).and().eq("subType", 2).and().eq("type", 2);
            List<IMMessage> messages = qb.query();
            if (messages != null) {
                for (IMMessage message : messages) {
                    try {
                        JsonElement json = new JsonParser().parse(message.getBody());
                        if (json != null && json.isJsonObject() && ImTextUtils.equals(GsonHelper.getString(json.getAsJsonObject(), "team_id"), teamId)) {
                            // The inviter counts as the current user in either the "user@appKey"
                            // or the bare username form; "1" marks the current user and "2" anyone
                            // else.
                            if (ImTextUtils.equals(inviteUserId, MIMClient.getUsername() + "@" + MIMClient.getAppKey()) || TextUtils.equals(inviteUserId, MIMClient.getUsername())) {
                                message.setLocalExtValue("applyTeamResult", "1");//自己邀请
                            } else {
                                message.setLocalExtValue("applyTeamResult", "2");//别人邀请
                            }
                            // Each matching message is saved and raises its own onResult(true), so
                            // two matches give two events.
                            MessageManager.get().createOrUpdate(message);
                            ImListeners.builder()
                                    .flowable(TeamInviteListener.class)
                                    .ui()
                                    .subscribe(o -> o.onResult(true));
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON is logged and skipped; the remaining
                        // messages are still processed.
                        LogManager.get().e(e);
                    }
                }
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * Mirror of passApply4UpdateMessage for rejections, with result codes "3" (current user) and
     * "4" (someone else).
     */
    public static void rejectApply4UpdateMessage(String fid, String teamId, String inviteUserId) {
        try {
            QueryBuilder<IMMessage, Integer> qb = IUserHelper.get().getMessageDao().queryBuilder();
            qb.where().eq("fId", fid).and().eq("subType", 2).and().eq("type", 2);
            List<IMMessage> messages = qb.query();
            if (messages != null) {
                for (IMMessage message : messages) {
                    String content = message.getBody();
                    // Empty bodies are skipped before parsing.
                    if (ImTextUtils.isEmpty(content)) {
                        continue;
                    }
                    try {
                        JsonElement json = new JsonParser().parse(content);
                        if (json != null && json.isJsonObject()) {
                            if (TextUtils.equals(GsonHelper.getString(json.getAsJsonObject(), "team_id"), teamId)) {
                                // Unlike the approval path, only the bare username is compared
                                // here, so a "user@appKey" id counts as someone else.
                                if (ImTextUtils.equals(inviteUserId, MIMClient.getUsername())) {
                                    message.setLocalExtValue("applyTeamResult", "3");//自己拒绝
                                } else {
                                    message.setLocalExtValue("applyTeamResult", "4");//别人拒绝
                                }
                                MessageManager.get().createOrUpdate(message);
                                ImListeners.builder()
                                        .flowable(TeamInviteListener.class)
                                        .ui()
                                        .subscribe(o -> o.onResult(false));
                                // Stops after the first matching message, so at most one message
                                // is updated and one onResult(false) is sent.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        LogManager.get().e(e);
                    }
                }
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public TeamInfo getTeam(String teamId, DataFetchType dataFetchType, boolean saveTableTeams) throws SQLException, ImResponseException {
        TeamInfo teamInfo = null;
        switch (dataFetchType) {
            case LOCAL:
                // Returns null when the team is not cached; no network call is made.
                teamInfo = IUserHelper.get().getTeamInfoDao().queryForTeamId(teamId);
                break;

            case LOCAL_REMOTE:
                teamInfo = IUserHelper.get().getTeamInfoDao()
                        .queryForTeamId(teamId);
                if (teamInfo != null) {
                    // A cached hit is returned as is and is never refreshed from the server.
                    return teamInfo;
                }
                teamInfo = ImRequest.prepareGetTeamInfo(teamId, MIMClient.getUsername()).request(TeamInfo.class);
                // saveTableTeams decides whether a fetched team is written to the team table.
                if (saveTableTeams) {
                    IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
                }
                break;

            case MEMORY:
                // Reads only the DAO's in-memory cache, skipping both the database and the
                // network.
                teamInfo = IUserHelper.get().getTeamInfoDao().queryForTeamIdFromCache(teamId);
                break;

            case REMOTE:
                // Always goes to the server, even when the team is cached.
                teamInfo = ImRequest.prepareGetTeamInfo(teamId, MIMClient.getUsername()).request(TeamInfo.class);
                if (saveTableTeams) {
                    IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
                }
                break;
            default:
                break;
        }
        return teamInfo;
    }

    @Override
    public TeamInfo getTeam(String teamId, DataFetchType dataFetchType) throws SQLException, ImResponseException {
        // Defaults to caching anything fetched from the server.
        return getTeam(teamId, dataFetchType, true);

    }

    @Override
    public TeamInfo getTeam(String teamId) throws SQLException, ImResponseException {
        // Local first, falling back to the server, and saving what it fetches.
        return getTeam(teamId, DataFetchType.LOCAL_REMOTE);
    }

    @Override
    public List<TeamInfo> getTeams() {
        List<TeamInfo> teamlist;
        try {
            // Fetches the user's whole team list from the server.
            TeamResp resp = ImRequest.prepareGetGroup(MIMClient.getUsername(), "").request(TeamResp.class);
            if (resp == null) {
                // A null response returns null without telling TeamLoadedListener, but the finally
                // block still notifies SessionManager.
                return null;
            }
            teamlist = resp.getTeamlist();
            // Replaces every cached team with the server list, so teams the user has left drop out
            // of the table.
            IUserHelper.get().getTeamInfoDao().replaceAll(teamlist);
            ImListeners.builder()
                    .flowable(TeamLoadedListener.class)
                    .ui()
                    .subscribe(teamLoadedListener -> teamLoadedListener.success(teamlist));
        } catch (ImResponseException | SQLException e) {
            LogManager.get().e(e);
            ImListeners.builder()
                    .flowable(TeamLoadedListener.class)
                    .ui()
                    .subscribe(TeamLoadedListener::failed);
            return null;
        } finally {
            // Runs on every path, success, failure or null response, so session views always
            // refresh after a team load attempt.
            SessionManager.get().notifyChanged();
        }
        return teamlist;
    }

    @Override
    public List<TeamInfo> getTeams(DataFetchType dataFetchType) {
        List<TeamInfo> listInfo;
        switch (dataFetchType) {
            case REMOTE:
                listInfo = getTeams();
                // If the remote load fails (null), the code falls through to the LOCAL case and
                // serves the cached list.
                if (listInfo != null) {
                    return listInfo;
                }
                // 远程获取失败时读取本地
            case LOCAL:
                listInfo = null;
                try {
                    listInfo = IUserHelper.get().getTeamInfoDao().queryList();
                } catch (SQLException e) {
                    LogManager.get().e(e);
                }
                return listInfo;

            case LOCAL_REMOTE:
                listInfo = null;
                try {
                    listInfo = IUserHelper.get().getTeamInfoDao().queryList();
                } catch (SQLException e) {
                    LogManager.get().e(e);
                }
                // Only a null result, from a database error, triggers the remote load; an empty
                // cached list is returned as is, unlike getMembers.
                if (listInfo == null) {
                    listInfo = getTeams();
                }
                return listInfo;

            default:
                return null;
        }
    }

    @Override
    public Member getMember(String teamId, String account, String appKey, DataFetchType dataFetchType) throws SQLException, ImResponseException {
        Member member;
        switch (dataFetchType) {
            case LOCAL:
                // Returns null when the member is not cached.
                member = IUserHelper.get().getGroupMemberDao().query(teamId, account, appKey);
                return member;

            case REMOTE:
                // The fetched member is not written to the member table.
                member = ImRequest.prepareGetTeamMemberInfo(account, teamId, appKey).request(Member.class);
                //ignore database

                return member;

            case LOCAL_REMOTE:
            // Any other fetch type, MEMORY included, behaves like LOCAL_REMOTE.
            default:
                member = IUserHelper.get().getGroupMemberDao().query(teamId, account, appKey);
                if (member != null) {
                    return member;
                }
                // On a cache miss the member is fetched but, as with REMOTE, not cached.
                member = ImRequest.prepareGetTeamMemberInfo(account, teamId, appKey).request(Member.class);
                return member;
        }
    }

    @Override
    public PrivateCreateResult createPrivate(String id, String appKey, String from, String username, float longitude, float latitude) throws ImResponseException {
        BaseInfo<CreatePrivateGroupReq> base = new BaseInfo<>();
        base.setCid("create_private_group");
        base.setSid("team");

        CreatePrivateGroupReq req = new CreatePrivateGroupReq();
        req.setId(id);
        req.setApp_key(appKey);
        req.setFrom(from);
        req.setUsername(username);
        // The caller's coordinates are sent with the create request.
        req.setLongitude(longitude);
        req.setLatitude(latitude);

        base.setData(req);
        base.setSq(SqManager.get().generateSq());

        // The server's reply is parsed straight into PrivateCreateResult; nothing is cached
        // locally.
        return RequestBytesWrapper.assembleRequestWrapper(base).request(PrivateCreateResult.class);
    }

    @Override
    public TeamInfo applyPrivate(String id, String groupId, String appKey, String from, String nickName) throws ImResponseException {

        ApplyPrivateGroupReq req = new ApplyPrivateGroupReq();
        req.setId(id);
        req.setGroup_id(groupId);
        req.setApp_key(appKey);
        req.setFrom(from);
        req.setNickName(nickName);

        BaseInfo<ApplyPrivateGroupReq> base = new BaseInfo<>();
        base.setCid("apply_private_group");
        base.setSid("team");
        base.setData(req);
        base.setSq(SqManager.get().generateSq());

        ApplyPrivateGroupResp resp = RequestBytesWrapper.assembleRequestWrapper(base).request(ApplyPrivateGroupResp.class);
        // Only a reply that includes a team is cached and returned; otherwise the result is null.
        if (resp != null && resp.getTeam() != null) {
            try {
                IUserHelper.get().getTeamInfoDao().createOrUpdate(resp.getTeam());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return resp.getTeam();
        }
        return null;
    }

    @Override
    public TeamInfo create(String[] autoids, String[] accounts, String[] appkeys, String from, String tname, String groupIntro) throws ImResponseException {
        // New groups are always created with the NO_VERIFY join mode.
        ImResponse response = ImRequest.prepareCreateGroup(autoids, accounts, appkeys, from, tname, groupIntro, TeamInfo.JoinMode.NO_VERIFY).request();

        if (response != null && response.isSuccess()) {
            JsonObject responseJson = response.getData();
            // The "team" field is read as a string and parsed into a TeamInfo.
            TeamInfo teamInfo = new Gson().fromJson(
                    GsonHelper.getString(responseJson, "team"),
                    TeamInfo.class);
            //添加至本地数据库
            try {
                // The team is cached before its timestamp is adjusted, so the stored row keeps the
                // server's raw created_at.
                IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
            } catch (Exception e) {
                LogManager.get().e(e);
            }
            // Values below 10^12 are taken to be seconds and scaled to milliseconds. For example,
            // 1500000000 becomes 1500000000000, while a value already at or above 10^12 is left
            // alone.
            if (teamInfo.getCreated_at() < 1000000000000L) {
                teamInfo.setCreated_at(teamInfo.getCreated_at() * 1000);
            }

            ImListeners.builder()
                    .flowable(TeamListener.class)
                    .ui()
                    .subscribe(listener -> listener.created(teamInfo));
            return teamInfo;
        }
        // Null when the response is missing or unsuccessful; listeners are not told.
        return null;
    }

    @Override
    public void addMembers(String teamId, String toappkey, String[] autoids, String[] accounts, String[] appkeys, String from) {
        byte[] msg = ImRequest.prepareAddTeamMembers(teamId, toappkey, autoids, accounts, appkeys, from);
        // Fire-and-forget over the chat connection; use addMembersSync to wait for the server's
        // answer.
        ChatManager.get().sendBytes(msg);
    }

    @Override
    public boolean leave(String teamId, String username) throws ImResponseException {
        LeaveTeamReq.LeaveTeam leaveTeam = new LeaveTeamReq.LeaveTeam();
        leaveTeam.setId(teamId);
        leaveTeam.setFrom(username);
        leaveTeam.setfApp(MIMClient.getAppKey());
        ImResponse response = RequestBytesWrapper
                .assembleRequestWrapper(LeaveTeamReq.build(leaveTeam)).request();
        JsonObject responseJson = response.getData();
        //delete local member
        try {
            // As in dismiss, the cached member row is deleted using the team id the server echoes.
            IUserHelper.get().getGroupMemberDao().delete(GsonHelper.getString(responseJson, "team_id"), username, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The quit event fires before the echoed id is checked.
        ImListeners.builder()
                .flowable(TeamListener.class)
                .ui()
                .subscribe(listener -> listener.quit(teamId, username, "", ""));
        return ImTextUtils.equals(GsonHelper.getString(responseJson, "team_id"), teamId);
    }

    @Override
    public boolean addManager(String teamId, String from, String[] accounts, String[] appkeys) throws ImResponseException {
        // The response is ignored: the method returns true whenever request() returns, so only an
        // exception signals failure.
        ImRequest.prepareAddTeamManager(teamId, from, accounts, appkeys).request();
        return true;
    }

    @Override
    public boolean removeManager(String teamId, String from, String[] accounts, String[] appkeys) throws ImResponseException {
        // Same contract as addManager: true unless the request throws.
        ImRequest.prepareRemoveTeamManager(teamId, from, accounts, appkeys).request();
        return true;
    }

}
