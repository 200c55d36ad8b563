/*
 * Hosts an OrganizationFragment for browsing the organization, started from either a department id
 * or an OrganizationUser passed as an intent extra. onCreate reads the extras and afterViews
 * builds the fragment; a non-empty department id wins, wrapped in a fresh OrganizationUser.
 * onNewIntent reuses the existing fragment through navigateTo instead of rebuilding it. Toolbar
 * navigation first asks the fragment to step back, and the menu offers a forced sync behind a
 * connectivity check and a confirmation dialog.
 */
package com.drarezo.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.util.NetworkUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.core.impl.Organization;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.FragmentUtil;

public class OrganizationActivity extends McBaseActivity {
    public static final String DEPART_ID_EXTRA = "deptId";
    public static final String ORG_USER_EXTRA = "organizationUser";
    private String deptId;
    private OrganizationUser user;

    /**
     * Sets only the department extra. onNewIntent checks this extra before the user extra.
     */
    public static void start(Context context, String deptId) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.putExtra(DEPART_ID_EXTRA, deptId);
        context.startActivity(intent);
    }

    /**
     * The user travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void start(Context context, OrganizationUser user) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.putExtra(ORG_USER_EXTRA, user);
        context.startActivity(intent);
    }


    /**
     * The fragment can still be null here if afterViews has not run, hence the checks. A
     * department id is wrapped in a new OrganizationUser that holds only that id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(DEPART_ID_EXTRA)) {
            deptId = intent.getStringExtra(DEPART_ID_EXTRA);
            if (mNewOrganizationFragment != null) {
                OrganizationUser user = new OrganizationUser();
                user.setDeptId(deptId);
                mNewOrganizationFragment.navigateTo(user, false);
            }
        } else if (intent.hasExtra(ORG_USER_EXTRA)) {
            user = (OrganizationUser) intent.getSerializableExtra(ORG_USER_EXTRA);
            if (mNewOrganizationFragment != null) {
                mNewOrganizationFragment.navigateTo(user, false);
            }
        }
    }

    /**
     * Returns true unconditionally, so the sync menu is always inflated.
     */
    private boolean isAddMenu() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        deptId = getIntent().getStringExtra(DEPART_ID_EXTRA);
        user = (OrganizationUser) getIntent().getSerializableExtra(ORG_USER_EXTRA);
        afterViews();
    }

    /**
     * Assigned in afterViews. The toolbar listener dereferences it, so it must be set before the
     * first navigation click.
     */
    private OrganizationFragment mNewOrganizationFragment;

    /**
     * Must run after setContentView, because the fragment is placed into the layout's container
     * view.
     */
    void afterViews() {
        setToolbarTitle(getString(com.drarezo.contacts.R.string.organization));
        getToolbar().setNavigationOnClickListener(v -> {
            // The activity finishes only when the fragment does not consume the back step, and
            // finish is skipped if the activity is already finishing.
            if (!mNewOrganizationFragment.goBack()) {
                if (!getActivity().isFinishing()) {
                    finish();
                }
            }
        });
        if (!TextUtils.isEmpty(deptId)) {
            user = new OrganizationUser();
            user.setDeptId(deptId);
        }
        mNewOrganizationFragment = OrganizationFragment.newInstance(user);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), mNewOrganizationFragment,
                com.drarezo.contacts.R.id.container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isAddMenu()) {
            getMenuInflater().inflate(R.menu.organization, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_synchronous) {
            showDialog(); // 强制同步组织
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog before starting the sync, so it is visible while the sync runs.
     */
    public void syncOrganization() {
        Organization.getInstance(getContext()).showProgressDialog(this);
        Organization.getInstance(getContext()).syncOrganization(true);
    }

    /**
     * When offline, shows a tip and returns without building any dialog.
     */
    private void showDialog() {
        if (!NetworkUtils.isConnected(this)) {
            showTips(3,getString(R.string.p_contacts_network_warning));
            return;
        }
        String msg = this.getString(com.drarezo.contacts.R.string.mc_org_update_msg);
        String mobileMsg = this.getString(com.drarezo.contacts.R.string.mc_org_update_mobile_msg);
        String wifiMsg = this.getString(com.drarezo.contacts.R.string.mc_org_update_wifi_msg);
        // The first pair of spans covers indexes 0 to msg.length()-1, which leaves out the last
        // character of msg; a 10-character msg is styled 17dp black over chars 0 to 8. The msg
        // resource must be non-empty, or the end index becomes -1.
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(17, true);
        builder.setSpan(sizeSpan1, 0, msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (NetworkUtils.isWifiConnected(this)) {
            builder.append(wifiMsg);
        } else {
            builder.append(mobileMsg);
        }
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        // Styles only the appended network-specific text: with msg of 20 chars and an appended
        // text of 15, the 14dp span covers 20 to 35.
        builder.setSpan(sizeSpan, msg.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog is wrapped in McDialogFragment. OK triggers syncOrganization, and Cancel has
        // no listener, so it only dismisses.
        McDialogFragment dialogFragment = McDialogFragment.newInstance(new AlertDialog.Builder(OrganizationActivity.this)
                .setMessage(builder)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        syncOrganization())
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create());
        dialogFragment.show(getSupportFragmentManager());
    }
}
