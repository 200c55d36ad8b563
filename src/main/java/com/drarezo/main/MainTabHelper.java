/*
 * Links tab fragments to their bottom navigation items. bindBadge stores a badge view as a tag on
 * the item's view and puts the menu id in the fragment's arguments. getMenuItem and getBadge read
 * that id back to find the item under the activity's bottom_navigation view. setCurrentTabByMenuId
 * switches tabs by clicking an item.
 */
package com.drarezo.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.badge.QBadgeView;
import com.branoro.wrap.R;

import java.lang.reflect.Constructor;

public final class MainTabHelper {
    private static final String ARG_MENU_ID = "menu_id";


    public static Fragment getTabFragmentByClassName(String name) {
        try {
            // Needs a public no-argument constructor; any failure, including a class that is not a
            // Fragment, is rethrown unchecked with the class name.
            Class<?> clazz = Class.forName(name);
            Constructor<?> constructor = clazz.getConstructor();
            return (Fragment) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Can not find class " + name, e);
        }
    }

    static void bindBadge(View bottomNavigationView, int menuId, Fragment fragment) {
        View item = bottomNavigationView.findViewById(menuId);
        // The badge is created only once per item view, while the arguments below are set again on
        // every call.
        if ((Badge) item.getTag(R.id.badge) == null) {
            Badge badge = new QBadgeView(bottomNavigationView.getContext()).bindTarget(item).setBadgeTextSize(10, true).setShowShadow(false).setGravityOffset(18, 2, true);
            item.setTag(R.id.badge, badge);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MENU_ID, menuId);
        // Replaces any earlier arguments; Fragment.setArguments throws once the fragment's state
        // has been saved, so this must run before then, as it does when the adapter builds the
        // fragment.
        fragment.setArguments(bundle);
    }

    @Nullable
    public static View getMenuItem(Fragment fragment) {
        // getActivity is null for a fragment that is not added, so such fragments return null
        // early; a missing id argument reads as 0.
        if (fragment.isAdded()) {
            Bundle argument = fragment.getArguments();
            if (argument != null) {
                try {
                    int menuId = argument.getInt(ARG_MENU_ID);
                    return fragment.getActivity().findViewById(R.id.bottom_navigation).findViewById(menuId);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Nullable
    public static Badge getBadge(Fragment fragment) {
        if (fragment.isAdded()) {
            Bundle argument = fragment.getArguments();
            if (argument != null) {
                try {
                    int menuId = argument.getInt(ARG_MENU_ID);
                    // A view missing anywhere along this chain throws, and the exception is
                    // caught, so the result is null rather than an error.
                    return (Badge) fragment.getActivity().findViewById(R.id.bottom_navigation).findViewById(menuId).getTag(R.id.badge);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 切换到对应的tab
     *
     * @param activity
     * @param menuId   菜单id
     */
    public static void setCurrentTabByMenuId(Activity activity, int menuId) {
        View bottomNavigationView = activity.findViewById(R.id.bottom_navigation);
        if (bottomNavigationView != null) {
            View item = bottomNavigationView.findViewById(menuId);
            if (item != null) {
                // Clicking the item acts like a user tap, so the navigation listener switches the
                // page.
                item.performClick();
            }
        }
    }

}
