/*
 * Opens the session filter popup over a screen built by hand, then picks Unread and checks what
 * follows. The Callback must report the choice before the dismissal. The title must show the
 * Unread label, and the dimming foregrounds on the session container and the bottom navigation
 * must be cleared. The activity is a bare AppCompatActivity whose content is only the three views
 * the test checks.
 */
package com.drarezo.session.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.im.api.type.SessionFilterType;
import com.branoro.map.en.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Session filter popup: picking a filter reports it, retitles the list and lifts the dimming. */
@RunWith(RobolectricTestRunner.class)
public class SessionFilterHelperTest {

    @Test
    public void pickingUnreadReportsItAndRetitlesTheList() {
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set before setup because BottomNavigationView needs a MaterialComponents
        // theme when it is created.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();

        // A title, a session container and a bottom navigation, given the app's ids, so the test
        // can check the retitling and the dimming on each.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setId(R.id.tv_msg_only);
        FrameLayout sessions = new FrameLayout(activity);
        sessions.setId(R.id.container_session);
        BottomNavigationView navigation = new BottomNavigationView(activity);
        navigation.setId(com.branoro.wrap.R.id.bottom_navigation);
        root.addView(title);
        root.addView(sessions);
        root.addView(navigation);
        activity.setContentView(root);

        // Records the callbacks in order, so the assertion below can check both the sequence and
        // the count.
        List<String> events = new ArrayList<>();
        SessionFilterHelper.showView(activity, title, new SessionFilterHelper.Callback() {
            @Override
            public void onSelected(SessionFilterType type) {
                events.add("selected " + type);
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        }, SessionFilterType.ALL);

        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.getContentView().findViewById(R.id.session_filter_all).isSelected());
        // While the popup is open, the session container carries a foreground, which is the
        // dimming.
        assertNotNull(sessions.getForeground());

        View unread = popup.getContentView().findViewById(R.id.session_filter_unread);
        unread.performClick();
        // Runs the work that the click posted to the main looper before any assertion.
        ShadowLooper.idleMainLooper();

        // Exactly one selection, then one dismissal, in that order.
        assertEquals("[selected UNREAD, dismiss]", events.toString());
        assertEquals(activity.getString(R.string.session_filter_unread), title.getText().toString());
        assertTrue(unread.isSelected());
        assertNull(sessions.getForeground());
        assertNull(navigation.getForeground());
    }
}
