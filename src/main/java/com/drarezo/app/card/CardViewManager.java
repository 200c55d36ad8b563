package com.drarezo.app.card;

import com.branoro.activity.McBaseActivity;

/**
 * Holds the workplace cards and gives them the activity they render in.
 */
public interface CardViewManager {
    McBaseActivity getContext();
}
