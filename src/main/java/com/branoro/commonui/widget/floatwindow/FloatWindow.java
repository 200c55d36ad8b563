/*
 * Keeps floating overlay windows in a static map by tag: the builder B collects the view,
 * position, drag behaviour and filter, build() registers a Window, and get and destroy look one up
 * or remove it. Each Window listens to the application's activity lifecycle, counting started
 * activities and checking each resumed activity against the filter. refresh() combines those
 * signals with show and hide to add the view to the WindowManager once and then toggle its
 * visibility. Dragging runs through the listener from getDragTouchListener, which moves the layout
 * params and, with MOVE_SLIDE, animates a snap to a side.
 */
package com.branoro.commonui.widget.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Floating windows over other apps (overlay permission), kept by tag. A window is placed at a
 * fraction of the screen, can be dragged (and with MOVE_SLIDE snaps back to the nearer side), is
 * hidden while a filtered activity is in front (or shown only there) and, unless desktopShow, while
 * the app is in the background.
 */
public class FloatWindow {
    /**
     * Tag used when setTag is not called; get() without arguments reads this entry.
     */
    public static final String DEFAULT_TAG = "default_float_window_tag";
    /** setX/setY: the fraction is of the screen's width (0) or height (1). */
    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;
    /** setMoveType: not draggable, draggable, draggable and snapping to the nearer side. */
    public static final int MOVE_FIXED = 0;
    public static final int MOVE_ACTIVE = 2;
    public static final int MOVE_SLIDE = 3;

    /**
     * One entry per tag; build() refuses a second window under a tag until destroy removes the
     * first.
     */
    private static final Map<String, Window> WINDOWS = new HashMap<>();

    /**
     * The application context is normally the Application itself, which lets Window register
     * lifecycle callbacks on it.
     */
    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static Window get() {
        return get(DEFAULT_TAG);
    }

    public static Window get(String tag) {
        return WINDOWS.get(tag);
    }

    /**
     * The entry is removed before dismissing, so the tag is free for a new build right away; an
     * unknown tag does nothing.
     */
    public static void destroy(String tag) {
        Window window = WINDOWS.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Settings take effect only in build(); the Window constructor turns the position fractions
     * into pixels once, from the screen size at that moment.
     */
    public static class B {
        final Context context;
        View view;
        float xRatio;
        int xType;
        float yRatio;
        /**
         * x is measured against the width by default (xType 0) and y against the height.
         */
        int yType = SCREEN_HEIGHT;
        int moveType = MOVE_ACTIVE;
        int slideLeftMargin;
        int slideRightMargin;
        boolean showInFilter = false;
        /**
         * With this empty filter and showInFilter false, no activity ever blocks the window.
         */
        List<Class<?>> filter = Arrays.asList();
        long moveDuration = 300;
        TimeInterpolator moveInterpolator;
        String tag = DEFAULT_TAG;
        boolean desktopShow;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Any screenType other than SCREEN_WIDTH means height; e.g. SCREEN_WIDTH with 0.5 on a
         * 1080 px wide screen gives x = 540.
         */
        public B setX(int screenType, float ratio) {
            this.xType = screenType;
            this.xRatio = ratio;
            return this;
        }

        public B setY(int screenType, float ratio) {
            this.yType = screenType;
            this.yRatio = ratio;
            return this;
        }

        /**
         * The margins are used only with MOVE_SLIDE, as the gaps kept from the left and right
         * edges after a snap.
         */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        /**
         * show true keeps the window visible only over the listed activities, false hides it over
         * them; matching is by exact class, not by subclass.
         */
        public B setFilter(boolean show, Class<?>... activities) {
            this.showInFilter = show;
            this.filter = Arrays.asList(activities);
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /**
         * Both checks run before the Window is constructed, so a failed build registers no
         * lifecycle callbacks.
         */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set");
            }
            if (WINDOWS.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added");
            }
            WINDOWS.put(tag, new Window(this));
        }
    }

    public static class Window implements Application.ActivityLifecycleCallbacks {
        private final B b;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private boolean added;
        private boolean wanted;
        private boolean blockedByActivity;
        /**
         * Started but not yet stopped activities; zero means the app is treated as in the
         * background.
         */
        private int startedActivities;
        private ValueAnimator animator;

        Window(B b) {
            this.b = b;
            this.windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            // From Android O an overlay must use TYPE_APPLICATION_OVERLAY; earlier versions use
            // TYPE_PHONE.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            // The overlay never takes input focus, so key events stay with the window underneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-start gravity makes params.x and params.y offsets from the top-left corner,
            // which moveTo and slideToSide rely on.
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            DisplayMetrics metrics = b.context.getResources().getDisplayMetrics();
            // e.g. SCREEN_WIDTH with ratio 0.8 on a 1080 px wide screen gives x = 864; the cast
            // truncates.
            params.x = (int) ((b.xType == SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels) * b.xRatio);
            params.y = (int) ((b.yType == SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels) * b.yRatio);
            // Without an Application context no callbacks arrive, startedActivities stays 0, and
            // the window can show only with desktopShow.
            if (b.context instanceof Application) {
                ((Application) b.context).registerActivityLifecycleCallbacks(this);
            }
        }

        public View getView() {
            return b.view;
        }

        public int getX() {
            return params.x;
        }

        public int getY() {
            return params.y;
        }

        /**
         * build() adds nothing to the screen, so a window first appears through show.
         */
        public void show() {
            wanted = true;
            refresh();
        }

        public void hide() {
            wanted = false;
            refresh();
        }

        /**
         * Returns false after hide even though the view stays attached, because hiding only sets
         * GONE.
         */
        public boolean isShowing() {
            return added && b.view.getVisibility() == View.VISIBLE;
        }

        /**
         * Adds the view at most once and never removes it; later calls only switch between VISIBLE
         * and GONE. Example: wanted, not blocked, two started activities gives VISIBLE; after both
         * stop it is GONE unless desktopShow.
         */
        private void refresh() {
            boolean inBackground = startedActivities == 0;
            boolean visible = wanted && !blockedByActivity && (!inBackground || b.desktopShow);
            if (visible && !added) {
                windowManager.addView(b.view, params);
                added = true;
            }
            if (added) {
                b.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Called by destroy after the map entry is gone; clearing wanted and unregistering the
         * callbacks means no later lifecycle event can add the view back.
         */
        void dismiss() {
            wanted = false;
            if (animator != null) {
                animator.cancel();
            }
            if (added) {
                windowManager.removeView(b.view);
                added = false;
            }
            if (b.context instanceof Application) {
                ((Application) b.context).unregisterActivityLifecycleCallbacks(this);
            }
        }

        /** Drags the window; a touch that does not move is a click on the touched view. */
        public View.OnTouchListener getDragTouchListener() {
            // The slop is read once, when the listener is made; a touch that stays within it on
            // both axes is still a tap.
            final int touchSlop = ViewConfiguration.get(b.context).getScaledTouchSlop();
            return new View.OnTouchListener() {
                float downX;
                float downY;
                int startX;
                int startY;
                boolean dragged;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event to the view's own handling.
                    if (b.moveType == MOVE_FIXED) {
                        return false;
                    }
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            // Raw screen coordinates are used because the window moves under the
                            // finger, so view-relative positions would shift during the drag.
                            startX = params.x;
                            startY = params.y;
                            dragged = false;
                            // Touching the window stops a running snap; otherwise its updates
                            // would keep moving it against the drag.
                            if (animator != null) {
                                animator.cancel();
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - downX;
                            float dy = event.getRawY() - downY;
                            // The window stays put until the finger leaves the slop square; after
                            // that even small moves follow. E.g. slop 24 px: dx 10 and dy 30 start
                            // a drag.
                            if (!dragged && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                                return true;
                            }
                            dragged = true;
                            moveTo(startX + (int) dx, startY + (int) dy);
                            return true;
                        case MotionEvent.ACTION_UP:
                            // Works only because DOWN returned true, so this listener also
                            // receives UP.
                            if (!dragged) {
                                v.performClick();
                            } else if (b.moveType == MOVE_SLIDE) {
                                slideToSide();
                            }
                            return true;
                        default:
                            // Other actions, including ACTION_CANCEL, are not consumed and leave
                            // dragged unchanged.
                            return false;
                    }
                }
            };
        }

        /**
         * Params are updated even when the view is not added, so a later addView places the window
         * at the new position.
         */
        private void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (added) {
                windowManager.updateViewLayout(b.view, params);
            }
        }

        private void slideToSide() {
            int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
            int width = b.view.getWidth();
            int left = b.slideLeftMargin;
            int right = screenWidth - width - b.slideRightMargin;
            // The view's centre picks the side: on a 1080 px screen, a 200 px wide view at x 400
            // has its centre at 500 < 540 and goes to the left margin; at x 500 (centre 600) it
            // goes to 1080 - 200 - right margin.
            int target = params.x + width / 2 < screenWidth / 2 ? left : right;
            // y is captured so the snap moves only horizontally.
            final int y = params.y;
            // Kept in a field so that a new touch or dismiss can cancel it.
            animator = ValueAnimator.ofInt(params.x, target);
            animator.setDuration(b.moveDuration);
            if (b.moveInterpolator != null) {
                animator.setInterpolator(b.moveInterpolator);
            }
            animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue(), y));
            animator.start();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counting from here and in onActivityStopped tells foreground from background.
            startedActivities++;
            refresh();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            boolean inFilter = b.filter.contains(activity.getClass());
            // Blocked over a listed activity when showInFilter is false, and over an unlisted one
            // when it is true.
            blockedByActivity = b.showInFilter ? !inFilter : inFilter;
            refresh();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero because the callbacks may be registered after an activity has
            // already started, so its stop can arrive without a counted start.
            startedActivities = Math.max(0, startedActivities - 1);
            refresh();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
