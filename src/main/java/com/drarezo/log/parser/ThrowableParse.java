/*
 * Renders any Throwable, subclasses included, as Android's full stack-trace text; ObjectUtil picks
 * it for subclasses because it matches parsers with isAssignableFrom.
 */
package com.drarezo.log.parser;

import android.util.Log;

import com.drarezo.log.Parser;

/**
 * Logs a Throwable as its stack trace.
 */
public class ThrowableParse implements Parser<Throwable> {

    @Override
    public Class<Throwable> parseClassType() {
        return Throwable.class;
    }

    @Override
    public String parseString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
