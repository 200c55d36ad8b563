package com.drarezo.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.aop.SettingOptionAspect;
import com.drarezo.aop.UpgradeAspect;
import com.drarezo.dev.uikit.bean.DevFeedbackHepler;
import com.drarezo.main.MainHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.SettingOptionView;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DiffBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.MapSDK;

import java.util.Calendar;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AboutActivity extends McBaseActivity {
    /**
     * Both descriptors stay null until ajc$preClinit fills them during class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    @BindView(R.id.copy_right)   AppCompatTextView copyRightTV;
    @BindView(R.id.version)      AppCompatTextView versionTV;
    @BindView(R.id.update)       SettingOptionView updateOption;
    @BindView(R.id.icon) AppCompatImageView iconIV;
    @BindView(R.id.container_ll) LinearLayout container;

    static {
        // This runs in the static initializer, so both descriptors exist before any instance
        // passes them to makeJP.
        ajc$preClinit();
    }

    // Join point descriptors for the AspectJ-woven methods
    private static void ajc$preClinit() {
        Factory factory = new Factory("AboutActivity.java", AboutActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initPolicies", "com.drarezo.me.activity.AboutActivity", "", "", "", "void"),
                112);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "clickVersionUpdate", "com.drarezo.me.activity.AboutActivity", "", "", "",
                "void"), 132);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        // Binding has to come before the lines below, which use the bound view fields; without it
        // those fields are null.
        ButterKnife.bind(this);
        // The label combines two string resources with the fixed string from getAppVersion.
        versionTV.setText(getString(R.string.p_me_about_version, getString(R.string.connect), getAppVersion()));
        // Tapping the label shows a short toast with URL.APP_VERSION and URL.APP_BUILD, formatted
        // in the default locale.
        versionTV.setOnClickListener(v -> ToastUtils.showShort(v.getContext(), String.format(Locale.getDefault(), "Version: %s, build: %d", URL.APP_VERSION, URL.APP_BUILD)));
        GlideUtil.loadFromResId(iconIV, R.drawable.ic_launcher);
        checkForUpgrade();
        if (DiffBean.isNoCopyRight()) {
            copyRightTV.setVisibility(View.GONE);
        } else {
            // The current calendar year is the format argument, so the text follows the device
            // clock.
            copyRightTV.setText(getString(R.string.p_me_about_copy_right, Calendar.getInstance().get(Calendar.YEAR)));
        }
        initPolicies();
        // This runs after binding, because it needs the bound icon view.
        DevFeedbackHepler.newInstance().bindListener(this, iconIV);
    }

    // The body is supplied by SettingOptionAspect around the join point
    private void initPolicies() {
        // The join point carries this activity as both its this object and its target.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        SettingOptionAspect aspect = SettingOptionAspect.aspectOf();
        Object[] state = {this, point};
        // The closure stores this activity and the join point, so the aspect can reach
        // initPolicies_aroundBody0 through run.
        aspect.initPolicies(new AboutActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The body is empty, so calling it through the closure does nothing; anything initPolicies
     * achieves comes from SettingOptionAspect.
     */
    static final void initPolicies_aroundBody0(AboutActivity activity, JoinPoint point) {
    }

    @OnClick(R.id.update)
    public void clickUpgrade(View view) {
        // The tap is passed to the private method so that it goes through the UpgradeAspect join
        // point.
        clickVersionUpdate();
    }

    @OnClick(R.id.introduce)
    public void clickIntroduce(View view) {
        GuidePageActivity.intent(this).start();
    }

    // Runs through the UpgradeAspect advice instead of the original body
    private void clickVersionUpdate() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        // The same join point object is passed twice, once as a plain JoinPoint and once cast to
        // ProceedingJoinPoint for the advice.
        clickVersionUpdate_aroundBody3$advice(this, point, UpgradeAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Toast-only outcomes: a fetching tip when no version info is loaded, the upgrade-by-store
     * text when a newer version exists, and otherwise the latest-version text.
     */
    private static final void clickVersionUpdate_aroundBody2(AboutActivity activity, JoinPoint point) {
        if (MamSdk.appVersion() != null) {
            if(MamSdk.appVersion().hasNewVersion()){
                Toast.makeText(activity.getContext(), R.string.upgrade_by_app_store, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity.getContext(), R.string.setting_about_is_latest_version, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getContext(), R.string.setting_about_getting_new_version_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With no version info yet, this shows the fetching tip. With a newer version, it opens the
     * download dialog for the join point's target activity, passing false. Otherwise it shows the
     * up-to-date toast. MamSdk.appVersion() is read again for each check rather than stored.
     */
    private static final void clickVersionUpdate_aroundBody3$advice(AboutActivity activity, JoinPoint point,
            UpgradeAspect aspect, ProceedingJoinPoint proceedingPoint) {
        if (MamSdk.appVersion() != null) {
            if (MamSdk.appVersion().hasNewVersion()) {
                UpgradeAspect.ajc$inlineAccessMethod$com_drarezo_aop_UpgradeAspect$com_drarezo_aop_UpgradeAspect$showDownloadDialog(aspect,
                        (AboutActivity) proceedingPoint.getTarget(), MamSdk.appVersion(), false);
            } else {
                // These toasts use the MapSDK context instead of the activity.
                Toast.makeText(MapSDK.getContext(), R.string.setting_about_is_latest_version, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MapSDK.getContext(), R.string.setting_about_getting_new_version_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_me_about_title;
    }

    /**
     * Sets the upgrade row's subtitle. If version info is already loaded, it applies the subtitle
     * directly. Otherwise it asks MainHelper with a callback that sets only the subtitle text and
     * leaves the background and text color unchanged.
     */
    private void checkForUpgrade() {
        if(MamSdk.appVersion()!=null){
            if(MamSdk.appVersion().hasNewVersion()){
                // A newer version gets a red badge with white NEW text.
                updateOption.setSubtitle("NEW");

                updateOption.setSubtitleBackground(R.drawable.p_me_red_button);
                updateOption.setSubtitleTextColor(Color.WHITE);
            }else{
                // When up to date, the subtitle comes from a string resource, with no background
                // and the M08 text color.
                updateOption.setSubtitle(R.string.p_me_about_version_newest);

                updateOption.setSubtitleBackground(null);
                updateOption.setSubtitleTextColor(ContextCompat.getColor(this,com.branoro.wrap.R.color.M08));
            }
        }else {
            MainHelper.Companion.getInstance(this).checkForUpgrade(this, hasNew -> {
                if (hasNew) {
                    updateOption.setSubtitle("NEW");
                } else {
                    // When the callback reports no update, the subtitle is cleared rather than set
                    // to the newest-version text used above.
                    updateOption.setSubtitle(null);
                }
            },false);
        }
    }


    /**
     * Returns a fixed string that does not depend on URL.APP_VERSION, which the tap toast shows.
     */
    private String getAppVersion() {
        return "5.5.0.220507001";
    }

    /**
     * Inflates one option row without attaching it, zeroes the inner layout's margins, then sets
     * the title and click listener. It appends the row at the end of container and returns it so
     * the caller can keep a reference. container must already be bound, so call this only after
     * onCreate has run its bind step.
     */
    public View addOption(String title, View.OnClickListener listener) {
        View dividerView = getLayoutInflater().inflate(R.layout.item_setting_option, container, false);
        TextView label = (TextView) dividerView.findViewById(R.id.option_label);
        RelativeLayout relativeLayout = (RelativeLayout) dividerView.findViewById(R.id.setting_gesture_psw);
        // The RelativeLayout's params are cast to LinearLayout.LayoutParams, so the item layout
        // must place it directly inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);
        label.setText(title);
        // The listener is set on the whole row, not just the label.
        dividerView.setOnClickListener(listener);
        container.addView(dividerView);
        return dividerView;
    }
}
