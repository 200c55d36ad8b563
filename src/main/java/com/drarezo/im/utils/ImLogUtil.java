package com.drarezo.im.utils;

import android.util.Log;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.log.AndroidFileLogPrinter;
import com.drarezo.log.MLog;

/** Writes an SDK log line to the app log and, when the SDK was given one, the file printer. */
public class ImLogUtil {

    private static void file(String level, String msg) {
        MIMClient.Builder config = MIMClient.getConfig();
        AndroidFileLogPrinter printer = config == null ? null : config.getFilePrinter();
        if (printer != null) {
            printer.print(MIMClient.getContext(), level, msg);
        }
    }

    public static void e(Throwable throwable) {
        MLog.e(throwable);
        file("E", Log.getStackTraceString(throwable));
    }

    public static void e(String msg) {
        MLog.e((Object) msg);
        file("E", msg);
    }

    public static void i(String msg) {
        MLog.i((Object) msg);
        file("I", msg);
    }
}
