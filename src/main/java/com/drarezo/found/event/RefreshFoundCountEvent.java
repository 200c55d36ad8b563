package com.drarezo.found.event;

import com.branoro.map.sdk.rest.result.FoundMenu;

import java.util.List;

/**
 * The found menus with fresh task counts, for the list to show.
 */
public class RefreshFoundCountEvent {
    private final List<FoundMenu> lists;

    public RefreshFoundCountEvent(List<FoundMenu> lists) {
        this.lists = lists;
    }

    public List<FoundMenu> getLists() {
        return lists;
    }
}
