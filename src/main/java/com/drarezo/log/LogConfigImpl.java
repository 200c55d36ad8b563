/*
 * Holds the log settings in one eagerly created singleton, whose setters return it for chaining.
 * Only the parser list is guarded: addParserClass and getParseList lock the instance, and readers
 * get a copy. The plain flags are read and written without locking.
 */
package com.drarezo.log;

import java.util.ArrayList;
import java.util.List;

/**
 * The one log configuration shared by MLog and every printer.
 */
public final class LogConfigImpl implements LogConfig {

    private static final LogConfigImpl INSTANCE = new LogConfigImpl();

    private boolean enable = true;
    private boolean showBorder = true;
    private int logLevel = 1;
    private String tagPrefix = "MLog";
    private final List<Parser> parseList = new ArrayList<>();

    private LogConfigImpl() {
    }

    public static LogConfigImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public LogConfig configShowBorders(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    /**
     * Lowest level printed: 1 verbose ... 5 error.
     */
    public int getLogLevel() {
        return logLevel;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    /**
     * A custom caller text for the tag; null keeps the default "Class.method(File:line)".
     */
    public String getFormatTag(StackTraceElement caller) {
        return null;
    }

    /**
     * Registers parsers by class; a class already registered is skipped.
     */
    public synchronized LogConfig addParserClass(Class<? extends Parser>... classes) {
        for (Class<? extends Parser> clazz : classes) {
            boolean present = false;
            for (Parser parser : parseList) {
                // Matches on the exact class, so a subclass of a registered parser is added as a
                // separate entry.
                if (parser.getClass() == clazz) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                try {
                    // Calls the no-arg constructor. An exception thrown inside that constructor
                    // passes through unwrapped; only reflective failures reach the catch below.
                    parseList.add(clazz.newInstance());
                } catch (ReflectiveOperationException e) {
                    // Parsers that come earlier in the same call stay registered, because the list
                    // is not rolled back.
                    throw new IllegalArgumentException("Parser needs a public no-arg constructor: " + clazz, e);
                }
            }
        }
        return this;
    }

    public synchronized List<Parser> getParseList() {
        // Returns a copy, so callers can iterate over it while another thread adds parsers.
        return new ArrayList<>(parseList);
    }
}
