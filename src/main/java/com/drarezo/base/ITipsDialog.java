/*
 * Contract for pages that show a loading spinner or an icon-and-message tip, exposing the
 * TipsDialogDelegate that can back these calls.
 */
package com.drarezo.base;

/**
 * A page that shows loading and tip dialogs.
 */
public interface ITipsDialog {

    void showLoading();

    void showLoading(boolean cancelable);

    void showLoading(String message, boolean cancelable);

    void showTips(int iconResId, String message);

    void showTips(int iconResId, String message, boolean autoDismissed);

    /**
     * The delay is in milliseconds.
     */
    void showTips(int iconResId, String message, long autoDismissedDelayed);

    void hideTipsDialog();

    boolean isShowing();

    TipsDialogDelegate getTipsDialogDelegate();
}
