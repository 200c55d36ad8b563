package com.drarezo.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.ui.R;

/**
 * The app's tips dialog: showTips takes a tip type (2 success, 3 failure, 4 warning) instead of an
 * icon, and the dialog's message view has the id dialog_tip, so a caller can update the text of a
 * dialog that is showing (download progress).
 */
public class McTipsDialogDelegate extends TipsDialogDelegate {

    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_FAIL = 3;
    public static final int TYPE_WARNING = 4;

    public McTipsDialogDelegate(Activity activity) {
        super(activity);
    }

    public Activity context() {
        return activity;
    }

    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(String message, boolean cancelable) {
        super.showLoading(message, cancelable);
        markMessage();
    }

    @Override
    public void showTips(int type, String message, long autoDismissedDelayed) {
        int icon;
        switch (type) {
            case TYPE_SUCCESS:
                icon = R.drawable.mc_ui_ic_tips_success;
                break;
            case TYPE_FAIL:
                icon = R.drawable.mc_ui_ic_tips_fail;
                break;
            case TYPE_WARNING:
                icon = R.drawable.mc_ui_ic_tips_warning;
                break;
            default:
                icon = type;
                break;
        }
        super.showTips(icon, message, autoDismissedDelayed);
        markMessage();
    }

    /** Gives the shown dialog's message view (its last text view) the id dialog_tip. */
    private void markMessage() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        View content = getDialog().findViewById(android.R.id.content);
        while (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) content;
            View last = group.getChildAt(group.getChildCount() - 1);
            if (last instanceof TextView) {
                last.setId(R.id.dialog_tip);
                return;
            }
            content = group.getChildAt(0);
        }
    }
}
