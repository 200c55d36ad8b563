package com.drarezo.contacts.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells when an app bar becomes expanded (no offset), collapsed (scrolled past the given
 * fraction of its range) or neither; each state is reported once when it is reached.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private final float collapsedFraction;
    private State currentState = State.IDLE;

    public AppBarStateChangeListener(float collapsedFraction) {
        this.collapsedFraction = collapsedFraction;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * collapsedFraction) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
