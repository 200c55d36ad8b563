package com.drarezo.start.bean;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.branoro.bean.SettingBean;

import io.reactivex.Observable;

/**
 * Fingerprint unlock over the system fingerprint service: checks the hardware and enrolment,
 * identifies a finger, and switches the user's fingerprint lock on or off.
 */
@SuppressWarnings("deprecation")
public final class FingerprintHelper {

    private static final int MAX_AVAILABLE_TIMES = 5;

    private FingerprintHelper() {
    }

    /**
     * Emits what the device offers; startIdentify on the result begins listening for a finger.
     */
    public static Observable<CheckResult> checkIdentify(Context context) {
        return Observable.fromCallable(() -> new CheckResult(context));
    }

    /**
     * Turns the user's fingerprint lock on.
     */
    public static void open() {
        SettingBean.getInstance().setLockFingerprintEnable(true);
    }

    /**
     * Turns the user's fingerprint lock off.
     */
    public static void close() {
        SettingBean.getInstance().setLockFingerprintEnable(false);
    }

    public interface IdentifyResult {
        void onSucceed();

        /**
         * A finger that is not enrolled; availableTimes tries are left.
         */
        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        /**
         * Identification could not start because the sensor is locked after too many tries.
         */
        void onStartFailedByDeviceLocked();
    }

    public static class CheckResult {
        public final boolean isHardwareEnable;
        public final boolean isRegisteredFingerprint;
        public Identify identify;
        private final FingerprintManager manager;

        CheckResult(Context context) {
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            isHardwareEnable = manager != null && manager.isHardwareDetected();
            isRegisteredFingerprint = isHardwareEnable && manager.hasEnrolledFingerprints();
        }

        public void startIdentify(IdentifyResult result) {
            identify = new Identify(manager, result);
            identify.resumeIdentify();
        }
    }

    /**
     * One identification: listens until cancelled; resumeIdentify listens again after a failure.
     */
    public static class Identify {
        private final FingerprintManager manager;
        private final IdentifyResult result;
        private CancellationSignal cancellationSignal;
        private int availableTimes = MAX_AVAILABLE_TIMES;
        private boolean answered;

        Identify(FingerprintManager manager, IdentifyResult result) {
            this.manager = manager;
            this.result = result;
        }

        public void resumeIdentify() {
            cancelIdentify();
            answered = false;
            cancellationSignal = new CancellationSignal();
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
                    answered = true;
                    availableTimes = MAX_AVAILABLE_TIMES;
                    result.onSucceed();
                }

                @Override
                public void onAuthenticationFailed() {
                    answered = true;
                    availableTimes--;
                    result.onNotMatch(availableTimes);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        return;
                    }
                    boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                    if (locked && !answered) {
                        result.onStartFailedByDeviceLocked();
                    } else {
                        result.onFailed(locked);
                    }
                    answered = true;
                }
            }, null);
        }

        public void cancelIdentify() {
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }
}
