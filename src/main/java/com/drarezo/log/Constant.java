package com.drarezo.log;

import com.drarezo.log.parser.ThrowableParse;

/**
 * Constants of the log printer.
 */
public final class Constant {

    public static final String BR = System.getProperty("line.separator");

    /**
     * Parsers every printer registers.
     */
    @SuppressWarnings("unchecked")
    public static final Class<? extends Parser>[] DEFAULT_PARSE_CLASS = new Class[]{ThrowableParse.class};

    private Constant() {
    }
}
