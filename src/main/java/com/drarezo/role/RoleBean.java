package com.drarezo.role;

/**
 * A role the server grants the current user; its code tags what the user may see.
 */
public class RoleBean {
    private String code;

    public String getCode() {
        return code;
    }
}
