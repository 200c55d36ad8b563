/*
 * Lets the user rename a group chat. It loads the group for the sid passed in the intent and shows
 * its name in a length-limited field. On the toolbar save action it writes the trimmed new name to
 * the group and to the matching session entry. A team listener, tied to the activity's lifecycle,
 * closes the screen when this group's info changes, when the group is dismissed, or when the
 * current user quits it. teamInfo is set only once the lookup in getGroupInfo delivers its result,
 * and save relies on that object.
 */
package com.drarezo.session.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GroupNameActivity extends McBaseActivity {

    @BindView(R.id.group_name_et)
    TextInputEditText groupNameET;

    /**
     * Group id from the SID_EXTRA extra; it stays null when the extra is absent, and the listener
     * checks, the lookup and the session rename all use it.
     */
    private String sid;

    public static final String SID_EXTRA = "sid";
    /**
     * Group delivered by getGroupInfo; save edits this same object in place before sending it.
     */
    private TeamInfo teamInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SID_EXTRA)) {

                sid = bundle.getString(SID_EXTRA);
            }
        }
        // Caps input at the configured group-name length; the same limit bounds the cursor
        // position in refreshGroupUI.
        groupNameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BuildConfigHelper.groupNameLength())});
        MIMClient.listener(new TeamListener() {
            @Override
            public void infoChange(TeamInfo teamInfo) {
                // Any info change for this group, including one that follows a rename from this
                // screen, closes it.
                if (teamInfo != null && TextUtils.equals(teamInfo.getTeam_id(), sid)) {
                    finish();
                }
            }

            @Override
            public void dismissed(String operator, String teamId, String teamName) {
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
            }

            @Override
            public void quit(String teamId, String userId, String teamName, String nickInTeam) {
                // Closes only when the current user is the one who quit; another member quitting
                // keeps the screen open.
                if (TextUtils.equals(sid, teamId) && TextUtils.equals(userId, MIMClient.getUsername())) {
                    finish();
                }
            }
        }).lifecycle(getLifecycle()).register();
        getGroupInfo();
    }

    private void getGroupInfo() {
        // With no subscribeOn, getTeam runs on the subscribing thread, here the main thread inside
        // onCreate; only delivery of the result goes through the main-thread scheduler.
        Observable.just(sid)
                .map(sessionID -> GroupManager.get().getTeam(sessionID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshGroupUI);
    }

    private void refreshGroupUI(TeamInfo group) {
        this.teamInfo = group;
        groupNameET.setText(teamInfo.getName());
        // Keeps the cursor inside the text: with a limit of 30 and a stored name of 40 characters,
        // the length filter leaves 30 and the cursor goes to 30, not 40.
        groupNameET.setSelection(Math.min(teamInfo.getName().length(), BuildConfigHelper.groupNameLength()));
    }

    private void save(TeamInfo teamInfo) {

        // Leading and trailing spaces are dropped, so a name made only of spaces counts as empty
        // and is rejected with a toast.
        final String nameStr = groupNameET.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.showShort(getContext(), R.string.p_session_group_edit_input_name);
            return;
        }
        // An unchanged name returns without any call, so pressing save again after a save sends no
        // second update.
        if (TextUtils.equals(teamInfo.getName(), nameStr)) {
            return;
        }

        // Runs synchronously on the calling thread; the filter stops the chain, with a toast,
        // unless the client reports LOGIN_SUCCESS.
        Observable.just(teamInfo)
                .filter(team -> {
                    boolean netOk = MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS;
                    if (!netOk) {
                        ToastUtils.showShort(getContext(), R.string.mc_tip_net_unavailable);
                    }
                    return netOk;
                })
                .doOnNext((team) -> {
                    // Mutates the held TeamInfo first, then sends it with the current user as
                    // operator and renames the session entry for sid to the same name.
                    team.setName(nameStr);
                    GroupManager.get().updateTeamInfo(team, MIMClient.getUsername());
                    V5SessionBean.Companion.getInstance().updateSessionNameBySid(sid, team.getName());
                }).subscribe();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        boolean temp = super.onPrepareOptionsMenu(menu);

        // Posted so the lookup runs after the toolbar has had a chance to build the menu's views;
        // the null check covers a toolbar with no view of that id.
        getToolbar().post(() -> {
            TextView actionSave = getToolbar().findViewById(R.id.action_group_setting_save);
            if (actionSave != null) {
                actionSave.setTextColor(ContextCompat.getColor(getContext(), com.branoro.wrap.R.color.A04));
            }

        });
        return temp;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_setting_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_group_setting_save:

                // Super still runs after the save, so every item, this one included, also reaches
                // the base handling.
                save(teamInfo);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes a View so it can serve as a click handler; clearing the field changes nothing on the
     * group until save runs.
     */
    public void onClear(View view) {
        groupNameET.setText("");
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_edit_group_name;
    }
}
