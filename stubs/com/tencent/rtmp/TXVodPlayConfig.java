// Part of the Tencent LiteAV player stand-in (see TXVodPlayer). Replaces
// com.tencent.rtmp.TXVodPlayConfig: cache and reconnect settings (kept; nothing is downloaded).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }
}
