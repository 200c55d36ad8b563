/*
 * A confirmation dialog for unsubscribing one service number. The caller creates it with
 * newInstance, attaches the number with setCurSubscribeInfo and calls show. When the user presses
 * OK, ServiceBean.changeSubscription(info, false) runs on the io thread, and any failure is
 * reported with a toast.
 */
package com.branoro.serviceno;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks before unsubscribing from a service number; on OK the server is told and the stored list
 * changes (ServiceSubscribeChangeEvent DELETE).
 */
public class UnSubscribeFragment extends DialogFragment {
    private static final String ARG_INFO = "info";

    public static UnSubscribeFragment newInstance() {
        return new UnSubscribeFragment();
    }

    /**
     * The number travels as a Parcelable argument, so a recreated dialog still has it; call this
     * before show.
     */
    public UnSubscribeFragment setCurSubscribeInfo(ServiceInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INFO, info);
        setArguments(args);
        return this;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), UnSubscribeFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments info is null: the message gets an empty title and OK does nothing.
        ServiceInfo info = getArguments() == null ? null : getArguments().getParcelable(ARG_INFO);
        // The application context is taken before the request starts, so the error toast does not
        // need the dismissed fragment.
        Context app = requireContext().getApplicationContext();
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.sn_unsubscribe_confirm, info == null ? "" : info.getTitle()))
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    if (info == null) {
                        return;
                    }
                    // The request is not tied to the dialog's lifecycle and runs on after the
                    // dialog closes; on success nothing is done here, because ServiceBean posts
                    // the DELETE event.
                    ServiceBean.getInstance().changeSubscription(info, false)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(changed -> {
                            }, e -> {
                                MLog.e(e);
                                ToastUtils.showShort(app, R.string.sn_subscribe_failed);
                            });
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
