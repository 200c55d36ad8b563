/*
 * Runs two message widgets inside real Robolectric activities and checks what a touch on each one
 * does. Each test builds its screen and drains the main looper so queued work runs. It then finds
 * the widget, sends a press and release at a point taken from the layout, and drains the looper
 * again. The outcome is read from the next started intent for links, and from the popup's showing
 * state and the recorded pick for the menu. Both tests need the looper drained between steps,
 * because clicks arrive as posted tasks.
 */
package com.drarezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.drarezo.favorites.Favorite;
import com.drarezo.favorites.FavoritesDetailActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.widget.menu.McPopupMenu;
import com.drarezo.widget.textview.McLinkTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Message text widgets: a web address in a favourite's text is a link, and a tap on it reaches the
 * screen's link observer, which opens the page in the app; the popup menu lists only the visible
 * items and reports the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkAndMenuTest {

    /**
     * Searches depth first, each parent before its children and the children in index order, and
     * returns the first McLinkTextView it meets; it gives null when there is none, and the
     * assertNotNull after the call turns that into a failure.
     */
    private static McLinkTextView findLinkText(View view) {
        if (view instanceof McLinkTextView) {
            return (McLinkTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                McLinkTextView found = findLinkText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Press and release share one down time and come 50 ms apart, well short of the long-press
     * timeout, so the view treats the pair as a plain tap; no move events are sent, so the point
     * never leaves the touch slop.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void webLinkInFavoriteOpensInApp() {
        TestHost.launched();
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setFId("bob");
        message.setFName("Bob");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        // The body is plain text with no markup, so the address has to be recognised as a link
        // when the favourite is shown; it does not arrive as a ready-made span.
        message.setBody("menu: https://example.org/lunch");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FavoritesDetailActivity.class)
                .putExtra(FavoritesDetailActivity.EXTRA_FAVORITE, Favorite.Companion.fromMessage(message));
        ActivityController<FavoritesDetailActivity> controller = Robolectric.buildActivity(FavoritesDetailActivity.class, intent).setup();
        // Runs the tasks that setup left on the main looper, so the detail text is in place and
        // laid out before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        McLinkTextView text = findLinkText(controller.get().getWindow().getDecorView());
        assertNotNull(text);
        Layout layout = text.getLayout();
        int offset = text.getText().toString().indexOf("example");
        int line = layout.getLineForOffset(offset);
        // The layout gives positions inside the text area, so the total padding is added to reach
        // view coordinates. x is one pixel right of the character's left edge so it lands inside
        // the glyph, and y is the middle of its line: a line from 0 to 20 with 8 px top padding
        // gives y = 18.
        tap(text, text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1,
                text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
        // The release only queues the click on the main looper, so the looper must be drained
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("the link opened a screen", started);
        // The page must open in an app screen and not go out as a plain view intent; the address
        // is looked for anywhere in the extras' text form, whatever key carries it.
        assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        assertTrue(String.valueOf(started.getExtras()).contains("https://example.org/lunch"));

        // text that brings its own link (HTML) on a fresh view: the link is tapped as well
        McLinkTextView own = new McLinkTextView(controller.get());
        // This view is never attached to a window, so nothing else lays it out. It is measured at
        // exactly 500 px wide with free height and laid out by hand so that getLayout and
        // getHeight reflect the text.
        own.setLayoutParams(new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        own.setText(Html.fromHtml("<a href=\"https://example.org/menu\">menu</a>", Html.FROM_HTML_MODE_LEGACY));
        own.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        own.layout(0, 0, own.getMeasuredWidth(), own.getMeasuredHeight());
        // The anchor covers the whole text, so x = 5 at half height lands on its first letters.
        tap(own, 5, own.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        // The first intent was already taken off the queue, so this one can only come from the
        // second tap.
        started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("the own link opened no screen", started);
        assertTrue(String.valueOf(started.getExtras()).contains("https://example.org/menu"));
        controller.pause().stop().destroy();
    }

    @Test
    public void popupMenuShowsVisibleItemsAndReportsTap() {
        TestHost.launched();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Button anchor = new Button(host.get());
        host.get().setContentView(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> picked = new ArrayList<>();
        // A one-slot array lets the anonymous creator hand the window back, since captured locals
        // must be effectively final.
        PopupWindow[] shown = new PopupWindow[1];
        McPopupMenu.show(anchor, new McPopupMenu.DefaultMenuCreator() {
            @Override
            public void onCreateOptionMenu(MenuInflater menuInflater, Menu menu) {
                // Copy is hidden, so only two rows are expected: Forward is at position 0 and
                // Delete at position 1.
                menu.add("Copy").setVisible(false);
                menu.add("Forward");
                menu.add("Delete");
            }

            @Override
            public void onOptionsItemSelected(MenuItem item, int position) {
                picked.add(position + ":" + item.getTitle());
            }

            @Override
            public void showAtLocation(PopupWindow window, View author) {
                // Calling super keeps the real show; the window is captured only after it.
                super.showAtLocation(window, author);
                shown[0] = window;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown[0].isShowing());
        assertTrue(anchor.isSelected());
        // Assumes the popup's content is a ViewGroup whose first child is the list.
        RecyclerView list = (RecyclerView) ((ViewGroup) shown[0].getContentView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured within 1000 by 1000 and laid out by hand so its rows are bound;
        // findViewHolderForAdapterPosition finds holders only for laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("1:Delete", picked.get(0));
        // One tap on a row both reports the item and closes the window, which also clears the
        // anchor's selection.
        assertFalse(shown[0].isShowing());
        assertFalse(anchor.isSelected());
        host.pause().stop().destroy();
    }
}
