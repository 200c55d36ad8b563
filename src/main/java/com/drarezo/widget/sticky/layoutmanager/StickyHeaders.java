package com.drarezo.widget.sticky.layoutmanager;

/**
 * Implemented by an adapter whose rows at some positions stay pinned at the top while the list scrolls.
 */
public interface StickyHeaders {

    boolean isStickyHeader(int position);
}
