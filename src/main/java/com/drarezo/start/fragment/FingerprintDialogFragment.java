/*
 * Shows a modal dialog that runs a fingerprint check through FingerprintHelper and reports the
 * outcome to an IdentifyListener. Once the activity is created, hardware support and enrolment are
 * checked first. Matching starts only when both are present, and each match callback writes its
 * state into the tip text. The check handle is kept in checkResult so onDetach can cancel
 * matching, and onResume sets the window to 80% of the screen width.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.log.MLog;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.util.ScreenUtils;
import com.branoro.map.en.R;

public class FingerprintDialogFragment extends AppCompatDialogFragment {

    public static FingerprintDialogFragment newInstance() {
        return new FingerprintDialogFragment();
    }

    /**
     * Optional; each place that calls it checks for null first.
     */
    IdentifyListener listener;
    /**
     * Kept so onDetach can cancel a running identify.
     */
    private FingerprintHelper.CheckResult checkResult;

    @BindView(R.id.fingerprint_text)
    TextView authTipTV;

    public FingerprintDialogFragment listener(IdentifyListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), FingerprintDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.p_start_fingerprint_auth_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Cancel is the only button and reports onFailed to the listener.
        builder.setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> onAuthFailed());

        // Binds authTipTV to the view inflated here, since this dialog fragment builds its content
        // in onCreateDialog.
        ButterKnife.bind(this, view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog is built, so authTipTV is already bound; errors from the check are
        // only logged.
        FingerprintHelper.checkIdentify(getContext()).subscribe(checkResult -> {
            FingerprintDialogFragment.this.checkResult = checkResult;
            // Hardware is present but no fingerprint is enrolled, so the not-set tip is shown and
            // no matching starts.
            if (checkResult.isHardwareEnable && !checkResult.isRegisteredFingerprint) {
                authTipTV.setText(R.string.fingerprint_not_set);
                return;
            }
            if (!checkResult.isHardwareEnable) {
                authTipTV.setText(R.string.fingerprint_not_support);
                return;
            }
            // Both checks passed, so matching starts.
            checkResult.startIdentify(new FingerprintHelper.IdentifyResult() {
                @Override
                public void onSucceed() {
                    authTipTV.setText(R.string.fingerprint_succeed);
                    // Stops listening after a match, then tells the listener.
                    checkResult.identify.cancelIdentify();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onNotMatch(int availableTimes) {
                    // availableTimes is passed as the format argument of fingerprint_not_match.
                    authTipTV.setText(getString(R.string.fingerprint_not_match, availableTimes));
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    authTipTV.setText(R.string.fingerprint_failed);
                    // Matching resumes after a failure, so the user can try again without
                    // reopening the dialog.
                    checkResult.identify.resumeIdentify();
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                    authTipTV.setText(R.string.fingerprint_start_failed);
                }
            });
        }, MLog::e);
    }

    private void onAuthFailed() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // checkResult stays null if the check never returned, and identify may be null too, so
        // both are tested before cancelling.
        if (checkResult != null && checkResult.identify != null) {
            checkResult.identify.cancelIdentify();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Example: a 1080 px wide screen gives 864 px, and the height wraps the content.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            attributes.width = width;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    public interface IdentifyListener {
        void onSuccess();

        void onFailed();
    }
}
