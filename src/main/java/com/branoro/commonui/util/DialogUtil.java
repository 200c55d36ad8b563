/*
 * Builds a loading dialog in code, with a spinner and an optional message in one horizontal row,
 * and shows it unless the activity is already finishing.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialogs.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static Dialog showDialog(Activity activity) {
        return showDialog(activity, null);
    }

    /**
     * Shows a loading dialog with the message (none when empty) and returns it.
     */
    public static Dialog showDialog(Activity activity, String message) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels and truncated, e.g. 48 px at density 3.0; it is used both as
        // the outer padding and as the gap before the message.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // A finishing activity's window cannot host the dialog, so it is left unshown; the dialog
        // is returned either way, and the caller owns dismissing it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
