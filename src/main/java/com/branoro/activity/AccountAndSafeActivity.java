/*
 * Account-and-security settings screen that fills a bound LinearLayout with option rows. onCreate
 * sets the layout, binds the container and then calls initOption. initOption adds a lock-setting
 * row and then calls addCustomOption. addCustomOption passes an AspectJ closure to
 * SettingOptionAspect so that aspect can add its own rows; the method's own body is empty.
 */
package com.branoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.SettingOptionAspect;
import com.branoro.wrap.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public class AccountAndSafeActivity extends McBaseActivity {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.container)
    LinearLayout container;

    static {
        // Runs in the static initializer, so ajc$tjp_0 exists before any instance can call
        // addCustomOption.
        ajc$preClinit();
    }

    // Static join point for the woven addCustomOption execution
    private static void ajc$preClinit() {
        Factory factory = new Factory("AccountAndSafeActivity.java", AccountAndSafeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "addCustomOption", "com.branoro.activity.AccountAndSafeActivity", "", "", "",
                        "void"), 69);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.activity_account_safe);
        // Binding must happen before initOption, because addOption adds rows into container.
        ButterKnife.bind(this);
        setToolbarTitle(com.branoro.map.en.R.string.account_and_safe);
        initOption();
    }

    private void initOption() {
        addOption(getString(com.branoro.map.en.R.string.setting_lock_all), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingLockActivity.class);
                // Opens SettingLockActivity with lockType 101; CLEAR_TOP clears any activities
                // above an existing SettingLockActivity in the task instead of stacking another
                // one.
                intent.putExtra("lockType", 101);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        addCustomOption();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Inflates one row without attaching it (attachToRoot false), sets its label and click
     * listener, then adds it to container and returns it so callers can adjust the row.
     */
    public View addOption(String tips, View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(com.branoro.map.en.R.layout.item_setting_option, container, false);
        TextView optionLabel = view.findViewById(com.branoro.map.en.R.id.option_label);
        optionLabel.setText(tips);
        view.setOnClickListener(listener);
        container.addView(view);
        return view;
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.map.en.R.string.account_and_safe;
    }

    // Custom options are added by SettingOptionAspect around this call
    protected void addCustomOption() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        SettingOptionAspect aspect = SettingOptionAspect.aspectOf();
        Object[] args = {this, point};
        // The closure state pairs this activity with the join point; when the aspect proceeds, the
        // closure runs the empty addCustomOption_aroundBody0.
        aspect.addCustomOption(new AccountAndSafeActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    static final void addCustomOption_aroundBody0(AccountAndSafeActivity activity, JoinPoint point) {
    }
}
