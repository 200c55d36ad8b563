/*
 * Turns group notification messages from a cursor into list rows, picking the action text by
 * message subtype. Join applications take the sender's name, avatar and subtitle from an
 * organization lookup. Every other notice calls render, which builds team info from the message
 * body off the main thread and then fills in the name, group head and time. Each bind records its
 * message in boundMessages, and render's main-thread callbacks write to a holder only while that
 * holder still shows the same message. Accept and reject taps go to the OnActionListener set
 * through setOnActionClickListener, along with the message from that bind.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.session.adapter.holder.GroupNoticeHolder;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.ConnectApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeAdapter extends RecyclerViewCursorAdapter<GroupNoticeHolder> {
    /**
     * Maps a sender uid to its organization record and is filled the first time an apply-invite
     * row binds for that sender. A null lookup result is stored too, so containsKey stops the
     * lookup from repeating and the row shows the raw uid instead.
     */
    private HashMap<String, OrganizationUser> userMaps = new HashMap<>();
    /**
     * Maps a message id to the TeamInfo built by render's background callable, so binding the same
     * message again skips parsing the body.
     */
    private SparseArray<TeamInfo> teamInfoMaps = new SparseArray<>();
    /**
     * The message last bound to each holder, so a render result for an earlier bind is dropped.
     */
    private HashMap<GroupNoticeHolder, IMMessage> boundMessages = new HashMap<>();
    /**
     * May be null; the click lambdas read it when tapped, so a listener set after binding still
     * receives taps.
     */
    private OnActionListener mOnActionListener;

    public GroupNoticeAdapter(Cursor c) {
        super(c);
    }

    @Override
    public GroupNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_notice_item, parent, false);
        return new GroupNoticeHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(GroupNoticeHolder holder, Cursor cursor) {
        final IMMessage message = ImProvider.parseCursor(cursor, new IMMessage());
        // Stored before any render call because render's callbacks compare against this exact
        // object. Each bind creates a new IMMessage, so even rebinding the same row makes older
        // results stale.
        boundMessages.put(holder, message);
        // 13 digits means the timestamp is already in milliseconds
        long time = String.valueOf(message.getTimestamp()).length() == 13 ? message.getTimestamp() : message.getTimestamp() * 1000L;
        holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(time));
        // By default the accept/reject buttons show only for join applications; the apply-invite
        // case below hides them again when a result has been recorded.
        holder.view_operation.setVisibility(message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE ?
                View.VISIBLE : View.GONE);
        try {
            // If the body is not valid JSON, the exception skips the whole switch: the action
            // text, name and head stay as the holder last had them, and the click listeners below
            // are still set.
            JSONObject jsonObject = new JSONObject(message.getBody());
            switch (message.getMessageSubType()) {
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED: {
                    String owner = jsonObject.optString("owner");
                    // Chooses "created" over "joined" when the body's owner equals the last uid
                    // held by the application.
                    if (owner != null && owner.equals(ConnectApplication.getInstance().getLastUid())) {
                        holder.tv_notice_action.setText(R.string.message_you_have_create_group);
                    } else {
                        holder.tv_notice_action.setText(R.string.message_you_have_join_in_group);
                    }
                    render(holder, message);
                }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED: //从群组移除
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED: {  //群主删除或者自己主动离开群
                    // Reason 1 shows the removed text; any other value, including a missing key
                    // (optInt returns 0), shows the left text.
                    if (jsonObject.optInt("reason") == 1) {
                        holder.tv_notice_action.setText(R.string.message_you_have_be_removed_group);
                    } else {
                        holder.tv_notice_action.setText(R.string.message_you_have_leave_group);
                    }
                    render(holder, message);
                }
                break;
                case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE: {
                    holder.tv_notice_action.setText(R.string.mc_admin_deny_join);
                    render(holder, message);
                }
                break;
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED: {
                    holder.tv_notice_action.setText(R.string.mc_the_gorup_has_been_released);
                    render(holder, message);
                }
                break;
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE: {
                    String applyTeamResult = null;
                    // The local extension records how the application was handled. When it is
                    // absent or empty, applyTeamResult stays null and the buttons stay visible.
                    if(message.getMsgLocalExt() != null && !message.getMsgLocalExt().equals("")){
                        JSONObject jsonLocalExt = new JSONObject(message.getMsgLocalExt());
                        applyTeamResult = jsonLocalExt.optString("applyTeamResult");
                    }
                    // Any recorded result swaps the buttons for tv_action; codes 1 to 4 choose its
                    // text, and other values leave the text unchanged.
                    if (null != applyTeamResult) {
                        holder.tv_action.setVisibility(View.VISIBLE);
                        holder.view_operation.setVisibility(View.GONE);
                        if (applyTeamResult.equals("1")) {
                            holder.tv_action.setText(R.string.mc_agree);
                        } else if (applyTeamResult.equals("2")) {
                            holder.tv_action.setText(R.string.mc_other_agree);
                        } else if (applyTeamResult.equals("3")) {
                            holder.tv_action.setText(R.string.mc_deny);
                        } else if (applyTeamResult.equals("4")) {
                            holder.tv_action.setText(R.string.mc_other_deny);
                        }
                    } else {
                        holder.tv_action.setVisibility(View.GONE);
                        holder.view_operation.setVisibility(View.VISIBLE);
                    }
                    holder.tv_notice_action.setText(holder.itemView.getContext().getString(R.string.mc_apply_join) + jsonObject.optString("teamname"));
                    String from = jsonObject.optString("from");
                    String fromAppKey = jsonObject.optString("fapp");
                    // Synchronous DAO lookup on the bind thread, done once per sender uid for the
                    // adapter's lifetime.
                    if (!userMaps.containsKey(from)) {
                        OrganizationUser user = OrganizationUserDao.getInstance().searchUserByUid(from, fromAppKey);
                        userMaps.put(from, user);
                    }
                    holder.tv_notice_position.setVisibility(View.VISIBLE);
                    GlideUtil.createContactHead(holder.img_notice_head, from);
                    if (userMaps.get(from) != null) {
                        holder.tv_notice_name.setText(userMaps.get(from).getCn());
                    } else {
                        holder.tv_notice_name.setText(from);
                    }
                    // Receives the cached record, which may be null when the lookup found no user.
                    OrgUtils.setShowSubtitle(holder.tv_notice_position, userMaps.get(from));
                }
                break;
                default:
                    holder.tv_notice_action.setText(R.string.mc_group_notice_unknow);
                    render(holder, message);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Re-set on every bind so each lambda captures this bind's message and not one from an
        // earlier row.
        holder.tv_notice_accept.setOnClickListener(v -> {
            if(mOnActionListener != null) {
                mOnActionListener.onAccept(message);
            }
        });
        holder.tv_notice_reject.setOnClickListener(v -> {
            if(mOnActionListener != null) {
                mOnActionListener.onReject(message);
            }
        });
    }

    private void render(GroupNoticeHolder holder,IMMessage message){
        // Same normalization as in binding: a 10-digit value such as 1600000000 seconds becomes
        // 1600000000000 ms, and a 13-digit value passes through unchanged.
        long time = String.valueOf(message.getTimestamp()).length() == 13 ? message.getTimestamp() : message.getTimestamp() * 1000L;
        // Runs on AppUtil.sessionPool. A cached TeamInfo is returned at once; otherwise the team
        // id and name are read from the body and cached. A JSON failure goes to the error
        // callback.
        Flowable.fromCallable(()->{
            TeamInfo teamInfo = teamInfoMaps.get(message.getId());
            if(null != teamInfo){
                return teamInfo;
            }
            JSONObject jsonObject = new JSONObject(message.getBody());
            teamInfo = new TeamInfo();
            teamInfo.setTeam_id(jsonObject.optString("team_id"));
            // Join notices carry the group name under "name"; every other subtype uses "teamname".
            if(message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_P2P_JOINED){
                teamInfo.setName(jsonObject.optString("name"));
            }else{
                teamInfo.setName(jsonObject.optString("teamname"));
            }
            teamInfoMaps.put(message.getId(),teamInfo);
            return teamInfo;
        }).subscribeOn(AppUtil.sessionPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo -> {
                    // Identity check: if the holder has been rebound since render was called, this
                    // result belongs to another row and is discarded.
                    if (boundMessages.get(holder) != message) {
                        return;
                    }
                    holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(time));
                    GlideUtil.loadGroupHead(holder.img_notice_head, teamInfo);
                    holder.tv_notice_name.setText(teamInfo.getName());
                    holder.tv_notice_position.setVisibility(View.GONE);
                    holder.tv_action.setVisibility(View.GONE);

                },e->{
                    if (boundMessages.get(holder) != message) {
                        return;
                    }
                    holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(time));
                    holder.tv_notice_name.setText(message.getSId());
                    GlideUtil.loadGroupHead(holder.img_notice_head, "");
                    holder.tv_notice_position.setVisibility(View.GONE);
                    holder.tv_action.setVisibility(View.GONE);
                });
    }
    public void setOnActionClickListener(OnActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
    }

    @Override
    public String getIdColumnName() {
        return "id";
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String uid_appkey);
    }

    /**
     * Receives the message from the row's latest bind when its accept or reject button is tapped.
     */
    public interface OnActionListener {
        void onAccept(IMMessage message);
        void onReject(IMMessage message);
    }

}
