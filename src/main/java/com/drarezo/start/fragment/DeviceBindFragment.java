/*
 * Finishes the post-login flow as a fragment with no view. It takes the login callback, sets up
 * MopSdk with the employee ID and Android ID, then either asks the user to bind the device or goes
 * straight to routing. Routing opens LockActivity when a lock pattern is required but not yet set;
 * otherwise it opens MainActivity, unless that is already the host. A login result that arrives
 * before the fragment is added is kept in mLoginInfo and replayed from onActivityCreated.
 * Rejecting the bind shows RejectTipsFragment, whose single button opens LoginActivity.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.BaseFragment;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.util.DeviceUtils;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.en.R;
import com.branoro.type.MainFromType;
import com.branoro.utils.BuildConfigHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.http.POST;

public final class DeviceBindFragment extends BaseFragment implements MucAuthListener {

    public static final String TAG = DeviceBindFragment.class.getSimpleName();

    /**
     * Set only by onLoginSuccess while isAdded() is false, and read back in onActivityCreated.
     */
    private LoginInfo mLoginInfo;

    /**
     * commit() is asynchronous, so isAdded() is still false when this returns; an onLoginSuccess
     * arriving in that window is deferred through mLoginInfo.
     */
    public static DeviceBindFragment attach(FragmentActivity activity) {
        DeviceBindFragment deviceBindFragment = new DeviceBindFragment();
        activity.getSupportFragmentManager().beginTransaction().add(deviceBindFragment, TAG).commit();
        return deviceBindFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays a login result that came in before the fragment was attached.
        if (mLoginInfo != null) {
            onLoginSuccess(mLoginInfo);
        }
    }

    @Override
    public void onLoginSuccess(final LoginInfo loginInfo) {
        // Dialogs and getChildFragmentManager need an attached fragment, so an early result is
        // stored and handled later.
        if (!isAdded()) {
            mLoginInfo = loginInfo;
            return;
        }

        // MopSdk is set up and told about the login on both branches below, before any bind dialog
        // is shown.
        MopSdk.getInstance().setup(new MopFetcher() {
            @Override
            public String fetchEmpId() {
                return MucSdk.empId();
            }

            @Override
            public String fetchDeviceId(Context context) {
                return DeviceUtils.getAndroidID(context);
            }
        });

        MopSdk.getInstance().onLogin();

        // next() is called both from the bind request's callbacks and directly when no bind is
        // needed, so it holds the routing decision for every path.
        final Observer observer = new Observer(getContext()  ) {

            @Override
            public void next(LoginInfo loginInfo) {
                // The lock is required when sign-unlock is on or the skip-pattern setting is off,
                // and only if no pattern is set yet. Example: sign-unlock off, skip off and no
                // pattern leads to gotoLock; with a pattern already set, the main screen opens
                // instead.
                if ((loginInfo.isSignUnlockEnabled() || !SettingBean.getInstance().isSkipLockPattern())
                        && !SettingBean.getInstance().isLockPatternSet()) {
                    gotoLock(loginInfo);
                } else {
                    // Avoids starting MainActivity again when this fragment already lives in it.
                    if(!(DeviceBindFragment.this.getActivity() instanceof MainActivity)){
                        gotoMainActivity();
                    }

                }
            }


            @Override
            public void onSuccess(Result result) throws Exception {
                // Routes with the loginInfo given to onLoginSuccess; the Result body is not read.
                next(loginInfo);
            }

            @Override
            public void onFailed(Throwable e) {
                // An McHttpException still lets the user through. Any other error logs out, and
                // once logout ends, whether it succeeded or failed, the bind dialog is shown
                // again.
                if (e instanceof McHttpException) {
                    next(loginInfo);
                } else {
                    CommonApplication.getApp().logout().doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            BindDialogFragment again = new BindDialogFragment();
                            // Logged out now, so agreeing can only bind after a new login.
                            again.setPositiveClickListener((dialog, which) -> LoginActivity.intent(getContext()).start());
                            // Declining the repeated dialog leads to the same reject tips as the
                            // first one.
                            again.setNegativeClickListener((dialog, which) -> new RejectTipsFragment().show(getChildFragmentManager(), null));
                            again.show(DeviceBindFragment.this.getChildFragmentManager(), null);
                        }
                    }).subscribe();
                }
            }

            @Override
            public void onFinal() {
                // Called for every outcome, so the tips dialog is hidden after success or failure.
                DeviceBindFragment.this.hideTipsDialog();
            }

            @Override
            public boolean showToast(Throwable e) {
                // True only for McHttpException, the same type that onFailed lets through to
                // routing.
                return e instanceof McHttpException;
            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
        // A bind is asked for only when the login result says so; otherwise routing starts at
        // once.
        if (loginInfo.isDoDeviceBind()) {
            BindDialogFragment fragment = new BindDialogFragment();
            // Together with the setCancelable call in BindDialogFragment.onCreate, the dialog can
            // only be left through agree or reject.
            fragment.setCancelable(false);
            fragment.setPositiveClickListener((dialog, which) -> {
                dialog.dismiss();
                // A new client is built on each tap, with the base URL from the MC_MDM_API
                // build-config value and each call going through MucRestInterceptor.
                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                        .addInterceptor(new MucRestInterceptor());
                MdmClient client = new HttpClientFactory.Builder()
                        .url(BuildConfigHelper.string("MC_MDM_API"))
                        .okHttpClientBuilder(okHttpClientBuilder)
                        .build(MdmClient.class);
                // The request runs on the io scheduler. doOnSubscribe sits after subscribeOn, so
                // showLoading runs on the thread that subscribes, which is the main thread of the
                // click. The stream is tied to this fragment's lifecycle, and results reach the
                // observer on the main thread.
                client.bind()
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            });
            fragment.setNegativeClickListener((dialog, which) -> new RejectTipsFragment().show(getChildFragmentManager(), null));
            fragment.show(getChildFragmentManager(), null);
        } else {
            observer.next(loginInfo);
        }
    }

    /**
     * The host is finished only when it is LoginActivity, so any other host stays on the back
     * stack.
     */
    private void gotoMainActivity() {
        MainActivity.intent(getActivity())
                .from(MainFromType.SPLASH)
                .start();
        if (getActivity() instanceof LoginActivity) {
            getActivity().finish();
        }
    }

    private void gotoLock(LoginInfo loginInfo) {
        // force follows the sign-unlock flag, the same flag that can make the lock required in
        // next().
        LockActivity.intent(getContext()).mode(LockActivity.TIP).force(loginInfo.isSignUnlockEnabled()).start();
        if (getActivity() instanceof LoginActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void onLoginFail(Throwable throwable) {

    }

    @Override
    public void onLogout() {

    }

    /**
     * Gives empty defaults for the McObserver callbacks, so a subclass only has to supply
     * next(LoginInfo).
     */
    public static abstract class Observer extends McObserver<Result> {
        public Observer(Context context) {
            super(context);
        }

        public abstract void next(LoginInfo loginInfo);
        @Override
        public void onSuccess(Result result) throws Exception {

        }

        @Override
        public void onFailed(Throwable e) {

        }

        @Override
        public void report(Context context, Throwable e) {
        }
    }

    /**
     * The listeners must be set before show(), because onCreateDialog reads the fields when it
     * builds the dialog.
     */
    public static class BindDialogFragment extends DialogFragment {

        private DialogInterface.OnClickListener mPositiveClickListener;
        private DialogInterface.OnClickListener mNegativeClickListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Back press cannot close it, so the user must choose.
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.p_start_bind_alert_title)
                    .setMessage(R.string.p_start_bind_alert_msg)
                    .setPositiveButton(R.string.p_start_bind_agree, mPositiveClickListener)
                    .setNegativeButton(R.string.p_start_bind_reject, mNegativeClickListener)
                    .create();
        }

        public void setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
            this.mPositiveClickListener = positiveClickListener;
        }

        public void setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
            this.mNegativeClickListener = negativeClickListener;
        }
    }

    /**
     * Shown on reject; it cannot be cancelled, and its one button opens LoginActivity.
     */
    public static class RejectTipsFragment extends DialogFragment {

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext())
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.p_start_bind_reject_msg)
                    .setPositiveButton(R.string.p_start_bind_reject_ensure, (dialog, which) -> LoginActivity.intent(getContext()).start())
                    .create();
        }

    }

    /**
     * A POST with no body; the returned Result stream is what the Observer subscribes to.
     */
    public interface MdmClient {
        @POST("deviceBind/bind")
        Observable<Result> bind();
    }

}
