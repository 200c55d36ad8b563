package com.drarezo.app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.widget.McEmptyLayout;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import com.branoro.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Workplace V5 with no cards: the scaffold shows the empty card's tip. */
@RunWith(RobolectricTestRunner.class)
public class CardScaffoldTest {

    @Test
    public void emptyWorkplaceShowsEmptyCard() {
        // the app's WebService answers the bind ConnectApplication starts
        TestHost.launched();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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
                return RxLifecycle.bindUntilEvent(events, Lifecycle.Event.ON_DESTROY);
            }
        };
        CardScaffold scaffold = new CardScaffold(activity);

        scaffold.setData(Collections.singletonList(new EmptyCardView(provider)));

        assertEquals(1, scaffold.getChildCount());
        View card = scaffold.getChildAt(0);
        assertTrue(card instanceof McEmptyLayout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(hasText(card, activity.getString(com.branoro.map.en.R.string.p_app_card_empty)));
    }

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
