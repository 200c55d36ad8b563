package com.branoro.widget.itemtouch;

/**
 * A view holder told when an item touch helper picks its row up and lets it go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
