/*
 * Shows a group's head and name and lets the current user either open its chat or apply to join.
 * onCreate reads sid and name, registers a join listener, then runs an RxJava chain. A remote
 * member lookup picks which button is visible, a team lookup follows, and the main-thread
 * subscriber stores teamInfo and attaches the click handlers. clickApply branches on the team's
 * join mode, calls GroupManager.apply on the chat pool, and shows a waiting dialog for needVerify.
 * When the listener hears a join for this sid, it opens the chat and finishes.
 */
package com.drarezo.session.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ErrorTipBean;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.DepartGroupMarkHelper;
import com.branoro.utils.OrgUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 群组申请加入页面
 */
public class GroupJoinActivity extends McBaseActivity implements View.OnClickListener {

    /**
     * Static launcher that puts sid and name as extras. sid is the team id used by every lookup
     * below and by the join match.
     */
    public static void start(Context context, String sid,String name) {
        Intent intent = new Intent(context, GroupJoinActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @BindView(R.id.img_group_head) ImageView groupHeadIv;
    @BindView(R.id.tv_group_name) TextView groupNameTv;
    @BindView(R.id.start_to_groupchat) TextView startToGroupchatBtn;
    @BindView(R.id.quit_or_apply) TextView quitOrApplyBtn;
    @BindView(R.id.tv_depart_group_tip) TextView departGroupTip;

    String sid;
    String name;

    /**
     * Null until the team lookup succeeds, and clickApply returns early while it is null.
     */
    private TeamInfo teamInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_join);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra("sid");
        name = getIntent().getStringExtra("name");

        MIMClient.registerListener(getLifecycle(), new TeamListener() {
            @Override
            public void p2pJoined(TeamInfo team, IMMessage message) {
                // Only a join event for the team shown on this page counts. Events for other teams
                // are ignored.
                if (team != null && TextUtils.equals(sid, team.getTeam_id())) {
                    ToastUtils.showShort(getContext(),R.string.mc_join_group_success);
                    V5ChatActivity.intent(GroupJoinActivity.this).sid(team.getTeam_id())
                            .name(team.getName())
                            .uid(team.getTeam_id())
                            .start();
                    // Finishing here means that going back from the chat does not return to this
                    // apply page.
                    finish();
                }
            }
        });

        //查询是否在群里，使用远程接口
        Observable<Boolean> isJoinObservable = Observable.fromCallable(
                () -> GroupManager.get().getMember(sid, MucSdk.uid(), MucSdk.appKey(), DataFetchType.REMOTE) != null)
                .onErrorResumeNext(new Observable<Boolean>() { //上面远程接口出错，则认为未加入
                    @Override
                    protected void subscribeActual(Observer<? super Boolean> observer) {
                        observer.onNext(false);
                    }
                });
        // The scheduler order matters. subscribeOn runs the member lookup on io, the first
        // observeOn moves the button toggle to the main thread, the second moves the team fetch
        // back to io, and the last returns to main for the view updates. showLoading runs on
        // subscription.
        isJoinObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isJoin -> {
                    if(isJoin){
                        startToGroupchatBtn.setVisibility(View.VISIBLE);
                    }else {
                        quitOrApplyBtn.setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(Schedulers.io())
                .map(isJoin -> {
                    // Members read the team from the LOCAL source only. Non-members use
                    // LOCAL_REMOTE, which allows a remote fetch.
                    if (isJoin) {
                        return GroupManager.get().getTeam(sid, DataFetchType.LOCAL, false);
                    }else {
                        return GroupManager.get().getTeam(sid, DataFetchType.LOCAL_REMOTE, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(teamInfo -> {
                    hideTipsDialog();
                    GroupJoinActivity.this.teamInfo = teamInfo;
                    GlideUtil.loadGroupHead(groupHeadIv, teamInfo);
                    groupNameTv.setText(teamInfo.getName());

                    // For a department group the name gets a mark and the apply button is
                    // disabled. The tip appears only when the apply button is visible, that is,
                    // when the member lookup returned false.
                    if(teamInfo.isDepartGroup()) {
                        DepartGroupMarkHelper.setDepartMark(groupNameTv);
                        quitOrApplyBtn.setEnabled(false);
                        if(quitOrApplyBtn.getVisibility() == View.VISIBLE) {
                            departGroupTip.setVisibility(View.VISIBLE);
                        }
                    }

                    // Click listeners are attached only after teamInfo is stored, so clicks reach
                    // clickApply and jumpToChatActivity only once the team is known.
                    startToGroupchatBtn.setOnClickListener(this);
                    quitOrApplyBtn.setOnClickListener(this);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String message) {
                        hideTipsDialog();
                        // Error code 19005 gets a non-cancelable dialog whose OK button finishes
                        // the page. Any other code shows a toast that ErrorTipBean builds from the
                        // code and message.
                        if(TextUtils.equals(code, "19005")) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(R.string.p_session_group_dismissed_tip)
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                                    .show();
                        } else {
                            ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(code, message));
                        }
                    }

                    @Override
                    public void onOtherError(Throwable throwable) {
                        // After the base handler runs, failures that are not IM errors end in the
                        // same non-cancelable dialog that closes the page.
                        super.onOtherError(throwable);
                        hideTipsDialog();
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.p_session_group_dismissed_tip)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                                .show();
                    }
                });
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_apply_to_add_group;
    }

    void clickApply(){
        if(teamInfo==null){
            return;
        }
        String joinMode = teamInfo.getJoin_mode();
        // Join modes other than the three listed cases do nothing.
        switch (joinMode) {
            case "rejectAll"://拒绝所有人
                // No application is sent in this mode. Acknowledging the dialog closes the page.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.mc_join_group_reject_all)
                        .setPositiveButton(R.string.tips_i_known, (dialog, which) -> finish())
                        .setCancelable(false)
                        .show();
                break;
            case "needVerify"://需要验证
            case "noVerify"://无需验证
                // The loading dialog is hidden in doFinally, after success and after error alike.
                showLoading(false);
                // The applicant's display name comes from OrgUtils.getShowName over the current
                // user's name and English name. The last argument is an empty string.
                Observable.fromCallable(
                        () -> GroupManager.get().apply(MucSdk.uid(), sid, OrgUtils.getShowName(MucSdk.curUserInfo().getName(), MucSdk.curUserInfo().getNameEn()),
                                ""))
                        .subscribeOn(AppUtil.chatPool())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .doFinally(this::hideTipsDialog)
                        .subscribe(applyTeamId -> {
                            // Checked again because this result arrives asynchronously on the main
                            // thread.
                            if (teamInfo == null) {
                                return;
                            }
                            // Only needVerify with a matching team id shows the waiting dialog.
                            // noVerify gets no dialog here, and the page moves on only if the
                            // p2pJoined listener fires.
                            if (TextUtils.equals(teamInfo.getJoin_mode(), "needVerify")
                                    && TextUtils.equals(teamInfo.getTeam_id(), applyTeamId)) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage(R.string.mc_join_group_wait_checking)
                                        .setPositiveButton(R.string.tips_i_known, (dialog, which) -> finish())
                                        .setCancelable(false)
                                        .show();
                            }
                        }, new ImExceptionConsumer() {
                            @Override
                            public void onError(String code, String message) {
                                // An apply failure shows a toast and leaves the page open, so the
                                // user can try again.
                                ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(code, message));
                            }
                        });
                break;
        }
    }

    /**
     * 跳转到会话页面
     */
    void jumpToChatActivity(){
        V5ChatActivity.intent(this).sid(teamInfo.getTeam_id()).name(teamInfo.getName()).uid(teamInfo.getTeam_id()).start();
    }

    @Override
    public void onClick(View click) {
        // Both buttons share this listener, and it dispatches by view id.
        switch (click.getId()){
            case R.id.quit_or_apply:
                clickApply();
                break;
            case R.id.start_to_groupchat:
                jumpToChatActivity();
                break;
        }
    }
}
