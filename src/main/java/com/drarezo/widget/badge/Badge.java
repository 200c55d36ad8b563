package com.drarezo.widget.badge;

import android.view.View;

/**
 * A count badge over a target view: a number (above 99 shown as "99+"), a dot for a negative
 * number, nothing for 0.
 */
public interface Badge {

    /** Drag states reported to an OnDragStateChangedListener. */
    int STATE_START = 1;
    int STATE_DRAGGING = 2;
    int STATE_CANCELED = 5;

    Badge bindTarget(View target);

    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setDraggable(boolean draggable);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
