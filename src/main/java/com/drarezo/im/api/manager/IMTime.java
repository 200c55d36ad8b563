/*
 * Keeps one millisecond offset between message timestamps and the local clock, and adds it to
 * local time on every read. The offset stays 0 until the first fix call, which is the only call
 * that sets it.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;

import java.util.Date;

/**
 * 为了保证TCP服务器时间和客户端时间保证一致，我们设计了这个超脱于客户端本机时间之外的时间
 */
public class IMTime {
    private static long offset;
    private static boolean hasFixed;

    public static void fix(IMMessage message) {
        if (!hasFixed) {
            // A message stamped 1500 at local time 1000 gives an offset of 500, which is added to
            // every later reading.
            offset = message.getTimestamp() - System.currentTimeMillis();
            LogManager.get().i("offset=" + offset + " ms");
            hasFixed = true;
        }
    }

    public static Date currentIMDate() {
        Date date = new Date();
        date.setTime(date.getTime() + offset);
        return date;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public static boolean isFixed() {
        return hasFixed;
    }

    public static long getOffset() {
        return offset;
    }
}
