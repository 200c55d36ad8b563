/*
 * Plain data holder for a create_private_group request: the caller's id, app key and user name
 * plus a position. It has no logic beyond getters and setters, and Gson keys are the field names
 * as written, so renaming a field changes the wire key.
 */
package com.drarezo.im.core.request;

/** Data of create_private_group. */
public class CreatePrivateGroupReq {
    private String id;
    private String app_key;
    private String from;
    private String username;
    /**
     * Unset floats stay 0, and with Gson's default settings they would go out as 0.0 rather than
     * being left out. A float keeps only about seven significant digits, so a longitude of
     * 116.397128 keeps roughly five decimals.
     */
    private float longitude;
    private float latitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
