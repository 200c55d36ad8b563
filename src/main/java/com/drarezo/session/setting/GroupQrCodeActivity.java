/*
 * Shows a group's name, avatar and a QR code that encodes the group id, and lets the user save
 * that code to the gallery or share it. Intent extras supply the id, display name and TeamInfo;
 * afterView fills the header and starts loadData, which renders the code off the main thread into
 * the qrcode view. save reads the drawable from that view, so it works only once loadData has
 * delivered, while share captures the whole viewQrCode container into an image file and hands its
 * path to the chosen target. A team listener closes the screen when the group is dismissed or the
 * current user quits.
 */
package com.drarezo.session.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.util.ConvertUtils;
import com.drarezo.util.ScreenUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.fragment.McShareDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.share.McShareType;
import com.branoro.share.ShareAction;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.DepartGroupMarkHelper;
import com.branoro.utils.GalleryUtil;
import com.branoro.utils.VCardUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class GroupQrCodeActivity extends McBaseActivity {

    public static final String SID_EXTRA = "sid";
    public static final String NAME_STR_EXTRA = "nameStr";
    public static final String HEAD_INFO_EXTRA = "headInfo";
    /**
     * Carries a Serializable TeamInfo; when it is absent teamInfo stays null and the depart mark
     * is skipped.
     */
    public static final String TEAM_INFO_EXTRA = "teamInfo";
    @BindView(com.branoro.wrap.R.id.name)
    TextView name;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(butterknife.R.id.icon)
    ImageView icon;
    @BindView(R.id.view_qr_code)
    View viewQrCode;
    @BindView(R.id.save_btn)
    View saveBtn;
    @BindView(R.id.share_btn)
    View shareBtn;
    String sid;
    String nameStr;
    String headInfo;
    /**
     * Group passed in by the caller and used for the depart mark and the avatar; this screen never
     * reloads it.
     */
    private TeamInfo teamInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SID_EXTRA)) {

                sid = bundle.getString(SID_EXTRA);
            }
            if (bundle.containsKey(NAME_STR_EXTRA)) {
                nameStr = bundle.getString(NAME_STR_EXTRA);
            }

            if (bundle.containsKey(HEAD_INFO_EXTRA)) {
                headInfo = bundle.getString(HEAD_INFO_EXTRA);
            }
            if (bundle.containsKey(TEAM_INFO_EXTRA)) {
                teamInfo = (TeamInfo) bundle.getSerializable(TEAM_INFO_EXTRA);
            }
        }
        MIMClient.listener(new TeamListener() {


            @Override
            public void dismissed(String operator, String teamId, String teamName) {
                // Only a dismissal of this group closes the screen; events for other groups are
                // ignored.
                if(TextUtils.equals(teamId,sid)){
                    finish();
                }
            }

            @Override
            public void quit(String teamId, String userId, String teamName, String nickInTeam) {
                // Another member quitting leaves the screen open; only the current user's own quit
                // closes it.
                if(TextUtils.equals(sid,teamId)&&TextUtils.equals(userId,MIMClient.getUsername())){
                    finish();
                }
            }
        }).lifecycle(getLifecycle()).register();


        afterView();

    }

    private void afterView() {

        setToolbarTitle(R.string.p_session_group_edit_brcode);
        disableToolbarElevation();
        name.setText(nameStr);


        // The mark is added only for a depart group, and only when a TeamInfo came with the
        // intent.
        if(teamInfo!=null&&teamInfo.isDepartGroup()){
            DepartGroupMarkHelper.setDepartMark(name);
        }
        GlideUtil.loadGroupHead(icon, teamInfo);
        loadData();
        // save works from the qrcode view's drawable, while share captures the viewQrCode
        // container instead.
        saveBtn.setOnClickListener((v) -> {
            save(qrcode);
        });
        shareBtn.setOnClickListener((v) -> {
            share(v);
        });
    }

    private void loadData() {
        // hideTipsDialog is called on both the success and the error path, so a failed render only
        // logs and leaves the code view empty.
        showLoading();
        Observable.fromCallable(() -> {
            //二维码背景内间距
            int width = ScreenUtils.getScreenWidth(GroupQrCodeActivity.this.getContext()) - SizeUtils.dp2px(getContext(), 60);
            // Only the last argument is set: the code carries the package name, then #groupchat#,
            // then the group id, e.g. pkg#groupchat#g42 for package pkg and sid g42. Its width is
            // the screen width less 60 dp, e.g. 1080 - 180 = 900 px on a screen where 60 dp is 180
            // px.
            Intent intent = VCardUtil.createVcardData(null, null, null, null, null, null,
                    getPackageName() + "#groupchat#" + sid);
            return VCardUtil
                    .createVcard2DCode(getContext(), intent, width);
        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((bitmap) -> {
                    // The bitmap is set on the main thread; until this runs the view has no
                    // drawable, and save shows a please-wait toast.
                    hideTipsDialog();
                    qrcode.setImageBitmap(bitmap);
                }, (e) -> {
                    hideTipsDialog();
                    MLog.e(e);
                });

    }

    /**
     * Lists three share types; the switch in share maps each picked type to its action.
     */
    private static McShareDialogFragment getShareFragment() {
        return McShareDialogFragment.newInstance(McShareDialogFragment.Type.Mission
                , McShareDialogFragment.Type.WeChat
                , McShareDialogFragment.Type.QQ);
    }

    public void share(View view) {
        // The image key is the sid's hash as text, so the same group always yields the same key; a
        // negative hash gives a name like -123456.
        share(this, String.valueOf(sid.hashCode()), viewQrCode);
    }

    /**
     * Offers the share sheet for a code drawn in codeView; the view is saved as the image named
     * key and handed to the picked target (in the app: the chooser, actionType 7).
     */
    public static void share(McBaseActivity activity, String key, View codeView) {
        // A fresh sheet is built on each call, and the capture happens inside the listener, so the
        // image shows the view as it is when the user picks a target.
        McShareDialogFragment shareDialogFragment = getShareFragment();
        shareDialogFragment.setOnShareListener((shareType) -> {

            // Saving the view to a file runs on an io thread; the filter then drops an empty path,
            // so a failed save shares nothing and shows no message.
            Observable.just(key)
                    .subscribeOn(Schedulers.io())
                    .map((sid) -> {
                        return BitmapUtil.viewSaveToImage(sid,
                                codeView);
                    }).filter((s) -> {
                        // Called for every saved result, empty or not, before the empty check.
                        activity.hideTipsDialog();
                        return !TextUtils.isEmpty(s);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> {
                        switch (shareType) {
                            case Mission:

                                // Mission opens the contact chooser for a single recipient and
                                // passes the saved image path as the QR code to send.
                                ChooseActivity.intent(activity)
                                        .actionType(ChooseActivity.ACTION_SHARE_QR_CODE)
                                        .supportCustomerTitle(true)
                                        .isSingle(true)
                                        .qrCodePath(s).start();
                                break;
                            case WeChat:
                                // Each of the other types builds a ShareAction of its own
                                // McShareType and hands it the saved image path.
                                ShareAction shareAction = new ShareAction(McShareType.WEIXIN);
                                shareAction.shareImage(activity, s);

                                break;
                            case Moments:
                                ShareAction shareActionMoments = new ShareAction(McShareType.WEIXIN_MOMENTS);
                                shareActionMoments.shareImage(activity, s);

                                break;
                            case QZone:
                                ShareAction shareActionQZone = new ShareAction(McShareType.Qzone);
                                shareActionQZone.shareImage(activity, s);

                                break;
                            case QQ:
                                ShareAction shareActionQQ = new ShareAction(McShareType.QQ);
                                shareActionQQ.shareImage(activity,s);
                                break;
                        }

                    });
        });
        // The sheet is shown right away; capture and sharing wait for the user's pick.
        shareDialogFragment.show(activity.getSupportFragmentManager());
    }

    public void save(ImageView target) {

        // A null drawable means the code has not rendered yet, so the user is asked to wait
        // instead.
        if(target.getDrawable()!=null){
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // The permission request subscribes on the main thread, while the file work after it
            // moves to an io thread.
            rxPermissions
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .concatMap((permission -> {
                        // Each permission result becomes one Observable; a denial becomes an error
                        // instead of a silent stop.
                        if (permission.granted) {
                            // A new temp file in the app cache dir holds the composed image before
                            // its path goes to the gallery helper.
                            File file = File.createTempFile(
                                    "temp",
                                    "jpg",
                                    getCacheDir());
                            int inset = SizeUtils.dp2px(getContext(), 10);

                            // The code is inset by 10 dp on each side over a white layer, giving
                            // the saved image a white margin; e.g. a 900 px code with a 30 px
                            // inset grows to an intrinsic width of 960 px.
                            InsetDrawable insetDrawable = new InsetDrawable(target.getDrawable(), inset);

                            BitmapUtil.saveBitmap(

                                    ConvertUtils.drawable2Bitmap(new LayerDrawable(new Drawable[]{
                                            new ColorDrawable(Color.WHITE), insetDrawable

                                    })), file
                                            .getAbsolutePath());

                            String uri = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath());
                            // An empty result from the gallery helper becomes an error, so only a
                            // stored image reaches the success toast.
                            if (!TextUtils.isEmpty(uri)) {

                                return Observable.just(uri);
                            } else {
                                return Observable.error(new Exception("Download image failed"));
                            }
                        } else {
                            return Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permisssion denied"));
                        }
                    }))
                    .compose(bindToLifecycle())
                    .doOnError(MLog::e)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((uri) -> {
                        // Only a URI from the gallery helper reaches this toast; a denial or a
                        // failed save ends in the empty handler below with no message to the user.
                        ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success);
                    }, (e) -> {
                        // Already logged by doOnError above.
                    });
        }else{
            ToastUtils.showShort(getContext(),R.string.p_me_please_wait_qrcode);
        }



    }


}
