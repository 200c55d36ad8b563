package com.drarezo.main.event;

/**
 * Asks the home screen to show the tab of the given menu item id.
 */
public class HomeChangeTabEvent {

    public final int menuId;

    public HomeChangeTabEvent(int menuId) {
        this.menuId = menuId;
    }
}
