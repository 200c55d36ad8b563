/*
 * Builds socket envelopes for "team" commands. Each public method fills a JsonObject with the
 * fields of one command, and team() wraps it with sid "team", the command id and a fresh sequence
 * number. Most methods return the wrapper for the caller to send. The add-members, pass-apply and
 * reject-apply methods return the encoded bytes instead. Bodies shared between commands come from
 * the members, accounts and verify helpers. fApp is usually the current app key, and some methods
 * fall back to that key only when their argument is empty.
 */
package com.drarezo.im.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.core.RequestBytesWrapper;

/**
 * The team requests (sid "team") the group manager sends, built as envelopes. Those the caller
 * sends without waiting for an answer come back as their encoded line.
 */
public class ImRequest {

    static final String SID_TEAM = "team";

    private static RequestBytesWrapper team(String cid, JsonObject data) {
        BaseInfo<JsonObject> baseInfo = new BaseInfo<>();
        baseInfo.setSid(SID_TEAM);
        baseInfo.setCid(cid);
        // Every call draws a new sequence number, so two envelopes built from the same arguments
        // still differ, and each wrapper stands for one request.
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setData(data);
        return RequestBytesWrapper.assembleRequestWrapper(baseInfo);
    }

    private static JsonArray array(String[] values) {
        JsonArray array = new JsonArray();
        // A null input gives an empty JSON array, so the field is always sent.
        if (values != null) {
            for (String value : values) {
                array.add(value);
            }
        }
        return array;
    }

    public static RequestBytesWrapper prepareGetTeamInfo(String teamId, String from) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("from", from);
        // Here fApp is always the current app key, unlike the methods that take it as an argument.
        data.addProperty("fApp", MIMClient.getAppKey());
        return team("get_team_info", data);
    }

    /** The teams of user from. */
    public static RequestBytesWrapper prepareGetGroup(String from, String fApp) {
        JsonObject data = new JsonObject();
        data.addProperty("from", from);
        // A null or empty fApp falls back to the current app key; for example,
        // prepareGetGroup("u1", "") sends the current key.
        data.addProperty("fApp", fApp == null || fApp.isEmpty() ? MIMClient.getAppKey() : fApp);
        return team("get_teams", data);
    }

    public static RequestBytesWrapper prepareGetTeamMemberInfo(String account, String teamId, String accountApp) {
        JsonObject data = new JsonObject();
        data.addProperty("account", account);
        data.addProperty("team_id", teamId);
        // The same fallback applies to the member's app key.
        data.addProperty("accountApp", accountApp == null || accountApp.isEmpty() ? MIMClient.getAppKey() : accountApp);
        return team("get_team_member", data);
    }

    public static RequestBytesWrapper prepareGetTeamMembers(String teamId, String from, String fApp) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("from", from);
        data.addProperty("fApp", fApp == null || fApp.isEmpty() ? MIMClient.getAppKey() : fApp);
        return team("get_team_members", data);
    }

    public static RequestBytesWrapper prepareCreateGroup(String[] autoids, String[] accounts, String[] appkeys, String from,
                                                         String name, String intro, TeamInfo.JoinMode joinMode) {
        JsonObject data = new JsonObject();
        data.add("autoids", array(autoids));
        data.add("accounts", array(accounts));
        data.add("appkeys", array(appkeys));
        data.addProperty("from", from);
        data.addProperty("fApp", MIMClient.getAppKey());
        data.addProperty("name", name);
        data.addProperty("intro", intro);
        // joinMode is dereferenced here, so it must not be null.
        data.addProperty("join_mode", joinMode.getValue());
        return team("create_team", data);
    }

    /**
     * Shared by both add-members methods, so the byte form and the wrapper form send identical
     * data.
     */
    private static JsonObject members(String teamId, String toappkey, String[] autoids, String[] accounts, String[] appkeys, String from) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("toappkey", toappkey);
        data.add("autoids", array(autoids));
        data.add("accounts", array(accounts));
        data.add("appkeys", array(appkeys));
        data.addProperty("from", from);
        data.addProperty("fApp", MIMClient.getAppKey());
        return data;
    }

    public static byte[] prepareAddTeamMembers(String teamId, String toappkey, String[] autoids, String[] accounts, String[] appkeys, String from) {
        // Returns the encoded line for sending without awaiting an answer;
        // prepareAddTeamMembersSync returns the wrapper instead.
        return team("add_team_members", members(teamId, toappkey, autoids, accounts, appkeys, from)).bytes();
    }

    public static RequestBytesWrapper prepareAddTeamMembersSync(String teamId, String toappkey, String[] autoids, String[] accounts, String[] appkeys, String from) {
        return team("add_team_members", members(teamId, toappkey, autoids, accounts, appkeys, from));
    }

    /**
     * Removing members, adding managers and removing managers share this body and differ only in
     * the command id.
     */
    private static JsonObject accounts(String teamId, String from, String[] accounts, String[] appkeys) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("from", from);
        data.addProperty("fApp", MIMClient.getAppKey());
        data.add("accounts", array(accounts));
        data.add("appkeys", array(appkeys));
        return data;
    }

    public static RequestBytesWrapper prepareRemoveTeamMember(String teamId, String from, String[] accounts, String[] appkeys) {
        return team("remove_team_members", accounts(teamId, from, accounts, appkeys));
    }

    public static RequestBytesWrapper prepareAddTeamManager(String teamId, String from, String[] accounts, String[] appkeys) {
        return team("add_team_managers", accounts(teamId, from, accounts, appkeys));
    }

    public static RequestBytesWrapper prepareRemoveTeamManager(String teamId, String from, String[] accounts, String[] appkeys) {
        return team("remove_team_managers", accounts(teamId, from, accounts, appkeys));
    }

    public static RequestBytesWrapper prepareTransferManager(String teamId, String toappkey, String owner, String newOwner, String from, boolean announce) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("toappkey", toappkey);
        data.addProperty("owner", owner);
        data.addProperty("new_owner", newOwner);
        data.addProperty("from", from);
        data.addProperty("fApp", MIMClient.getAppKey());
        // Sent as a JSON boolean, not as a string.
        data.addProperty("announce", announce);
        return team("transfer_team", data);
    }

    public static RequestBytesWrapper prepareApplyTeam(String from, String teamId, String nickName, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("from", from);
        data.addProperty("fApp", MIMClient.getAppKey());
        data.addProperty("team_id", teamId);
        // The caller's nickName goes out as "nick_in_team".
        data.addProperty("nick_in_team", nickName);
        data.addProperty("message", message);
        return team("apply_team", data);
    }

    /**
     * Passing and rejecting an application send this same body; only the command id tells them
     * apart.
     */
    private static JsonObject verify(String verifyUsername, String verifyNickname, String verifyHeadinfo, String from, String owner, String teamId) {
        JsonObject data = new JsonObject();
        data.addProperty("verify_username", verifyUsername);
        data.addProperty("verify_nickname", verifyNickname);
        data.addProperty("verify_headinfo", verifyHeadinfo);
        data.addProperty("from", from);
        data.addProperty("owner", owner);
        data.addProperty("team_id", teamId);
        data.addProperty("fApp", MIMClient.getAppKey());
        return data;
    }

    public static byte[] preparePassTeamApply(String verifyUsername, String verifyNickname, String verifyHeadinfo, String from, String owner, String teamId) {
        return team("pass_team_apply", verify(verifyUsername, verifyNickname, verifyHeadinfo, from, owner, teamId)).bytes();
    }

    public static byte[] prepareRejectTeamApply(String verifyUsername, String verifyNickname, String verifyHeadinfo, String from, String owner, String teamId) {
        return team("reject_team_apply", verify(verifyUsername, verifyNickname, verifyHeadinfo, from, owner, teamId)).bytes();
    }

    /**
     * offset and count page through the bulletins; this request carries no fApp.
     */
    public static RequestBytesWrapper prepareGetTeamBulletin(String teamId, String from, int offset, int count) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("from", from);
        data.addProperty("offset", offset);
        data.addProperty("count", count);
        return team("get_team_bulletin", data);
    }

    public static RequestBytesWrapper prepareAddTeamBulletin(String teamId, String from, BulletinInfo info) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("from", from);
        data.addProperty("fApp", MIMClient.getAppKey());
        // The bulletin is nested as a JSON object through IMMessage's Gson, not embedded as a
        // string.
        data.add("bulletin", com.drarezo.im.api.model.IMMessage.getGson().toJsonTree(info));
        return team("add_team_bulletin", data);
    }

    /**
     * Only the team id and file name are sent, with no from or fApp.
     */
    public static RequestBytesWrapper prepareCheckFileExist(String teamId, String fileName) {
        JsonObject data = new JsonObject();
        data.addProperty("team_id", teamId);
        data.addProperty("file_name", fileName);
        return team("check_file_exist", data);
    }
}
