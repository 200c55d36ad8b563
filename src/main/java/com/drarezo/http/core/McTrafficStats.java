package com.drarezo.http.core;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;

import com.drarezo.log.MLog;

/**
 * The app's own network traffic, as the system counts it for its uid: received plus sent bytes
 * over mobile data and over Wi-Fi since the device's counters began.
 */
public final class McTrafficStats {

    private McTrafficStats() {
    }

    /**
     * {mobile bytes, Wi-Fi bytes}. Before Android 6 the system keeps no per-network figure for an
     * app, so all of the uid's traffic is reported under mobile.
     */
    public static long[] getAppBytes(Context context) {
        int uid = Process.myUid();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new long[]{Math.max(TrafficStats.getUidRxBytes(uid), 0) + Math.max(TrafficStats.getUidTxBytes(uid), 0), 0};
        }
        NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        return new long[]{
                uidBytes(manager, ConnectivityManager.TYPE_MOBILE, uid),
                uidBytes(manager, ConnectivityManager.TYPE_WIFI, uid)};
    }

    private static long uidBytes(NetworkStatsManager manager, int networkType, int uid) {
        long total = 0;
        try {
            NetworkStats stats = manager.queryDetailsForUid(networkType, null, 0, System.currentTimeMillis(), uid);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                total += bucket.getRxBytes() + bucket.getTxBytes();
            }
            stats.close();
        } catch (Exception e) {
            MLog.e(e);
        }
        return total;
    }
}
