/*
 * Drives the profile tab. It shows the user's head photo, name, gender icon and signature, and
 * routes taps on a row of entries to other activities or a web page. User data comes from several
 * places. The cached current user is shown when the view is created. A fetch runs each time the
 * tab becomes visible until one succeeds. EventBus events handle signature and photo changes. The
 * signature is loaded from the organization client and kept in state, which is handed to the edit
 * screen. The mail entry's visibility follows the access observer, and onResume badges it with the
 * unread count only while it is visible.
 */
package com.drarezo.me.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.http.result.Result;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.me.widget.ZoomInScrollView;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.McPreferences;
import com.drarezo.widget.badge.QBadgeView;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.ClassUtil;
import com.branoro.commonui.util.WebHelper;
import com.branoro.core.impl.Organization;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.MailUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Intro:** 我的**
 */
public class V5MeFragment extends McBaseFragment implements UserAppAccess.Observer {

    @BindView(R.id.me_edit)
    AppCompatTextView editTV;
    @BindView(R.id.me_qrcode)
    AppCompatImageView qrcodeIV;
    @BindView(R.id.me_mail)
    AppCompatTextView mailTV;
    @BindView(R.id.me_wallet)
    AppCompatTextView walletTV;
    @BindView(R.id.me_favorite)
    AppCompatTextView favoriteTV;
    @BindView(R.id.me_setting)
    AppCompatTextView settingTV;
    @BindView(R.id.me_head)
    AppCompatImageView headIV;
    @BindView(R.id.me_name)
    AppCompatTextView nameTV;
    @BindView(R.id.me_sex)
    AppCompatImageView sexIV;
    @BindView(R.id.me_info_layout)
    RelativeLayout meInfoLayout;
    @BindView(R.id.nav_signature)
    EmojiconTextView stateTV;
    @BindView(R.id.me_layout)
    ZoomInScrollView zoomInScrollView;
    @BindView(R.id.me_header_info_layout)
    LinearLayout meHeaderInfoLayout;
    @BindView(R.id.placeholder)
    View placeholder;
    /**
     * Holds the last non-empty signature, or null when there is none; clickEdit passes it as the
     * "state" extra.
     */
    private String state;
    /**
     * Set only in the success callback, so a failed user fetch is tried again the next time the
     * tab becomes visible.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_v5_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Holds only the getUserInfo request that onDestroy disposes; a newer request replaces the
     * reference to the older one.
     */
    private Disposable disposable = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On API 19 and up, the placeholder is given the status bar's height so the content below
        // starts under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            placeholder.setLayoutParams(layoutParams);
            placeholder.setVisibility(View.VISIBLE);
        }
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap opens a single screen.
        RxView.clicks(headIV).throttleFirst(1, TimeUnit.SECONDS).subscribe((t) -> ProfilePictureFragment.Companion.show(getActivity(), headIV, MucSdk.uid(), MucSdk.appKey(), true));
        RxView.clicks(editTV).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> clickEdit());
        RxView.clicks(qrcodeIV).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> clickQrcode());
        RxView.clicks(mailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> clickMail());
        RxView.clicks(walletTV).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> clickWallet());
        RxView.clicks(favoriteTV).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> clickFavorite());
        RxView.clicks(settingTV).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> clickSetting());
        // Registration is tied to this fragment's lifecycle; refreshAccess is the callback that
        // shows or hides the mail entry.
        UserAppAccess.addObserver(getLifecycle(), this);
        UserInfo info = MucSdk.curUserInfo();
        refreshUser(info);
        // The edit button and header info move by the same rate, so they shift together as the
        // scroll view zooms.
        zoomInScrollView.setOnZoomListener(rate -> {
            editTV.setTranslationY(rate);
            meHeaderInfoLayout.setTranslationY(rate);
        });
    }

    private void refreshUser(UserInfo info) {
        nameTV.setText(OrgUtils.getShowName(info.getName(), info.getNameEn()));
        sexIV.setImageResource(info.isMale() ? R.drawable.p_me_male : R.drawable.p_me_female);
        // The saved photo URL is compared with the current one. On the first run the preference is
        // null, so any non-null photo counts as a change; the new URL is then saved and
        // updateHeaderCache runs for the uid before the head is loaded.
        String preUserHeadImageUrl = McPreferences.Companion.getDefault().getString("user_head_image_url", null);
        if (!TextUtils.equals(preUserHeadImageUrl, info.getHeadPhoto())){
            McPreferences.Companion.getDefault().putString("user_head_image_url", info.getHeadPhoto());
            GlideUtil.updateHeaderCache(getContext(), info.getUid());
        }
        GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
        refreshEmpExtInfo();
    }

    private void refreshEmpExtInfo(){
        // Fetches the extended info on an IO thread and handles it on the main thread;
        // bindToLifecycle ties the subscription to the fragment. On error the no-state text is
        // shown, but state keeps its previous value.
        Organization.getInstance(getContext()).getOrgClient().getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid())
                .map(Result::getData)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(empExtInfo -> {
                    refreshStateUI(empExtInfo.getSign());
                }, throwable -> {
                    stateTV.setText(R.string.p_me_my_no_state);
                });
    }

    /**
     * Also reached from SignatureEvent, so an edit elsewhere updates both the text and the value
     * clickEdit sends.
     */
    private void refreshStateUI(String signature){
        // An empty or null signature resets state to null, matching the no-state text shown.
        if (!TextUtils.isEmpty(signature)) {
            stateTV.setText(signature);
            state = signature;
        }else {
            stateTV.setText(R.string.p_me_my_no_state);
            state = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the tab is shown and no earlier fetch has succeeded; the result goes
        // through refreshUser like the cached info.
        if (isVisibleToUser && !isInit) {
            disposable = MucSdk.getInstance().getUserInfo(new MucUserInfoCallback() {
                @Override
                public void success(UserDetail detail) {
                    refreshUser(detail.getUserInfo());
                    isInit = true;
                }

                @Override
                public void error(Throwable throwable) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when the mail-count flag is on and refreshAccess has left the mail entry
        // visible.
        if (BuildConfigHelper.fMailCount() && mailTV.getVisibility() == View.VISIBLE) {
            MailUtil.showMailUnreadCount(this, mailCount -> {
                // The badge is cached in the view's tag, so it is built once and later resumes
                // only update the number.
                QBadgeView badgeView = (QBadgeView) mailTV.getTag();
                if (badgeView == null) {
                    badgeView = new QBadgeView(getContext());
                    // The horizontal offset is the padding plus the width of the drawable at index
                    // 2 (the right-hand one), so the badge sits left of that icon.
                    badgeView.bindTarget(mailTV)
                            .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                            .setGravityOffset(mailTV.getPaddingRight() + mailTV.getCompoundDrawables()[2].getIntrinsicWidth(), 0, false)
                            .setShowShadow(false);
                    mailTV.setTag(badgeView);
                }
                badgeView.setBadgeNumber(mailCount);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void clickEdit(){
        Intent intent = new Intent(getActivity(), V5MeActivity.class);
        intent.putExtra("state", state);
        startActivity(intent);
    }

    public void clickQrcode(){
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        intent.putExtra("uid", MucSdk.uid());
        intent.putExtra("appkey", MucSdk.appKey());
        startActivity(intent);
    }

    public void clickMail(){
        MailUtil.openMail(getActivity());
    }

    /**
     * Opens an in-app web page whose URL is looked up by the key "link_me_company_info_url".
     */
    public void clickWallet(){
        //直接打开某个指定的网址
        WebHelper.intent(CommonApplication.getAppContext()).shareRange(-100).from(From.WEB).title("Midea Global").url(CustomAspect.aspectOf().getStringByName("link_me_company_info_url")).start();
    }

    public void clickFavorite(){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getContext(), FavoritesActivity.class));
        startActivity(intent);
    }

    public void clickSetting(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so refreshStateUI can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent signatureEvent){
        refreshStateUI(signatureEvent.getSignature());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadChangeEvent headChangeEvent){
        GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
    }

    @Override
    public void refreshAccess() {
        // The mail entry is shown only when the user has email access and the mail module class is
        // present.
        if (UserAppAccess.hasEmailAccess() && ClassUtil.isMailPresent()) {
            mailTV.setVisibility(View.VISIBLE);
        }else {
            mailTV.setVisibility(View.GONE);
        }
    }
}
