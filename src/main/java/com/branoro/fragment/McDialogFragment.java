/*
 * Wraps a Dialog built elsewhere so that the fragment manager shows and dismisses it, and passes
 * the dismissal on to an optional listener.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a ready-built Dialog inside a DialogFragment, so it is dismissed with its host.
 */
public class McDialogFragment extends DialogFragment {

    private static final String TAG = McDialogFragment.class.getSimpleName();

    /**
     * Held only in a field, not in the arguments, so a re-creation by the system leaves it null.
     */
    private Dialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;

    public static McDialogFragment newInstance(Dialog dialog) {
        return newInstance(dialog, null);
    }

    public static McDialogFragment newInstance(Dialog dialog, DialogInterface.OnDismissListener onDismissListener) {
        McDialogFragment fragment = new McDialogFragment();
        fragment.dialog = dialog;
        fragment.onDismissListener = onDismissListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system after the process was lost: the dialog is gone with it.
        if (dialog == null) {
            // Turning off dialog mode first keeps the base class from asking onCreateDialog for
            // the missing dialog.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface d) {
        // The base dismissal runs before the caller's listener is told.
        super.onDismiss(d);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(d);
        }
    }

    /**
     * Shows the dialog under the class's simple name as its tag.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
