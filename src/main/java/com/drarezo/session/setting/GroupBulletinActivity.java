/*
 * Loads the group's team info off the main thread, shows its announcement in an edit field, and
 * lets owners and managers publish a changed text. publish sends the whole team info with the new
 * announcement through GroupManager and closes the screen on success; if the text is unchanged it
 * closes without sending a request. A team listener closes the screen when this group is
 * dismissed.
 */
package com.drarezo.session.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The group bulletin (the team's announcement). Everyone can read it; the owner and managers can
 * edit and publish it. Extras: "sid" (the group) and "member" (the current user's membership).
 */
public class GroupBulletinActivity extends McBaseActivity {

    private String sid;
    /**
     * Null until the load finishes, and publish does nothing before then.
     */
    private TeamInfo teamInfo;
    private EditText bulletinET;
    private Button publishBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_group_bulletin);
        sid = getIntent().getStringExtra("sid");
        Member member = (Member) getIntent().getSerializableExtra("member");
        // Without a member extra the user counts as an ordinary member, so the field is read-only
        // and the button is hidden.
        boolean canEdit = member != null && (member.isOwner() || member.isManager());
        bulletinET = findViewById(R.id.description);
        publishBtn = findViewById(R.id.button);
        bulletinET.setEnabled(canEdit);
        publishBtn.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        publishBtn.setOnClickListener(v -> publish());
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
                .subscribe(team -> {
                    teamInfo = team;
                    bulletinET.setText(team.getAnnouncement());
                }, MLog::e);
    }

    private void publish() {
        if (teamInfo == null) {
            return;
        }
        // Surrounding whitespace is trimmed before the comparison, so " hello " against a stored
        // "hello" counts as unchanged and the screen just closes.
        String text = bulletinET.getText().toString().trim();
        if (TextUtils.equals(text, teamInfo.getAnnouncement())) {
            finish();
            return;
        }
        // The request works on the instance that is held when the button is tapped.
        TeamInfo team = teamInfo;
        Observable.fromCallable(() -> {
            String previous = team.getAnnouncement();
            // The new text is written into the shared team info before the request. If
            // updateTeamInfo throws, the previous text is put back, so a failed save leaves the
            // old announcement in teamInfo.
            team.setAnnouncement(text);
            try {
                GroupManager.get().updateTeamInfo(team, MIMClient.getUsername());
            } catch (Exception e) {
                team.setAnnouncement(previous);
                throw e;
            }
            return team;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::hideTipsDialog)
                .subscribe(done -> {
                    ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success);
                    finish();
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // A failed save keeps the screen open with the edited text, so the user
                        // can send it again.
                        showTips(3, errorMsg);
                    }
                });
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_bulletin;
    }
}
