/*
 * Builds a dialog of one tappable text row per share target, in the order given to newInstance.
 * The targets travel in the arguments bundle as enum names, so they outlive recreation of the
 * fragment, and onCreateDialog turns them back into Type values. The listener is a plain field set
 * from outside and is not kept in the arguments, so after recreation a tap only dismisses the
 * dialog unless the listener is set again.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user pick where to share: in the app, or to WeChat, Moments, QZone or QQ. Shows the
 * targets it was made with (all when none are given) and tells the listener the one picked.
 */
public class McShareDialogFragment extends DialogFragment {

    private static final String TAG = McShareDialogFragment.class.getSimpleName();
    private static final String ARG_TYPES = "types";

    public enum Type {
        Mission(R.string.mc_share_to_mission),
        WeChat(R.string.mc_share_to_wechat),
        Moments(R.string.mc_share_to_moments),
        QZone(R.string.mc_share_to_qzone),
        QQ(R.string.mc_share_to_qq);

        final int title;

        Type(int title) {
            this.title = title;
        }
    }

    public interface OnShareListener {
        void onShare(Type type);
    }

    private OnShareListener onShareListener;

    /**
     * With no types given, every Type is shown in declaration order; duplicates passed in are
     * kept, each as its own row.
     */
    public static McShareDialogFragment newInstance(Type... types) {
        McShareDialogFragment fragment = new McShareDialogFragment();
        List<Type> shown = types.length == 0 ? Arrays.asList(Type.values()) : Arrays.asList(types);
        ArrayList<String> names = new ArrayList<>();
        for (Type type : shown) {
            names.add(type.name());
        }
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_TYPES, names);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // 14dp in pixels for the current screen density, e.g. 42px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String name : requireArguments().getStringArrayList(ARG_TYPES)) {
            // Names only come from newInstance, which writes Type.name(), so valueOf finds each of
            // them again.
            Type type = Type.valueOf(name);
            TextView button = new TextView(context);
            button.setPadding(padding, padding, padding, padding);
            button.setGravity(Gravity.CENTER);
            button.setText(type.title);
            // The listener is read at tap time, so one set after the dialog is built still gets
            // the pick; the dialog closes whether or not a listener is set.
            button.setOnClickListener(v -> {
                if (onShareListener != null) {
                    onShareListener.onShare(type);
                }
                dismiss();
            });
            layout.addView(button);
        }
        return new AlertDialog.Builder(context).setView(layout).create();
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
