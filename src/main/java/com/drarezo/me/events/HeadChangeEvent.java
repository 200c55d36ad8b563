package com.drarezo.me.events;

import com.branoro.model.OrganizationUser;

/**
 * The current user's avatar changed; user is the stored user with the new photo, or null when only
 * the cached head was refreshed.
 */
public class HeadChangeEvent {
    private final OrganizationUser user;

    public HeadChangeEvent() {
        this(null);
    }

    public HeadChangeEvent(OrganizationUser user) {
        this.user = user;
    }

    public OrganizationUser getUser() {
        return user;
    }
}
