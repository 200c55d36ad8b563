/*
 * Shows the signed-in user's own profile. It loads the organization user record into text fields,
 * a one-per-department position list, the employee status and the avatar, then refines the phone
 * line with its area. The state field holds the signature text. It comes from the "state" extra,
 * decides whether the server copy is fetched, is updated by refreshStateUI and onEvent, and is
 * passed on to MyStateActivity. Network work subscribes on the io scheduler, is composed with
 * bindToLifecycle() and delivers on the main thread. A new avatar returned through
 * onActivityResult is uploaded, written to the local user table and announced with
 * HeadChangeEvent.
 */
package com.drarezo.me.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.me.adapter.MePositionAdapter;
import com.drarezo.me.bean.PhotoPickerHelper;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.GalleryUtil;
import com.branoro.utils.OrgUtils;
import com.branoro.widget.watermark.WaterContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered in onCreate as a UserAppAccess observer tied to the activity lifecycle. refreshAccess
 * is its callback.
 */
public class V5MeActivity extends McBaseActivity implements UserAppAccess.Observer {

    @BindView(R.id.my_info_name)
    AppCompatTextView nameTV;
    @BindView(R.id.my_info_head)
    AppCompatImageView headIV;
    @BindView(R.id.my_info_state)
    AppCompatTextView stateTV;
    @BindView(R.id.my_info_sex)
    AppCompatTextView sexTV;
    @BindView(R.id.my_info_phone)
    AppCompatTextView phoneTV;
    @BindView(R.id.my_info_mail)
    AppCompatTextView mailTV;
    @BindView(R.id.my_info_employee)
    AppCompatTextView employeeTV;
    @BindView(R.id.my_info_account)
    AppCompatTextView accountTV;
    @BindView(R.id.my_info_emp_status)
    AppCompatTextView empStatusTV;
    @BindView(R.id.position_list)
    RecyclerView positionList;
    @BindView(R.id.tel_layout)
    View telLayout;
    @BindView(R.id.clAccountLayout)
    View clAccountLayout;


    private PhotoPickerHelper pickerHelper;
    /**
     * Holds the signature text. Null or empty means none is set.
     */
    private String state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        // Must be read before refreshEmpExtInfo, which checks it to decide whether to query the
        // server.
        state = getIntent().getStringExtra("state");
        refreshUser();
        refreshEmpExtInfo();

        // throttleFirst passes only the first tap in each one-second window. For example, taps at
        // 0 ms and 400 ms cause a single onBackPressed.
        RxView.clicks(getNavigationButton())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onBackPressed());
        hiddenLayout(clAccountLayout);
        // After registering, refreshAccess is called once directly so the watermark applies
        // immediately, without waiting for a change.
        UserAppAccess.addObserver(getLifecycle(), this);
        refreshAccess();
        pickerHelper = PhotoPickerHelper.newInstance(getContext(), true);
    }
    private void refreshUser() {
        // The loading dialog is shown on subscribe and closed in onFinal.
        Organization.getInstance(getContext()).getUser(OrgRequestHeaderBuilder.max(), MucSdk.uid(), MucSdk.appKey())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<OrganizationUser>(getContext()) {
                    @Override
                    public void onSuccess(OrganizationUser user) throws Exception {
                        String[] array = getResources().getStringArray(com.branoro.wrap.R.array.sex);
                        // "1".equals also handles a null gender. Gender "1" gets the first entry
                        // of the sex array, and any other value gets the second.
                        sexTV.setText("1".equals(user.getGender()) ? array[0] : array[1]);
                        employeeTV.setText(user.getEmployeenumber());
                        mailTV.setText(user.getMail());
                        accountTV.setText(user.getUid());
                        nameTV.setText(OrgUtils.getShowName(user));
                        phoneTV.setText(user.getMobile());
                        // The phone row is only ever made visible here. Its starting visibility
                        // comes from the layout.
                        if (!TextUtils.isEmpty(user.getMobile())) {
                            telLayout.setVisibility(View.VISIBLE);
                        }
                        List<OrganizationUser> userList;
                        if (user.getOtherPositions() != null) {
                            // one entry per department, later positions replace earlier ones
                            ArrayMap<String, OrganizationUser> map = new ArrayMap<>();
                            // Example: the main department is A, and the other positions are B and
                            // then A2, both keyed by department. A maps to the user, then B is
                            // added, then A2 replaces A, leaving A2 and B. The list follows
                            // ArrayMap's own key order, not arrival order.
                            map.put(user.getDeptId(), user);
                            for (OrganizationUser u : user.getOtherPositions()) {
                                map.put(u.getDeptId(), u);
                            }
                            userList = new ArrayList<>(map.values());
                        } else {
                            // With no other positions, the list holds just this user.
                            userList = Collections.singletonList(user);
                        }
                        positionList.setLayoutManager(new LinearLayoutManager(getContext()));
                        positionList.setAdapter(new MePositionAdapter(userList));
                        // The avatar is loaded by uid and appKey from MucSdk, not from the fetched
                        // record.
                        GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
                        // empstatus is used as an index into emp_status. isDigitsOnly rejects
                        // signs and letters, so the index cannot be negative. For example, "2"
                        // shows the third entry. An index at or beyond the array length leaves the
                        // text unchanged. A digit string too long for an int throws
                        // NumberFormatException, which is caught.
                        if (!TextUtils.isEmpty(user.getEmpstatus()) && TextUtils.isDigitsOnly(user.getEmpstatus())) {
                            String[] empStatusArray = getResources().getStringArray(R.array.emp_status);
                            try {
                                int empStatusIndex = Integer.parseInt(user.getEmpstatus());
                                if (empStatusIndex < empStatusArray.length) {
                                    empStatusTV.setText(empStatusArray[empStatusIndex]);
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        // The area lookup starts only after the user record has loaded. It takes
                        // the mobile number from MucSdk.curUserInfo, not from the fetched user.
                        refreshVCardExtInfo(MucSdk.curUserInfo());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
    }

    private void hiddenLayout(View view) {
    }

    private void refreshVCardExtInfo(UserInfo info) {
        // The phone text is replaced with the mobile number plus province and city only when both
        // are non-null. Otherwise the text set in refreshUser stays. On error, the bare mobile
        // number from info is shown.
        Organization.getInstance(this)
                .getOrgClient().checkUserDetailAccess(LocaleHelper.getLocale(getContext()).toString(), MucSdk.empId())
                .map(result -> result.getData().getPhoneArea())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(area -> {
                    if (area.getProvince() != null && area.getCity() != null) {
                        String phone = getString(R.string.p_me_my_phone_msg, info.getMobile(), area.getProvince(), area.getCity());
                        phoneTV.setText(phone);
                    }
                }, e -> phoneTV.setText(info.getMobile()));


    }

    private void refreshEmpExtInfo() {
        // A non-empty state from the intent triggers a server fetch of the signature. An error
        // shows the placeholder text but leaves the state field as it was.
        if (!TextUtils.isEmpty(state)) {
            Organization.getInstance(this).getOrgClient().getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid())
                    .map(Result::getData)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> refreshStateUI(info.getSign()), e -> stateTV.setText(R.string.p_me_my_no_state));
        } else {
            // Without a starting state, the placeholder is shown and state becomes the empty
            // string.
            refreshStateUI("");
        }
    }

    private void refreshStateUI(String state) {
        // Null or empty shows the placeholder. The field is always overwritten with the given
        // value, so clickState passes the latest one.
        if (!TextUtils.isEmpty(state)) {
            stateTV.setText(state);
        } else {
            stateTV.setText(R.string.p_me_my_no_state);
        }
        this.state = state;
    }

    @OnClick(R.id.header)
    public void clickHead(View view) {
        // The callback asks for storage permission and downloads the current avatar through Glide.
        // observeOn(io) comes before concatMap because submit().get() blocks. The file is then
        // saved to the gallery. A saved path ends in a toast, and a failure is logged through
        // MLog.
        pickerHelper.showPicker(this,null, () -> new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(Schedulers.io())
                .concatMap(aBoolean -> {
                    // A denied permission and an empty gallery path both become errors, so neither
                    // shows the success toast.
                    if (aBoolean) {
                        final File file = GlideApp.with(getContext())
                                .download(McUri.toUserUri(MucSdk.uid(), MucSdk.appKey()).build())
                                .submit().get();
                        String path = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath());
                        if (!TextUtils.isEmpty(path)) {
                            return Observable.just(path);
                        } else {
                            return Observable.error(new Exception("Download image failed"));
                        }
                    } else {
                        return Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permisssion denied"));
                    }

                }).compose(bindToLifecycle())
                .subscribe(s -> ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success),
                        MLog::e));

    }

    @OnClick(R.id.state)
    public void clickState(View view) {
        Intent intent = new Intent(this, MyStateActivity.class);
        // Sends the current signature so the next screen starts from it. Changes come back through
        // onEvent.
        intent.putExtra("state", state);
        startActivity(intent);
    }

    @OnClick(R.id.qrcode)
    public void clickQrcode(View view) {
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        intent.putExtra("uid", MucSdk.uid());
        intent.putExtra("appkey", MucSdk.appKey());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pickerHelper receives every result and hands the chosen path s to the callback. The
        // photo is uploaded, its URL is written to the local user table, and the user is read back
        // so the subscriber gets the stored record. The header cache is then refreshed, the new
        // photo is shown and HeadChangeEvent is posted. doOnTerminate closes the dialog on both
        // success and error.
        pickerHelper.onActivityResult(this, requestCode, resultCode, data, s -> MucSdk.getInstance().uploadPhoto(
                MucSdk.accessToken(),
                s)
                .map(Result::getData)
                .map(uploadPhotoInfo -> {
                    OrgDaoFactory.getUserDao(getContext())
                            .updateUserPhoto(MucSdk.uid(), MucSdk.appKey(), uploadPhotoInfo.getUrl());
                    return OrgDaoFactory.getUserDao(getContext()).searchUserByUid(MucSdk.uid(), MucSdk.appKey());
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .subscribe(user -> {
                    GlideUtil.updateHeaderCache(getContext(), user.getUid());
                    GlideUtil.loadHeadFromUrl(headIV, user.getPhoto());
                    EventBus.getDefault().post(new HeadChangeEvent(user));
                }, MLog::e));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent event) {
        refreshStateUI(event.getSignature());
    }


    @Override
    public void refreshAccess() {
        // base_view is wrapped with the user's watermark only when showOrgWaterMark is true. This
        // runs once from onCreate and again on each access callback.
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            WaterContainer.wrap(findViewById(R.id.base_view),
                    WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_me_my_info;
    }
}
