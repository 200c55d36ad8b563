package com.drarezo.imfile.api.logger;

import com.drarezo.im.api.manager.LogManager;

/** The file SDK's log (through the IM SDK's). */
public class FileLog {
    public static void e(String msg, Throwable e) {
        LogManager.get().e(msg);
        LogManager.get().e(e);
    }

    public static void i(String msg) {
        LogManager.get().i(msg);
    }
}
