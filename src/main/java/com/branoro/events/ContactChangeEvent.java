package com.branoro.events;

/**
 * Events about the user's own contact list.
 */
public class ContactChangeEvent {

    /**
     * The contact list has changed.
     */
    public static class ChangeEvent {
    }

    /**
     * A contact has been added.
     */
    public static class AddContactEvent {
    }

    /**
     * A contact has been removed.
     */
    public static class RemoveContactEvent {
    }
}
