/*
 * Turns repeated taps on a view into a hidden gesture that opens a developer dialog. The click
 * listener from bindListener shares the countdown and last-tap time held in this helper's fields.
 * Ten taps, each within two seconds of the one before, open a dialog that cannot be cancelled, and
 * a longer pause restarts the count.
 */
package com.drarezo.dev.uikit.bean;

import android.view.View;
import android.widget.Toast;

import com.drarezo.base.BaseActivity;
import com.drarezo.dev.DeveloperBean;
import com.branoro.fragment.McDialogFragment;

public class DevFeedbackHepler {
    private long clickTimeMillis;
    private int times = 10;
    private Toast toast;

    private DevFeedbackHepler() {
    }

    public static DevFeedbackHepler newInstance() {
        return new DevFeedbackHepler();
    }

    public void bindListener(BaseActivity baseActivity, View view) {
        view.setOnClickListener(v -> {
            times--;
            long currentTimeMillis = System.currentTimeMillis();
            if (clickTimeMillis == 0) {
                clickTimeMillis = currentTimeMillis;
            } else {
                // A gap over 2000 ms goes to the else branch, which resets without counting this
                // tap, so the next tap brings the count to 9 again.
                if (currentTimeMillis - clickTimeMillis <= 2 * 1000) {
                    clickTimeMillis = currentTimeMillis;
                    // Ten quick taps take the count from 9 down to 0, so taps six to nine show 4,
                    // 3, 2 and 1, and tap ten opens the dialog.
                    if (times < 5 && times > 0) {
                        // Cancelling the previous toast stops messages from piling up when taps
                        // come faster than a toast lasts.
                        if (toast != null) {
                            toast.cancel();
                        }

                        toast = Toast.makeText(baseActivity, String.format("还有%d次进入开发者模式", times), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    if (times == 0) {
                        clickTimeMillis = 0;
                        times = 10;
                        if (toast != null) {
                            toast.cancel();
                        }
                        McDialogFragment mcDialogFragment = McDialogFragment.newInstance(DeveloperBean.create(baseActivity));
                        mcDialogFragment.setCancelable(false);
                        mcDialogFragment.show(baseActivity.getSupportFragmentManager());
                    }
                } else {
                    clickTimeMillis = 0;
                    times = 10;
                }
            }
        });
    }

}
