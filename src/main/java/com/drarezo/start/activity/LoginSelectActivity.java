/*
 * Lets a returning user pick how to sign in, showing that user's saved photo and display name, the
 * app version and a language switch. The password and other-login items open LoginActivity. The
 * face item asks for the camera permission and starts a live-detection activity, whose result
 * comes back through onActivityResult. A MIMClient status listener, registered against this
 * activity's lifecycle, turns network, connect and login failures into error dialogs; on login
 * success it opens MainActivity and finishes. The back key is swallowed, so the user leaves only
 * through these actions.
 */
package com.drarezo.start.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DiffBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.type.MainFromType;
import com.branoro.utils.OrgUtils;
import com.branoro.widget.ActionSheet;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoginSelectActivity extends McBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_pwdLogin)
    public TextView tvPwdLogin;
    @BindView(R.id.tv_faceLogin)
    public TextView tvFaceLogin;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.sv_loginSelect)
    ScrollView svLoginSelect;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;

    public static final int LOGIN_REQUEST_FOR_RECOGNIZE = 0x0065;
    /**
     * Name of the per-user preferences file; with a last uid of u1 it becomes u1_personal_pref.
     */
    private final String PREF_NAME_FORMAT = "%s_personal_pref";
    private final String PREF_HEAD_PHOTO = "photo";
    /**
     * Sentinel error code. It is also the default when the face result has no errCode, and a
     * result carrying it closes the loading dialog without any message.
     */
    public final int FACE_BACK = -1000;
    private static final int START_LIVEDETECT = 100;
    /**
     * Index into languages: 0 for English or any unmatched language, 1 for Chinese, 2 for
     * Japanese. The switch in clickChangeLanguage reads the action-sheet index the same way.
     */
    public int mLanguage;
    private String[] languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        // Any failure while colouring the status bar is only printed, so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Colour the status bar
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.login_status_bar_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views must be bound before afterViews and initHeaderName touch them.
        ButterKnife.bind(this);
        afterViews();
        initHeaderName();

        // Registered with this activity's lifecycle; status codes not listed in the switch are
        // ignored.
        MIMClient.registerListener(getLifecycle(), (StatusListener) code -> {
            switch (code) {
                case NETWORK_ERROR:
                    hideTipsDialog();
                    showErrorDialog(getString(R.string.mc_tip_net_unavailable));
                    break;
                case CONNECT_FAILED:
                    hideTipsDialog();
                    // After a failed connect, the client is disconnected before the error is
                    // shown.
                    MIMClient.disconnect();
                    showErrorDialog(getString(R.string.mc_tip_net_connect_server_error));
                    break;
                case LOGIN_SUCCESS:
                    hideTipsDialog();
                    Intent intent = new Intent(LoginSelectActivity.this, MainActivity.class);
                    // The from extra set to LOGIN tells MainActivity how it was reached, and this
                    // screen finishes right after starting it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from", MainFromType.LOGIN);
                    startActivity(intent);
                    finish();
                    break;
                case LOGIN_FAILED:
                case KICKED:
                    hideTipsDialog();
                    // The status code string picks the message: 61008 gets the username text,
                    // 61003 the password text, and anything else the message from ErrorTipBean.
                    if (TextUtils.equals(code.getCode(), "61008")) {
                        showErrorDialog(getString(R.string.p_start_username_error));
                    } else if (TextUtils.equals(code.getCode(), "61003")) {
                        showErrorDialog(getString(R.string.p_start_password_error));

                    } else {
                        showErrorDialog(ErrorTipBean.getErrMsg(getContext(), code));
                    }
                    break;
            }
        });
    }

    private void afterViews() {
        languages = getResources().getStringArray(R.array.languages);
        String languageStr = LocaleHelper.getLanguage(getContext());
        // Only the language part of Locale.SIMPLIFIED_CHINESE and Locale.JAPAN is compared with
        // what LocaleHelper returns.
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), languageStr)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), languageStr)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }
        tvVersion.setText(String.format("V%s", "5.5.0.220507001"));
        ivLogo.setImageResource(DiffBean.getInstance().getLoginLogo());
        tvPwdLogin.setOnClickListener(this);
        tvFaceLogin.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvOtherLogin.setOnClickListener(this);
    }

    void initHeaderName() {
        String prefName = String.format(PREF_NAME_FORMAT,
                getAppContext().getLastUid());
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(prefName, MODE_PRIVATE);
        // With no saved photo, the logo set in afterViews stays.
        String photoUrl = sharedPreferences.getString(PREF_HEAD_PHOTO, null);
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideUtil.loadHeadFromUrl(ivLogo, photoUrl);
        }
        // The lookup needs both the last uid and the base app key; when no user matches, the name
        // view keeps its layout text.
        String user = getAppContext().getLastUid();
        String baseAppKey = getAppContext().getBaseAppKey();
        OrganizationUser organizationUser = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(user, baseAppKey);
        if (organizationUser != null) {
            String showName = OrgUtils.getShowName(organizationUser);
            tvUsername.setText(showName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_other_login:
                otherLogin(false);
                break;
            case R.id.tv_pwdLogin:
                otherLogin(true);
                break;
            case R.id.tv_faceLogin:
                faceLogin();
                break;
            case R.id.tv_language:
                clickChangeLanguage();
                break;
        }
    }

    public void otherLogin(boolean isLast) {
        // Password login pre-fills the last signed-in uid; other login passes a single space
        // instead of a name.
        String user = isLast ? application.getLastUid() : " ";
        // password(null) still puts the key, so LoginActivity finds it present and reads null.
        LoginActivity.intent(getContext()).user(user).password(null).start();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    public void faceLogin() {
        // The camera permission must be granted first; a refusal only shows a toast.
        String[] permission = new String[]{Manifest.permission.CAMERA};
        RxPermissionsUtils.getInstance(this).request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRandomable", true);
                            bundle.putString("actions", "09");
                            bundle.putString("selectActionsNum", "1");
                            bundle.putString("singleActionDectTime", "5");
                            bundle.putBoolean("openSound", false);
                            intent.putExtra("comprehensive_set", bundle);
                            // The detector is named by class string within this context's package
                            // and configured through the comprehensive_set bundle.
                            intent.setComponent(new ComponentName(LoginSelectActivity.this.getContext(),
                                    "com.livedetect.LiveDetectActivity"));
                            startActivityForResult(intent, START_LIVEDETECT);
                            // The loading dialog stays up until onActivityResult hides it.
                            showLoading();
                        } else {
                            ToastUtils.showShort(LoginSelectActivity.this, com.branoro.wrap.R.string.permission_camera_failed);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case START_LIVEDETECT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // FinanceEvent turns the detector's result intent into a JSON string; a
                        // string that does not parse lands in the catch below and shows the
                        // generic face error.
                        String result = FinanceEvent.handleResult(getApplicationContext(), data, 0);
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            boolean isSuccess = jsonObj.optBoolean("isSuccess", false);
                            int errCode = jsonObj.optInt("errCode", FACE_BACK);
                            // Success only dismisses the loading dialog; no sign-in is started
                            // from here.
                            if (isSuccess) {
                                hideTipsDialog();
                                jsonObj.optString("imgUrl", "");
                            } else {
                                hideTipsDialog();
                                // A failure carrying FACE_BACK, or having no errCode, closes the
                                // dialog silently; any other code shows the face-failure message.
                                if (errCode != FACE_BACK) {
                                    showErrorDialog(getString(R.string.login_select_face_faile_text));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideTipsDialog();
                            showErrorDialog(getString(R.string.login_select_face_error_text));
                        }

                    }
                } else {
                    // Any result other than RESULT_OK, such as a cancel, just hides the loading
                    // dialog.
                    hideTipsDialog();
                }
                break;
            default:
                break;
        }
    }

    public void showErrorDialog(String msg) {
        // Neither the dialog nor its fragment is cancelable, so back or an outside tap cannot
        // dismiss it and OK is the only way out.
        McDialogFragment dialog = McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                .setCancelable(false)
                .create());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    private void clickChangeLanguage() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem actionItem) {
                // Picking the current language does nothing. A new one sets the locale and
                // finishes this activity, which is not restarted here.
                if (mLanguage != index) {
                    mLanguage = index;
                    switch (mLanguage) {
                        case 0:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "en");

                            break;
                        case 1:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "zh");

                            break;
                        case 2:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "ja");

                            break;
                        default:
                            break;
                    }
                    finish();
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        ActionSheet.createBuilder(LoginSelectActivity.this, getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(languages)
                .setCancelableOnTouchOutside(true).setListener(listener).build()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 屏蔽掉其他有关返回键的keycode ,使其不起效果;
         *
         * 屏蔽back
         */
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Returning true consumes back; every other key returns false without reaching the
            // superclass handler.
            return true;
        }

        return false;
    }
}
