/*
 * Stand-in for com.tencent.mars.xlog.Xlog (the native xlog appender). Lines at or above the
 * appender's level go to a plain-text file "<namePrefix>.log" in the log directory; with the
 * console open they are also printed through android.util.Log.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};

    private boolean consoleOpen;
    private int level = Log.LEVEL_VERBOSE;
    private Writer writer;

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (level < this.level) {
            return;
        }
        if (consoleOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, msg);
        }
        if (writer != null) {
            try {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                writer.write("[" + LEVELS[level] + "][" + time + "][" + tag + "] " + msg + "\n");
                writer.flush();
            } catch (IOException e) {
                android.util.Log.e("Xlog", "write failed", e);
            }
        }
    }

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        appenderClose();
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            android.util.Log.e("Xlog", "cannot create " + logDir);
            return;
        }
        try {
            writer = new FileWriter(new File(dir, namePrefix + ".log"), true);
        } catch (IOException e) {
            android.util.Log.e("Xlog", "cannot open log file in " + logDir, e);
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                android.util.Log.e("Xlog", "close failed", e);
            }
            writer = null;
        }
    }

    @Override
    public void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }
}
