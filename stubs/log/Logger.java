// Stand-in for log.Logger, a small logging helper of the app's that is missing from the sources
// (not com.drarezo.log.Logger, which is a package-private printer). Writes to android.util.Log.
package log;

public final class Logger {

    private Logger() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
