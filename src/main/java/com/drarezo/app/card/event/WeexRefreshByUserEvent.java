package com.drarezo.app.card.event;

/**
 * The user pulled the workplace to refresh: every Weex card is asked to refresh.
 */
public class WeexRefreshByUserEvent {
}
