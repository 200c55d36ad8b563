package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

/** The SDK's log: to the app log and, when set, the file printer. */
public interface LogManager {

    static LogManager get() {
        return MIMClient.getManager(LogManager.class);
    }

    void e(Throwable throwable);

    void e(String msg);

    void i(String msg);
}
