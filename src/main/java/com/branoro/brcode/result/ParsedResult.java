package com.branoro.brcode.result;

/**
 * A scanned text as parsed by {@link ResultParser}: its kind and the text to show for it.
 */
public class ParsedResult {

    private final ParsedResultType type;
    private final String displayResult;

    public ParsedResult(ParsedResultType type, String displayResult) {
        this.type = type;
        this.displayResult = displayResult;
    }

    public final ParsedResultType getType() {
        return type;
    }

    public String getDisplayResult() {
        return displayResult;
    }

    @Override
    public final String toString() {
        return getDisplayResult();
    }

}
