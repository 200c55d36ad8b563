/*
 * Gives each of the four session-list filters a fixed number through getValue, from ALL 0 to
 * SERVICE_NO 3.
 */
package com.drarezo.im.api.type;

/** Filter of the session list (SessionQuery.createQuery). */
public enum SessionFilterType {
    ALL(0),
    UNREAD(1),
    GROUP(2),
    SERVICE_NO(3);

    private final int value;

    SessionFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
