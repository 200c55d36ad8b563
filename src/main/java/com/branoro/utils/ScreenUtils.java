/*
 * Compares the app's usable display height with the full physical height to detect a navigation
 * bar. It also watches a root view's layout to report when that bar shows or hides.
 * setNavigationListener calls both height readers once to decide whether to watch at all, and the
 * layout callback reads the real height again.
 */
package com.branoro.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.branoro.ConnectApplication;

public class ScreenUtils {
    /**
     * 获取活动部分高度
     */
    public static int getHeight() {
        // getMetrics leaves out system decorations such as the navigation bar, so this is the
        // usable height.
        WindowManager manager = (WindowManager) ConnectApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    /**
     * 获取全屏高度
     */
    public static int getRealHeight() {
        WindowManager manager = (WindowManager) ConnectApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics exists from API 17; older versions fall back to the usable height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }

        return dm.heightPixels;
    }

    /**
     * 设置导航显隐变化
     *
     * @param rootView 根布局
     */
    public static void setNavigationListener(final View rootView, NavigationListener navigationListener) {
        // Equal heights mean no bar takes space, so no listener is added.
        if (rootView == null || navigationListener == null || getRealHeight() == getHeight()) {
            return;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // This starts at 0, so the first layout with a nonzero height always reports; after
            // that, a report comes only when the height changes.
            int rootViewHeight;

            @Override
            public void onGlobalLayout() {
                int currentHeight = rootView.getHeight();
                if (rootViewHeight == currentHeight) {
                    return;
                }
                rootViewHeight = currentHeight;
                //隐藏导航
                if (currentHeight == ScreenUtils.getRealHeight()) {
                    if (navigationListener != null) {
                        navigationListener.hide();
                    }
                } else {
                    //显示导航
                    if (navigationListener != null) {
                        navigationListener.show();
                    }
                }
            }
        });
    }

    public interface NavigationListener {
        /**
         * 显示导航
         */
        void show();

        /**
         * 隐藏导航
         */
        void hide();
    }
}
