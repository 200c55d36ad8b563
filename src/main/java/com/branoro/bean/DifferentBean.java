package com.branoro.bean;

import android.content.res.Resources;

import com.drarezo.base.BaseApplication;
import com.branoro.map.en.R;

/**
 * Behaviours that differ between builds of the app, read from the build's bool resources.
 */
public class DifferentBean {

    private static volatile DifferentBean INSTANCE;

    private DifferentBean() {
    }

    public static DifferentBean getInstance() {
        if (INSTANCE == null) {
            synchronized (DifferentBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DifferentBean();
                }
            }
        }
        return INSTANCE;
    }

    private static Resources resources() {
        return BaseApplication.getInstance().getResources();
    }

    /**
     * Whether document screens follow the device's rotation.
     */
    public boolean adjustScreenOrientation() {
        return resources().getBoolean(R.bool.diff_adjust_screen_orientation);
    }

    /**
     * Whether organization screens carry the user's watermark.
     */
    public boolean showOrgWaterMark() {
        return resources().getBoolean(R.bool.diff_show_org_water_mark);
    }

    /**
     * Whether the scan entry is offered.
     */
    public boolean showScan() {
        return resources().getBoolean(R.bool.diff_show_scan);
    }
}
