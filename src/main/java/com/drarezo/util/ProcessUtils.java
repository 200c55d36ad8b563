package com.drarezo.util;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Process helpers.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The name of the process with the given pid: for this process (API 28+) as the system knows
     * it, otherwise read from /proc/&lt;pid&gt;/cmdline; null when it cannot be read.
     */
    public static String getProcessName(int pid) {
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String processName = reader.readLine();
            if (processName == null) {
                return null;
            }
            int end = processName.indexOf('\0');
            return (end >= 0 ? processName.substring(0, end) : processName).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
