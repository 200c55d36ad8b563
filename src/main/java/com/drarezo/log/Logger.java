/*
 * Sends log calls to the xlog Log facade at levels 1 to 5, which printLog maps to Log.v, d, i, w
 * and e. Calls without a tag get one from generateTag. That tag is either a per-thread tag set by
 * setTag, which is used once and then cleared, or the configured prefix. logString then drops
 * calls that are disabled or below the configured level, applies format arguments, splits long
 * messages and can add border lines. printLog puts the caller's location, found by scanning the
 * stack, in front of every printed line. The static clazzs set is shared by all instances and
 * names wrapper classes whose frames the scan skips.
 */
package com.drarezo.log;

import android.text.TextUtils;

import com.drarezo.log.utils.ObjectUtil;
import com.drarezo.log.utils.Utils;
import com.tencent.mars.xlog.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.MissingFormatArgumentException;
import java.util.Set;

class Logger implements Printer {

    /**
     * Static and copy-on-write, so getCurrentStackTrace can iterate it while another thread calls
     * addLogStackClass.
     */
    private static Set<Class> clazzs = new CopyOnWriteArraySet<>();

    /**
     * Holds a tag for one tagless call on each thread; generateTag reads it and then removes it.
     */
    private final ThreadLocal<String> localTags = new ThreadLocal<>();

    private LogConfigImpl mLogConfig = LogConfigImpl.getInstance();

    /**
     * Registers Constant.DEFAULT_PARSE_CLASS with the shared config each time a Logger is built.
     */
    protected Logger() {
        mLogConfig.addParserClass(Constant.DEFAULT_PARSE_CLASS);
    }

    /**
     * A null or empty tag is ignored, so an earlier tag that has not been used stays set;
     * returning this allows chains like MLog.tag("Net").d("x").
     */
    public Printer setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            localTags.set(tag);
        }
        return this;
    }

    /**
     * Entry point for top-level calls; synchronized so printing on this instance is serialized,
     * while the chunk recursion calls the unsynchronized overload directly.
     */
    private synchronized void logString(int type, String tag, String msg, Object... args) {
        logString(type, tag, msg, false, args);
    }

    /**
     * isChunk is true only for pieces of a split message, which skip the closing divider because
     * the outer call prints one after all pieces.
     */
    private void logString(int type, String tag, String msg, boolean isChunk, Object... args) {
        if (!mLogConfig.isEnable()) {
            return;
        }
        // Example: with a log level of 3, v (1) and d (2) return here and i, w and e print.
        if (type < mLogConfig.getLogLevel()) {
            return;
        }
        // Long messages are split into chunks and printed one by one
        if (msg.length() > 3072) {
            // Formatting happens before splitting, so a format specifier is never cut across
            // chunks; if an argument is missing, the raw pattern is kept.
            if (args.length > 0) {
                try {
                    msg = String.format(msg, args);
                } catch (MissingFormatArgumentException e) {
                }
            }
            // Each chunk is passed with no args because the text has already been formatted; with
            // a border, every chunk's lines get the line prefix and only one closing divider
            // follows at the end.
            for (String chunkString : Utils.largeStringToList(msg)) {
                // The whole message is formatted once; chunks are printed without args.
                logString(type, tag, chunkString, true, new Object[0]);
            }
            if (mLogConfig.isShowBorder()) {
                printLog(type, tag, Utils.printDividingLine(2));
            }
        } else {
            // Short path; a MissingFormatArgumentException leaves msg as the unformatted pattern.
            if (args.length > 0) {
                try {
                    msg = String.format(msg, args);
                } catch (MissingFormatArgumentException e) {
                }
            }
            if (mLogConfig.isShowBorder()) {
                if (isChunk) {
                    // Each line split on Constant.BR becomes its own log entry, so each carries
                    // the border prefix and the caller location.
                    String[] msgStrings = msg.split(Constant.BR);
                    for (String content : msgStrings) {
                        printLog(type, tag, Utils.printDividingLine(3) + content);
                    }
                } else {
                    String[] msgStrings = msg.split(Constant.BR);
                    for (String content : msgStrings) {
                        printLog(type, tag, Utils.printDividingLine(3) + content);
                    }
                    printLog(type, tag, Utils.printDividingLine(2));
                }
            } else {
                printLog(type, tag, msg);
            }
        }
    }

    /**
     * The object is converted to a string before logString checks the enable flag and level.
     */
    private void logObject(int type, String tag, Object obj) {
        logString(type, tag, ObjectUtil.objectToString(obj));
    }

    /**
     * With a thread tag, the result looks like "Net/Foo.bar(Foo.java:42)". Removing the tag means
     * only one tagless call uses it. Without one, the configured prefix is returned with no
     * location.
     */
    private String generateTag() {
        String tag = localTags.get();
        if (!TextUtils.isEmpty(tag)) {
            localTags.remove();
            tag += "/" + getTopStackInfo();
            return tag;
        } else {
            tag = mLogConfig.getTagPrefix();
            return tag;
        }
    }

    /**
     * Example: app code calls Wrapper.log, which calls MLog.d. If Wrapper is registered, its
     * caller's index is larger than MLog's caller's index, so the app frame wins. Otherwise MLog's
     * caller is used, then Logger's caller. It returns null only when none of these is found.
     */
    private StackTraceElement getCurrentStackTrace() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int stackOffset = -1;

        // stack offset
        if (clazzs != null && !clazzs.isEmpty()) {
            // The largest offset is the outermost caller, which skips every registered wrapper
            // that is on the stack.
            for (Class clazz : clazzs) {
                int offset = getStackOffset(trace, clazz);
                if (offset > stackOffset) {
                    stackOffset = offset;
                }
            }
        }

        if (stackOffset == -1) {
            stackOffset = getStackOffset(trace, MLog.class);
        }

        // 最后退回到Logger自身的调用位置
        if (stackOffset == -1) {
            stackOffset = getStackOffset(trace, Logger.class);
            if (stackOffset == -1) {
                return null;
            }
        }
        return trace[stackOffset];
    }

    /**
     * A non-null format from the config wins. Otherwise "com.a.Foo.bar(Foo.java:42)" becomes
     * "Foo.bar(Foo.java:42)": the simple class name, then the method, then the part of toString
     * from the last '('.
     */
    private String getTopStackInfo() {
        String customFormat = mLogConfig.getFormatTag(getCurrentStackTrace());
        if (customFormat != null) {
            return customFormat;
        }

        StackTraceElement caller = getCurrentStackTrace();
        String stackTrace = caller.toString();
        stackTrace = stackTrace.substring(stackTrace.lastIndexOf('('), stackTrace.length());
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        stackTrace = String.format("%s.%s%s", callerClazzName, caller.getMethodName(), stackTrace);
        return stackTrace;
    }

    /**
     * Scanning starts at index 5, past the innermost frames. The method returns the index of the
     * first frame after a run of clazz frames, which is clazz's caller. It returns -1 if clazz
     * never appears or nothing follows it.
     */
    private int getStackOffset(StackTraceElement[] trace, Class clazz) {
        int offset = -1;
        for (int i = 5, len = trace.length; i < len; i++) {
            String name = trace[i].getClassName();

            //过滤掉同类内调用的包装方法 --- 如果调用的是MLog的WARP方法，则取第二个Logger，如果不是则取第一个
            if (clazz.equals(Logger.class)) {
                // For Logger, a frame whose caller is also Logger is skipped, so matching starts
                // from the outermost frame of a chain of Logger calls.
                if (i < len - 1 && trace[i + 1].getClassName().equals(Logger.class.getName())) {
                    continue;
                }
            }

            if (name.equals(clazz.getName())) {
                offset = i;
            } else if (offset > 0) {
                if (!name.equals(clazz.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Every tagless overload calls generateTag first, which also uses up any thread tag set by
     * setTag.
     */
    @Override
    public void d(String message, Object... args) {
        d(generateTag(), message, args);
    }

    @Override
    public void d(Object object) {
        d(generateTag(), object);
    }

    @Override
    public void d(String tag, String message, Object... args) {
        logString(2, tag, message, args);
    }

    @Override
    public void d(String tag, Object object) {
        logObject(2, tag, object);
    }

    @Override
    public void e(String message, Object... args) {
        e(generateTag(), message, args);
    }

    @Override
    public void e(Object object) {
        e(generateTag(), object);
    }

    @Override
    public void e(Throwable throwable) {
        e(generateTag(), throwable);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        logString(5, tag, message, args);
    }

    @Override
    public void e(String tag, Object object) {
        logObject(5, tag, object);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        // Goes straight to xlog rather than through logString, so the enable flag and log level
        // are not checked here.
        Log.printErrStackTrace(tag, throwable, null, (Object[]) null);
    }

    @Override
    public void w(String message, Object... args) {
        w(generateTag(), message, args);
    }

    @Override
    public void w(Object object) {
        w(generateTag(), object);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        logString(4, tag, message, args);
    }

    @Override
    public void w(String tag, Object object) {
        logObject(4, tag, object);
    }

    @Override
    public void i(String message, Object... args) {
        i(generateTag(), message, args);
    }

    @Override
    public void i(Object object) {
        i(generateTag(), object);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        logString(3, tag, message, args);
    }

    @Override
    public void i(String tag, Object object) {
        logObject(3, tag, object);
    }

    @Override
    public void v(String message, Object... args) {
        v(generateTag(), message, args);
    }

    @Override
    public void v(Object object) {
        v(generateTag(), object);
    }

    @Override
    public void v(String tag, String message, Object... args) {
        logString(1, tag, message, args);
    }

    @Override
    public void v(String tag, Object object) {
        logObject(1, tag, object);
    }


    /**
     * Runs the stack scan again for each printed line, so every line shows the caller; type values
     * outside 1 to 5 print nothing.
     */
    private void printLog(int type, String tag, String msg) {
        String infoStr = getTopStackInfo() + ": ";
        switch (type) {
            case 1:
                Log.v(tag, infoStr + msg);
                break;
            case 2:
                Log.d(tag, infoStr + msg);
                break;
            case 3:
                Log.i(tag, infoStr + msg);
                break;
            case 4:
                Log.w(tag, infoStr + msg);
                break;
            case 5:
                Log.e(tag, infoStr + msg);
                break;
            default:
        }
    }

    /**
     * Adds to the static set, so it affects every Logger; adding a class twice has no further
     * effect.
     */
    public void addLogStackClass(Class clazz) {
        clazzs.add(clazz);
    }


}
