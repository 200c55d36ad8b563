/*
 * Builds each dialog's content in code: a rounded, dark, partly transparent vertical panel with a
 * spinner or an icon, plus an optional message. Every show first hides the current dialog and
 * cancels any pending auto-dismiss, so at most one dialog and one scheduled dismissal exist at a
 * time. Auto-dismiss is posted on a main-looper handler with one shared runnable, so
 * hideTipsDialog can always cancel it.
 */
package com.drarezo.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one loading or tip dialog at a time over an activity. Tips close by themselves after a
 * delay unless asked not to.
 */
public class TipsDialogDelegate {

    /**
     * Milliseconds, used when no delay is given or when autoDismissed is true.
     */
    public static final long DEFAULT_DISMISS_DELAY = 1500;

    protected final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so that removeCallbacks matches the runnable that was posted.
     */
    private final Runnable dismissRunnable = this::hideTipsDialog;
    private Dialog dialog;

    public TipsDialogDelegate(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(boolean cancelable) {
        showLoading(null, cancelable);
    }

    public void showLoading(String message, boolean cancelable) {
        LinearLayout content = newContent();
        content.addView(new ProgressBar(activity));
        addMessage(content, message);
        show(content, cancelable);
    }

    public void showTips(int iconResId, String message) {
        showTips(iconResId, message, DEFAULT_DISMISS_DELAY);
    }

    public void showTips(int iconResId, String message, boolean autoDismissed) {
        // false becomes 0, which posts no dismissal.
        showTips(iconResId, message, autoDismissed ? DEFAULT_DISMISS_DELAY : 0);
    }

    /**
     * A tip with an icon (0: none) and a message, closed after autoDismissedDelayed ms (0 or
     * less: stays until hidden).
     */
    public void showTips(int iconResId, String message, long autoDismissedDelayed) {
        LinearLayout content = newContent();
        if (iconResId != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconResId);
            content.addView(icon);
        }
        addMessage(content, message);
        show(content, true);
        // If show returned early because the activity is finishing, the runnable still runs later
        // and finds no dialog to hide.
        if (autoDismissedDelayed > 0) {
            handler.postDelayed(dismissRunnable, autoDismissedDelayed);
        }
    }

    public void hideTipsDialog() {
        // Cancelled first: otherwise an earlier tip's pending dismissal would close the next
        // dialog shown.
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /** The dialog now shown, or null. */
    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private LinearLayout newContent() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 24 dp in pixels. Example: density 2 gives 48 px of padding and a 16 px corner radius.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 3f);
        content.setBackground(background);
        return content;
    }

    private void addMessage(LinearLayout content, String message) {
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            content.addView(text);
        }
    }

    private void show(LinearLayout content, boolean cancelable) {
        hideTipsDialog();
        // For a finishing activity nothing is shown, and getDialog stays null.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        // Must come before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the window background transparent so only the rounded panel is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }
}
