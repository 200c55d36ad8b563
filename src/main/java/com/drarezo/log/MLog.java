/*
 * Static entry point that sends every call to one shared Logger and sets up the native xlog
 * backend. Loading the class loads the native libraries. init chooses the external files
 * directory, or the internal one if that is missing, and opens xlog log and cache folders named
 * after the current process. Debug builds also log to the console and start at debug level, while
 * other builds start at info. getLogFolderPath returns the parent of those per-process folders.
 */
package com.drarezo.log;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class MLog {

    /**
     * One instance for the whole process, so thread tags and registered stack classes are shared
     * by all callers.
     */
    private static final Logger printer = new Logger();
    private static final LogConfigImpl logConfig = LogConfigImpl.getInstance();

    static {
        // Runs once when MLog is first used, before any Xlog object is created in init.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    public static void init(Context context, boolean isDebug) {
        init(context, "", isDebug);
    }

    public static void init(Context context, String tag, boolean isDebug) {
        // getExternalFilesDir returns null when external storage is not available, hence the
        // fallback to internal storage.
        final File fileDir = context.getExternalFilesDir(null);
        String rootDir = null;
        if (fileDir == null) {
            rootDir = context.getFilesDir().getAbsolutePath();
        } else {
            rootDir = fileDir.getAbsolutePath();
        }
        // Example: process "com.app:push" gives "/com.app_push", so logs go to
        // root/log/com.app_push. An unreadable name falls back to the pid.
        String pname = getProcessName(android.os.Process.myPid());
        pname = TextUtils.isEmpty(pname) ? String.valueOf(android.os.Process.myPid()) : pname;
        pname = "/" + pname.replace(":", "_");
        String path = rootDir + "/log" + pname;
        String cachePath = rootDir + "/cacheLog" + pname;

        // The Xlog implementation must be installed before appenderOpen is called on the facade.
        Log.setLogImp(new Xlog());

        if (isDebug) {
            Log.setConsoleLogOpen(true);
            Log.appenderOpen(Log.LEVEL_DEBUG, 0, cachePath, path, "DrareZo", 0);
        } else {
            Log.setConsoleLogOpen(false);
            Log.appenderOpen(Log.LEVEL_INFO, 0, cachePath, path, "DrareZo", 0);
        }
    }

    /**
     * Uses the same root choice as init but stops at "/log", above the per-process subfolders.
     */
    public static String getLogFolderPath(Context context){
        String rootPath = null;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            rootPath = context.getFilesDir().getAbsolutePath();
        } else {
            rootPath = dir.getAbsolutePath();
        }

        return rootPath + "/log";
    }

    /**
     * /proc/<pid>/cmdline is padded with NUL characters, which trim() removes because they are
     * below ' '. Returns null if reading fails, and null or empty if the file is empty.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Exception e) {
            android.util.Log.e("ProcessUtils", "getProcessName read is fail. exception=" + e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                android.util.Log.e("ProcessUtils", "getProcessName close is fail. exception=" + exception);
            }
        }
        return null;
    }

    /**
     * Closes the appender opened by init.
     */
    public static void appenderClose() {
        Log.appenderClose();
    }

    /**
     * Returns the instance from LogConfigImpl.getInstance(), which Logger also reads, so changes
     * here affect filtering and borders.
     */
    public static LogConfig getLogConfig() {
        return logConfig;
    }

    /**
     * 为当前线程设置下一次打印使用的TAG
     *
     * @return 返回一个打印对象
     */
    public static Printer tag(String tag) {
        // The tag applies only to the next tagless call on this thread; a null or empty tag
        // changes nothing.
        return printer.setTag(tag);
    }

    public static void v(String msg, Object... args) {
        printer.v(msg, args);
    }

    /**
     * A single String argument also binds here, because Java picks fixed-arity overloads before
     * varargs ones, so MLog.v("hi") goes through object conversion.
     */
    public static void v(Object object) {
        printer.v(object);
    }

    public static void v(String tag, String msg, Object... args) {
        printer.v(tag, msg, args);
    }


    public static void d(String msg, Object... args) {
        printer.d(msg, args);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    public static void d(String tag, String msg, Object... args) {
        printer.d(tag, msg, args);
    }

    public static void i(String msg, Object... args) {
        printer.i(msg, args);
    }

    public static void i(Object object) {
        printer.i(object);
    }

    public static void i(String tag, String msg, Object... args) {
        printer.i(tag, msg, args);
    }

    public static void w(String msg, Object... args) {
        printer.w(msg, args);
    }

    public static void w(Object object) {
        printer.w(object);
    }

    public static void w(String tag, String msg, Object... args) {
        printer.w(tag, msg, args);
    }

    public static void e(String msg, Object... args) {
        printer.e(msg, args);
    }

    public static void e(Object object) {
        printer.e(object);
    }

    public static void e(Throwable throwable) {
        printer.e(throwable);
    }

    public static void e(String tag, String msg, Object... args) {
        printer.e(tag, msg, args);
    }

    /**
     * A call such as e("x %s", v) binds here by fixed arity, so the first string becomes the tag
     * and v is logged as an object.
     */
    public static void e(String tag, Object object) {
        printer.e(tag, object);
    }

    public static void e(String tag, Throwable throwable) {
        printer.e(tag, throwable);
    }

    /**
     * @see MLog#printer
     *
     * @param clazz 跳过该Class的log栈扫描
     */
    public static void addLogStackClass(Class clazz) {
        // Registers clazz on the shared Logger so its frames are skipped when finding the caller.
        printer.addLogStackClass(clazz);
    }


}
