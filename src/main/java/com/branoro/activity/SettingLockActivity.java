/*
 * Screen for turning app lock methods on and off: the gesture pattern with optional fingerprint,
 * or face recognition, chosen by the integer extra under LOCK_TYPE. Each switch reads and writes
 * the shared SettingBean singleton, and its change listener goes through switchButton. Turning
 * gesture or face on usually asks for the account password first in confirmPassword. On a match it
 * clears the aspect's stored login result and then runs the fingerprint check, opens the pattern
 * screen or starts camera-based live detection. Face results return through onActivityResult,
 * which stores the image, sets the switch and uploads the image, while gesture training results
 * arrive as a GestureTrainEvent. The needDialog flag lets code check a switch without a new
 * prompt, and isCurrentOperation lets gesture be re-enabled without the password.
 */
package com.branoro.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.CustomAspect;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.fragment.FingerprintDialogFragment;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.SettingOptionView;
import com.branoro.ConnectApplication;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.SettingBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.rest.result.FacePhotoResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: SettingLockActivity
 * <p/>
 * Description:设置锁屏页面
 */
@Deprecated
public class SettingLockActivity extends McBaseActivity implements View.OnClickListener{

    /**
     * 跳转判断
     */
    public static final String LOCK_TYPE = "lockType";
    /**
     * Screen type codes read from the LOCK_TYPE extra. TYPE_LOCK_ALL and TYPE_FACE choose a
     * layout, and the others tag which switch a password prompt or switchButton call belongs to.
     * They must stay distinct from each other and from the default 0.
     */
    public static final int TYPE_LOCK_ALL = 0b01100101;
    public static final int TYPE_GESTURE = 1001;
    public static final int TYPE_FINGER = 1002;
    public final static int TYPE_RESET_GESTURE = 1004;
    public final static int TYPE_FACE = 1003;
    /**
     * 人脸侦测
     */
    private static final int START_LIVEDETECT = 100;

    /**
     * Filled by ButterKnife.bind in onCreate; these views are null before that call and after
     * unbinding.
     */
    @BindView(R.id.setting_lock)
    SettingOptionView settingLock;
    @BindView(R.id.setting_lock_reset)
    SettingOptionView settingLockReset;
    @BindView(R.id.setting_fingerprint)
    SettingOptionView settingFingerprint;
    @BindView(R.id.setting_face)
    SettingOptionView settingFace;
    @BindView(R.id.ll_setting_face)
    LinearLayout llSettingFace;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Screen type from the intent; refreshFingerEnable reads it on every resume, so it must be set
     * before onResume runs.
     */
    public int activityType = 0;
    /**
     * When false, the next checked event for the gesture or face switch is consumed and the flag
     * set back to true, so code that checks a switch does not open the password prompt.
     */
    private boolean needDialog = true;
    /**
     * Becomes true once a lock method was found on or a gesture was set on this screen. While
     * true, checking the gesture switch enables the pattern directly without asking for the
     * password. Nothing here sets it back to false.
     */
    private boolean isCurrentOperation = false;
    public final int FACE_BACK = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_lock);
        // Binding must come before getIntentData, because afterViews reads and changes the bound
        // views.
        ButterKnife.bind(this);
        getIntentData();
        // The reset row gets its click listener in every mode; in face mode the row is hidden.
        settingLockReset.setOnClickListener(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which matches neither branch in afterViews, so the views keep
        // their layout defaults and no switch listener is attached.
        activityType = intent.getIntExtra(LOCK_TYPE,0);
        afterViews(activityType);
    }

    /**
     * 根据传入的类型值展示不同的界面样式
     * @param type 类型值
     */
    private void afterViews(int type) {
        // Gesture and fingerprint screen. The saved state is applied to the switches before their
        // listeners are attached, so restoring it runs no switchButton logic.
        if(type == TYPE_LOCK_ALL){
            // The test package gets a different title string from every other package.
            if (getPackageName().equals("com.branoro.mission.test")){
                setToolbarTitle(getString(R.string.setting_lock_all));
            }else {
                setToolbarTitle(getString(R.string.setting_lock_set));
            }
            settingLock.setVisibility(View.VISIBLE);
            settingLockReset.setVisibility(View.VISIBLE);
            llSettingFace.setVisibility(View.GONE);
            // needDialog is dropped around setChecked so that a check made here would not prompt
            // for the password; the reset row follows the gesture state.
            if(isGestureOpened()){
                needDialog = false;
                settingLock.setChecked(true);
                resetViewEnable(true);
                needDialog = true;
                isCurrentOperation = true;
            } else {
                resetViewEnable(false);
            }
            settingLock.setOnCheckedChangeListener(((buttonView, isChecked) -> switchButton(TYPE_GESTURE, isChecked)));
            // The fingerprint switch shows the saved state; whether its row is visible is decided
            // separately in refreshFingerEnable on resume.
            if(isFingerprintOpened()){
                settingFingerprint.setChecked(true);
                if(!needDialog){
                    needDialog = true;
                }
                isCurrentOperation = true;
            } else {
                settingFingerprint.setChecked(false);
            }
            settingFingerprint.setOnCheckedChangeListener((buttonView, isChecked) -> switchButton(TYPE_FINGER, isChecked));
        } else if(type == TYPE_FACE){
            settingLock.setVisibility(View.GONE);
            settingLockReset.setVisibility(View.GONE);
            settingFingerprint.setVisibility(View.GONE);
            llSettingFace.setVisibility(View.VISIBLE);
            tvProtocol.setOnClickListener(this);
            setToolbarTitle(R.string.safe_bioassay);
            if(isFaceOpened()){
                settingFace.setChecked(true);
                needDialog = true;
                isCurrentOperation = true;
            }else {
                settingFace.setChecked(false);
            }
            settingFace.setOnCheckedChangeListener((buttonView, isChecked) -> switchButton(TYPE_FACE, isChecked));
        }
    }

    /**
     * The reset-gesture row is shown only while the gesture lock is treated as on.
     */
    private void resetViewEnable(boolean enable){
        if(enable){
            settingLockReset.setVisibility(View.VISIBLE);
        }else{
            settingLockReset.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, because the gesture state or the enrolled fingerprints may
        // have changed while another screen, such as the pattern screen, was in front.
        refreshFingerEnable();
    }

    private void refreshFingerEnable() {
        FingerprintHelper.checkIdentify(getContext())
                .subscribe(result -> {
                    // The fingerprint row appears only on the gesture and fingerprint screen, with
                    // fingerprint hardware, at least one enrolled fingerprint, and the gesture lock on.
                    if (activityType == TYPE_LOCK_ALL && result.isHardwareEnable && result.isRegisteredFingerprint && isGestureOpened()) {
                        settingFingerprint.setVisibility(View.VISIBLE);
                    } else {
                        settingFingerprint.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reacts to a change of one switch and writes SettingBean. Example: with a method already on
     * at load (isCurrentOperation true), checking gesture sets both pattern flags at once. On a
     * screen where nothing was on, it opens the password prompt instead.
     */
    private void switchButton(int type, boolean isChecked){
        SettingBean settingBean = SettingBean.getInstance();
        switch (type){
            case TYPE_GESTURE:
                if(isChecked){
                    // This is a check made by code after needDialog was cleared: consume it and
                    // restore the flag.
                    if(!needDialog){
                        needDialog = true;
                        break;
                    }
                    if(isCurrentOperation){
                        settingBean.setLockPatternSet(true);
                        settingBean.setLockPatternEnable(true);
                        resetViewEnable(true);
                        refreshFingerEnable();
                    } else {
                        confirmPassword(TYPE_GESTURE);
                    }
                } else {
                    // Turning gesture off also turns fingerprint off and hides its row, since the
                    // fingerprint row is offered only while the gesture lock is on.
                    resetViewEnable(false);
                    if(isGestureOpened()){
                        settingBean.setLockPatternSet(false);
                        settingBean.setLockPatternEnable(false);
                    }
                    settingFingerprint.setChecked(false);
                    settingFingerprint.setVisibility(View.GONE);
                }
                break;
            case TYPE_FINGER:
                if(isChecked){
                    // Fingerprint is confirmed with the fingerprint dialog, not with the password.
                    confirmFinger();
                }else {
                    if(isFingerprintOpened()){
                        settingBean.setLockFingerprintEnable(false);
                    }
                    // With the gesture lock off, turning fingerprint off also clears the
                    // pattern-set flag.
                    if(!settingBean.isLockPatternEnable()){
                        settingBean.setLockPatternSet(false);
                    }
                }
                break;
            case TYPE_FACE:
                if(isChecked) {
                    // Same code-made check handling as for the gesture switch.
                    if(!needDialog){
                        needDialog = true;
                        break;
                    }
                    confirmPassword(TYPE_FACE);
                }else {
                    // Flags are cleared only if face was on, so an uncheck that follows
                    // faceControlSwitch(false) writes nothing more.
                    if(isFaceOpened()){
                        settingBean.setLockFaceSet(false);
                        settingBean.setLockFaceEnable(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setting_lock_reset:
                // A reset needs the gesture lock to be on, and the password is checked before the
                // pattern screen opens.
                if (isGestureOpened()) {
                    confirmPassword(TYPE_RESET_GESTURE);
                } else {
                    ToastUtils.showShort(getContext(), R.string.gesture_verify_try_tips);
                }
                break;
        }
    }

    /**
     * Each of these reads the SettingBean singleton on every call, so it reflects writes made
     * earlier by switchButton or faceControlSwitch.
     */
    private boolean isGestureOpened(){
        return SettingBean.getInstance().isLockPatternEnable();
    }

    private boolean isFingerprintOpened(){
            return SettingBean.getInstance().isLockFingerprintEnable();
    }

    private boolean isFaceOpened(){
        return SettingBean.getInstance().isLockFaceEnable();
    }

    /**
     * Sticky subscription on the main thread, so a GestureTrainEvent posted before this activity
     * subscribed is still delivered.
     */
    @Subscribe(priority = 6, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.GestureTrainEvent event) {
        if (event != null && event.getStatus() == MdEvent.Status.Success) {
            // needDialog is cleared around setChecked so this check is not answered with a
            // password prompt; setting it back afterwards keeps the flag true even if no listener
            // call happened.
            needDialog = false;
            settingLock.setChecked(true);
            needDialog = true;
            resetViewEnable(true);
            isCurrentOperation = true;
        }
    }

    /**
     * 指纹可用，提示用户验证
     */
    private void confirmFinger(){
        // Success keeps the switch on and opens fingerprint in FingerprintHelper; failure closes
        // it and unchecks the switch.
        final FingerprintDialogFragment dialogFragment = FingerprintDialogFragment.newInstance();
        dialogFragment.listener(new FingerprintDialogFragment.IdentifyListener() {
            @Override
            public void onSuccess() {
                dialogFragment.dismiss();
                settingFingerprint.setChecked(true);
                FingerprintHelper.open();
            }

            @Override
            public void onFailed() {
                dialogFragment.dismiss();
                FingerprintHelper.close();
                settingFingerprint.setChecked(false);
            }
        });
        dialogFragment.show(getActivity());
    }

    /**
     * Asks for the account password and runs the action for type only on a match. Example: for
     * TYPE_GESTURE, a wrong input shows the failure toast and unchecks the gesture switch. The
     * right input clears the aspect state, then either enables the stored pattern or opens the
     * pattern screen.
     */
    private void confirmPassword(int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_plugin_dialog, null, false);
        EditText inputPassword = view.findViewById(R.id.input_password);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.midea_plugin_auth_password);
        dialog.setView(view);
        // Neither the dialog nor its fragment can be closed by back or an outside touch, so one of
        // the two buttons decides the switch state.
        dialog.setCancelable(false);
        dialog.setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
            // TYPE_RESET_GESTURE has no case here, so cancelling a reset leaves every switch
            // unchanged.
            switch (type){
                case TYPE_GESTURE:
                    settingLock.setChecked(false);
                    break;
                case TYPE_FACE:
                    settingFace.setChecked(false);
                    break;
                case TYPE_FINGER:
                    settingFingerprint.setChecked(false);
                    break;
            }
        });
        dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
            // Without a logged-in uid nothing can be verified, so the switch that opened the
            // prompt is turned back off.
            if (TextUtils.isEmpty(MucSdk.uid())) {
                ToastUtils.showShort(getContext(), R.string.tips_auth_fail);
                switch (type){
                    case TYPE_GESTURE:
                        settingLock.setChecked(false);
                        break;
                    case TYPE_FACE:
                        settingFace.setChecked(false);
                        break;
                    case TYPE_FINGER:
                        settingFingerprint.setChecked(false);
                        break;
                }
                return;
            }
            // Leading and trailing spaces are dropped before the comparison, so " abc " matches a
            // stored "abc".
            String password = inputPassword.getEditableText().toString().trim();
            if (!TextUtils.equals(MucSdk.getInstance().lastPassword(), password)) {
                ToastUtils.showShort(getContext(), R.string.tips_auth_fail);
                switch (type){
                    case TYPE_GESTURE:
                        settingLock.setChecked(false);
                        break;
                    case TYPE_FACE:
                        settingFace.setChecked(false);
                        break;
                    case TYPE_FINGER:
                        settingFingerprint.setChecked(false);
                        break;
                }
                return;
            }
            // Runs only after the password check has passed and before the chosen action.
            switchLockNO();
            switch (type){
                case TYPE_FINGER:
                    fingerprintCheck();
                    break;
                case TYPE_GESTURE:
                    // A stored pattern is re-enabled without drawing a new one. Otherwise the
                    // pattern screen opens in setting mode, and onEvent shows the reset row when a
                    // successful GestureTrainEvent arrives.
                    if(!TextUtils.isEmpty(SettingBean.getInstance().getLockPattern())){
                        SettingBean.getInstance().setLockPatternSet(true);
                        SettingBean.getInstance().setLockPatternEnable(true);
                        resetViewEnable(true);
                        refreshFingerEnable();
                        isCurrentOperation = true;
                    } else {
                        LockActivity.intent(getContext()).mode(LockActivity.SETTING).start();
                    }
                    break;
                case TYPE_RESET_GESTURE:
                    // A reset always opens the pattern screen, even when a pattern is already
                    // stored.
                    LockActivity.intent(getContext()).mode(LockActivity.SETTING).start();
                    break;
                case TYPE_FACE:
                    faceCheck();
                    break;
            }
        });
        McDialogFragment fragment = McDialogFragment.newInstance(dialog.create());
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager());
    }

    /**
     * 清除切面中保存的登录动作结果
     */
    private void switchLockNO() {
        CustomAspect.ajc$inlineAccessFieldSet$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$loginActionResult(CustomAspect.aspectOf(), null);
    }

    /**
     * Checks fingerprint hardware and enrollment, and asks for a final confirmation only when both
     * are present. Example: hardware with nothing enrolled gives the not-set message. No hardware
     * gives the not-supported message whatever the enrollment.
     */
    private void fingerprintCheck() {
        FingerprintHelper.checkIdentify(getContext())
                .subscribe(result -> {
                    if (result.isHardwareEnable && !result.isRegisteredFingerprint) {
                        showErrorDialog(getString(R.string.fingerprint_not_set));
                        settingFingerprint.setChecked(false);
                    } else if (!result.isHardwareEnable) {
                        showErrorDialog(getString(R.string.fingerprint_not_support));
                        settingFingerprint.setChecked(false);
                    } else {
                        View view = LayoutInflater.from(this).inflate(R.layout.view_lock_fingerprint_dialog, null, false);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setView(view);
                        dialog.setCancelable(false);
                        dialog.setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
                            settingFingerprint.setChecked(false);
                            FingerprintHelper.close();
                        });
                        dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                            settingFingerprint.setChecked(true);
                            FingerprintHelper.open();
                        });
                        McDialogFragment fragment = McDialogFragment.newInstance(dialog.create());
                        fragment.setCancelable(false);
                        fragment.show(getSupportFragmentManager());
                    }
                });
    }

    /**
     * Needs the camera permission before it launches the live-detection screen by class name
     * inside this app; sound is turned off through the comprehensive_set bundle. The loading shown
     * here is later hidden by onActivityResult or by the upload callbacks.
     */
    private void faceCheck(){
        RxPermissionsUtils.getInstance(this).request(new String[]{Manifest.permission.CAMERA}).subscribe(granted -> {
            if(granted){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("openSound", false);
                intent.putExtra("comprehensive_set", bundle);
                intent.setComponent(new ComponentName(getContext(), "com.livedetect.LiveDetectActivity"));
                // START_LIVEDETECT routes the result back to onActivityResult.
                startActivityForResult(intent, START_LIVEDETECT);
                showLoading();
            } else {
                ToastUtils.showShort(getContext(), R.string.permission_camera_failed);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_LIVEDETECT){
            // Any result other than RESULT_OK turns face lock off. RESULT_OK with null data
            // only ends the loading.
            if (resultCode != RESULT_OK) {
                faceControlSwitch(false);
                hideTipsDialog();
            }else {
                if(data != null) {
                    // The detector result is turned into a JSON string. Missing keys fall back to
                    // isSuccess false and errCode -1000, so a result with neither key counts as a
                    // silent failure.
                    String result = FinanceEvent.handleResult(getApplicationContext(), data, 0);
                    try {
                        final JSONObject object = new JSONObject(result);
                        final boolean isSuccess = object.optBoolean("isSuccess",false);
                        final int errCode = object.optInt("errCode",-1000);
                        // On success the image is stored and the switch set on before the upload;
                        // a failed upload turns face off again.
                        if (isSuccess) {
                            String imgUrl = object.optString("imgUrl", "");
                            SettingBean.getInstance().setLockFace(imgUrl);
                            faceControlSwitch(true);
                            uploadFacePhotoStr(imgUrl);

                        }else {
                            //-1000不提示，其他异常提示用户
                            if (errCode != -1000) {
                                showErrorDialog(getString(R.string.login_select_face_faile_text));
                            }
                            hideTipsDialog();
                            faceControlSwitch(false);
                        }
                    } catch (JSONException e) {
                        // An unparsable result leaves face off and shows a different error text
                        // from the detection failure.
                        e.printStackTrace();
                        faceControlSwitch(false);
                        showErrorDialog(getString(R.string.login_select_face_error_text));
                        hideTipsDialog();
                    }
                } else {
                    hideTipsDialog();
                }
            }
        }
    }

    /**
     * Shows message with a single OK button that only dismisses it; back and outside touch are
     * disabled.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false);
        McDialogFragment fragment = McDialogFragment.newInstance(dialog.create());
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager());
    }

    /**
     * Uploads the face image string with the current access token on the io scheduler and handles
     * the reply on the main thread. Empty input returns at once and sends no request.
     */
    void uploadFacePhotoStr(String photoStr) {
        if (TextUtils.isEmpty(photoStr)) return;
        MucServerListBean.getMucServerClient(ConnectApplication.getAppContext())
                .uploadFacePhoto(MucSdk.accessToken(), photoStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<Result<FacePhotoResult>>(ConnectApplication.getAppContext()) {
                    @Override
                    public void report(Context context, Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Result<FacePhotoResult> stringResult) {
                        final FacePhotoResult data = stringResult.getData();
                        hideTipsDialog();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        e.printStackTrace();
                        // A failed upload undoes the face setting that onActivityResult applied.
                        faceControlSwitch(false);
                        hideTipsDialog();
                    }
                });
    }

    /**
     * Sets the face switch and both SettingBean face flags together, and off also clears the
     * stored face image. The flags are written directly, so they end in the requested state even
     * if the switch change never reaches switchButton.
     */
    private void faceControlSwitch(boolean switchControl){
        if(switchControl){
            settingFace.setChecked(true);
            SettingBean.getInstance().setLockFaceSet(true);
            SettingBean.getInstance().setLockFaceEnable(true);
        }else {
            settingFace.setChecked(false);
            SettingBean.getInstance().setLockFace("");
            SettingBean.getInstance().setLockFaceSet(false);
            SettingBean.getInstance().setLockFaceEnable(false);
        }
    }
}
