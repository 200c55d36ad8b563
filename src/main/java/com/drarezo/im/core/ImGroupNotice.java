/*
 * Applies incoming group notification messages to local state and decides, for each one, whether
 * to store it and whether to show it as a session notice. The synchronized handle(message, list)
 * routes each message by subtype into the private handle(message). That method updates the team
 * and member tables, may fetch fresh team data for online messages, and posts listener callbacks
 * on the UI thread. Messages it accepts go into the caller's list and into teamNoticeMsgs, which
 * executeTeamNoticeCallback later replays on the io scheduler. A static set of dismissed team ids
 * is shared by every instance and makes the join, info-change and manager cases skip those teams.
 */
package com.drarezo.im.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamManagerListener;
import com.drarezo.im.api.listener.TeamNoticeListener;
import com.drarezo.im.api.listener.TeamPrivateListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.utils.CollectionUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.impl.GroupManagerImpl;
import com.drarezo.im.utils.GsonHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImGroupNotice {

    /**
     * Static and synchronized, so every instance and thread shares one set of dismissed team ids.
     * Only the P2P-joined, info-changed and manager-added/removed cases consult it.
     */
    private static Set<String> dismissSet = Collections.synchronizedSet(new HashSet<String>());
    public static void cacheDismissTeamId(String teamId){
        dismissSet.add(teamId);
    }

    public static void clearDismissSet(){
        dismissSet.clear();
    }

    public static boolean isDismissTeam(String teamId){
        return dismissSet.contains(teamId);
    }

    public static boolean removeDismissTeamId(String teamId){
        return dismissSet.remove(teamId);
    }

    public ImGroupNotice() {
    }

    /**
     * Filled only inside the synchronized handle(message, list), with each message whose handling
     * returned true.
     */
    private List<IMMessage> teamNoticeMsgs = new ArrayList<>();

    /**
     * Appends the message to both lists only when the private handle returns true, meaning it
     * should appear as a session notice. A stored but hidden message is added to neither.
     */
    protected synchronized void handle(IMMessage message, List<IMMessage> messageList) {
        if (handle(message)) {
            messageList.add(message);
            teamNoticeMsgs.add(message);
        }
    }

    /**
     * @param message
     * @return true处理完生成会话通知，false处理完不显示会话
     */
    private boolean handle(IMMessage message) {
        // hasNotice: the message is saved; clientNotice: the result returned after handling
        boolean hasNotice = true;
        boolean clientNotice = true;
        // hasNotice decides whether the message is saved through MessageManager at the end, and
        // clientNotice is the value returned. If the switch throws, hasNotice is returned in place
        // of clientNotice and nothing is saved.
        try {
            switch (message.getMessageSubType()) {
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED: {//进入团队
                    // A join is never shown as a notice, even when it is saved.
                    clientNotice = false;
                    TeamInfo team = new Gson().fromJson(message.getBody(), TeamInfo.class);
                    if (null != team) {
                        try {
                            if (!isDismissTeam(team.getTeam_id())) {
                                // An online message that carries no top-account or top-appkey data
                                // is replaced by the locally stored team when one exists. Offline
                                // messages always use the team from the body.
                                if (!message.isOffline() && team.getTopAccount() == null &&
                                        team.getTopAppkey() == null) {
                                    TeamInfo local = GroupManager.get().getTeam(team.getTeam_id());
                                    if (local != null) {
                                        team = local;
                                    }
                                }
                                // The message is kept, under the team id as session id, only when
                                // the current user owns the team under this app key. For anyone
                                // else it is dropped, but the team row is still written below.
                                if (TextUtils.equals(team.getOwner(), MIMClient.getUsername()) && TextUtils.equals(team.getOwnerApp(), MIMClient.getAppKey())) {
                                    message.setSId(team.getTeam_id());
                                } else {
                                    hasNotice = false;
                                }
                                IUserHelper.get().getTeamInfoDao().createOrUpdate(team);

                                // The lambda needs an effectively final copy because team may have
                                // been reassigned above.
                                final TeamInfo finalTeamInfo = team;
                                // The lambda captures a final copy because team may have been
                                // reassigned above.
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> {
                                    l.p2pJoined(finalTeamInfo, message);
                                });
                            }

                        } catch (SQLException e) {
                            LogManager.get().e(e);
                            hasNotice = false;
                        } catch (Exception e) {
                            hasNotice = false;
                            // The rethrown exception reaches the outer catch, which returns
                            // hasNotice, now false.
                            throw e;
                        }
                    }

                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED:{
                    JsonElement element = message.getBodyElement();
                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String from = GsonHelper.getString(jsonObject, "from");
                        String team_id = GsonHelper.getString(jsonObject, "team_id");
                        String teamname = GsonHelper.getString(jsonObject, "teamname");
                        String nickInTeam = GsonHelper.getString(jsonObject, "nick_in_team");
                        String app = GsonHelper.getString(jsonObject,"fApp");
                        // The team is removed locally whoever left, but only the current user's
                        // own departure fires quit.
                        GroupManager.get().removeLocal(team_id);
                        // This break leaves the switch, so another member's departure is still
                        // saved and shown.
                        if(!ImTextUtils.equals(from, MIMClient.getUsername())) {
                            break;
                        }
                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l ->{
                            l.quit(team_id, from, teamname, nickInTeam);
                        });
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED: {//团队信息更新
                    JsonElement element = message.getBodyElement();
                    if (null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String teamInfoStr = GsonHelper.getString(jsonObject, "teaminfo");
                        TeamInfo team = new Gson().fromJson(teamInfoStr, TeamInfo.class);
                        if (null != team && !isDismissTeam(team.getTeam_id())) {
                            IUserHelper.get().getTeamInfoDao().createOrUpdate(team);
                            // Reads the row back after the upsert, so the session update and the
                            // listener both get the stored record, not the parsed one.
                            final TeamInfo finalTeamInfo = IUserHelper.get().getTeamInfoDao().queryForTeamId(team.getTeam_id());
                            // update local session name
                            GroupManager.get().updateLocalCategory(finalTeamInfo);
                            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l ->{
                                l.infoChange(finalTeamInfo);
                            });
                        }
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED: {//成员加入
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(message.getBody(), JsonObject.class);
                    JsonArray fApps = GsonHelper.getJsonArray(jsonObject, "fAppArr");
                    JsonArray froms = GsonHelper.getJsonArray(jsonObject, "fromArr");
                    JsonArray nickInTheams = GsonHelper.getJsonArray(jsonObject, "nick_in_teamArr");
                    final String teamId = GsonHelper.getString(jsonObject, "team_id");
                    final String teamName = GsonHelper.getString(jsonObject, "teamname");

                    // Runs before the lists are parsed. For an online message it fetches and
                    // stores the remote team. For an offline one it does nothing.
                    refreshTeamInfo(teamId, GsonHelper.getJsonArray(jsonObject, "topAccount"), GsonHelper.getJsonArray(jsonObject, "topAppkey"), message);
                    try {
                        final List<String> fromList = gson.fromJson(froms, new TypeToken<List<String>>() {
                        }.getType());
                        final List<String> appList = gson.fromJson(fApps, new TypeToken<List<String>>() {
                        }.getType());
                        final List<String> nickInTeamList = gson.fromJson(nickInTheams, new TypeToken<List<String>>() {
                        }.getType());

                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> {
                            l.membersAdded(fromList, teamId, teamName, appList, nickInTeamList);

                        });
                    } catch (Exception e) {
                        // A parse failure only skips the callback; the message is still saved and
                        // returned as shown.
                        LogManager.get().e(e);
                    }

                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED: {
                    //成员退出/踢出
                    try {
                        JsonElement element = message.getBodyElement();
                        if (null != element && element.isJsonObject()) {
                            JsonObject jsonObject = element.getAsJsonObject();
                            String from = GsonHelper.getString(jsonObject, "from");
                            String team_id = GsonHelper.getString(jsonObject, "team_id");
                            String teamname = GsonHelper.getString(jsonObject, "teamname");
                            String nickInTeam = GsonHelper.getString(jsonObject, "nick_in_team");
                            String app = GsonHelper.getString(jsonObject,"fApp");
                            // A team that is not stored locally makes the whole event invisible.
                            // The break leaves the switch with both flags false, so nothing is
                            // saved.
                            TeamInfo team = GroupManager.get().getTeam(team_id, DataFetchType.LOCAL);
                            if(null == team) {
                                hasNotice = false;
                                clientNotice = false;
                                break;
                            }

                            // Taken before the member row is deleted. It is null for offline
                            // messages or a failed fetch, and it is compared with the old local
                            // team further down.
                            TeamInfo newInfo = refreshTeamInfo(team_id, GsonHelper.getJsonArray(jsonObject, "topAccount"), GsonHelper.getJsonArray(jsonObject, "topAppkey"), message);


                            JsonArray targetArray = GsonHelper.getJsonArray(jsonObject, "targets");
                            ArrayList<String> targets = null;
                            if (targetArray != null && targetArray.size() > 0) {
                                targets = new Gson().fromJson(targetArray, new TypeToken<ArrayList<String>>() {
                                }.getType());
                            }


                            // The sender's member row is deleted whichever branch follows.
                            IUserHelper.get().getGroupMemberDao().delete(team_id,from,app);

                            // The current user is in targets, so the current user was removed.
                            // quit fires and the notice is shown, but this branch does not remove
                            // the team locally.
                            if (targets != null && targets.contains(MIMClient.getUsername())) { //自己被踢！

                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> {
                                    l.quit(team_id, from, teamname, nickInTeam);
                                });
                                clientNotice = true;
                            } else if (ImTextUtils.equals(from, MIMClient.getUsername())) {
                                // The current user is the sender, so the team is dropped locally
                                // before quit.
                                GroupManager.get().removeLocal(team_id);

                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l ->{
                                    l.quit(team_id, from, teamname, nickInTeam);
                                });

                                clientNotice = true;
                            } else if (targets != null && from != null && !targets.contains(from)) {
                                // The sender is not among the targets. For example, with targets
                                // ["u2"], sender "u1" and current user "u3", memberLeaved fires
                                // for "u1". Any other mix, such as a missing targets array, keeps
                                // both flags true.
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l ->{
                                    l.memberLeaved(from, team_id, teamname, app, nickInTeam);
                                });

                                // For online messages only, the session is refreshed when the
                                // fetched name or top-account list differs from the stored team.
                                if (!message.isOffline() && newInfo != null) {
                                    if (!ImTextUtils.equals(newInfo.getName(), team.getName())
                                            || !CollectionUtil.isEqualCollection(newInfo.getTopAccount(), team.getTopAccount())) {
                                        ImSessionCore.Companion.getInstance().refreshTeam(newInfo).notifyLoaders();
                                    }
                                }
                                // This path is neither saved nor shown.
                                hasNotice = false;
                                clientNotice = false;
                            }
                        } else {
                            clientNotice = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED:{//设置管理员
                    JsonElement element = message.getBodyElement();
                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        JsonArray accountsArr = GsonHelper.getJsonArray(jsonObject, "accounts");
                        // Parsed once and captured by the callback. The same accounts array drives
                        // both the database update and the listener.
                        String[] toArr = new Gson().fromJson(accountsArr, String[].class);
                        String from = GsonHelper.getString(jsonObject, "from");
                        final String teamId = GsonHelper.getString(jsonObject, "team_id");
                        if(!isDismissTeam(teamId)){
                            // Role "2" is written for every listed account. Dismissed teams are
                            // skipped entirely.
                            IUserHelper.get().getGroupMemberDao().updateRole(teamId, toArr, "2");

                            refreshTeamInfo(teamId, GsonHelper.getJsonArray(jsonObject, "topAccount"), GsonHelper.getJsonArray(jsonObject, "topAppkey"), message);

                            ImListeners.builder().flowable(TeamManagerListener.class).ui().subscribe(l -> {
                                l.add(teamId, from, toArr);

                            });
                        }
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED:{//移除管理员
                    JsonElement element = message.getBodyElement();
                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        JsonArray accountsArr = GsonHelper.getJsonArray(jsonObject, "accounts");
                        String[] toArr = new Gson().fromJson(accountsArr, String[].class);

                        String from = GsonHelper.getString(jsonObject, "from");
                        final String teamId = GsonHelper.getString(jsonObject, "team_id");
                        if(!isDismissTeam(teamId)){
                            // Role "3" is written for every listed account, the same value the
                            // creator-change case gives to the previous creator.
                            IUserHelper.get().getGroupMemberDao().updateRole(teamId , toArr, "3");

                            refreshTeamInfo(teamId, GsonHelper.getJsonArray(jsonObject, "topAccount"), GsonHelper.getJsonArray(jsonObject, "topAppkey"), message);

                            ImListeners.builder().flowable(TeamManagerListener.class).ui().subscribe(l -> {
                                l.remove(teamId, from, toArr);

                            });
                        }
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED:{//更换群主
                    JsonElement element = message.getBodyElement();
                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String fApp = GsonHelper.getString(jsonObject,"fApp");
                        final String from = GsonHelper.getString(jsonObject, "from");
                        final String to = GsonHelper.getString(jsonObject, "to");
                        final String teamId = GsonHelper.getString(jsonObject, "team_id");

                        // Both updates use the single fApp from the body, for the old creator and
                        // the new one. This case has no dismissed-team check.
                        IUserHelper.get().getGroupMemberDao().updateRole(teamId, fApp,from, "3");

                        IUserHelper.get().getGroupMemberDao().updateRole(teamId, fApp,to, "1");

                        refreshTeamInfo(teamId, GsonHelper.getJsonArray(jsonObject, "topAccount"), GsonHelper.getJsonArray(jsonObject, "topAppkey"), message);
                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> {
                            l.creatorChange(from, to, teamId);

                        });
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED:{//解散团队
                    JsonElement element = message.getBodyElement();
                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String from = GsonHelper.getString(jsonObject, "from");
                        String team_id = GsonHelper.getString(jsonObject, "team_id");
                        String teamname = GsonHelper.getString(jsonObject, "teamname");

                        // The notice is re-addressed as a p2p message to the current user, with a
                        // session id built from "team" and the username. That keeps it from
                        // staying attached to the team that was just removed locally.
                        message.setSId(ImSidDelimiter.createSidWithDelimiter("team", MIMClient.getUsername()));
                        message.setToId(MIMClient.getUsername());
                        message.setScene("p2p");

                        GroupManager.get().removeLocal(team_id);
                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l ->{
                            l.dismissed(from, team_id, teamname);

                        });
                    } else {
                        // A body that is not an object is still saved (hasNotice stays true) but
                        // is not shown.
                        clientNotice = false;
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE:{//申请邀请、拒绝登
                    // Deletes the stored message with the same session, sender and body. The
                    // incoming copy is then saved again at the end, so it replaces the old one.
                    MessageManager.get().remove(message.getSId(), message.getFId(), message.getBody());

                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:{//拒绝接受邀请、拒绝登
                    JsonElement element = message.getBodyElement();

                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String to = message.getFId();
                        String team_id = GsonHelper.getString(jsonObject, "team_id");
                        String teamname = GsonHelper.getString(jsonObject, "teamname");
                        String from = GsonHelper.getString(jsonObject,"from");
                        String fApp = GsonHelper.getString(jsonObject,"fApp");

                        // Updates the pending apply message before deciding visibility.
                        GroupManagerImpl.rejectApply4UpdateMessage( from, team_id, to);

                        // Saved only when the sender is the current user and fApp is empty or
                        // matches this app key. clientNotice stays true, so the method returns
                        // true even when the message is not saved.
                        if(!ImTextUtils.isEmpty(from) && ImTextUtils.equals(from, MIMClient.getUsername()) && (ImTextUtils.isEmpty(fApp) || ImTextUtils.equals(fApp, MIMClient.getAppKey()))){
                            hasNotice = true;
                        }else{
                            hasNotice = false;
                        }
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE:{//接受申请邀请

                    JsonElement element = message.getBodyElement();
                    if(null != element && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String from = GsonHelper.getString(jsonObject, "from");
                        String operator = GsonHelper.getString(jsonObject, "operator");
                        String team_id = GsonHelper.getString(jsonObject, "team_id");
                        String teamname = GsonHelper.getString(jsonObject, "teamname");
                        GroupManagerImpl.passApply4UpdateMessage( from, team_id, operator);
                        // Not saved, but clientNotice stays true, so the message is still returned
                        // as shown.
                        hasNotice = false;
                    }
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_AV_CHAT: {//音视频处理
                    // Saving and showing both follow handleAVChatNotice's result.
                    hasNotice = handleAVChatNotice(message);
                    clientNotice = hasNotice;
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED: {//成员信息变更
                    // Upserts the member and updates the sender name on that account's messages in
                    // that team. The notice itself is saved and shown.
                    Member member = new Gson().fromJson(message.getBody(), Member.class);
                    IUserHelper.get().getGroupMemberDao().createOrUpdate(member);
                    MessageManager.get().updateFname(member.getAccount(), member.getTeam_id(), member.getNick_in_team());
                    break;
                }
                case MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP:{
                    JsonElement jsonElement = message.getBodyElement();
                    if(null != jsonElement && jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        String id = GsonHelper.getString(jsonObject,"id");
                        String account = GsonHelper.getString(jsonObject,"account");
                        String appkey = GsonHelper.getString(jsonObject,"app_key");
                        // Only forwards the id, account and app key to the listeners; the message
                        // is neither saved nor shown.
                        ImListeners.builder().flowable(TeamPrivateListener.class).ui().subscribe(l ->{
                            l.onResult(id, account, appkey);
                        });
                        hasNotice = false;
                        clientNotice = false;
                    }
                    break;
                }
                // Unlisted subtypes are saved and shown unchanged.
                default:
                    break;
            }
        } catch (Exception e) {
            // Reached by any exception the cases do not catch themselves. The returned hasNotice
            // is true unless a case had already cleared it, as the P2P-joined rethrow does.
            e.printStackTrace();
            return hasNotice;
        }
        // When the message is not kept, the return value can still be true, as in the apply-reject
        // and accept cases.
        if (!hasNotice) {
            return clientNotice;
        }
        try {
            // A failed save is only printed and does not change the returned visibility.
            MessageManager.get().createOrUpdate(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientNotice;
    }

    /**
     * Returns null without touching the network for offline messages. Otherwise it fetches the
     * team remotely and stores it, and returns null if the fetch yields nothing or throws.
     */
    private TeamInfo refreshTeamInfo(String teamId, JsonArray oldArr, JsonArray oldAppArr, IMMessage message) {
        try {
            if(message.isOffline()){
                return null;
            }
            TeamInfo teamInfo = GroupManager.get().getTeam(teamId, DataFetchType.REMOTE);
            if (null != teamInfo) {
                IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
                return teamInfo;
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        return null;

    }

    /**
     * Returns whether the AV notice should be saved and shown. For online messages it also posts
     * avNotice to MessageListener whatever that result is.
     */
    private boolean handleAVChatNotice(IMMessage message) {
        boolean send = false;
        try {
            JsonElement jsonElement = message.getBodyElement();
            if (null != jsonElement && jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String operation = GsonHelper.getString(jsonObject, "operation");
                String roomId = GsonHelper.getString(jsonObject, "roomId");
                JsonArray jsonArray = GsonHelper.getJsonArray(jsonObject, "targetUserIds");
                ArrayList<String> targets = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<String>>() {
                }.getType());
                // && binds tighter than ||, so CREATE and END always qualify. INVITE, REDIAL and
                // KICK_OUT qualify only when the current user is in targetUserIds. For example,
                // INVITE with targets ["u2"] and current user "u1" gives false.
                if (ImTextUtils.equals(operation, "CREATE") || ImTextUtils.equals(operation, "END") ||
                        (ImTextUtils.equals(operation, "INVITE") ||
                                ImTextUtils.equals(operation, "REDIAL") || ImTextUtils.equals(operation, "KICK_OUT")) && (targets.contains(MIMClient.getUsername()))) {
                    send = true;
                }
                // Offline messages return before the listener dispatch, so replayed history raises
                // no AV callbacks.
                if (message.isOffline()) {
                    return send;
                }
                ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> {
                    l.avNotice(message);
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return send;
    }

    /**
     * Posts each collected message to TeamNoticeListener on the io scheduler. The list is not
     * cleared here, so every call delivers all messages gathered so far.
     */
    public void executeTeamNoticeCallback() {
        if(!teamNoticeMsgs.isEmpty()){
            for (IMMessage message : teamNoticeMsgs) {
                ImListeners.builder().flowable(TeamNoticeListener.class).io().subscribe(l->{
                    l.onResult(message);
                });
            }
        }
    }

}
