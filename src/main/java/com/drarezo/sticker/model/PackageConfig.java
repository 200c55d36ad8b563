package com.drarezo.sticker.model;

/**
 * Row of package_config: the package's lastUpdateTime at which its stickers were last fetched.
 */
public class PackageConfig {

    private String id;
    private long lastQueryTimestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getLastQueryTimestamp() {
        return lastQueryTimestamp;
    }

    public void setLastQueryTimestamp(long lastQueryTimestamp) {
        this.lastQueryTimestamp = lastQueryTimestamp;
    }
}
