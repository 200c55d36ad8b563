/*
 * Shows a group's name and head image from its team info and opens the rename and QR code screens
 * from there. The info is loaded once off the main thread and shown again whenever a team listener
 * reports a change for this group, so the name and its edit state follow updates. The screen
 * closes when the group is dismissed. show stores the latest info in teamInfo, which the QR code
 * tap passes on when it is present.
 */
package com.drarezo.session.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A group's information: head, name and group QR code. The group owner and managers can rename
 * the group from here. Extras: "sid" (the group) and "member" (the current user's membership,
 * may be absent).
 */
public class GroupInfoActivity extends McBaseActivity {

    private String sid;
    private Member member;
    /**
     * Null until the first load or change arrives; until then the QR code screen receives only the
     * sid.
     */
    private TeamInfo teamInfo;
    private ImageView iconIV;
    private TextView nameTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_group_info);
        sid = getIntent().getStringExtra("sid");
        member = (Member) getIntent().getSerializableExtra("member");
        iconIV = findViewById(R.id.group_info_icon);
        nameTV = findViewById(R.id.group_info_name);
        // show disables the name for ordinary members, which keeps this tap from firing for them.
        nameTV.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GroupNameActivity.class);
            intent.putExtra(GroupNameActivity.SID_EXTRA, sid);
            startActivity(intent);
        });
        findViewById(R.id.group_info_qrcode).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GroupQrCodeActivity.class);
            intent.putExtra(GroupQrCodeActivity.SID_EXTRA, sid);
            if (teamInfo != null) {
                intent.putExtra(GroupQrCodeActivity.NAME_STR_EXTRA, teamInfo.getName());
                intent.putExtra(GroupQrCodeActivity.HEAD_INFO_EXTRA, teamInfo.getHeadinfo());
                // The whole team info is passed as a Serializable, and its name and head are also
                // sent as separate extras.
                intent.putExtra(GroupQrCodeActivity.TEAM_INFO_EXTRA, (java.io.Serializable) teamInfo);
            }
            startActivity(intent);
        });
        MIMClient.listener(new TeamListener() {
            @Override
            public void infoChange(TeamInfo info) {
                // Changes for other groups are ignored; a matching change replaces teamInfo and
                // redraws the screen.
                if (info != null && TextUtils.equals(info.getTeam_id(), sid)) {
                    show(info);
                }
            }

            @Override
            public void dismissed(String operator, String teamId, String teamName) {
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
            }
        }).lifecycle(getLifecycle()).register();
        loadTeam();
    }

    private void loadTeam() {
        Observable.fromCallable(() -> GroupManager.get().getTeam(sid))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, MLog::e);
    }

    private void show(TeamInfo info) {
        teamInfo = info;
        nameTV.setText(info.getName());
        GlideUtil.loadGroupHead(iconIV, info);
        // Only the owner and managers may rename the group.
        boolean canEdit = member != null && (member.isOwner() || member.isManager());
        nameTV.setEnabled(canEdit);
        // The trailing arrow marks the name as tappable, and 0 removes it for ordinary members.
        nameTV.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, canEdit ? R.drawable.mc_ic_right_arrow : 0, 0);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_info;
    }
}
