/*
 * Holds the application context and offers phone helpers: loading a drawable from a URL, and
 * action sheets that dial, text, copy or save a number. goToCall lists the mobile and landline
 * numbers with matching icons and dials the one tapped. showCall turns string-resource ids into
 * sheet items, drops some when the user lacks an access right, and dispatches the tapped item by
 * its id. Intents start from the application context with FLAG_ACTIVITY_NEW_TASK, which Android
 * requires outside an activity.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drarezo.util.PhoneUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.ConnectApplication;
import com.branoro.events.VcardContactEvent;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ArrayUtil;
import com.branoro.widget.ActionSheet;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemBean {

    /**
     * Application context used for toasts, resources and starting intents, so the helpers do not
     * depend on the activity passed in.
     */
    private Context context;

    private static SystemBean instance;

    private SystemBean(Context c) {
        this.context = c;
    }

    /**
     * The first call fixes the application context for the life of the process.
     */
    public static SystemBean getInstance() {
        if (instance == null) {
            instance = new SystemBean(ConnectApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Reads the stream on the calling thread; on the main thread Android throws
     * NetworkOnMainThreadException, which the inner catch turns into null. Any other failure also
     * returns null.
     */
    public Drawable downloadUrl(String url) {
        try {
            try {
                URL mUrl = new URL(url);
                InputStream httpInStream = mUrl.openStream();
                try {
                    return Drawable.createFromStream(httpInStream, "image.jpg");
                } finally {
                    // The stream is closed even when decoding throws.
                    httpInStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * 普通拨打电话
     *
     * @param context 上下文对象
     * @param mobile  电话号码
     */
    public void goToCall(final FragmentActivity context, String mobile, String telephone) {
        if (context == null) {
            return;
        }
        List<String> phones = new ArrayList<>();
        if (!TextUtils.isEmpty(mobile)) {
            phones.add(mobile);
        }
        if (!TextUtils.isEmpty(telephone)) {
            phones.add(telephone);
        }
        // With no number there is nothing to dial, so a toast is shown through the application
        // context and no sheet opens.
        if (phones.size() == 0) {
            Toast.makeText(this.context, R.string.tips_phone_null, Toast.LENGTH_SHORT).show();
            return;
        }
        final String[] tels = new String[phones.size()];
        for (int i = 0; i < phones.size(); i++) {
            tels[i] = phones.get(i);
        }

        // Icons are added under the same conditions as the numbers, so array index i matches
        // tels[i]; for example, only a telephone gives one item with the home_call icon.
        ArrayList<Integer> array = new ArrayList<>();
        if (!TextUtils.isEmpty(mobile)) {
            array.add(R.drawable.cell_phone);
        }
        if (!TextUtils.isEmpty(telephone)) {
            array.add(R.drawable.home_call);
        }

        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem item) {
                // index is the tapped button's position, which follows the tels order built above.
                AppUtil.doCallAction(tels[index],SystemBean.this.context);
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(tels)
                .setOtherButtonDrawables(array)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build()
                .show();
    }

    /**
     * Actions removed from showCall's sheet when the user's phone access check returns false.
     */
    private static final Integer[] NEED_MEIXIN_PHONE_ACCESS_NUMBER_ACTIONS = new Integer[]{
            R.string.number_action_meixin_call,
            R.string.number_action_special_call,
            R.string.number_action_network_call,
    };

    public void showCall(final FragmentActivity context, final String tel, final String content, List<Integer> actions) {
        // Unboxes into an int[] for the array overload, where this content argument lands in the
        // title parameter.
        int[] actionArray = new int[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            actionArray[i] = actions.get(i);
        }
        showCall(context, tel, content, actionArray);
    }

    public void showCall(final FragmentActivity context, final String tel, final String title, int[] actions) {
        // content is null on this path, so a message-forward item started from here shares null.
        showCall(context, tel, null, title, actions);
    }

    /**
     * 特殊拨打电话
     *
     * @param context 上下文对象
     * @param tel     电话号码
     * @param title   对话框
     */
    public void showCall(final FragmentActivity context, final String tel, final String content, final String title, int[] actions) {
        // An empty number opens no sheet.
        if (TextUtils.isEmpty(tel)) {
            return;
        }

        boolean hasMeixinPhoneAccess = UserAppAccess.hasMeixinPhoneAccess();
        final List<Integer> actionIds = new ArrayList<>(actions.length);
        List<String> titles = new ArrayList<>(actions.length);

        // actionIds and titles grow together, so a sheet position indexes both; each title is the
        // string that its action id names.
        for (int action : actions) {
            if (!hasMeixinPhoneAccess) {
                if (ArrayUtil.contain(NEED_MEIXIN_PHONE_ACCESS_NUMBER_ACTIONS, action)) {
                    continue;
                }
            }

            actionIds.add(action);
            titles.add(context.getResources().getString(action));
        }

        final McActionSheet.ListAdapter adapter = new McActionSheet.ListAdapter(titles.toArray(new String[0]));
        adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {

            @Override
            public void onItemClick(McActionSheet mcActionSheet, McActionSheet.ItemHolder itemHolder, String s) {
                // getAdapterPosition maps the tapped row back to its action id.
                int action = actionIds.get(itemHolder.getAdapterPosition());
                SystemBean.this.context.getResources().getIdentifier("tangsdk_call", "string", SystemBean.this.context.getPackageName());
                if (action == R.string.number_action_message_forward) {
                    sendSms(content);
                } else if (action == R.string.number_action_local_call) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SystemBean.this.context.startActivity(intent);
                } else if (action == R.string.number_action_save_number) {
                    EventBus.getDefault().post(new VcardContactEvent());
                } else if (action == R.string.number_action_sms) {
                    sendSms(tel, "");
                } else if (action == R.string.number_action_copy_number) {
                    copy(mcActionSheet.getContext(), tel);
                } else {
                    // Any id not matched above falls back to opening an SMS to the number.
                    sendSms(tel, "");
                }
                // The sheet is dismissed after every action, whichever branch ran.
                mcActionSheet.dismiss();
            }
        });
        new McActionSheet.Builder().setAdapter(adapter).build().show(context.getSupportFragmentManager());
    }

    /**
     * 开启系统发送短信界面
     *
     * @param tel  电话号码
     * @param text 短信内容
     */
    public void sendSms(String tel, String text) {
        // Numbers that fail isGlobalPhoneNumber are ignored without feedback; if no app can take
        // the intent, a toast is shown instead of the exception propagating.
        if (PhoneNumberUtils.isGlobalPhoneNumber(tel)) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
                intent.putExtra("sms_body", text);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort(context, R.string.no_support_sms);
            }
        }
    }

    /**
     * 分享短信
     *
     * @param text
     */
    public void sendSms(String text) {
        // Opens the messaging app with only a body and no recipient; unlike the two-argument
        // overload, a failure to start it is not caught.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", text);
        intent.setType("vnd.android-dir/mms-sms");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Deprecated
    public void copy(Context context, String text) {
        PhoneUtils.copy(context, text);
    }
}
