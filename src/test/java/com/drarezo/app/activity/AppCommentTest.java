/*
 * Logs a user in, opens an app's comment page and follows its link to the rating page, then checks
 * that page's toolbar layout and colour. A draft left by pressing the arrow must cancel without
 * sending. A second rating page with four stars, a comment and the anonymous box submits and
 * finishes with RESULT_OK. The result is then delivered to the comment page, which is laid out
 * repeatedly until the comment shows, and neither the user's display name nor the draft may
 * appear.
 */
package com.drarezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.muc.api.MucSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.StandInServers;

/**
 * Rating an app: from its comments, the user gives stars and an anonymous comment; both reach the
 * MAM server and the comment list shows the comment without the writer's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommentTest {

    /**
     * Class-wide; holds the one user, alice, whose display name Alice the final check must not
     * find.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the string, or null; used
     * both to find the posted comment and to prove the name and draft are absent.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Advances the main looper's clock by 250 ms, running delayed and posted work, then sleeps
     * briefly so background network threads can post their replies.
     */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Thread.sleep(20);
    }

    @Test
    public void anonymousRatingShowsInTheComments() throws Exception {
        Application app = TestHost.launched();
        // blockingFirst waits for the login to finish, so the session exists before the pages that
        // call the server are built.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        Intent open = new Intent(app, AppCommentActivity.class).putExtra(AppCommentActivity.IDENTIFIER_EXTRA, "com.example.todo");
        ActivityController<AppCommentActivity> comments = Robolectric.buildActivity(AppCommentActivity.class, open).setup();
        comments.get().findViewById(R.id.app_comment_layout).performClick();
        // The comment page starts the rating page for a result; this intent is kept to build the
        // rating page twice and later to deliver the result back.
        Intent markIntent = shadowOf(comments.get()).getNextStartedActivityForResult().intent;

        ActivityController<AppMarkActivity> mark = Robolectric.buildActivity(AppMarkActivity.class, markIntent).setup();
        AppMarkActivity page = mark.get();
        settle();
        // the arrow at the start of the bar, the title after it, white; the bar's small stars wait until the header scrolls away
        TextView title = page.findViewById(R.id.toolbar_title);
        View arrow = page.findViewById(R.id.toolbar_navigation_button);
        // getLocationInWindow fills x then y; only x is compared: the arrow must sit within 5 px
        // of the left edge, and the title must start at or after the arrow's right edge.
        int[] at = new int[2];
        int[] titleAt = new int[2];
        arrow.getLocationInWindow(at);
        title.getLocationInWindow(titleAt);
        assertTrue("arrow " + arrow.getWidth() + " wide", arrow.getWidth() > 0);
        assertTrue("arrow at " + at[0], at[0] < 5);
        assertTrue("title at " + titleAt[0], titleAt[0] >= at[0] + arrow.getWidth());
        assertEquals(page.getString(R.string.p_app_comment_title), title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(View.GONE, page.findViewById(R.id.toolbar_score_bar).getVisibility());

        // a comment begun and left: the arrow closes the screen without sending it; opened again, it is rated
        ((EditText) page.findViewById(R.id.comment_area)).setText("Draft");
        arrow.performClick();
        assertTrue("not closed", page.isFinishing());
        // A cancelled result tells the comment page that nothing was posted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        mark.pause().stop().destroy();
        // A fresh instance from the same intent; the draft typed into the closed one must not
        // reach the list, as the last check proves.
        mark = Robolectric.buildActivity(AppMarkActivity.class, markIntent).setup();
        page = mark.get();
        ((RatingBar) page.findViewById(R.id.app_score_bar)).setRating(4);
        ((EditText) page.findViewById(R.id.comment_area)).setText("Handy");
        ((CheckBox) page.findViewById(R.id.anonymous)).setChecked(true);
        page.findViewById(R.id.submit).performClick();
        // Waits up to 500 rounds, each 250 ms of looper time plus a 20 ms sleep, for the submit
        // request to finish the page.
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            settle();
        }
        assertTrue("not submitted", page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        mark.pause().stop().destroy();

        // Robolectric does not route the rating page's result by itself; this hands it to the
        // comment page as if the rating page had returned.
        shadowOf(comments.get()).receiveResult(markIntent, Activity.RESULT_OK, null);
        View root = comments.get().getWindow().getDecorView();
        View shown = null;
        for (int i = 0; i < 500 && shown == null; i++) {
            settle();
            // Measured and laid out at a fixed 1080 by 1920 each round so the list creates its
            // rows and withText can reach them.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = withText(root, "Handy");
        }
        assertNotNull("comment not listed", shown);
        assertEquals(null, withText(root, "Alice"));
        assertEquals(null, withText(root, "Draft"));
        comments.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }
}
