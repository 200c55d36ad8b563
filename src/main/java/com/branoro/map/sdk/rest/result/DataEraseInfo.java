package com.branoro.map.sdk.rest.result;

/**
 * A remote data erase task waiting for this device.
 */
public class DataEraseInfo {
    private String id;

    public String getId() {
        return id;
    }
}
