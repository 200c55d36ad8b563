/*
 * Shows a drop-down popup for choosing which sessions the home list shows: all, unread, groups or
 * service accounts. While the popup is open, the session container and bottom navigation of the
 * activity's window are dimmed. FilterListener wires the four option views, highlights the current
 * choice and handles taps. A tap updates the title text, reports the chosen type to the callback
 * and then dismisses the popup. The dismiss listener clears the dimming and calls onDismiss, so
 * onSelected comes before onDismiss.
 */
package com.drarezo.session.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarezo.im.api.type.SessionFilterType;
import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.List;

public class SessionFilterHelper {
    public static void showView(FragmentActivity activity,
                                View dropDownAnchor,
                                Callback callback,
                                SessionFilterType selectedType) {
        // A null or finishing activity gets no popup and no callbacks.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.p_session_filter_layout, null);
        PopupWindow popupWin = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        View decorView = activity.getWindow().getDecorView();
        // These three views must exist in the activity's window, or the foreground calls below
        // throw NullPointerException.
        FrameLayout frameLayout = decorView.findViewById(R.id.container_session);
        BottomNavigationView bottomNavigationView = decorView.findViewById(com.branoro.wrap.R.id.bottom_navigation);
        TextView titleTV = decorView.findViewById(R.id.tv_msg_only);

        frameLayout.setForeground(ContextCompat.getDrawable(activity, R.color.p_session_fiter_mask));
        bottomNavigationView.setForeground(ContextCompat.getDrawable(activity, R.color.p_session_fiter_mask));

        // The listener is reachable only through the click listeners it sets on the option views,
        // so it needs no stored reference.
        new FilterListener(view, callback, popupWin, titleTV, selectedType);
        popupWin.setOnDismissListener(() -> {
            if (callback != null) {
                callback.onDismiss();
            }
            frameLayout.setForeground(null);
            bottomNavigationView.setForeground(null);
        });
        popupWin.setFocusable(true);
        // A transparent background paired with outside-touchable lets a tap outside close the
        // popup without drawing any backdrop.
        popupWin.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWin.setOutsideTouchable(true);
        popupWin.setAnimationStyle(R.style.SessionCategoryPopupMenu);
        popupWin.showAsDropDown(dropDownAnchor, 0, 0);
    }

    private static class FilterListener implements View.OnClickListener {
        private List<FilterType> list;
        private Callback callback;
        private PopupWindow popupWindow;
        private TextView titleTV;

        public FilterListener(View view,
                              Callback callback,
                              PopupWindow popupWindow,
                              TextView titleTV,
                              SessionFilterType selectedType) {
            this.callback = callback;
            this.popupWindow = popupWindow;
            this.titleTV = titleTV;

            // List indices 0 to 3 must match the order setSelectedState relies on: ALL, UNREAD,
            // GROUP, SERVICE_NO.
            this.list = new ArrayList<>(4);
            this.list.add(new FilterType(view.findViewById(R.id.session_filter_all), SessionFilterType.ALL, R.string.mc_home_message));
            this.list.add(new FilterType(view.findViewById(R.id.session_filter_unread), SessionFilterType.UNREAD, R.string.session_filter_unread));
            this.list.add(new FilterType(view.findViewById(R.id.session_filter_group), SessionFilterType.GROUP, R.string.session_filter_group));
            this.list.add(new FilterType(view.findViewById(R.id.session_filter_service_no), SessionFilterType.SERVICE_NO, R.string.session_filter_service_no));

            for (FilterType type : list) {
                type.tv.setOnClickListener(this);
            }
            setSelectedState(selectedType);
        }

        /**
         * ALL and any other type fall to index 0. A null selectedType throws NullPointerException,
         * because a switch on a null enum does.
         */
        private void setSelectedState(SessionFilterType selectedType) {
            switch (selectedType) {
                case UNREAD:
                    list.get(1).tv.setSelected(true);
                    break;
                case GROUP:
                    list.get(2).tv.setSelected(true);
                    break;
                case SERVICE_NO:
                    list.get(3).tv.setSelected(true);
                    break;
                default:
                    list.get(0).tv.setSelected(true);
            }
        }

        @Override
        public void onClick(View v) {
            // Clears every other option and updates the title from the tapped option. If no option
            // id matches, the callback still receives null.
            SessionFilterType type = null;
            for (FilterType ele : this.list) {
                if (v.getId() == ele.tv.getId()) {
                    ele.tv.setSelected(true);
                    type = ele.type;
                    titleTV.setText(ele.titleId);
                } else {
                    ele.tv.setSelected(false);
                }
            }

            if (callback != null) {
                callback.onSelected(type);
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    private static class FilterType {
        private TextView tv;
        private SessionFilterType type;
        private int titleId;

        public FilterType(TextView tv, SessionFilterType type, int titleId) {
            this.tv = tv;
            this.type = type;
            this.titleId = titleId;
        }
    }

    public interface Callback {
        void onSelected(SessionFilterType type);
        void onDismiss();
    }
}
