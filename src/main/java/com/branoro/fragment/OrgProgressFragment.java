/*
 * Shows a dialog with a message line above a horizontal progress bar, updates both from
 * SyncOrganizationEvent posted on the default EventBus, and closes on HideSyncLoadingEvent.
 * Registration happens in onCreateDialog, after the views are built, so a handler never finds its
 * views null; unregistration happens in onDestroy. Both handlers run on the main thread, where the
 * views may be touched.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the progress of the organization sync (percentage and step) until the sync ends.
 */
public class OrgProgressFragment extends DialogFragment {

    private static final String TAG = OrgProgressFragment.class.getSimpleName();

    private ProgressBar progressBar;
    private TextView messageView;

    public static OrgProgressFragment newInstance() {
        return new OrgProgressFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // 20dp in pixels for the current density, used as padding on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // An event's progress is read against 100, so a value of 50 fills half the bar.
        progressBar.setMax(100);
        layout.addView(messageView);
        layout.addView(progressBar);
        // Listens from here until destroyed, so an end of sync while the app is in the background
        // still closes the dialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a second onCreateDialog on the same instance from
            // registering twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }
        return new AlertDialog.Builder(context).setView(layout).create();
    }

    @Override
    public void onDestroy() {
        // Unregistering before the fragment goes keeps later events away from its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncOrganizationEvent event) {
        progressBar.setProgress(event.getProgress());
        messageView.setText(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        // Closes even after the host's state has been saved, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
