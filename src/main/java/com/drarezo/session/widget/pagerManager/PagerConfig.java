package com.drarezo.session.widget.pagerManager;

/**
 * Settings shared by every paged grid: how long a smooth page scroll takes per inch of travel.
 */
public class PagerConfig {
    private static float sMillisecondsPreInch = 60f;

    public static float getMillisecondsPreInch() {
        return sMillisecondsPreInch;
    }

    public static void setMillisecondsPreInch(float millisecondsPreInch) {
        sMillisecondsPreInch = millisecondsPreInch;
    }
}
