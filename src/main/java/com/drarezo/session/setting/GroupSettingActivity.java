/*
 * Group chat settings screen for the group whose id arrives as the "sid" extra. It shows the group
 * head, name and id, a paged strip of members, switches for star, sticky-on-top and mute, and
 * entries to files, media, history, bulletin, QR code and management screens. onCreate loads local
 * team info, then sets up members, switches and listeners. The remote member list goes to
 * refreshWithCurrentMember, which finds the signed-in user's Member and picks which rows and which
 * dismiss/quit button to show by owner, manager or plain-member role. A TeamListener tied to the
 * activity lifecycle reloads team info or members, or finishes the screen, when this group
 * changes. members and currentMember are filled asynchronously, so several click handlers do
 * nothing until the first member load lands.
 */
package com.drarezo.session.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.rest.ImResult;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.session.adapter.GroupSettingMemberAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.roaming.RoamingFileActivity;
import com.drarezo.session.roaming.RoamingIndexActivity;
import com.drarezo.session.roaming.RoamingMediaActivity;
import com.drarezo.session.widget.AppbarZoomBehavior;
import com.drarezo.session.widget.pagerManager.PagerConfig;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.fragment.McShareDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.share.McShareType;
import com.branoro.share.ShareAction;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.DepartGroupMarkHelper;
import com.branoro.utils.VCardUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GroupSettingActivity extends McBaseActivity {

    /**
     * Intent extra keys written by IntentBuilder; of these, onCreate reads back only EXTRA_SID,
     * and the same literal "sid" key is used in intents this screen sends out.
     */
    private static final String EXTRA_SID = "sid";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_UID = "uid";
    /**
     * View fields are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.group_setting_icon)
    AppCompatImageView iconIV;
    @BindView(R.id.group_setting_name)
    AppCompatTextView groupNameTV;
    @BindView(R.id.group_setting_id)
    AppCompatTextView groupIdTV;
    @BindView(R.id.star_switch)
    SettingOptionView starSwitch;
    @BindView(R.id.sticky_switch)
    SettingOptionView stickySwitch;
    /**
     * Single dismiss/quit button whose label and click action are reset by refreshButton and
     * refreshDepartGroupButton on each member refresh.
     */
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.group_setting_member_num)
    AppCompatTextView memberNumTV;
    /**
     * Member strip; its adapter, paged layout manager and snap helper are set up in initMembers.
     */
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView memberRecyclerView;


    @BindView(R.id.mute_switch)
    SettingOptionView muteSwitch;
    @BindView(R.id.group_mute_layout)
    SettingOptionView muteOption;
    @BindView(R.id.group_setting_head_layout)
    LinearLayout groupHeadLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;

    @BindView(R.id.group_setting_manager_layout)
    RelativeLayout managerLayout;
    @BindView(R.id.group_setting_edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.p_session_group_coco_setting)
    TextView cocoSetting;
    @BindView(R.id.p_session_group_coco_tips)
    View cocoTips;

    /**
     * Group (team) id from the launching intent; every group, session and setting lookup on this
     * screen is keyed by it.
     */
    private String sid;
    private GroupSettingMemberAdapter groupSettingMemberAdapter;
    /**
     * Latest member list from refreshMembers, null until the first remote fetch succeeds;
     * clickGroupMember and getCurUserMember check for that, and addMember builds its preselection
     * from it.
     */
    private List<Member> members;
    /**
     * Signed-in user's own Member entry, matched by account against MIMClient.getUsername();
     * clickBulletin and clickCoco return early while it is null.
     */
    private Member currentMember;
    /**
     * Kept so MuteAdapter can dismiss the sheet after a choice; replaced each time the mute option
     * is tapped.
     */
    private McActionSheet muteSheet;

    @Override
    protected void initStatusBar() {
        // Transparent status bar with dark-mode styling; onCreate later also calls
        // setWindowLightStatusBar(false).
        StatusBarUtil.transparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this);
    }

    @Override
    public Drawable getNavigationIconDrawable() {
        // mutate() gives this drawable its own state, so tinting it white does not change the same
        // icon where other screens use it.
        Drawable up = super.getNavigationIconDrawable().mutate();
        up.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        return up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        // Binding has to follow setContentView and precede every use of the @BindView fields
        // below.
        ButterKnife.bind(this);
        // After the back arrow BaseActivity added, the title is measured in the width the arrow leaves.
        toolbarTitle.bringToFront();
        sid = getIntent().getStringExtra(EXTRA_SID);
        // Header fields load from the local cache first; remote refreshes come later through the
        // TeamListener callbacks.
        getGroup(DataFetchType.LOCAL);
        // Creates the adapter and layout manager, then starts the first remote member load, so the
        // result has an adapter to fill.
        initMembers();
        refreshStarSwitch();
        refreshStickySwitch();
        refreshMuteSwitch();
        refreshMuteText();
        registerListener();
        setWindowLightStatusBar(false);
        // The callback is tied to the activity lifecycle; the coco row is only ever made visible
        // here, when both the feature flag and the user's access allow it, and this code never
        // hides it again.
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (CocoHelperKt.isCocoEnable() && UserAppAccess.hasCOCO_ACCESS())
                findViewById(R.id.coco_layout).setVisibility(View.VISIBLE);
        });
    }

    private void registerListener() {
        // Registered against the activity lifecycle; every callback except created compares the
        // team id with sid, so events for other groups are ignored.
        MIMClient.listener(new TeamListener() {
            //群转让
            public void creatorChange(String oldCreator, String newCreator, String teamId) {
                // After an ownership transfer the roles change, so the header reloads locally and
                // the member list remotely, which reruns the role-based layout choice.
                if (TextUtils.equals(teamId, sid)) {
                    getGroup(DataFetchType.LOCAL);
                    refreshMembers();
                }
            }

            public void dismissed(String operator, String teamId, String teamName) {
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
            }

            public void created(TeamInfo teamInfo) {
                if (teamInfo != null) {
                    // Reacts to any created group, not only this one, opening its chat with
                    // FLAG_ACTIVITY_CLEAR_TOP, which clears activities stacked above an existing
                    // chat instance.
                    V5ChatActivity.intent(GroupSettingActivity.this).uid(teamInfo.getTeam_id()).name(teamInfo.getName()).sid(teamInfo.getTeam_id()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                }
            }

            public void infoChange(TeamInfo teamInfo) {
                if (teamInfo != null && TextUtils.equals(teamInfo.getTeam_id(), sid)) {
                    // Info changes fetch LOCAL_REMOTE so the header picks up a new name or head
                    // image.
                    getGroup(DataFetchType.LOCAL_REMOTE);
                }
            }

            public void membersAdded(List<String> added, String teamId, String teamName, List<String> appKeys, List<String> nicksInTeam) {
                if (TextUtils.equals(sid,teamId)) {
                    // While the screen is resumed the team is fetched straight from the server;
                    // otherwise LOCAL_REMOTE is used.
                    getGroup(isResumedState() ? DataFetchType.REMOTE : DataFetchType.LOCAL_REMOTE);
                    refreshMembers();
                }
            }

            public void quit(String teamId, String userId, String teamName, String nickInTeam) {
                if (TextUtils.equals(sid,teamId)) {
                    // The signed-in user leaving closes the screen; another member leaving only
                    // reloads the member strip.
                    if (TextUtils.equals(userId, MIMClient.getUsername())) {
                        finish();
                    } else {
                        refreshMembers();
                    }
                }
            }
        }).lifecycle(getLifecycle()).register();
        // The behavior comes from the app bar's CoordinatorLayout params and may be absent, hence
        // the null check.
        AppbarZoomBehavior appbarZoomBehavior = (AppbarZoomBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (appbarZoomBehavior != null) {
            appbarZoomBehavior.setBottomChangeListener((height, bottom) -> {
                // Once bottom reaches the given view's height, the head block is shifted by bottom
                // minus the behavior's app bar height; for example, bottom 900 with an app bar
                // height of 800 gives a 100 pixel shift.
                if (bottom >= height.getHeight()) {
                    groupHeadLayout.setTranslationY(bottom - appbarZoomBehavior.getAppbarHeight());
                }
            });
        }
    }

    private void initMembers() {
        groupSettingMemberAdapter = new GroupSettingMemberAdapter(this);
        // The 7 here matches the cap in refreshMemberIcon, which never hands the adapter more than
        // seven entries.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                1, 7, 1);
        memberRecyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(memberRecyclerView);
        // Set through a static call on PagerConfig rather than on this layout manager instance.
        PagerConfig.setMillisecondsPreInch(100);
        memberRecyclerView.setAdapter(groupSettingMemberAdapter);
        groupSettingMemberAdapter.setOnItemClick(new GroupSettingMemberAdapter.OnItemClick() {
            @Override
            public void onItemClick(Member accountBean, int position) {
                // Any avatar tap opens the full member list; the tapped member and position are
                // not used.
                clickGroupMember(null);
            }

            @Override
            public void onMoreClick() {
                // The trailing more cell starts the add-member flow; for open coco groups
                // refreshWithCurrentMember replaces this listener.
                addMember();
            }
        });
        refreshMembers();
    }

    private void addMember() {
        // Builds compact selection items from the loaded members on an io thread, so the chooser
        // opens with current members already selected.
        Observable.fromCallable(() -> {
            ArrayList<SelectedItem> list = new ArrayList<>(members.size());
            for (Member member : members) {
                list.add(UserSelectedItem.compact(member.getAccount(), member.getAccountApp()));
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<ArrayList<SelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(ArrayList<SelectedItem> selectedItems) {
                        // The selection is stored in a view model attached to this activity before
                        // ChooseActivity starts; that is how the preselected members reach it.
                        SelectedViewModel.Companion.attachViewModelProvider(getActivity()).setSelectedItems(selectedItems, false);
                        ChooseActivity.intent(getActivity()).actionType(ChooseActivity.ACTION_ADD_MEMBER).forceMulti(true).supportCustomerTitle(true).sid(sid).start();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }

                    // Overridden with an empty body, replacing whatever McObserver does in report;
                    // failures here are only logged in onFailed.
                    @Override
                    public void report(Context context, Throwable e) {}
                });
    }

    private void refreshStarSwitch() {
        boolean isStared = false;
        // The group counts as starred when its id appears in the local category group list; the
        // loop stops at the first match.
        for (TeamInfo info : GroupManager.get().getLocalCategoryGroupList()) {
            if (TextUtils.equals(info.getTeam_id(), sid)) {
                isStared = true;
                break;
            }
        }
        starSwitch.setChecked(isStared);
        starSwitch.setSwitchOnClickListener(v -> {
            Observable<ImResult> observable;
            // The switch has already flipped when this runs, so isChecked is the requested state:
            // checked adds the team to the category, unchecked removes it.
            if (starSwitch.isChecked()) {
                observable = Observable.fromCallable(() -> GroupManager.get().getTeam(sid))
                        .concatMap(team -> GroupManager.get().addCategory(team));
            } else {
                observable = Observable.fromCallable(() -> GroupManager.get().getTeam(sid))
                        .concatMap(team -> GroupManager.get().removeCategory(team));
            }
            observable
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new ImExceptionConsumer() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            showTips(3, errorMsg);
                            starSwitch.toggle();
                        }

                        @Override
                        public void onOtherError(Throwable t) {
                            super.onOtherError(t);
                            showTips(3, getString(R.string.p_session_star_group_failed));
                            starSwitch.toggle();
                        }
                    })
                    .subscribe(result -> {}, MLog::e);
        });
    }

    private void refreshStickySwitch() {
        Observable.just(sid)
                .map(s -> {
                    IMSession session = SessionManager.get().query(s);
                    return session != null && session.isTop();
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    stickySwitch.setChecked(b);
                });
        stickySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> Observable.just(isChecked)
                .subscribeOn(Schedulers.io())
                .map(b -> {
                    IMSession session = SessionManager.get().query(sid);
                    // With no session yet, one is created from the team with the chosen top flag,
                    // zero unread and shown, so pinning works before the chat was ever opened.
                    if (session == null) {
                        TeamInfo team = GroupManager.get().getTeam(sid);
                        if (team != null) {
                            session = SessionManager.get().createWithLatestMessage(IMSession
                                    .builder()
                                    .sid(team.getTeam_id())
                                    .last(IMTime.currentTimeMillis())
                                    .serviceNo("")
                                    .groupId(team.getTeam_id())
                                    .isShown(true)
                                    .isTop(b)
                                    .uid(team.getTeam_id())
                                    .name(team.getName()).extra("clear").unread(0));
                        }
                    } else {
                        // An existing session only has its top flag changed.
                        SessionManager.get().toggleTopSession(session.getSid(), b);
                    }
                    return session;
                })
                .compose(bindToLifecycle())
                .doOnNext(IMSession::notifyChanged)
                .doOnError(MLog::e)
                .subscribe(session -> {}, throwable -> {}));

    }

    private void refreshMuteSwitch() {
        // The stored mute state is applied first, and the change listener is attached only
        // afterwards, so setting the initial value does not trigger a write.
        Observable.just(sid)
                .map(s -> SettingBean.getInstance().inMuteOrAid(s))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    muteSwitch.setChecked(b);
                    // The rec-mode option row is shown only while mute or aid mode is on.
                    muteOption.setVisibility(b ? View.VISIBLE : View.GONE);
                    addMuteSwitchListener();
                });
    }

    private void addMuteSwitchListener() {
        muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> Observable.just(isChecked)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .doOnNext(b -> {
                    // XOR means the write happens only when the stored state differs from the
                    // switch. On stores mode 1 and off stores 0, so a stored aid mode 2 switched
                    // off and on again becomes 1.
                    if (SettingBean.getInstance().inMuteOrAid(sid) ^ b) {
                        SettingBean.getInstance().setTeamRecMode(sid, b ? 1 : 0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // The rec-mode row follows the switch, updated back on the main thread.
                    muteOption.setVisibility(b ? View.VISIBLE : View.GONE);
                }));
    }

    private void refreshMuteText() {
        // Only modes 1 and 2 change the subtitle; any other mode, such as 0, leaves the current
        // subtitle as it was.
        switch (SettingBean.getInstance().getRecMode(sid)) {
            case 1:
                muteOption.setSubtitle(R.string.mc_rec_mode_mute);
                break;
            case 2:
                muteOption.setSubtitle(R.string.mc_rec_mode_aid);
                break;
        }
    }


    private void refreshMembers() {
        Observable
                .fromCallable(() -> GroupManager.get().getMembers(sid, DataFetchType.REMOTE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(memberList -> {
                    // The count uses the full list size, before refreshMemberIcon trims the list
                    // for display.
                    memberNumTV.setText(getString(R.string.p_session_group_setting_member_num, memberList.size()));
                    refreshWithCurrentMember(memberList);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // IM errors are only logged; the strip and count keep their previous
                        // contents.
                        MLog.e("errorCode:" + errorCode + " errorMsg:" + errorMsg);
                    }
                });
    }

    /**
     * Set from the team's client_custom JSON in refreshWithCurrentMember and reset to false when
     * that handling throws.
     */
    private boolean isCoco = false;

    private void refreshWithCurrentMember(List<Member> members) {
        // Stored first so click handlers and getCurUserMember see the new list before the role
        // scan below finishes.
        this.members = members;
        // Members are emitted on the chat pool and handled on the main thread; only the entry
        // whose account matches the signed-in user does anything.
        Observable.fromIterable(members)
                .compose(bindToLifecycle())
                .subscribeOn(AppUtil.chatPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    if (TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
                        currentMember = member;
                        // Team info is read from the local cache to decide the depart-group,
                        // member-invite and coco cases.
                        TeamInfo team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
                        if (member.isOwner()) {
                            //群主
                            refreshMemberIcon(members, true, team);
                            layoutVisible();
                            refreshButton(true);
                            if (team != null && team.isDepartGroup()) {
                                refreshDepartGroupButton(true);
                            }
                        } else if (member.isManager()) {
                            //管理者
                            refreshMemberIcon(members, true, team);
                            layoutVisible();
                            refreshButton(false);
                            if (team != null && team.isDepartGroup()) {
                                managerLayout.setVisibility(View.GONE);
                                refreshDepartGroupButton(false);
                            }
                        } else {
                            //成员
                            managerLayout.setVisibility(View.GONE);
                            editLayout.setVisibility(View.GONE);
                            if (team != null && team.isEnable_member_invite()) {
                                refreshMemberIcon(members, true, team);
                            } else {
                                refreshMemberIcon(members, false, team);
                            }
                            refreshButton(false);
                            if (team != null && team.isDepartGroup()) {
                                refreshDepartGroupButton(false);
                            }
                        }

                        // Coco handling needs the feature on, not disabled for groups by build
                        // config, and known team info; it reads the "coco" object from
                        // client_custom and takes its "open" flag.
                        if (CocoHelperKt.isCocoEnable() && !BuildConfigHelper.fDisableCocoGroup() && team != null) {
                            try {
                                if (!TextUtils.isEmpty(team.getClient_custom())) {
                                    JSONObject jsonObject = new JSONObject(team.getClient_custom());
                                    // Returning here ends only this member's handling; the role
                                    // layout above has already been applied.
                                    if (!jsonObject.has("coco"))
                                        return;
                                    JSONObject coco = jsonObject.optJSONObject("coco");
                                    // optBoolean gives false when "open" is missing; a "coco"
                                    // value that is not an object makes this line throw into the
                                    // catch below.
                                    isCoco = coco.optBoolean("open");
                                    if (isCoco) {
                                        cocoTips.setVisibility(View.VISIBLE);
                                        // For an open coco group, edit, manage and add-member
                                        // paths go through the coco dialog, and the dismiss/quit
                                        // button is hidden.
                                        cocoSetting.setOnClickListener(v -> CocoHelperKt.enterCoco(GroupSettingActivity.this, sid, getCurUserMember(), "edit"));
                                        button.setVisibility(View.GONE);
                                        // RxView.clicks installs its own OnClickListener,
                                        // replacing the @OnClick binding on these views, so taps
                                        // show the coco dialog instead of opening the manage or
                                        // edit screens; taps are throttled to one per 500 ms.
                                        RxView.clicks(findViewById(R.id.group_setting_manager_layout))
                                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                                .subscribe(o -> {
                                                    showCoCoDialog();
                                                });
                                        RxView.clicks(findViewById(R.id.group_setting_edit_layout))
                                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                                .subscribe(o -> {
                                                    showCoCoDialog();
                                                });
                                        RxView.clicks(findViewById(R.id.group_member_layout))
                                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                                .subscribe(o -> {
                                                    // Same as clickGroupMember, but adds
                                                    // isCoCoGroup=true and takes isDepartGroup from the
                                                    // team already loaded.
                                                    if (this.members != null) {
                                                        Intent intent = new Intent(getContext(), GroupMemberActivity.class);
                                                        intent.putExtra("sid", sid);
                                                        intent.putExtra("mode", GroupMemberActivity.MODE_MEMBERS);
                                                        intent.putExtra("isDepartGroup", team.isDepartGroup());
                                                        intent.putExtra("isCoCoGroup", true);
                                                        startActivity(intent);
                                                    }
                                                });
                                        // Avatar taps still open the member list, but the more
                                        // cell now shows the coco dialog instead of starting
                                        // addMember.
                                        groupSettingMemberAdapter.setOnItemClick(new GroupSettingMemberAdapter.OnItemClick() {
                                            @Override
                                            public void onItemClick(Member member, int position) {
                                                clickGroupMember(null);
                                            }

                                            @Override
                                            public void onMoreClick() {
                                                showCoCoDialog();
                                            }
                                        });

                                    } else {
                                        cocoTips.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in the JSON handling is printed and leaves isCoco
                                // false; views already changed before the failure stay as they
                                // are.
                                e.printStackTrace();
                                isCoco = false;
                            }
                        }
                    }
                }, (throwable) -> refreshMemberIcon(members, false, null));
    }

    /**
     * Offers to open coco in edit mode for the current user's Member; the back button just closes
     * the dialog.
     */
    final void showCoCoDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.p_session_group_setting_coco_dialog)
                .setPositiveButton(R.string.p_session_group_setting_coco, (dialog1, which) -> {
                    CocoHelperKt.enterCoco(this, sid, getCurUserMember(), "edit");
                })
                .setNegativeButton(R.string.back, null)
                .show();
    }

    private void refreshMemberIcon(List<Member> members, boolean needToShowMoreIcon, TeamInfo team) {
        // Depart groups never show the more cell. With it, six members plus the more cell are
        // shown, otherwise seven: for example 10 members with invite rights become subList(0, 6)
        // and a more cell.
        if (team != null && team.isDepartGroup()) {
            needToShowMoreIcon = false;
        }
        int count = needToShowMoreIcon ? 6 : 7;
        if (members.size() > count) {
            // subList is a view backed by the caller's list, not a copy.
            members = members.subList(0, count);
        }
        groupSettingMemberAdapter.setData(members, needToShowMoreIcon);
        groupSettingMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every member refresh; RxView.clicks replaces the button's previous click listener,
     * so the latest owner/quit choice is the one acted on. Taps are throttled to one per 500 ms
     * and confirmed in a dialog.
     */
    private void refreshButton(boolean isOwner) {
        button.setVisibility(View.VISIBLE);
        button.setText(isOwner ? R.string.p_session_group_setting_dismiss : R.string.p_session_group_setting_quit);
        RxView.clicks(button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            new AlertDialog.Builder(GroupSettingActivity.this)
                    .setMessage(isOwner ? R.string.p_session_group_setting_dismiss_tip : R.string.p_session_group_setting_quit_msg)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> dismissOrQuitGroup(isOwner))
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .show();
        });
    }

    private void refreshDepartGroupButton(boolean isOwner) {
        // For owners this swaps in the depart-group dismiss label and a new click listener,
        // replacing the one refreshButton set; for everyone else the button is hidden.
        if (isOwner) {
            button.setText(R.string.p_session_depart_group_dismiss);
            RxView.clicks(button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                new AlertDialog.Builder(GroupSettingActivity.this)
                        .setMessage(isOwner ? R.string.p_session_group_setting_dismiss_tip : R.string.p_session_group_setting_quit_msg)
                        .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> dismissOrQuitGroup(isOwner))
                        .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                        .show();
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissing or leaving runs on the chat pool with the signed-in user as operator. This method
     * does not close the screen; the dismissed and quit callbacks in registerListener finish it
     * for this group.
     */
    private void dismissOrQuitGroup(boolean isOwner) {
        Observable.just(isOwner)
                .subscribeOn(AppUtil.chatPool())
                .compose(bindToLifecycle())
                .subscribe(b -> {
                    if (b) {
                        GroupManager.get().dismiss(sid, MIMClient.getUsername());
                    } else {
                        GroupManager.get().leave(sid, MIMClient.getUsername());
                    }
                }, MLog::e);
    }

    private void getGroup(DataFetchType fetchType) {
        // Loads team info with the given fetch type and fills the header and the collapsed toolbar
        // title.
        Observable.just(sid)
                .map(sid -> GroupManager.get().getTeam(sid, fetchType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo -> {
                    GlideUtil.loadGroupHead(iconIV, teamInfo, true);
                    groupNameTV.setText(teamInfo.getName());
                    groupIdTV.setText(getString(R.string.p_session_group_setting_id, teamInfo.getTeam_id()));
                    // Depart groups get a mark drawable before the id text, with 10 px padding,
                    // and lose the QR code entry.
                    if (teamInfo.isDepartGroup()) {
                        Drawable drawable = DepartGroupMarkHelper.getGroupMarkDrawable(groupIdTV.getContext());
                        groupIdTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        groupIdTV.setCompoundDrawablePadding(10);
                        findViewById(R.id.group_setting_brcode).setVisibility(View.GONE);
                    }
                    toolbarTitle.setText(teamInfo.getName());
                    toolbarTitle.setAlpha(0f);
                    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
                        // progress is the collapsed fraction, |offset| / total scroll range. With
                        // a range of 400, an offset of -380 gives 0.95, so the title shows at 0.95
                        // and the head is hidden; at -200 (0.5) the title is hidden and the head
                        // is at half alpha.
                        float progress = Math.abs(i / (float) appBarLayout.getTotalScrollRange());
                        groupHeadLayout.setAlpha(1 - progress);
                        if (progress > 0.9) {
                            toolbarTitle.setAlpha(progress);
                            groupHeadLayout.setAlpha(0);
                        } else {
                            toolbarTitle.setAlpha(0);
                            groupHeadLayout.setAlpha(1 - progress);
                        }
                    });
                }, MLog::e);
    }

    @OnClick(R.id.group_setting_brcode)
    public void clickBrcode(View view) {
        // A failed local lookup is logged and treated as no team, so the QR screen then does not
        // open.
        TeamInfo teamInfo = null;
        try {
            teamInfo = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
        } catch (Exception e) {
            MLog.e(e);
        }
        if (teamInfo != null) {
            Intent intent = new Intent(getContext(), GroupQrCodeActivity.class);

            intent.putExtra("sid", sid);
            intent.putExtra("nameStr", teamInfo.getName());
            intent.putExtra("headInfo", teamInfo.getHeadinfo());
            // The full TeamInfo is passed as Serializable, along with its name and head info as
            // separate extras.
            intent.putExtra("teamInfo", (Serializable) teamInfo);
            startActivity(intent);

        }
    }

    private void share() {
        // Builds a QR vCard image for the group, saves it, and hands the file path to the chosen
        // share target.
        McShareDialogFragment fragment = McShareDialogFragment.newInstance();
        // The saved image is named from sid.hashCode(), so repeated shares of one group reuse the
        // same name.
        fragment.setOnShareListener(type -> Observable.just(String.valueOf(sid.hashCode()))
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    showLoading(false);
                    int size = VCardUtil.completeWidth(300, getResources());
                    // The QR payload is the package name, "#groupchat#" and the group id; every
                    // other vCard field is null.
                    Intent vCard = VCardUtil.createVcardData(null, null, null, null, null, null, getPackageName() + "#groupchat#" + sid);
                    Bitmap bitmap = VCardUtil.createVcard2DCode(getContext(), vCard, size);
                    return BitmapUtil.bitmapToImage(getContext(), s, bitmap);
                })
                .filter(path -> {
                    hideTipsDialog();
                    return !TextUtils.isEmpty(path);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Mission opens the chooser with the QR path; the other types share the image
                    // through ShareAction with the matching McShareType.
                    switch (type) {
                        case Mission:
                            ChooseActivity.intent(this).actionType(ChooseActivity.ACTION_SHARE_QR_CODE).supportCustomerTitle(true).qrCodePath(path).start();
                            break;
                        case WeChat:
                            new ShareAction(McShareType.WEIXIN)
                                    .shareImage(this, path);
                            break;
                        case Moments:
                            new ShareAction(McShareType.WEIXIN_MOMENTS)
                                    .shareImage(this, path);
                            break;
                        case QZone:
                            new ShareAction(McShareType.Qzone)
                                    .shareImage(this, path);
                            break;
                        case QQ:
                            new ShareAction(McShareType.QQ)
                                    .shareImage(this, path);
                            break;
                    }
                }));
        fragment.show(getSupportFragmentManager());
    }

    @OnClick(R.id.group_setting_bulletin_layout)
    public void clickBulletin(View view) {
        // The bulletin screen receives the caller's Member, so taps before the first member load
        // are ignored.
        if (currentMember == null)
            return;
        Intent intent = new Intent(getContext(), GroupBulletinActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("member", currentMember);
        startActivity(intent);
    }

    @OnClick(R.id.coco_layout)
    public void clickCoco(View view) {
        if (currentMember == null)
            return;
        // Coco is entered in create mode here, versus edit mode from the setting row and the
        // dialog.
        CocoHelperKt.enterCoco(this, sid, getCurUserMember(), "create");
    }

    /**
     * Matches on MucSdk.uid() rather than the MIMClient.getUsername() match used for
     * currentMember; returns null when members is null, empty or has no match.
     */
    private Member getCurUserMember() {
        if (members != null && !members.isEmpty()) {
            for (Member member : members) {
                if (TextUtils.equals(member.getAccount(), MucSdk.uid()))
                    return member;
            }
        }
        return null;
    }

    @OnClick(R.id.group_setting_file_layout)
    public void clickGroupFile(View view) {
        // The copy keeps whatever extras this screen was started with, so the file screen gets the
        // same sid and any name or uid.
        Intent intent = new Intent(getIntent());
        intent.setClass(getContext(), RoamingFileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.group_setting_image_layout)
    public void clickGroupImage(View view) {
        Intent intent = new Intent(getIntent());
        intent.setClass(getContext(), RoamingMediaActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.group_member_layout)
    public void clickGroupMember(View view) {
        // Does nothing until members has loaded; the depart-group flag is added only when local
        // team info is found.
        if (members != null) {
            Intent intent = new Intent(getContext(), GroupMemberActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("mode", GroupMemberActivity.MODE_MEMBERS);
            TeamInfo teamInfo = null;
            try {
                teamInfo = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
            } catch (Exception e) {
                MLog.e(e);
            }
            if (teamInfo != null) {
                intent.putExtra("isDepartGroup", teamInfo.isDepartGroup());
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.group_setting_edit_layout)
    public void clickGroupInfo(View view) {
        Intent intent = new Intent(getContext(), GroupInfoActivity.class);
        intent.putExtra("sid", sid);
        // Unlike clickBulletin, this does not wait for currentMember, which is null before the
        // first member load.
        intent.putExtra("member", currentMember);
        startActivity(intent);
    }


    @OnClick(R.id.group_setting_manager_layout)
    public void clickGroupManage(View view) {
        Intent intent = new Intent(getContext(), GroupManageActivity.class);
        intent.putExtra("sid", sid);
        startActivity(intent);
    }

    @OnClick(R.id.group_setting_history_layout)
    public void clickHistory(View view) {
        Intent intent = new Intent(getIntent());
        // Copies the launching intent with its extras but targets an explicit component rather
        // than a class.
        intent.setComponent(new ComponentName(getContext(), RoamingIndexActivity.class));
        startActivity(intent);
    }

    @OnClick(R.id.group_mute_layout)
    public void clickMessageSetting(View view) {
        // A fresh sheet on each tap; the field keeps the latest so MuteAdapter can dismiss it.
        muteSheet = new McActionSheet.Builder().setAdapter(new MuteAdapter()).build();
        muteSheet.show(getSupportFragmentManager());
    }

    @OnClick(R.id.clear_layout)
    public void clickClear(View view) {
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setMessage(R.string.p_session_group_setting_clear_history)
                .setPositiveButton(R.string.p_session_group_setting_delete_comfirm, (dialog, which) -> Observable.just(sid)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .doOnNext(aSid -> MessageManager.get().clear(aSid))
                        .subscribe(aSid -> ToastUtils.showShort(getContext(), R.string.chat_setting_finish_delete)))
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null).create())
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecModeChangeEvent event) {
        refreshMuteText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // The share item is inflated but set hidden; share() runs only when that item is selected.
        getMenuInflater().inflate(R.menu.group_setting_share, menu);
        MenuItem item = menu.findItem(R.id.action_group_setting_share);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_group_setting_share) {
            share();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a launch intent; onCreate reads only the sid extra, so callers need to set it.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {

        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, GroupSettingActivity.class);
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra(EXTRA_SID, sid);
            return this;
        }

        public IntentBuilder name(String name) {
            intent.putExtra(EXTRA_NAME, name);
            return this;
        }

        public IntentBuilder uid(String uid) {
            intent.putExtra(EXTRA_UID, uid);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Returns the builder's own Intent instance, so later builder calls still change it.
         */
        public Intent get() {
            return intent;
        }

    }

    private void layoutVisible() {
        managerLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.VISIBLE);
    }

    private class MuteAdapter extends RecyclerView.Adapter<McActionSheet.ItemHolder> {

        /**
         * Index 0 is mute and 1 is aid; onBindViewHolder maps them to rec modes 1 and 2, the same
         * codes refreshMuteText reads.
         */
        private Integer data[] = new Integer[2];

        {
            data[0] = R.string.mc_rec_mode_mute;
            data[1] = R.string.mc_rec_mode_aid;
        }

        @Override
        public McActionSheet.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new McActionSheet.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.wrap.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(McActionSheet.ItemHolder holder, int position) {
            holder.option.setText(data[position]);
            holder.option.setOnClickListener(v -> {
                // The write runs synchronously on the tap thread; doFinally then dismisses the
                // sheet via runOnUiThread after success or error.
                Observable.just(position)
                        .doFinally(() -> {
                            if (muteSheet != null) {
                                runOnUiThread(() -> muteSheet.dismiss());
                            }
                        })
                        .subscribe(p -> {
                            // Switches on the position captured at bind time, not the emitted
                            // value p.
                            switch (position) {
                                case 0:
                                    SettingBean.getInstance().setTeamRecMode(sid, 1);
                                    break;
                                case 1:
                                    SettingBean.getInstance().setTeamRecMode(sid, 2);
                                    break;
                            }
                        });
            });
        }

        @Override
        public int getItemCount() {
            return data.length;
        }
    }

    @Override
    public int getToolbarId() {
        // The toolbar id comes from the wrap library's resources rather than this module's R.
        return com.branoro.wrap.R.id.toolbar;
    }

}
