/*
 * Drives a settings screen. After ButterKnife binds the views in onCreate, afterViews fills in the
 * language subtitle, the update badge, the cache size and the call-reminder switch. Each click
 * handler then opens a screen, a confirmation dialog or a picker. The language lookup and the
 * language click pass through LanguageAspect via join points built in the static initializer, and
 * afterViews hands off to a SettingOptionAspect hook even if its body throws. Cache and message
 * clearing do their work on the io scheduler, then return to the main thread to refresh the
 * cache-size subtitle.
 */
package com.drarezo.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.aop.LanguageAspect;
import com.drarezo.aop.SettingOptionAspect;
import com.drarezo.contacts.call.IncomingCallFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.utils.FontSizeHelper;
import com.branoro.utils.MailUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends McBaseActivity {
    /**
     * Position of the current language. setLanguageAdvice derives it, and it picks the subtitle
     * from languages, with entry 0 used whenever it is out of range.
     */
    public int indexLan;
    @BindView(R.id.account)
    SettingOptionView accountOption;
    @BindView(R.id.new_message)
    SettingOptionView newMessageOption;
    @BindView(R.id.call_reminder)
    SettingOptionView callReminderOption;
    @BindView(R.id.language)
    public SettingOptionView languageOption;
    @BindView(R.id.main_config)
    SettingOptionView mainConfigOption;
    @BindView(R.id.clear_cache)
    SettingOptionView clearCacheOption;
    @BindView(R.id.clear_all_message)
    SettingOptionView clearAllMessageOption;
    @BindView(R.id.nav_feedback)
    SettingOptionView navFeedbackOption;
    @BindView(R.id.about)
    SettingOptionView aboutOption;
    @BindView(R.id.logout)
    McButton logout;
    /**
     * Display names from the languages array resource. SettingActivity_ViewBinding fills this
     * during ButterKnife.bind, before afterViews reads it.
     */
    @BindArray(R.array.languages)
    public String[] languages;

    static {
        // Runs before the three join-point fields below appear in source order. This works only
        // because those fields have no initializers; an added "= null" would run after this block
        // and erase the values it sets.
        initJoinPoints();
    }
    private static JoinPoint.StaticPart setLanguageJoinPoint;
    private static JoinPoint.StaticPart afterViewsJoinPoint;
    private static JoinPoint.StaticPart clickLanguageJoinPoint;

    // Static join points used by the woven aspects
    private static void initJoinPoints(){
        // Each static part pairs the kind "method-execution" with a method signature given as
        // modifiers, name, declaring type, parameter types, parameter names, exceptions and return
        // type. Only clickLanguage's signature carries a parameter, the View named view.
        Factory factory = new Factory("SettingActivity.java",SettingActivity.class);
        afterViewsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "afterViews", "com.drarezo.me.activity.SettingActivity",
                        "", "", "", "void"), 100);
        setLanguageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2","setLanguage","com.drarezo.me.activity.SettingActivity","","","","void"
                ),120);
        clickLanguageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1","clickLanguage","com.drarezo.me.activity.SettingActivity","android.view.View","view","","void"),
                220);
    }

    /**
     * Builds a join point with this activity as both "this" and target, then calls the advice body
     * directly. The cast to ProceedingJoinPoint relies on the runtime join point object also
     * implementing that interface.
     */
    private void setLanguage(){
        JoinPoint joinPoint = Factory.makeJP(setLanguageJoinPoint,this,this);
        setLanguageAdvice(this,joinPoint,LanguageAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    /**
     * Looks up the current locale's language code in LanguageAspect.languages, and a code missing
     * from that list gives index 0. The index then picks the subtitle from the activity's own
     * languages array, and an index at or past that array's length also falls back to entry 0. For
     * example, a match at index 3 with a three-entry array shows languages[0]. The activity is
     * read from the join point's target, not from the first parameter.
     */
    private static final void setLanguageAdvice(SettingActivity settingActivity,JoinPoint joinPoint,LanguageAspect languageAspect,ProceedingJoinPoint proceedingJoinPoint){
        SettingActivity currentActivity = (SettingActivity)proceedingJoinPoint.getTarget();
        String lan = LocaleHelper.getLanguage(currentActivity);
        List<String> stringList  = Arrays.asList(LanguageAspect.languages);
        if(stringList.contains(lan)){
            currentActivity.indexLan = stringList.indexOf(lan);
        }else{
            currentActivity.indexLan = 0;
        }
        currentActivity.languageOption.setSubtitle(currentActivity.indexLan>=currentActivity.languages.length?currentActivity.languages[0]: currentActivity.languages[currentActivity.indexLan]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before afterViews. Binding fills languageOption, aboutOption,
        // clearCacheOption, callReminderOption and languages, and afterViews dereferences all of
        // them at once.
        ButterKnife.bind(this);
        afterViews();
    }

    /**
     * Sets up the screen's initial state. The join point is made before the try so that the
     * finally block can pass it to SettingOptionAspect, which then runs whether the body returns
     * or throws; the explicit return does not skip it.
     */
    void afterViews(){
        JoinPoint afterViewPoint = Factory.makeJP(afterViewsJoinPoint,this,this);
        try{
            setLanguage();
            // A null appVersion, or one without a new version, clears the about subtitle;
            // otherwise the subtitle shows the literal text "new".
            if (MamSdk.appVersion()!= null && MamSdk.appVersion().hasNewVersion()) {
                aboutOption.setSubtitle("new");
            } else {
                aboutOption.setSubtitle(null);
            }
            refreshCache();
            // Hidden unless BuildConfigHelper.fCallerInfo allows it, but its checked state is
            // still loaded from the stored setting either way.
            callReminderOption.setVisibility(BuildConfigHelper.fCallerInfo()?View.VISIBLE:View.GONE);
            callReminderOption.setChecked(IncomingCallFragment.isEnableCallReminder(SettingActivity.this));
            // Maps the switch's checked state to enabling the stored reminder, which needs the
            // activity as context, or to disabling it.
            callReminderOption.setSwitchOnClickListener(v -> {
                if (callReminderOption.isChecked()) {
                    IncomingCallFragment.enableCallReminder(SettingActivity.this);
                } else {
                    IncomingCallFragment.disableCallReminder();
                }
            });
            return;
        }finally{
            SettingOptionAspect.aspectOf().waveToSettingActivityAfterviews(afterViewPoint);
        }
    }

    private static final void setLanguageBody(SettingActivity settingActivity,JoinPoint joinPoint){
        String curLanguage = LocaleHelper.getLanguage(settingActivity.getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(),
                curLanguage)) {
            settingActivity.indexLan = 1;
        }else if (TextUtils.equals(Locale.JAPAN.getLanguage(),
                curLanguage)) {
            settingActivity.indexLan = 2;
        } else {
            settingActivity.indexLan = 0;
        }
        settingActivity.languageOption.setSubtitle(settingActivity.indexLan>=settingActivity.languages.length?settingActivity.languages[0]: settingActivity.languages[settingActivity.indexLan]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored reminder state on every resume, so the switch matches it after the
        // user returns from other screens.
        callReminderOption.setChecked(IncomingCallFragment.isEnableCallReminder(SettingActivity.this));
    }

    @OnClick(R.id.clear_cache)
    public void clickClearCache(View view) {
        // Only the positive button starts clearing. The cancel button gets a null listener, so it
        // just dismisses. The dialog is shown through McDialogFragment rather than directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.mc_setting_cache)
                .setMessage(R.string.confirm_clear_cache)
                .setPositiveButton(R.string.p_me_setting_clear, (dialog, which) -> handleClearCache())
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null);
        McDialogFragment.newInstance(builder.create()).show(getSupportFragmentManager());

    }


    @OnClick(R.id.clear_all_message)
    public void clickClearAllMessage(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.confirm_setting_clear)
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> handleClearMessage())
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null);
        McDialogFragment.newInstance(builder.create()).show(getSupportFragmentManager());
    }

    private void clickFontSize() {
        McActionSheet.ListAdapter listAdapter = new McActionSheet.ListAdapter<FontSizeHelper.FontSize>(FontSizeHelper.FontSize.values()) {

            @Override
            public String getTitle(Context context, FontSizeHelper.FontSize item) {
                return context.getString(item.fontSizeTagRes);
            }
        };
        listAdapter.setOnItemClickListener((McActionSheet.OnItemClickListener<FontSizeHelper.FontSize>) (actionSheet, holder, item) -> FontSizeHelper.setCurFontSize(item));
        McActionSheet.Builder builder = new McActionSheet.Builder()
                .setAdapter(listAdapter);
        builder.build().show(getSupportFragmentManager());
    }

    @OnClick(R.id.account)
    public void clickAccount(View view) {
        Intent intent = new Intent(getContext(), AccountAndSafeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.new_message)
    public void clickNewMessage(View view) {
        Intent intent = new Intent(getContext(), SettingMessageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about)
    public void clickAbout(View view) {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.main_config)
    public void clickMailConfig(View view) {
        // Mail reset needs the current user's info; when none is loaded, only an error toast is
        // shown.
        if(MucSdk.curUserInfo()!=null) MailUtil.resetMail(SettingActivity.this);
        else ToastUtils.showShort(SettingActivity.this, R.string.mc_get_user_info_error);
    }

    /**
     * Reached when the advice proceeds through SettingActivity$AjcClosure3. On a pick, it applies
     * the locale to the application context, shows the picked text as the subtitle without
     * recomputing indexLan, and posts RefreshLanguageEvent to EventBus subscribers.
     */
    static final void clickLanguageBody(SettingActivity settingActivity,View view,JoinPoint joinPoint){
        LanguageFragment.newInstance().listener((index, language, text) -> {
            LocaleHelper.setLocale(settingActivity.getApplicationContext(), language);
            settingActivity.languageOption.setSubtitle(text.toString());
            EventBus.getDefault().post(new MdEvent.RefreshLanguageEvent());
        }).show(settingActivity.getActivity());
    }

    @OnClick(R.id.language)
    public void clickLanguage(View view) {
        try{
            // The view is recorded both in the join point and in the closure state.
            // SettingActivity$AjcClosure3.run unpacks that state in this order: activity, view,
            // join point.
            JoinPoint joinPoint = Factory.makeJP(clickLanguageJoinPoint,this,this,view);
            ProceedingJoinPoint proceedingJoinPoint = new SettingActivity$AjcClosure3(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648);
            LanguageAspect instance = LanguageAspect.aspectOf();

            // The advice decides whether to proceed into clickLanguageBody. Anything it throws,
            // checked or not, leaves unchanged through rethrow.
            instance.clickLanguage(proceedingJoinPoint);
        }catch (Throwable e){
            throw rethrow(e);
        }

    }

    @OnClick(R.id.nav_feedback)
    public void clickFeedback(View view) {
        Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.logout)
    public void clickLogout(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(com.branoro.wrap.R.string.sn_dialog_title)
                .setMessage(com.branoro.wrap.R.string.logout_tips)
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                    // The loading indicator stays up until doFinally, which runs on both
                    // completion and error. It posts LogoutEvent, calls hideTipsDialog and closes
                    // this screen.
                    showLoading();
                    CommonApplication.getApp().logout()
                            .doFinally(() -> {
                        EventBus.getDefault().post(new LogoutEvent());
                        hideTipsDialog();
                        finish();

                    }).subscribe();

                });

        McDialogFragment.newInstance(builder.create()).show(getSupportFragmentManager());
    }


    /**
     * Deletion runs on the io scheduler because Glide's clearDiskCache must not run on the main
     * thread, while clearMemory in the success callback must run on it. refreshCache then
     * recomputes the size shown, and failures are only logged.
     */
    private void handleClearCache() {
        Observable.fromCallable(() -> {
            clearFileCache();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    GlideApp.get(SettingActivity.this).clearMemory();
                    refreshCache();
                }, MLog::e);
    }

    /**
     * 清理文件缓存
     */
    private void clearFileCache() {
        FileUtils.deleteAllInDir(getCacheDir());
        FileUtils.deleteAllInDir(getExternalCacheDir());
        GlideApp.get(this).clearDiskCache();
    }

    /**
     * Clears IM data and ServiceBean data off the main thread. On success it notifies the session
     * manager, confirms with a toast and recomputes the cache size. bindToLifecycle drops the
     * result if the activity's lifecycle ends first, and errors are only logged.
     */
    private void handleClearMessage() {
        Observable.fromCallable(() -> {
            MIMClient.clearData();
            ServiceBean.getInstance().clearData();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(success -> {
                    SessionManager.get().notifyChanged();
                    ToastUtils.showShort(this, R.string.success_setting_clear);
                    refreshCache();
                }, MLog::e);
    }

    /**
     * Adds up the byte lengths of the internal cache, the external cache and AndroidManager's
     * recFileDir on the io scheduler. A total under 1 MiB (1048576 bytes) clears the subtitle:
     * 524288 bytes shows nothing, while 3145728 bytes is shown as formatted by byte2FitMemorySize.
     */
    private void refreshCache() {
        Observable.fromCallable(() -> FileUtils.getDirLength(getCacheDir()) + FileUtils.getDirLength(getExternalCacheDir())
                + FileUtils.getDirLength(AndroidManager.get().recFileDir())).subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> clearCacheOption.setSubtitle(size < 1024 * 1024 ? null : FileUtils.byte2FitMemorySize(size)), MLog::e);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.settings;
    }

    /**
     * Throws any Throwable without wrapping or declaring it. T is inferred as RuntimeException at
     * the call site and the cast is erased at runtime, so checked exceptions pass through
     * unchanged. It never returns; the RuntimeException return type only lets callers write "throw
     * rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        throw (T) t;
    }
}
