package com.drarezo.log;

/**
 * Settings of the log printer.
 */
public interface LogConfig {

    /**
     * Whether messages are framed with divider lines.
     */
    LogConfig configShowBorders(boolean showBorder);
}
