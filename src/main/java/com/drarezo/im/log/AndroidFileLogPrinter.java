/*
 * Writes one line per call, "time level message", to a per-day file, opening and closing the file
 * each time. A null context, or a log directory that cannot be created, silently drops the line.
 */
package com.drarezo.im.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends the SDK's log lines to files/im_log/im-<day>.log of the app. */
public class AndroidFileLogPrinter {

    /**
     * SimpleDateFormat is not thread-safe, so these shared instances rely on print being
     * synchronized.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public synchronized void print(Context context, String level, String msg) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "im_log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // One Date serves both the file name and the timestamp, so a line written around midnight
        // lands in the file of its own day.
        Date now = new Date();
        try (Writer writer = new FileWriter(new File(dir, "im-" + day.format(now) + ".log"), true)) {
            writer.write(time.format(now) + " " + level + " " + msg + "\n");
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }
}
