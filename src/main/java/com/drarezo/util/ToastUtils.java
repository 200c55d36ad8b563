package com.drarezo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.drarezo.aop.ToastAspect;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *
 * util - Toast config extends
 *     <ul>
 *     <li>Original gravity: {@link #setGravity(int, int, int)}.</li>
 *     <li>Original bg color: {@link #setBgColor(int)}.</li>
 *     <li>Original bg resource: {@link #setBgResource(int)}.</li>
 *     <li>Original message color: {@link #setMsgColor(int)}.</li>
 *     </ul>
 */
@SuppressWarnings("unused")
public final class ToastUtils {
    /**
     * Sentinel meaning "no colour set". A caller who passes exactly this value gets the system
     * default colour, not this colour.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    /**
     * Toasts are built and shown on the main thread. Every show path posts here, so it also works
     * from background threads.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * -1 means "not set" for gravity, offsets and resource.
     */
    private static int sGravity = -1;
    private static int sXOffset = -1;
    private static int sYOffset = -1;
    private static int sBgColor = COLOR_DEFAULT;
    private static int sBgResource = -1;
    private static int sMsgColor = COLOR_DEFAULT;

    /**
     * Weak view of the last toast. sCurrentToast keeps it reachable until it is cancelled or replaced.
     */
    private static WeakReference<Toast> sToast;
    private static Toast sCurrentToast;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Set the gravity.
     *
     * @param gravity The gravity.
     * @param xOffset X-axis offset, in pixel.
     * @param yOffset Y-axis offset, in pixel.
     */
    public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
        // If any one of the three values differs from -1, all three are applied. So
        // setGravity(Gravity.TOP, -1, -1) gives -1 px offsets.
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /**
     * Set the background color.
     *
     * @param backgroundColor The background color.
     */
    public static void setBgColor(@ColorInt final int backgroundColor) {
        sBgColor = backgroundColor;
    }

    /**
     * Set the background resource.
     *
     * @param bgResource The background resource.
     */
    public static void setBgResource(@DrawableRes final int bgResource) {
        sBgResource = bgResource;
    }

    /**
     * Set the message color.
     *
     * @param msgColor The message's color.
     */
    public static void setMsgColor(@ColorInt final int msgColor) {
        sMsgColor = msgColor;
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param text    The text.
     */
    public static void showShort(final Context context, final CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param resId   The resource id for text.
     */
    public static void showShort(final Context context, @StringRes final int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context  The context.
     * @param resId    The resource id for text.
     * @param args     The args.
     */
    public static void showShort(final Context context, @StringRes final int resId, final Object... args) {
        // Only an empty array takes the plain path. A null array goes through String.format.
        if (args != null && args.length == 0) {
            show(context, resId, Toast.LENGTH_SHORT);
        } else {
            show(context, resId, Toast.LENGTH_SHORT, args);
        }

    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context  The context.
     * @param format   The format.
     * @param args     The args.
     */
    public static void showShort(final Context context, final String format, final Object... args) {
        if (args != null && args.length == 0) {
            show(context, format, Toast.LENGTH_SHORT);
        } else {
            show(context, format, Toast.LENGTH_SHORT, args);
        }
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param text    The text.
     */
    public static void showLong(final Context context, final CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param resId   The resource id for text.
     */
    public static void showLong(final Context context, @StringRes final int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context  The context.
     * @param resId    The resource id for text.
     * @param args     The args.
     */
    public static void showLong(final Context context, @StringRes final int resId, final Object... args) {
        if (args != null && args.length == 0) {
            show(context, resId, Toast.LENGTH_LONG);
        } else {
            show(context, resId, Toast.LENGTH_LONG, args);
        }
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context  The context.
     * @param format   The format.
     * @param args     The args.
     */
    public static void showLong(final Context context, final String format, final Object... args) {
        if (args != null && args.length == 0) {
            show(context, format, Toast.LENGTH_LONG);
        } else {
            show(context, format, Toast.LENGTH_LONG, args);
        }
    }

    /**
     * Show custom toast for a short period of time.
     *
     * @param context  The context.
     * @param layoutId The layout id.
     * @return custom toast
     */
    public static View showCustomShort(final Context context, @LayoutRes final int layoutId) {
        final View view = getView(context, layoutId);
        show(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * Show custom toast for a long period of time.
     *
     * @param context  The context.
     * @param layoutId The layout id.
     * @return custom toast
     */
    public static View showCustomLong(final Context context, @LayoutRes final int layoutId) {
        final View view = getView(context, layoutId);
        show(view, Toast.LENGTH_LONG);
        return view;
    }

    /**
     * Cancel the toast.
     */
    public static void cancel() {
        // Does nothing when no toast was shown or it was already cancelled.
        final Toast toast = sCurrentToast;
        if (toast != null) {
            toast.cancel();
            sCurrentToast = null;
            sToast = null;
        }
    }

    // Bodies of the show(...) methods, run by ToastAspect through the closures.
    static final void showResIdBody(final Context context, final int resId, final int duration, final JoinPoint point) {
        // toString() drops any styling spans in the resource text.
        show(context, context.getResources().getText(resId).toString(), duration);
    }

    static final void showFormatResIdBody(final Context context, final int resId, final int duration, final Object[] args, final JoinPoint point) {
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    static final void showFormatBody(final Context context, final String format, final int duration, final Object[] args, final JoinPoint point) {
        show(context, String.format(format, args), duration);
    }

    static final void showTextBody(final Context context, final CharSequence text, final int duration, final JoinPoint point) {
        // The settings below are read when the posted task runs, not when show was called. A
        // setter called in between still applies.
        HANDLER.post(() -> {
            // At most one toast from this class is on screen. A new one replaces the old.
            cancel();
            // Uses the application context so the toast does not hold an Activity.
            final Toast toast = Toast.makeText(context.getApplicationContext(), null, duration);
            sToast = new WeakReference<>(toast);
            sCurrentToast = toast;
            TextView tvMessage = toast.getView().findViewById(android.R.id.message);
            tvMessage.setText(text);
            int msgColor;
            // Read before setTextAppearance, which resets the text colour. Without that order the
            // original colour would be lost.
            final int originMsgColor = tvMessage.getCurrentTextColor();
            TextViewCompat.setTextAppearance(tvMessage, android.R.style.TextAppearance);
            if (sMsgColor != COLOR_DEFAULT) {
                msgColor = sMsgColor;
            } else {
                msgColor = originMsgColor;
            }
            tvMessage.setTextColor(msgColor);
            tvMessage.setGravity(Gravity.CENTER);
            if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            setBg(toast, tvMessage);
            toast.show();
        });
    }

    static final void showViewBody(final View view, final int duration, final JoinPoint point) {
        HANDLER.post(() -> {
            cancel();
            // Created with the application context, while the inflated view keeps the context it
            // was inflated with.
            final Toast toast = new Toast(view.getContext().getApplicationContext());
            sToast = new WeakReference<>(toast);
            sCurrentToast = toast;
            toast.setView(view);
            toast.setDuration(duration);
            if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            setBg(toast);
            toast.show();
        });
    }

    /**
     * A resource replaces the background. A colour tints the existing background and keeps its
     * shape, or becomes a plain fill when there is none.
     */
    private static void setBg(final Toast toast) {
        final View view = toast.getView();
        if (sBgResource != -1) {
            view.setBackgroundResource(sBgResource);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                ViewCompat.setBackground(view, new ColorDrawable(sBgColor));
            }
        }
    }

    /**
     * The message view may carry its own background. When both are tinted, the message background
     * is cleared so one colour shows, not two stacked layers.
     */
    private static void setBg(final Toast toast, final TextView tvMsg) {
        final View view = toast.getView();
        if (sBgResource != -1) {
            view.setBackgroundResource(sBgResource);
            // Cleared so only the container's resource shows behind the text.
            tvMsg.setBackgroundColor(Color.TRANSPARENT);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable viewBg = view.getBackground();
            Drawable tvMsgBg = tvMsg.getBackground();
            if (viewBg != null && tvMsgBg != null) {
                viewBg.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
                tvMsg.setBackgroundColor(Color.TRANSPARENT);
            } else if (viewBg != null) {
                viewBg.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else if (tvMsgBg != null) {
                tvMsgBg.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                view.setBackgroundColor(sBgColor);
            }
        }
    }

    /**
     * Inflated with no parent, so the root's layout params from XML are not applied. Returns null
     * if no inflater is available.
     */
    private static View getView(final Context context, @LayoutRes final int layoutId) {
        final LayoutInflater inflate = LayoutInflater.from(context);
        if (inflate != null) {
            return inflate.inflate(layoutId, null);
        }
        return null;
    }


    static {
        // Must run before any show call, or the join point parts would still be null.
        initPoints();
    }

    /**
     * These fields have no initializers, so the values set by initPoints in the static block stay.
     * Adding "= null" would reset them, because initializers run in source order after the block.
     */
    private static JoinPoint.StaticPart showResIdPoint;
    private static JoinPoint.StaticPart showResIdArgsPoint;
    private static JoinPoint.StaticPart showFormatArgsPoint;
    private static JoinPoint.StaticPart showTextPoint;
    private static JoinPoint.StaticPart showViewPoint;

    /**
     * Each signature string must match the parameter list of the show overload that uses it.
     */
    private static void initPoints() {
        Factory factory = new Factory("ToastUtils.java", ToastUtils.class);
        showResIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "show", "com.drarezo.util.ToastUtils", "android.content.Context:int:int", "context:resId:duration", "", "void"), 213);
        showResIdArgsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8a", "show", "com.drarezo.util.ToastUtils", "android.content.Context:int:int:[Ljava.lang.Object;", "context:resId:duration:args", "", "void"), 217);
        showFormatArgsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8a", "show", "com.drarezo.util.ToastUtils", "android.content.Context:java.lang.String:int:[Ljava.lang.Object;", "context:format:duration:args", "", "void"), 221);
        showTextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "show", "com.drarezo.util.ToastUtils", "android.content.Context:java.lang.CharSequence:int", "context:text:duration", "", "void"), 225);
        showViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "show", "com.drarezo.util.ToastUtils", "android.view.View:int", "view:duration", "", "void"), 249);
    }

    /**
     * Builds the join point and packs the arguments for the closure. Whether and how the body runs
     * is decided by ToastAspect. The state order must match the indices read in the closure's run
     * method.
     */
    private static void show(Context context, int resId, int duration) {
        JoinPoint point = Factory.makeJP(showResIdPoint, null, null, new Object[]{context, Conversions.intObject(resId), Conversions.intObject(duration)});
        ToastAspect aspect = ToastAspect.aspectOf();
        Object[] state = new Object[]{context, Conversions.intObject(resId), Conversions.intObject(duration), point};
        aspect.toastAspectError(new ShowResIdClosure(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * State layout: context, resId, duration, args, join point.
     */
    private static void show(Context context, int resId, int duration, Object... args) {
        JoinPoint point = Factory.makeJP(showResIdArgsPoint, null, null, new Object[]{context, Conversions.intObject(resId), Conversions.intObject(duration), args});
        ToastAspect aspect = ToastAspect.aspectOf();
        Object[] state = new Object[]{context, Conversions.intObject(resId), Conversions.intObject(duration), args, point};
        aspect.toastAspectError(new ShowFormatResIdClosure(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * State layout: context, format, duration, args, join point.
     */
    private static void show(Context context, String format, int duration, Object... args) {
        JoinPoint point = Factory.makeJP(showFormatArgsPoint, null, null, new Object[]{context, format, Conversions.intObject(duration), args});
        ToastAspect aspect = ToastAspect.aspectOf();
        Object[] state = new Object[]{context, format, Conversions.intObject(duration), args, point};
        aspect.toastAspectError(new ShowFormatClosure(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * State layout: context, text, duration, join point.
     */
    private static void show(Context context, CharSequence text, int duration) {
        JoinPoint point = Factory.makeJP(showTextPoint, null, null, new Object[]{context, text, Conversions.intObject(duration)});
        ToastAspect aspect = ToastAspect.aspectOf();
        Object[] state = new Object[]{context, text, Conversions.intObject(duration), point};
        aspect.toastAspectError(new ShowTextClosure(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * State layout: view, duration, join point.
     */
    private static void show(View view, int duration) {
        JoinPoint point = Factory.makeJP(showViewPoint, null, null, view, Conversions.intObject(duration));
        ToastAspect aspect = ToastAspect.aspectOf();
        Object[] state = new Object[]{view, Conversions.intObject(duration), point};
        aspect.toastAspectError(new ShowViewClosure(state).linkClosureAndJoinPoint(65536));
    }
}
