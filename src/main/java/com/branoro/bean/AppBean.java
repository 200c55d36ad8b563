package com.branoro.bean;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.McPreferences;
import com.branoro.type.AppSortMode;

/**
 * The app tab's arrangement for the signed-in employee: by category or one plain grid.
 */
public class AppBean {
    private static final String KEY_SORT_MODE = "app_sort_mode";

    private static final AppBean INSTANCE = new AppBean();

    public static AppBean getInstance() {
        return INSTANCE;
    }

    private AppBean() {
    }

    /**
     * The mode stored for the employee; a plain grid when none is stored.
     */
    public AppSortMode getMode() {
        String name = McPreferences.Companion.newInstance(MucSdk.empId(), McPreferences.SINGLE_PROCESS_MODE)
                .getString(KEY_SORT_MODE, AppSortMode.CATEGORY_NONE.name());
        try {
            return AppSortMode.valueOf(name);
        } catch (IllegalArgumentException e) {
            return AppSortMode.CATEGORY_NONE;
        }
    }
}
