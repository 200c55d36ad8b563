package com.drarezo.imfile.api.model;

/** A storage area on the file server: its id, the role it is opened with and the salt of its keys. */
public class Bucket {
    private final String id;
    private final String role;
    private final String salt;

    public Bucket(String id, String role, String salt) {
        this.id = id;
        this.role = role;
        this.salt = salt;
    }

    public String getId() {
        return id;
    }

    public String getRole() {
        return role;
    }

    public String getSalt() {
        return salt;
    }
}
