/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager, and measures the
 * keyboard's height as the part of the root view outside the window's visible display frame. The
 * Activity overloads fall back to the decor view when nothing has focus. The change listener
 * re-measures that same height on every global layout pass.
 */
package com.drarezo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        // The view is made focusable, including in touch mode, and given focus first, because the
        // input method is shown for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Shows the keyboard for the activity's focused view.
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view stands in when no view has focus, so a window and its token are still
            // available.
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    @SuppressWarnings("deprecation")
    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = imm(activity);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Height of the part of the window the keyboard covers.
     */
    private static int getContentViewInvisibleHeight(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return 0;
        }
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Example: a root view 2000 px tall with a visible frame 1200 px tall gives a covered
        // height of 800.
        return contentView.getRootView().getHeight() - r.height();
    }

    /**
     * Whether the covered height is more than minHeightOfSoftInput.
     */
    public static boolean isSoftInputVisible(Activity activity, int minHeightOfSoftInput) {
        // Callers choose the threshold; for example, with 200, a covered height of 800 counts as
        // visible.
        return getContentViewInvisibleHeight(activity) >= minHeightOfSoftInput;
    }

    /**
     * Calls the listener with the covered height each time it changes.
     */
    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final View contentView = activity.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last height it saw. It starts
        // at the current height, so an unchanged first layout pass reports nothing.
        final int[] last = {getContentViewInvisibleHeight(activity)};
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getContentViewInvisibleHeight(activity);
                // Global layout fires on every layout pass, so only changes in height reach the
                // listener.
                if (last[0] != height) {
                    listener.onSoftInputChanged(height);
                    last[0] = height;
                }
            }
        });
    }
}
