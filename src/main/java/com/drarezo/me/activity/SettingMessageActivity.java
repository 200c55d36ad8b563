/*
 * Shows and edits the new-message notification preferences stored in SettingBean. onCreate sets
 * each switch from saved values and only then attaches itself as the change listener. The master
 * switch decides which other rows are visible: enableResetView handles the plain-text and
 * do-not-disturb rows, and setNotificationSettingVisible handles sound, vibration and the
 * system-settings entry. On API 26 and above, sound and vibration are replaced by a link to the
 * system channel settings. onCheckedChanged uses the parent view's ID to tell which row changed
 * and writes that value back.
 */
package com.drarezo.me.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.widget.SettingOptionView;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.map.en.R;

import io.reactivex.Observable;

/**
 * 新消息设置
 */
public class SettingMessageActivity extends McBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.message_notice_option)//新消息通知
    SettingOptionView messageNoticeOption;
    @BindView(R.id.message_show_option)//通知显示明文
    SettingOptionView messageShowOption;
    @BindView(R.id.message_harass_option)//请勿打扰
    SettingOptionView messageHarassOption;
    @BindView(R.id.message_voice_option)//声音
    SettingOptionView messageVoiceOption;
    @BindView(R.id.message_vibration_option)//震动
    SettingOptionView messageVibrationOption;
    @BindView(R.id.message_sys_option)//系统通知设置
    SettingOptionView messageSysOption;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);
        ButterKnife.bind(this);
        // The client cache can be null. In that case both the plain-text and do-not-disturb
        // switches start checked, without reading anything.
        CacheInfo cacheInfo = SettingBean.getInstance().getClientCache();
        if(cacheInfo!=null){
            // getPush_plain returns a boxed Boolean, so a null value is shown as unchecked instead
            // of being unboxed.
            messageShowOption.setChecked(cacheInfo.getPush_plain()!=null&&cacheInfo.getPush_plain());
            messageHarassOption.setChecked(cacheInfo.isSetMuteStartEndTime());
        } else {
            messageShowOption.setChecked(true);//默认显示明文
            messageHarassOption.setChecked(true);
        }
        // Sound, vibration and the master switch are read from SettingBean whether or not the
        // cache above was null.
        messageVoiceOption.setChecked(SettingBean.getInstance().isMessageVoiceEnableByCacheInfo());
        messageVibrationOption.setChecked(SettingBean.getInstance().isMessageVibrateEnableByCacheInfo());
        boolean open = SettingBean.getInstance().isNotifyMessageEnableByCacheInfo();//新消息通知
        messageNoticeOption.setChecked(open);

        // Listeners are attached only after every initial setChecked call, so the loaded values
        // never pass through onCheckedChanged as user edits. messageSysOption gets a click
        // listener below instead of a checked listener.
        messageNoticeOption.setOnCheckedChangeListener(this);
        messageShowOption.setOnCheckedChangeListener(this);
        messageHarassOption.setOnCheckedChangeListener(this);
        messageVoiceOption.setOnCheckedChangeListener(this);
        messageVibrationOption.setOnCheckedChangeListener(this);

        // Applies the row visibility for the loaded master state before the user can touch
        // anything.
        enableResetView(open);

        // Opens the system settings page for the message notification channel. The row is visible
        // only on API 26 and above, and only while the master switch is on.
        messageSysOption.setOnClickListener(v -> V5NotificationHelper.Companion.getInstance(getContext())
                .openChannelSetting(V5NotificationHelper.Companion.getMsgChannelId(getContext())));
    }

    /**
     * 主开关变化重置其他选项
     */
    private void enableResetView(boolean enable){
        // The dependent rows are only hidden, not unchecked, so their stored values survive
        // turning the master switch off and on again.
        if(enable){
            messageShowOption.setVisibility(View.VISIBLE);
            messageHarassOption.setVisibility(View.VISIBLE);
        } else {
            messageShowOption.setVisibility(View.GONE);
            messageHarassOption.setVisibility(View.GONE);
        }
        setNotificationSettingVisible(enable);
    }

    //用于兼容Android8.0(API 26)后的消息通道的管理
    private void setNotificationSettingVisible(boolean enable){
        // There are three outcomes. With the master switch off, all three rows are hidden. On API
        // 26 and above, only the system-settings row shows. Below 26, the in-app sound and
        // vibration switches show instead.
        if(enable){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {//大于等于8.0,使用系统设置
                messageSysOption.setVisibility(View.VISIBLE);
                messageVoiceOption.setVisibility(View.GONE);
                messageVibrationOption.setVisibility(View.GONE);
            } else {
                messageSysOption.setVisibility(View.GONE);
                messageVoiceOption.setVisibility(View.VISIBLE);
                messageVibrationOption.setVisibility(View.VISIBLE);
            }
        } else{
            messageSysOption.setVisibility(View.GONE);
            messageVoiceOption.setVisibility(View.GONE);
            messageVibrationOption.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // buttonView is the inner button, and its parent carries the row's layout ID, so the
        // switch maps each toggle to its option. messageSysOption never registers this listener,
        // so it has no case.
        switch ((((View) buttonView.getParent()).getId())) {
            case R.id.message_notice_option:
                // The master value is written first, then visibility is recomputed from the same
                // isChecked.
                SettingBean.getInstance().setMessageNotify(isChecked);
                enableResetView(isChecked);
                break;
            case R.id.message_show_option:
                // The write runs inside Observable.fromCallable composed with bindToLifecycle().
                // The callable returns true only so the stream has a value to emit.
                Observable.fromCallable(() -> {
                    SettingBean.getInstance().setMessagePlain(isChecked);
                    return true;
                }).compose(bindToLifecycle()).subscribe();
                break;
            case R.id.message_harass_option:
                Observable.fromCallable(() -> {
                    // Checking calls the no-argument setMuteTime. Unchecking stores a start and
                    // end of 0 and 0.
                    if(isChecked){
                        SettingBean.getInstance().setMuteTime();
                    } else {
                        SettingBean.getInstance().setMuteTime(0,0);
                    }
                    return true;
                }).compose(bindToLifecycle()).subscribe();
                break;
            case R.id.message_voice_option:
                // Sound and vibration are written directly, without the Observable wrapper used
                // for the two cases above.
                SettingBean.getInstance().setMessageVoice(isChecked);
                break;
            case R.id.message_vibration_option:
                SettingBean.getInstance().setMessageVibrate(isChecked);
                break;
        }

    }

    @Override
    public int getActionBarTitle() {
        return R.string.setting_new_msg;
    }
}
