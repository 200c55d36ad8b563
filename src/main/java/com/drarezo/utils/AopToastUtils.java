/*
 * Shows toasts on the main thread, keeping only a weak reference to the last one so that each new
 * call cancels it first. Static fields hold the gravity, offsets, background and message color,
 * where -1 or COLOR_DEFAULT means "leave the platform default". show() restyles the toast's
 * message view and calls setBg() when the toast has a view, and otherwise shows a plain text
 * toast.
 */
package com.drarezo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import java.lang.ref.WeakReference;

//封装了android对toast的提示
public final class AopToastUtils {

    /**
     * Sentinel compared by exact value: a color equal to this constant is treated as "not set", so
     * it cannot be chosen as a custom color.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    /**
     * Weak, so this class never keeps a toast, and through it its Context, alive; once the toast
     * is collected, cancel() finds nothing to cancel.
     */
    private static WeakReference<Toast> sToast;
    /**
     * Bound to the main looper so show() can be called from any thread while the toast is built
     * and shown on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Placement is applied only if at least one of these three differs from -1, and then all three
     * are passed, so an unset one goes in as -1.
     */
    private static int sGravity = -1;
    private static int sXOffset = -1;
    private static int sYOffset = -1;
    private static int sBgColor = COLOR_DEFAULT;
    /**
     * Layout resource id for the toast background; when not -1 it takes precedence over sBgColor
     * in setBg().
     */
    private static int sBgResource = -1;
    private static int sMsgColor = COLOR_DEFAULT;
    private AopToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Clears the reference after cancelling, so a second call does nothing.
     */
    public static void cancel() {
        if (sToast != null && sToast.get() != null) {
            sToast.get().cancel();
            sToast = null;
        }
    }

    public static void show(final Context context, final CharSequence text, final int duration) {
        HANDLER.post(() -> {
            cancel();
            // Created with empty text; the real text is set on the message view before its
            // appearance is reset.
            Toast toast = Toast.makeText(context, "", duration);
            sToast = new WeakReference<>(toast);
            // When the platform gives no view for a text toast, the else branch shows an unstyled
            // toast instead.
            if (sToast.get().getView() != null) {
                TextView tvMessage = sToast.get().getView().findViewById(android.R.id.message);
                tvMessage.setText(text);
                // Read before setTextAppearance() replaces the color, so the platform color can be
                // put back when no custom color is set.
                int toastMsgColor = tvMessage.getCurrentTextColor();
                TextViewCompat.setTextAppearance(tvMessage, android.R.style.TextAppearance);
                if (sMsgColor != COLOR_DEFAULT) {
                    tvMessage.setTextColor(sMsgColor);
                } else {
                    tvMessage.setTextColor(toastMsgColor);
                }
                tvMessage.setGravity(Gravity.CENTER);
                if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
                    toast.setGravity(sGravity, sXOffset, sYOffset);
                }
                setBg(toast, tvMessage);
                toast.show();
            } else {
                // Cancels the unused toast built above and clears sToast; the fallback toast below
                // is not stored there.
                cancel();
                Toast fallbackToast = Toast.makeText(context, text, duration);
                if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
                    fallbackToast.setGravity(sGravity, sXOffset, sYOffset);
                }
                fallbackToast.show();
            }
        });
    }

    /**
     * Order matters: a background resource wins, and only without one is sBgColor applied as a
     * tint or a flat color.
     */
    private static void setBg(Toast toast, TextView tvMsg) {
        View toastView = toast.getView();
        if (sBgResource != -1) {
            toastView.setBackgroundResource(sBgResource);
            // Keeps the message view's own background from covering the resource.
            tvMsg.setBackgroundColor(Color.TRANSPARENT);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable background = toastView.getBackground();
            Drawable backgroundTv = tvMsg.getBackground();
            // SRC_IN keeps each drawable's shape, such as rounded corners, and replaces its color;
            // when both views have backgrounds, the outer one is tinted and the inner one cleared
            // so only one shape shows.
            if (background != null && backgroundTv != null) {
                background.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
                tvMsg.setBackgroundColor(Color.TRANSPARENT);
            } else if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else if (backgroundTv != null) {
                backgroundTv.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                // Neither view has a drawable to tint, so a plain rectangle of the color is set.
                toastView.setBackgroundColor(sBgColor);
            }
        }
    }

}
