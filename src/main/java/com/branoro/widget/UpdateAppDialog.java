/*
 * Builder collects the texts, the click listener and the force flag, and create() turns them into
 * an AlertDialog. The positive button is registered with a null listener. Its real click handler
 * is put on the button in an OnShowListener, because getButton only returns the button once the
 * dialog is shown. Replacing the handler this way takes the place of AlertDialog's own
 * dismiss-on-click, which is what lets a forced dialog stay open.
 */
package com.branoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The new-version dialog: title, release note and an update button; a forced update has no cancel
 * button, can't be dismissed and stays open after the button is pressed.
 */
public class UpdateAppDialog {

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private View.OnClickListener positiveListener;
        private boolean forceUpdate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** A null text shows the platform's OK. */
        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Dialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(!forceUpdate)
                    .setPositiveButton(positiveText != null ? positiveText : context.getText(android.R.string.ok), null);
            if (!forceUpdate) {
                // The cancel button only exists when the update is not forced; pressing it just
                // closes the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(!forceUpdate);
            // Setting the click listener directly on the button overrides the dialog's built-in
            // dismiss for that button.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Only a non-forced dialog closes here. A forced one stays on screen while
                // positiveListener runs, and again on every later press.
                if (!forceUpdate) {
                    dialog.dismiss();
                }
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }));
            return dialog;
        }
    }
}
