/*
 * Turns local broadcasts about clicked web, telephone and mail links into the matching action on a
 * hosting activity. An instance is meant to be added as a lifecycle observer. While the activity
 * is resumed, its receiver is registered with LocalBroadcastManager for three action strings, and
 * on pause it is removed, so clicks broadcast while the activity is paused are dropped. Each
 * broadcast carries the link text in the "linkData" extra, and the receiver routes it by action to
 * the web, call or mail handler, each of which opens UI on the stored activity.
 */
package com.branoro.bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.en.R;
import com.branoro.utils.MailUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理web、邮箱、电话链接点击事件
 */
public class LinkObserver implements LifecycleObserver {

    /**
     * The activity passed to newInstance. It serves as the context for LocalBroadcastManager and
     * as the owner of every dialog and screen the handlers open.
     */
    private FragmentActivity mContext;
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;

    private LinkObserver(FragmentActivity context) {
        mContext = context;
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent with no action is ignored, and an action outside the three cases falls
                // through the switch and does nothing. The case strings must match the filter
                // built below, or a case can never fire.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    // May be null if the sender left out the extra; it is passed to the handler
                    // unchanged.
                    String data = intent.getStringExtra("linkData");
                    switch (intent.getAction()) {
                        case "actionWebUrlLinkClick":
                            onWebLinkClick(mContext, data);
                            break;
                        case "actionTelLinkClick":
                            onTelLinkClick(mContext, data);
                            break;
                        case "actionMailLinkClick":
                            onMailLinkClick(mContext, data);
                            break;
                    }
                }
            }
        };
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("actionWebUrlLinkClick");
        mIntentFilter.addAction("actionMailLinkClick");
        mIntentFilter.addAction("actionTelLinkClick");
    }

    public static LinkObserver newInstance(FragmentActivity context) {
        return new LinkObserver(context);
    }

    /**
     * Paired with unregister: each ON_RESUME adds the receiver and each ON_PAUSE removes it, so
     * links are only handled while the activity is in the foreground.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void register() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void unregister() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * The call prompt offers two extra choices, sending an SMS and copying the number. The list
     * holds string resource ids, which showCall receives along with the raw number.
     */
    private void onTelLinkClick(final FragmentActivity activity, final String linkData) {
        List<Integer> moreActions = new ArrayList<>();
        moreActions.add(R.string.number_action_sms);
        moreActions.add(R.string.number_action_copy_number);
        SystemBean.getInstance().showCall(activity, linkData, null, moreActions);
    }

    private void onMailLinkClick(final Context context, final String linkData) {
        // Without email access the click is dropped with no message to the user.
        if (!UserAppAccess.hasEmailAccess()) {
            return;
        }
        CharSequence[] strings = new CharSequence[]{context.getString(R.string.send_with_misson_mail)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        // The dialog has a single item, so index 0 is the only choice. The mail is sent only when
        // the SDK reports a current user; otherwise a short toast is shown. linkData is passed as
        // both of the first two arguments of sendMail.
        builder.setItems(strings, (dialogInterface, i) -> {
            if (i == 0) {
                if (MucSdk.curUserInfo() != null) {
                    MailUtil.sendMail(context, linkData, linkData);
                } else {
                    ToastUtils.showShort(context, R.string.mc_get_user_info_error);
                }
            }
        });
        builder.show();
    }

    /**
     * Public, unlike the other two handlers, so it can also be called directly. It starts the
     * WebHelper page for linkData, tagged with From.WEB.
     */
    public void onWebLinkClick(final Context context, final String linkData) {
        WebHelper.intent(context)
                .url(linkData)
                .from(From.WEB)
                .start();
    }
}
