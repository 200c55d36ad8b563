/*
 * Shows a lock screen that unlocks with a fingerprint. It shows the user's avatar and opens
 * FingerprintDialogFragment as soon as its view exists, and again on taps of the logo or tip text.
 * It also offers switching to another account. A successful match calls goToMain, which passes
 * goToMainBody to CustomAspect as a closure; the body resets the pattern failure count and
 * finishes the host activity.
 */
package com.drarezo.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.LockBean;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FingerprintFragment extends BaseFragment {
    /**
     * Static description of goToMain, built once in the static block and reused for each join
     * point made in goToMain.
     */
    private static JoinPoint.StaticPart goToMainJoinPoint;
    @BindView(R.id.iv_unlock_head)
    ImageView headIV;
    @BindView(R.id.iv_finger_logo)
    AppCompatImageView fingerLogoIV;
    @BindView(R.id.tv_finger_unlock_tips)
    TextView tipsTV;
    @BindView(R.id.tv_other_login)
    TextView otherIV;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FingerprintFragment.java", FingerprintFragment.class);
        goToMainJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToMain", "com.drarezo.start.fragment.FingerprintFragment", "", "", "",
                "void"), 128);
    }

    public static FingerprintFragment newInstance(){
        return new FingerprintFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fingerprint, container, false);
        ButterKnife.bind(this,root);
        GlideUtil.createContactHead(headIV,MucSdk.uid());
        // Each click stream keeps only the first click per second and is tied to the fragment's
        // lifecycle; a tap on the avatar only writes a debug log.
        RxView.clicks(headIV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe( o -> MLog.d("Head clicked") );
        // The logo and the tip text both reopen the fingerprint dialog.
        RxView.clicks(fingerLogoIV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe( o -> authFingerprint() );
        RxView.clicks(tipsTV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe( o -> authFingerprint() );
        RxView.clicks(otherIV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe( o -> changeAccount() );
        return root;
    }

    private void changeAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_change_account_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setCancelable(false);
        // Only confirming hands over to LockBean.clickOtherLogin with the host activity; cancel
        // just closes the dialog.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> LockBean.getInstance(getContext()).clickOtherLogin(getActivity()));
        McDialogFragment fragment = McDialogFragment.newInstance(builder.create());
        fragment.setCancelable(false);
        // Shown through McDialogFragment on the activity's fragment manager, not the child
        // manager.
        fragment.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prompts at once, without waiting for a tap.
        authFingerprint();
    }

    private void authFingerprint() {
        FingerprintDialogFragment.newInstance().listener(new FingerprintDialogFragment.IdentifyListener() {
            @Override
            public void onSuccess() {
                goToMain();
            }

            @Override
            public void onFailed() {

            }
        }).show(getActivity());
    }

    // Runs goToMainBody through CustomAspect's around advice
    private void goToMain(){
        try {
            // The fragment is both this and target of the join point, and the state array carries
            // what goToMainBody needs.
            JoinPoint point = Factory.makeJP(goToMainJoinPoint, this, this);
            CustomAspect aspect = CustomAspect.aspectOf();
            Object[] state = {this, point};
            // Whether and when goToMainBody runs is decided by goToMainByLockFinger, which
            // receives the closure.
            aspect.goToMainByLockFinger(new GoToMainClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    static void goToMainBody(FingerprintFragment fragment, JoinPoint point) {
        // Clears the pattern failure count before the host activity is finished.
        LockBean.getInstance(fragment.getContext()).resetPatternFailedTimes();
        fragment.getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press.
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
