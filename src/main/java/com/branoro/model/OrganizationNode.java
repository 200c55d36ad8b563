package com.branoro.model;

import java.io.Serializable;

/**
 * A node of the organization tree: a department or a user.
 */
public abstract class OrganizationNode implements Serializable {

    public abstract String getId();

    /**
     * The id the node has in the organization: a user's uid, a department's id, null for the
     * root built by OrganizationCore.getRoot().
     */
    public abstract String getOrgId();

    public abstract String getName();
}
