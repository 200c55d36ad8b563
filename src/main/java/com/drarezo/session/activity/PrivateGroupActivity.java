/*
 * Runs a screen where the user types a four-digit code on an on-screen keypad, then uses the
 * device location and that code to create or find a private group. The last keypad tap calls
 * request(), which rejects weak codes and asks for location permission. After one location fix,
 * createPrivateGroup() calls the group service and fills a grid of members. Members announced
 * later by the registered listener are appended to the grid. The enter button then calls
 * applyPrivateGroup(), which builds a chat session, opens it and closes this screen. Code, result
 * and session are held in fields shared by the async callbacks.
 */
package com.drarezo.session.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamPrivateListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.location.LocationManager;
import com.drarezo.location.LocationRequest;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ErrorTipBean;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.target.UserTarget;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PrivateGroupActivity extends McBaseActivity {
    /**
     * Length in milliseconds of the enter button's fade-in.
     */
    private static final int DURATION = 200;
    @BindView(R.id.num0)
    TextView num0;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.num5)
    TextView num5;
    @BindView(R.id.num6)
    TextView num6;
    @BindView(R.id.num7)
    TextView num7;
    @BindView(R.id.num8)
    TextView num8;
    @BindView(R.id.num9)
    TextView num9;
    @BindView(R.id.private_group_num1)
    TextView private_group_num1;
    @BindView(R.id.private_group_num2)
    TextView private_group_num2;
    @BindView(R.id.private_group_num3)
    TextView private_group_num3;
    @BindView(R.id.private_group_num4)
    TextView private_group_num4;
    @BindView(com.branoro.wrap.R.id.delete_layout)
    RelativeLayout deleteBtn;
    @BindView(R.id.private_group_info)
    TextView private_group_info;
    @BindView(R.id.private_group_input_num)
    View private_group_input_num;
    @BindView(R.id.private_group_top)
    RelativeLayout private_group_top;
    @BindView(R.id.private_group_same_num_msg)
    TextView private_group_same_num_msg;
    @BindView(R.id.private_group_enter)
    Button enterBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.private_group_num1_oval)
    ImageView oval1;
    @BindView(R.id.private_group_num2_oval)
    ImageView oval2;
    @BindView(R.id.private_group_num3_oval)
    ImageView oval3;
    @BindView(R.id.private_group_num4_oval)
    ImageView oval4;
    @BindView(R.id.view_num_keyboard)
    RelativeLayout view_num_keyboard;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in onCreate before the member listener is registered, so the listener can always
     * append to it.
     */
    private UserAdapter userAdapter;

    /**
     * Written in the map step of applyPrivateGroup on an IO thread and read later in its doFinally
     * on the main thread; it stays null if applying fails.
     */
    private IMSession session;

    /**
     * The four-digit code, stored only once a location fix arrives; member events for any other
     * group id are ignored.
     */
    private String privateGroupId;
    /**
     * Set when creation succeeds and cleared on either creation error; the enter button does
     * nothing while it is null.
     */
    private PrivateCreateResult privateCreateResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_group);
        ButterKnife.bind(this);

        // Turns the navigation button into a plain Cancel text button by removing its icons.
        TextView navigationBtn = getNavigationButton();
        if (navigationBtn != null) {
            navigationBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            navigationBtn.setText(android.R.string.cancel);
        }
        initNumViews(true);
        userAdapter = new UserAdapter();
        recyclerView.setAdapter(userAdapter);
        recyclerView.setHasFixedSize(true);
        // Lays out members four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Each event for the current group adds one member, using the second argument as uid and
        // the third as app key. Duplicates are dropped by the adapter. Binding to the lifecycle
        // ends delivery with this screen.
        MIMClient.listener((TeamPrivateListener) (group_id, msg_id, msg) -> {
            if (TextUtils.equals(group_id, privateGroupId)) {
                OrganizationUser user = new OrganizationUser();
                user.setUid(msg_id);
                user.setAppkey(msg);
                userAdapter.add(user);
            }
        }).lifecycle(getLifecycle()).register();
    }

    private void request() {
        String num1 = private_group_num1.getText().toString();
        String num2 = private_group_num2.getText().toString();
        String num3 = private_group_num3.getText().toString();
        String num4 = private_group_num4.getText().toString();
        // The digits are joined in slot order, so the slots 4, 0, 4, 2 give "4042".
        String groupId = num1 + num2 + num3 + num4;
        // Rejects the ascending code "1234" and any code whose four digits are all equal, such as
        // "7777". The slots stay filled for 500 ms so the user sees them, and the keypad stays
        // active.
        if (TextUtils.equals(num1 + num2 + num3 + num4, "1234") ||
                (TextUtils.equals(num1, num2) && TextUtils.equals(num2, num3) && TextUtils.equals(num3, num4))) {
            showInfo(true, getString(R.string.private_group_error_num_msg));
            Flowable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> resetAllNumView());
        } else {
            // Keypad taps are disabled while permission, location and the server call are pending;
            // the keyboard is dimmed to show it.
            initNumViews(false);
            private_group_info.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            view_num_keyboard.setAlpha(0.3f);
            String[] permissions;
            // Background location is requested together only on API 29. On older levels it is not a
            // separate permission, and from API 30 a combined request is denied.
            if(Build.VERSION.SDK_INT == 29){
                permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            }else{
                permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            }
            // Emits one combined result for all requested permissions, so one denied permission
            // counts as a denial of the whole request.
            new RxPermissions(this).requestEachCombined(permissions)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // Asks for one fix only; the group is created from whichever fix
                            // arrives first.
                            LocationManager.getInstance()
                                    .requestSingleUpdate(new LocationRequest.Companion.Builder().setSingleShot(true).build(), location -> {
                                        // Stored only here, so the member listener starts matching
                                        // events once creation is actually under way.
                                        privateGroupId = groupId;
                                        createPrivateGroup(groupId, (float) location.getLongitude(), (float) location.getLatitude());
                                    });
                        } else {
                            reset();
                            // The combined name joins the permissions with ", ". The settings
                            // dialog opens for the first one the system will no longer ask about,
                            // meaning it was denied permanently; if every one can still be asked,
                            // the user only sees the reset keypad.
                            for (String name : permission.name.split(", ")) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), name)) {
                                    new PermissionSettingDialog().showDialog(getSupportFragmentManager(), name);
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Like reset(), but it keeps the message line visible in the error colour instead of hiding
     * it.
     */
    private void setErrorView(String errorMsg) {
        showInfo(true, errorMsg);
        progressBar.setVisibility(View.GONE);
        resetAllNumView();
        view_num_keyboard.setAlpha(1.0f);
        initNumViews(true);
    }
    /**
     * Returns the screen to a blank, enabled keypad. Digits must be cleared as well, because the
     * listeners find the next slot by checking which digit text is empty.
     */
    private void reset() {
        private_group_info.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        resetAllNumView();
        view_num_keyboard.setAlpha(1.0f);
        initNumViews(true);
    }

    private void createPrivateGroup(String groupId, float longitude, float latitude) {
        // The blocking service call runs on an IO thread, and results are delivered on the main
        // thread. The binding drops the result if the screen is destroyed first.
        Flowable.fromCallable(() -> GroupManager.get().createPrivate(groupId,
                MucSdk.appKey(), MIMClient.getUsername(), ((ConnectApplication) getAppContext()).getLastName(), longitude, latitude))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(privateCreateResult -> {
                            this.privateCreateResult = privateCreateResult;
                            // 创建成功
                            view_num_keyboard.setAlpha(1.0f);
                            initNumViews(true);
                            createPrivateGroupSuccessfully();
                            // The account and app key lists are paired by index, so app_key must
                            // have at least as many entries as account. A pair that is already in
                            // the list is skipped. The adapter then merges the list with members
                            // it has already received from the listener.
                            if (privateCreateResult.getAccount() != null && !privateCreateResult.getAccount().isEmpty()) {
                                ArrayList<OrganizationUser> data = new ArrayList<>(privateCreateResult.getAccount().size());
                                for (int i = 0; i < privateCreateResult.getAccount().size(); i++) {
                                    String uid = privateCreateResult.getAccount().get(i);
                                    String appkey = privateCreateResult.getApp_key().get(i);
                                    OrganizationUser user = new OrganizationUser();
                                    user.setUid(uid);
                                    user.setAppkey(appkey);
                                    if (!data.contains(user)) {
                                        data.add(user);
                                    }
                                }
                                userAdapter.setData(data);
                                userAdapter.notifyDataSetChanged();
                            }
                        }
                        , new ImExceptionConsumer() {
                            @Override
                            public void onError(String code, String message) {
                                // Clearing the result keeps the enter button from applying with a
                                // result from an earlier attempt.
                                privateCreateResult = null;
                                message = ErrorTipBean.getErrorMsg(code, TextUtils.isEmpty(message) ? getString(com.branoro.wrap.R.string.mc_exception_server) : message);
                                // 19200: show the message as a toast and reset the input
                                if(TextUtils.equals(code,"19200")){
                                    ToastUtils.showShort(getContext(), message);
                                    reset();
                                }else{
                                    setErrorView(message);
                                }
                            }

                            @Override
                            public void onOtherError(Throwable e) {
                                super.onOtherError(e);
                                privateCreateResult = null;
                                // Errors without a server code, such as network failures, show the
                                // generic server message.
                                setErrorView(getString(com.branoro.wrap.R.string.mc_exception_server));
                            }
                        }
                );
    }

    /**
     * Switches from entry mode to join mode: shows the join hint and hides the keypad for good,
     * then fades in the enter button.
     */
    private void createPrivateGroupSuccessfully() {
        showInfo(false, getString(R.string.private_group_join_msg));
        progressBar.setVisibility(View.GONE);

        // Slides the top block up by the same-code message's measured height plus 15 dp, so a 40
        // px message on a screen where 15 dp is 45 px moves it up 85 px.
        int height = private_group_same_num_msg.getHeight() + SizeUtils.dp2px(this, 15);
        private_group_top.animate().translationY(-height).start();
        view_num_keyboard.setVisibility(View.GONE);
        enterBtn.setVisibility(View.VISIBLE);
        enterBtn.animate().alpha(1).setDuration(DURATION).start();
        enterBtn.setOnClickListener(new EnterListener());
    }

    private void applyPrivateGroup(String groupId) {
        showLoading();
        // Both ids go to the service: the typed code and the group id returned by creation. The
        // current user's display name is chosen by OrgUtils from their local and English names.
        Observable.fromCallable(() -> GroupManager.get()
                .applyPrivate(privateGroupId, groupId, MucSdk.appKey(), MucSdk.uid(),
                        OrgUtils.getShowName(MucSdk.curUserInfo().getName(), MucSdk.curUserInfo().getNameEn()))
        ).subscribeOn(Schedulers.io())
                .map(info -> {
                    // Builds the local session on the IO thread and titles its tip with the typed
                    // code. The change is announced before the chat screen opens.
                    session = SessionManager.get().privateGroupCreate(info, getString(R.string.private_group_team_tip, privateGroupId));
                    SessionManager.get().notifyChanged(session);
                    return session;
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (session != null) {
                        V5ChatActivity.intent(this)
                                .sid(session.getSid())
                                .rollback(0)
                                .name(session.getName())
                                .lastUnread(session.getUnread())
                                .sessionUnread(V5SessionBean.Companion.getInstance().getUnReads() - session.getUnread())
                                .uid(session.getUid())
                                .start();
                        finish();
                    }
                    hideTipsDialog();
                })
                .subscribe(imsession -> {

                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String message) {
                        // Close leaves the screen, while OK only dismisses the dialog, so the user
                        // can tap enter again.
                        new AlertDialog.Builder(PrivateGroupActivity.this)
                                .setMessage(ErrorTipBean.getErrorMsg(code, message))
                                .setNegativeButton(R.string.close, (dialog, which) -> {
                                    finish();
                                })
                                .setPositiveButton(android.R.string.ok, null)
                                .create().show();
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        super.onOtherError(e);
                        MLog.e(e);
                    }
                });
    }

    /**
     * Uses the group id from the latest creation result, so taps before a successful creation are
     * ignored.
     */
    private class EnterListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (privateCreateResult != null) {
                applyPrivateGroup(privateCreateResult.getGroup_id());
            }
        }
    }

    private void showInfo(boolean isError, String msg) {
        private_group_info.setVisibility(View.VISIBLE);
        // Error text uses colour R06 and other text uses M08.
        private_group_info.setTextColor(isError ? ContextCompat.getColor(getContext(), com.branoro.wrap.R.color.R06) : ContextCompat.getColor(getContext(), com.branoro.wrap.R.color.M08));
        private_group_info.setText(msg);
    }

    private void initNumViews(boolean isAvailable) {
        // Passing null removes the listeners, so taps on digits and delete do nothing until this
        // is called again with true.
        View.OnClickListener numListener = isAvailable ? new NumListener() : null;
        num0.setOnClickListener(numListener);
        num1.setOnClickListener(numListener);
        num2.setOnClickListener(numListener);
        num3.setOnClickListener(numListener);
        num4.setOnClickListener(numListener);
        num5.setOnClickListener(numListener);
        num6.setOnClickListener(numListener);
        num7.setOnClickListener(numListener);
        num8.setOnClickListener(numListener);
        num9.setOnClickListener(numListener);
        deleteBtn.setOnClickListener(isAvailable ? new DelListener() : null);
    }

    private void resetAllNumView() {
        resetNumView(private_group_num1, oval1);
        resetNumView(private_group_num2, oval2);
        resetNumView(private_group_num3, oval3);
        resetNumView(private_group_num4, oval4);
    }

    /**
     * An empty slot hides its digit and shows the oval placeholder in its place. The empty text is
     * what marks the slot as free.
     */
    private void resetNumView(TextView textView, ImageView img) {
        textView.setText(null);
        textView.setVisibility(View.INVISIBLE);
        img.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.session_shortcut_new_private_group;
    }

    /**
     * Clears the last filled slot, searching from the fourth back to the first; with no digits
     * entered it does nothing.
     */
    private class DelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(private_group_num4.getText())) {
                resetNumView(private_group_num4, oval4);
            } else if (!TextUtils.isEmpty(private_group_num3.getText())) {
                resetNumView(private_group_num3, oval3);
            } else if (!TextUtils.isEmpty(private_group_num2.getText())) {
                resetNumView(private_group_num2, oval2);
            } else if (!TextUtils.isEmpty(private_group_num1.getText())) {
                resetNumView(private_group_num1, oval1);
            }
        }
    }

    /**
     * Puts the tapped key's label into the first empty slot. Filling the fourth slot starts
     * request() at once, and taps after that are ignored until a slot is cleared.
     */
    private class NumListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only works because this listener is attached only to the TextView keys num0 to num9.
            TextView tv = (TextView) v;
            String num = tv.getText().toString();

            if (TextUtils.isEmpty(private_group_num1.getText())) {
                setNumber(private_group_num1, num, oval1);
            } else if (TextUtils.isEmpty(private_group_num2.getText())) {
                setNumber(private_group_num2, num, oval2);
            } else if (TextUtils.isEmpty(private_group_num3.getText())) {
                setNumber(private_group_num3, num, oval3);
            } else if (TextUtils.isEmpty(private_group_num4.getText())) {
                setNumber(private_group_num4, num, oval4);
                request();
            }
        }

        private void setNumber(TextView textView, String num, ImageView oval) {
            textView.setText(num);
            textView.setVisibility(View.VISIBLE);
            oval.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps members in a list for positions and in a set for duplicate checks, so each member,
     * judged by OrganizationUser equality, appears once. Members stay in the order they were first
     * seen.
     */
    private class UserAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<OrganizationUser> data;
        private Set<OrganizationUser> set;

        public UserAdapter() {
            this.data = new ArrayList<>();
            this.set = new LinkedHashSet<>();
        }

        /**
         * Null or empty input changes nothing. Otherwise the new members join the set, and the
         * list is rebuilt from it, so earlier members keep their places and new ones follow. The
         * caller must notify the view.
         */
        public void setData(List<OrganizationUser> data) {
            if (data == null || data.isEmpty()) {
                return;
            }
            set.addAll(data);
            this.data.clear();
            this.data.addAll(set);
        }

        /**
         * Called from the member listener. New members go to the end, and only that one row is
         * redrawn.
         */
        public synchronized void add(OrganizationUser user) {
            if (!set.contains(user)) {
                this.data.add(user);
                this.set.add(user);
                notifyItemInserted(getItemCount() - 1);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_private_group_user_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            OrganizationUser user = data.get(position);
            // Shows the uid at first and swaps in the display name once contact info has loaded.
            holder.name.setText(user.getUid());
            GlideUtil.createContactHead(holder.icon, user.getUid());
            GlideUtil.loadContactInfo(new UserTarget<View>(holder.name) {
                @Override
                public void onResourceReady(OrganizationUser resource, Transition<? super OrganizationUser> transition) {
                    holder.name.setText(OrgUtils.getShowName(resource));
                }
            }, user.getEmpId(), user.getUid(), user.getAppkey());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        /**
         * Finds the avatar and the name views inside the inflated row layout.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
            name = itemView.findViewById(com.branoro.wrap.R.id.name_tv);
        }
    }

}
