/*
 * Maps each activity to its SwipeBackPage in a WeakHashMap, and every access locks on the map. An
 * entry can go away once its activity is collected, even without onDestroy. onCreate must be
 * called first: onPostCreate and getCurrentPage throw IllegalStateException for an activity that
 * has no page. A repeated onCreate keeps the existing page.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the swipe-back page of each live activity.
 */
public final class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        synchronized (PAGES) {
            if (!PAGES.containsKey(activity)) {
                PAGES.put(activity, new SwipeBackPage(activity));
            }
        }
    }

    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).onPostCreate();
    }

    public static void onDestroy(Activity activity) {
        synchronized (PAGES) {
            PAGES.remove(activity);
        }
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        synchronized (PAGES) {
            SwipeBackPage page = PAGES.get(activity);
            if (page == null) {
                throw new IllegalStateException("SwipeBackHelper.onCreate was not called for " + activity);
            }
            return page;
        }
    }
}
