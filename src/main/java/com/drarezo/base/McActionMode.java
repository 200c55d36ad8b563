package com.drarezo.base;

import android.view.View;

/**
 * A page that can put a bar of actions in place of its toolbar.
 */
public interface McActionMode {

    /**
     * Shows the action bar inflated from layoutResId and returns it.
     */
    View startActionMode(int layoutResId);

    void exitActionMode();

    /**
     * An item of the action bar was clicked; true when handled.
     */
    boolean onActionModeItemClick(View v);
}
