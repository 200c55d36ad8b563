/*
 * Answers network questions through ConnectivityManager's active network and through a shell ping.
 * isNetworkAvailable and getNetWorkType read the active NetworkInfo independently. ping spawns a
 * system ping process and judges reachability by its exit code. The NETWORKTYPE_ constants are the
 * values getNetWorkType returns.
 */
package com.branoro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarezo.log.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetWorkUtil {
    public static final int NETWORKTYPE_INVALID = 0; // none
    public static final int NETWORKTYPE_WAP = 1; // wap
    public static final int NETWORKTYPE_2G = 2; // 2G
    public static final int NETWORKTYPE_3G = 3; // 3G and 3.5G
    public static final int NETWORKTYPE_WIFI = 4; //wifi

    /**
     * <p>Title: isNetworkAvailable</p>
     * <p>Description: 判断网络是否可用</p>
     */
    public static boolean isNetworkAvailable(Context context) {
        // Stays false for a null context or when no network is active; otherwise it reports
        // isAvailable rather than whether a connection is established.
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                isConnected = info.isAvailable();
            }
        }
        return isConnected;
    }

    /**
     * <p>Title: getNetWorkType</p>
     * <p>Description:获取连接的网络类型 </p>
     */
    public static int getNetWorkType(Context context) {
        // WIFI maps to NETWORKTYPE_WIFI and MOBILE to NETWORKTYPE_3G; any other type or a
        // disconnected network yields NETWORKTYPE_INVALID, so WAP and 2G are never returned here.
        int netWorkType = NETWORKTYPE_INVALID;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            String type = info.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netWorkType = NETWORKTYPE_WIFI;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                netWorkType = NETWORKTYPE_3G;
            }
        }
        return netWorkType;
    }

    public final static boolean ping() {

        String ip = "www.baidu.com";
        String result = null;
        Process p = null;
        try {
            // Sends 2 echo requests with a 20-second deadline and blocks the calling thread until
            // the process ends.
            p = Runtime.getRuntime().exec(
                    "ping -c 2 -w 20 " + ip);
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is drained fully before waitFor so the child cannot stall on a full pipe; it
            // is only logged.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            in.close();
            MLog.d("------ping-----", "result content : "
                    + stringBuffer.toString());

            // Exit status 0 means a reply came back; any other status, an IOException or an
            // interrupt returns false, and result only feeds the log line.
            int status = p.waitFor();

            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";

        } catch (InterruptedException e) {
            result = "InterruptedException";

        } finally {
            MLog.d("----result---", "result = " + result);
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

}
