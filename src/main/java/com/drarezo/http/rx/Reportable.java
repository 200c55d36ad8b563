package com.drarezo.http.rx;

import android.content.Context;

/**
 * Decides which request errors are reported, and reports them.
 */
public interface Reportable {

    boolean needToReport(Throwable throwable);

    void report(Context context, Throwable throwable);
}
