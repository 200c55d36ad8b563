/*
 * Shows a progress dialog while the session history named by the sid argument is synced from the
 * server, using the chat subtypes from Roaming.getFilterSubType. The dialog dismisses itself when
 * the sync succeeds or fails. showDialog opens at most one such dialog per fragment manager,
 * onStart starts the sync once, and onDestroy disposes the subscription.
 */
package com.drarezo.session.roaming;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.map.en.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the newest page of a session's history from the server into the local store while the
 * history screen opens, and closes itself when that is done. The session comes from the "sid"
 * argument.
 */
public class RoamingSyncDialogFragment extends DialogFragment {
    private static final String TAG = "RoamingSyncDialogFragment";
    private Disposable disposable;

    public static void showDialog(FragmentManager fragmentManager, Bundle args) {
        // A fragment already registered under this tag means the dialog is showing, so a second
        // call does nothing.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        RoamingSyncDialogFragment fragment = new RoamingSyncDialogFragment();
        // The caller's bundle is copied, so later changes to it do not reach the fragment. A null
        // bundle becomes an empty one, which then dismisses in onStart because it has no sid.
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        fragment.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.p_session_roaming_syncing)
                .setView(progressBar)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the dialog returns to the foreground; a held subscription
        // means the sync has already started.
        if (disposable != null) {
            return;
        }
        String sid = requireArguments().getString("sid");
        if (sid == null) {
            dismissAllowingStateLoss();
            return;
        }
        disposable = MessageManager.get().syncRoamingMessage(sid, Roaming.getFilterSubType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dismissAllowingStateLoss(), e -> {
                    MLog.e(e);
                    // The fragment may already be detached when the error arrives, so the toast is
                    // shown only when a context exists.
                    if (getContext() != null) {
                        ToastUtils.showShort(getContext(), R.string.p_session_roaming_sync_failed);
                    }
                    dismissAllowingStateLoss();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
