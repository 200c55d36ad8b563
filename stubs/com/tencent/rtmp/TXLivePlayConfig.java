// Part of the Tencent LiteAV player stand-in (see TXLivePlayer). Replaces
// com.tencent.rtmp.TXLivePlayConfig: the reconnect settings (there is no network stream to retry).
package com.tencent.rtmp;

public class TXLivePlayConfig {
    int connectRetryCount = 3;
    int connectRetryInterval = 3;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }
}
