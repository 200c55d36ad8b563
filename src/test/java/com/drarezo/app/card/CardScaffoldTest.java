/*
 * Builds workplace cards inside bare FragmentActivity or McBaseActivity hosts, without the
 * workplace screen. provider wraps an activity in an McLifecycleProvider whose events come from a
 * BehaviorSubject that nothing feeds. itemWithText lays a tree out 1080 px wide and finds the list
 * row showing a text, and hasText searches a subtree. The tests cover the empty card, a V5 app
 * grid fed directly, and a V2 favourites card that loads its modules from ModuleDao
 * asynchronously. The last two click the found row and read the identifier extra of the started
 * intent.
 */
package com.drarezo.app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.app.adapter.WorkplaceCardAdapter;
import com.drarezo.mam.MamSdk;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.widget.McEmptyLayout;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import com.branoro.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Workplace cards: V5 with no cards shows the empty card's tip; the V5 app grid shows the modules
 * it is given and the V2 favourites card those of the module database, and a tap opens the module.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScaffoldTest {

    @Test
    public void emptyWorkplaceShowsEmptyCard() {
        // the app's WebService answers the bind ConnectApplication starts
        TestHost.launched();
        // A plain host is enough here: the scaffold only needs a FragmentActivity context.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardScaffold scaffold = new CardScaffold(activity);

        // One empty card must give exactly one child view, the empty layout.
        scaffold.setData(Collections.singletonList(new EmptyCardView(provider(activity))));

        assertEquals(1, scaffold.getChildCount());
        View card = scaffold.getChildAt(0);
        assertTrue(card instanceof McEmptyLayout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(hasText(card, activity.getString(com.branoro.map.en.R.string.p_app_card_empty)));
    }

    @Test
    public void v5AppGridShowsItsModulesAndOpensOne() {
        Application app = TestHost.launched();
        // Sets a MAM session without a login so the click can start the module.
        MamSdk.refresh("emp-v5card", "token", "uid", "pwd");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        CardScaffold scaffold = new CardScaffold(activity);
        // Attached as content so it is measured with the window.
        activity.setContentView(scaffold);
        ModuleInfo appCard = new ModuleInfo();
        // The native-app identifier makes this the app-grid card.
        appCard.setIdentifier(MamSdk.IDENTIFIER_NATIVE_APP);
        AppGridCardView grid = new AppGridCardView(provider(activity), appCard);
        scaffold.setData(Collections.singletonList(grid));

        // The grid gets its modules straight from this list, with no database read; itemWithText
        // then idles and lays out so the row exists before the click.
        grid.setData(new ArrayList<>(Collections.singletonList(webModule("com.example.notes", "Notes"))));
        View item = itemWithText(scaffold, "Notes");
        assertNotNull("module not shown", item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes", opened.getStringExtra("identifier"));
        host.pause().stop().destroy();
    }

    @Test
    public void v2FavouritesCardShowsStoredFavouritesAndOpensOne() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-v2card", "token", "uid", "pwd");
        ModuleInfo todo = webModule("com.example.todo", "Todo");
        todo.setDisplayType(2);
        // Stored as a favourite with displayType 2; the V2 card reads this row back from the
        // database.
        ModuleDao.getInstance(app).insertOrUpdate(todo);
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        RecyclerView cards = new RecyclerView(host.get());
        cards.setLayoutManager(new LinearLayoutManager(host.get()));
        host.get().setContentView(cards);
        // Supplies only what the card host asks for: no fragment, this RecyclerView and the
        // McBaseActivity host.
        WorkplaceCardAdapter adapter = new WorkplaceCardAdapter() {
            @Override
            public Fragment getFragment() {
                return null;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return cards;
            }

            @Override
            public McBaseActivity getContext() {
                return host.get();
            }
        };
        cards.setAdapter(adapter);
        ModuleInfo appCard = new ModuleInfo();
        appCard.setIdentifier(MamSdk.IDENTIFIER_NATIVE_APP);

        // A single app card; its favourites load off the main thread.
        adapter.setData(Collections.singletonList(appCard));
        View item = null;
        // Up to 400 tries 25 ms apart, about ten seconds, for the row; each try idles and lays out
        // again so the loaded data becomes a row.
        for (int i = 0; i < 400 && item == null; i++) {
            Thread.sleep(25);
            item = itemWithText(cards, "Todo");
        }
        assertNotNull("favourite not shown", item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.todo", opened.getStringExtra("identifier"));
        adapter.setData(Collections.emptyList());
        host.pause().stop().destroy();
    }

    /** The workplace's activity type, as WorkplaceFragment's card host casts it. */
    public static class Host extends McBaseActivity {
    }

    private static ModuleInfo webModule(String identifier, String name) {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier(identifier);
        module.setName(name);
        module.setModType(1);
        // The name goes into the address, so each module gets its own URL; modType 1 with
        // favourite set gives a web module the card can open.
        module.setForeignUrl("http://127.0.0.1:9/" + name + "/index.html");
        module.setFavorite(true);
        return module;
    }

    /** Lays the tree out and returns the list row that shows the text. */
    private static View itemWithText(ViewGroup root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // Height AT_MOST 1920 lets the list wrap its rows; the layout then uses the measured
        // height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return rowWithText(root, text);
    }

    /**
     * Returns the deepest list row: when a RecyclerView child holds the text, it searches inside
     * that child for a nested row, such as a grid item within a card, and falls back to the child
     * itself. Outside a RecyclerView it only recurses, so text with no list above it gives null.
     */
    private static View rowWithText(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof RecyclerView && hasText(child, text)) {
                    View inner = rowWithText(child, text);
                    return inner != null ? inner : child;
                }
                View found = rowWithText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static McLifecycleProvider provider(FragmentActivity activity) {
        // Nothing emits into this subject, so transformers bound to it never end a subscription
        // during the test.
        BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.create();
        McLifecycleProvider provider = new McLifecycleProvider() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public LifecycleOwner getLifecycleOwner() {
                return activity;
            }

            @NonNull
            @Override
            public Observable<Lifecycle.Event> lifecycle() {
                return events;
            }

            @NonNull
            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @NonNull
            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                // Bound until ON_DESTROY, which this subject never receives here.
                return RxLifecycle.bindUntilEvent(events, Lifecycle.Event.ON_DESTROY);
            }
        };
        return provider;
    }

    /**
     * Depth-first; true as soon as any TextView in the subtree shows exactly the text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
