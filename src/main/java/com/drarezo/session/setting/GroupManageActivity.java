/*
 * Shows two switches bound to the group's team info, one for the join mode and one for member
 * invites, and saves each toggle at once through GroupManager. A toggle first writes the new value
 * into teamInfo and gives save an undo step; if the save fails, save runs the undo and redraws the
 * switches from teamInfo. Listeners are detached while show sets the switches, so redraws do not
 * count as user changes. The screen closes when this group is dismissed.
 */
package com.drarezo.session.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Group management for the owner and managers: whether joining needs approval ("needVerify")
 * or not ("noVerify"), and whether members may invite others. Each change is saved at once; a
 * failed save puts the switch back. Extra: "sid" (the group).
 */
public class GroupManageActivity extends McBaseActivity {
    /**
     * Values of join_mode. The verify switch is on only for needVerify; any other stored value
     * shows it off, and turning it off writes noVerify.
     */
    static final String JOIN_NEED_VERIFY = "needVerify";
    static final String JOIN_NO_VERIFY = "noVerify";

    private String sid;
    private TeamInfo teamInfo;
    private SwitchCompat verifySwitch;
    private SwitchCompat inviteSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_group_manage);
        sid = getIntent().getStringExtra("sid");
        verifySwitch = findViewById(R.id.sticky_switch);
        inviteSwitch = findViewById(R.id.mute_switch);
        MIMClient.listener(new TeamListener() {
            @Override
            public void dismissed(String operator, String teamId, String teamName) {
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
            }
        }).lifecycle(getLifecycle()).register();
        Observable.fromCallable(() -> GroupManager.get().getTeam(sid))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, MLog::e);
    }

    /**
     * Listeners are attached again only after setChecked, so filling the switches from loaded or
     * restored info sends no save. They are also absent until the first load, so toggles before
     * then change nothing.
     */
    private void show(TeamInfo team) {
        teamInfo = team;
        verifySwitch.setOnCheckedChangeListener(null);
        inviteSwitch.setOnCheckedChangeListener(null);
        verifySwitch.setChecked(JOIN_NEED_VERIFY.equals(team.getJoin_mode()));
        inviteSwitch.setChecked(team.isEnable_member_invite());
        verifySwitch.setOnCheckedChangeListener(this::onVerifyChanged);
        inviteSwitch.setOnCheckedChangeListener(this::onInviteChanged);
    }

    private void onVerifyChanged(CompoundButton button, boolean checked) {
        // The old mode is kept for the undo: switching off from needVerify writes noVerify, and a
        // failed save puts needVerify back.
        String previous = teamInfo.getJoin_mode();
        teamInfo.setJoin_mode(checked ? JOIN_NEED_VERIFY : JOIN_NO_VERIFY);
        save(() -> teamInfo.setJoin_mode(previous));
    }

    private void onInviteChanged(CompoundButton button, boolean checked) {
        teamInfo.setEnable_member_invite(checked);
        // The undo sets the opposite of the new state, which is the state before the toggle.
        save(() -> teamInfo.setEnable_member_invite(!checked));
    }

    private void save(Runnable undo) {
        // The request and its undo both use this instance, taken at the moment of the toggle.
        TeamInfo team = teamInfo;
        Observable.fromCallable(() -> {
            GroupManager.get().updateTeamInfo(team, MIMClient.getUsername());
            return team;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> MLog.d("group settings saved"), new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showTips(3, errorMsg);
                        undo.run();
                        // After the undo, show sets the switches back from the restored values
                        // without triggering the listeners again.
                        show(team);
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        super.onOtherError(e);
                        undo.run();
                        show(team);
                    }
                });
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_manage;
    }
}
