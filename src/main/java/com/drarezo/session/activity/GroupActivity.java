/*
 * Hosts the group list fragment and opens the chat for a newly created group. onCreate reads two
 * intent extras, then afterViews puts a GroupFragment into group_layout and registers a team
 * listener tied to the activity lifecycle. The action_more menu item opens the contact chooser in
 * create-group mode. When the IM client reports a created team, the listener opens V5ChatActivity
 * for it unless isStop is set. onStop sets isStop and onResume clears it, so a creation reported
 * while the page is stopped does not jump to the chat.
 */
package com.drarezo.session.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.fragment.GroupFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.map.en.R;
import com.branoro.utils.FragmentUtil;

/**
 * 群组
 */
public class GroupActivity extends McBaseActivity {

    public final static int RQC_CREATE_GROUP = 1010;

    private int quantity;
    /**
     * Read from the isShowMore extra, which defaults to true. Together with group access it
     * decides whether action_more is shown.
     */
    private boolean isShowMore = true;

    //是否是暂停状态，暂停时新建群聊不跳转会话页面
    private boolean isStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        quantity = getIntent().getIntExtra("quantity", 0);
        isShowMore = getIntent().getBooleanExtra("isShowMore", true);
        afterViews();
    }

    private void afterViews() {
        disableToolbarElevation();
        GroupFragment groupFragment = GroupFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), groupFragment, R.id.group_layout);
        MIMClient.registerListener(getLifecycle(), new TeamListener() {
            @Override
            public void created(TeamInfo team) {
                // A null team or a stopped page is ignored. The chat gets the team_id as both uid
                // and sid, plus rollback(1).
                if (!isStop && team != null) {
                    V5ChatActivity.intent(GroupActivity.this)
                            .uid(team.getTeam_id())
                            .name(team.getName())
                            .sid(team.getTeam_id())
                            .rollback(1)
                            .start();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_and_discussion, menu);
        // The item is shown only when both hold: for example, the extra is true but UserAppAccess
        // reports no group access, so the item stays hidden.
        menu.findItem(com.branoro.wrap.R.id.action_more).setVisible(isShowMore && UserAppAccess.hasGroupAccess());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != com.branoro.wrap.R.id.action_more) {
            return super.onOptionsItemSelected(item);
        }
        // This method does not wait for a result. The chat page is opened only from the created
        // callback registered in afterViews, and the chooser demands at least two picks in forced
        // multi-select.
        ChooseActivity.intent(getActivity())
                .actionType(ChooseActivity.ACTION_CREATE_GROUP)
                .minSelectedCount(2)
                .forceMulti(true)
                .supportCustomerTitle(true).start();
        return true;
    }

   
    @Override
    protected void onStop() {
        super.onStop();
        // Stays true until the next onResume, so a created callback arriving in between skips
        // navigation.
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
    }

    @Override
    public int getActionBarTitle() {
        return R.string.group_title;
    }
}
