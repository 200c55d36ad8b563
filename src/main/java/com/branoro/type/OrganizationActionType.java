package com.branoro.type;

/**
 * The "actionType" extra of the contact chooser: what is done with the people chosen (the codes
 * the chooser reads).
 */
public final class OrganizationActionType {
    public static final int CREATE_GROUP = 4;
    public static final int SHARE = 5;

    private OrganizationActionType() {
    }
}
