package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.utils.GsonHelper;
import com.branoro.map.en.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Group helpers: the one-line text of a group notice (and of a recall notice) as the chat and
 * the session list show it, read from the notice body the IM server sends.
 */
public class GroupUtil {

    private GroupUtil() {
    }

    public static String getNotice(Context context, IMMessage message) {
        JsonObject body;
        try {
            body = IMMessage.getGson().fromJson(message.getBody(), JsonObject.class);
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            body = new JsonObject();
        }
        String teamId = GsonHelper.getString(body, "team_id");
        String myUid = MIMClient.getUsername();
        switch (message.getMessageSubType()) {
            case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED:
                return context.getString(R.string.message_you_have_join_in_group);
            case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED: {
                String from = GsonHelper.getString(body, "from");
                if (TextUtils.equals(from, myUid)) {
                    return context.getString(R.string.message_you_have_leave_group);
                }
                String nick = GsonHelper.getString(body, "nick_in_team");
                return context.getString(R.string.group_notice_member_left,
                        TextUtils.isEmpty(nick) ? name(context, teamId, from, GsonHelper.getString(body, "fApp"), null) : nick);
            }
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED: {
                JsonArray froms = GsonHelper.getJsonArray(body, "fromArr");
                JsonArray nicks = GsonHelper.getJsonArray(body, "nick_in_teamArr");
                JsonArray apps = GsonHelper.getJsonArray(body, "fAppArr");
                StringBuilder added = new StringBuilder();
                for (int i = 0; froms != null && i < froms.size(); i++) {
                    String uid = froms.get(i).getAsString();
                    String nick = nicks != null && i < nicks.size() ? nicks.get(i).getAsString() : null;
                    if (TextUtils.equals(uid, myUid) || TextUtils.isEmpty(nick)) {
                        nick = name(context, teamId, uid, apps != null && i < apps.size() ? apps.get(i).getAsString() : null, null);
                    }
                    appendName(added, nick);
                }
                return context.getString(R.string.group_notice_member_added,
                        name(context, teamId, message.getFId(), null, message.getFName()), added);
            }
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED: {
                JsonArray targets = GsonHelper.getJsonArray(body, "targets");
                StringBuilder removed = new StringBuilder();
                for (int i = 0; targets != null && i < targets.size(); i++) {
                    String uid = targets.get(i).getAsString();
                    if (TextUtils.equals(uid, myUid)) {
                        return context.getString(R.string.message_you_have_be_removed_group);
                    }
                    appendName(removed, name(context, teamId, uid, null, null));
                }
                String nick = GsonHelper.getString(body, "nick_in_team");
                String from = GsonHelper.getString(body, "from");
                return context.getString(R.string.group_notice_member_removed,
                        TextUtils.isEmpty(nick) || TextUtils.equals(from, myUid)
                                ? name(context, teamId, from, GsonHelper.getString(body, "fApp"), null) : nick, removed);
            }
            case MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED:
                return context.getString(R.string.group_notice_info_changed,
                        name(context, teamId, message.getFId(), null, message.getFName()));
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED:
                return context.getString(R.string.group_notice_member_info_changed,
                        name(context, teamId, GsonHelper.getString(body, "account"), GsonHelper.getString(body, "accountApp"), null),
                        GsonHelper.getString(body, "nick_in_team"));
            case MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED:
            case MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED: {
                JsonArray accounts = GsonHelper.getJsonArray(body, "accounts");
                StringBuilder managers = new StringBuilder();
                for (int i = 0; accounts != null && i < accounts.size(); i++) {
                    appendName(managers, name(context, teamId, accounts.get(i).getAsString(), null, null));
                }
                return context.getString(message.getMessageSubType() == com.drarezo.im.api.type.MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED
                                ? R.string.group_notice_manager_added : R.string.group_notice_manager_removed,
                        name(context, teamId, GsonHelper.getString(body, "from"), null, null), managers);
            }
            case MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED: {
                String app = GsonHelper.getString(body, "fApp");
                return context.getString(R.string.group_notice_creator_changed,
                        name(context, teamId, GsonHelper.getString(body, "from"), app, null),
                        name(context, teamId, GsonHelper.getString(body, "to"), app, null));
            }
            case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                return context.getString(R.string.group_notice_dismissed,
                        name(context, teamId, GsonHelper.getString(body, "from"), null, null),
                        GsonHelper.getString(body, "teamname"));
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE:
                return context.getString(R.string.group_notice_apply_invite,
                        name(context, teamId, message.getFId(), null, message.getFName()));
            case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:
                return context.getString(R.string.group_notice_reject_invite,
                        name(context, teamId, GsonHelper.getString(body, "from"), GsonHelper.getString(body, "fApp"), null));
            case MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE:
                return context.getString(R.string.group_notice_accept_invite,
                        name(context, teamId, GsonHelper.getString(body, "operator"), null, null),
                        name(context, teamId, GsonHelper.getString(body, "from"), null, null));
            case MESSAGE_NOTIFICATION_GROUP_AV_CHAT:
                return context.getString(R.string.group_notice_av_chat,
                        name(context, teamId, message.getFId(), null, message.getFName()));
            case MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP:
                return context.getString(R.string.group_notice_private_group,
                        name(context, GsonHelper.getString(body, "id"), GsonHelper.getString(body, "account"), GsonHelper.getString(body, "app_key"), null));
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                if (TextUtils.equals(message.getFId(), myUid)) {
                    return context.getString(R.string.you_msg_recall);
                }
                return context.getString(R.string.msg_recall, message.getFName());
            default:
                return context.getString(R.string.mc_group_notice_unknow);
        }
    }

    private static void appendName(StringBuilder names, String name) {
        if (names.length() > 0) {
            names.append(", ");
        }
        names.append(name);
    }

    /**
     * How a member is named in a notice: "You" for the user, else the nickname stored for the
     * group member, else the given fallback, else the account itself.
     */
    private static String name(Context context, String teamId, String uid, String app, String fallback) {
        if (TextUtils.equals(uid, MIMClient.getUsername())) {
            return context.getString(R.string.group_notice_you);
        }
        try {
            Member member = GroupManager.get().getMember(teamId, uid, app, DataFetchType.LOCAL);
            if (member != null && !TextUtils.isEmpty(member.getNick_in_team())) {
                return member.getNick_in_team();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(fallback) ? uid : fallback;
    }
}
