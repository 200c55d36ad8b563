/*
 * Fills the account-security and about screens with server-driven options and wires four web links
 * on the settings screen. Both around advices replace their target method: they ask SettingClient
 * for a settings code, sort the returned parameters, and add one option per parameter whose click
 * opens its value as a web page. The account screen also gets a closing cancel-account option once
 * the stream completes. The settings advice runs after afterViews and gives four views click
 * listeners that open fixed pages.
 */
package com.drarezo.aop;

import android.content.Context;
import android.view.View;

import com.drarezo.client.SettingClient;
import com.drarezo.client.result.SysConfig;
import com.drarezo.client.result.SysConfigParam;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.me.activity.SettingActivity;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class SettingOptionAspect {
    private static Throwable initFailureCause;
    public static SettingOptionAspect ajc$perSingletonInstance = null;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new SettingOptionAspect();
    }

    public static SettingOptionAspect aspectOf() {
        SettingOptionAspect settingOptionAspect = ajc$perSingletonInstance;
        if (settingOptionAspect != null) {
            return settingOptionAspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.SettingOptionAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * As around advice that never calls proceed, this replaces the body of
     * AccountAndSafeActivity.addCustomOption, which does not run; the target must be an
     * AccountAndSafeActivity.
     */
    @Around("execution(* com.branoro.activity.AccountAndSafeActivity.addCustomOption(..))")
    public void addCustomOption(ProceedingJoinPoint proceedingJoinPoint) {
        final AccountAndSafeActivity accountAndSafeActivity = (AccountAndSafeActivity) proceedingJoinPoint.getTarget();
        // The request runs on the io scheduler, and a failure becomes one Result.empty() followed
        // by completion, so the stream does not end in an error. bindToLifecycle ties the
        // subscription to the activity, and observeOn delivers callbacks on the main thread, where
        // views may be changed.
        SettingClient.INSTANCE.getClient().checkCodeBySetting("accountSecure", "YOUR_APP_ID").subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.just(Result.empty())).compose(accountAndSafeActivity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<Result<SysConfig>>(accountAndSafeActivity) {
            @Override // com.drarezo.http.rx.McObserver
            public void report(Context context, Throwable th) {
            }

            @Override // com.drarezo.http.rx.McObserver
            public void onSuccess(Result<SysConfig> result) throws Exception {
                // Sorts the returned list in place by SysConfigParam's natural order, which fixes
                // the order of the added options.
                Collections.sort(result.getData().getParamList());
                for (final SysConfigParam sysConfigParam : result.getData().getParamList()) {
                    // Each parameter becomes one option, labelled with its entry name, whose click
                    // opens its value as a page without the web title bar.
                    accountAndSafeActivity.addOption(sysConfigParam.getEntryName(), new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            WebHelper.intent(view.getContext()).url(sysConfigParam.getParamValue()).from(From.WEB_NO_TITLE).start();
                        }
                    });
                }
            }

            @Override // com.drarezo.http.rx.McObserver
            public void onFailed(Throwable th) {
                MLog.e(th);
            }

            // Called on normal completion after the success callback, so the cancel-account option
            // is added after any server options.
            @Override // com.drarezo.http.rx.McObserver, io.reactivex.Observer
            public void onComplete() {
                AccountAndSafeActivity accountAndSafeActivity2 = accountAndSafeActivity;
                accountAndSafeActivity2.addOption(accountAndSafeActivity2.getResources().getString(R.string.cancel_account), new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        // The ${locale} placeholder is passed as written; nothing in this code
                        // fills it.
                        WebHelper.intent(view.getContext()).url("https://items.example/LetslinkItems/#/LogoutGuide?locale=${locale}").from(From.WEB_NO_TITLE).start();
                    }
                });
                super.onComplete();
            }
        });
    }

    /**
     * Same flow as addCustomOption, for the about screen with setting code about, except that
     * pages open with policiesPage(true) and no closing option is added.
     */
    @Around("execution(* com.drarezo.me.activity.AboutActivity.initPolicies(..))")
    public void initPolicies(ProceedingJoinPoint proceedingJoinPoint) {
        final AboutActivity aboutActivity = (AboutActivity) proceedingJoinPoint.getTarget();
        SettingClient.INSTANCE.getClient().checkCodeBySetting("about", "YOUR_APP_ID").subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.just(Result.empty())).compose(aboutActivity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<Result<SysConfig>>(aboutActivity) {
            @Override // com.drarezo.http.rx.McObserver
            public void report(Context context, Throwable th) {
            }

            @Override // com.drarezo.http.rx.McObserver
            public void onSuccess(Result<SysConfig> result) throws Exception {
                Collections.sort(result.getData().getParamList());
                for (final SysConfigParam sysConfigParam : result.getData().getParamList()) {
                    aboutActivity.addOption(sysConfigParam.getEntryName(), new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            WebHelper.intent(view.getContext()).policiesPage(true).url(sysConfigParam.getParamValue()).from(From.WEB_NO_TITLE).start();
                        }
                    });
                }
            }

            @Override // com.drarezo.http.rx.McObserver
            public void onFailed(Throwable th) {
                MLog.e(th);
            }

            // Adds nothing beyond the parent's completion handling.
            @Override // com.drarezo.http.rx.McObserver, io.reactivex.Observer
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * After advice, so afterViews has already run and the four views are looked up in the built
     * layout; a missing id would make findViewById return null.
     */
    @After("execution(* com.drarezo.me.activity.SettingActivity.afterViews(..))")
    public void waveToSettingActivityAfterviews(JoinPoint joinPoint) {
        final SettingActivity settingActivity = (SettingActivity) joinPoint.getTarget();
        settingActivity.findViewById(R.id.permission_list).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Each of the four listeners opens a fixed page without the web title bar, titled
                // with a string read from resources at click time.
                WebHelper.intent(settingActivity).url("https://items.example/LetslinkItems/#/LetslinkPermissionList?locale=${locale}").from(From.WEB_NO_TITLE).title(settingActivity.getResources().getString(R.string.permission_list)).start();
            }
        });
        settingActivity.findViewById(R.id.personal_list).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WebHelper.intent(settingActivity).url("https://items.example/LetslinkItems/#/LetslinkSDKList2?locale=${locale}").from(From.WEB_NO_TITLE).title(settingActivity.getResources().getString(R.string.personal_list)).start();
            }
        });
        settingActivity.findViewById(R.id.collect_list).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WebHelper.intent(settingActivity).url("https://items.example/LetslinkItems/#/LetslinkPersonalInfoList?locale=${locale}").from(From.WEB_NO_TITLE).title(settingActivity.getResources().getString(R.string.collect_list)).start();
            }
        });
        settingActivity.findViewById(R.id.license).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WebHelper.intent(settingActivity).url("https://items.example/LetslinkItems/#/OpenSourceLicense?locale=${locale}").from(From.WEB_NO_TITLE).title(settingActivity.getResources().getString(R.string.license)).start();
            }
        });
    }
}
