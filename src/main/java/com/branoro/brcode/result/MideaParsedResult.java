package com.branoro.brcode.result;

import java.util.HashMap;

/**
 * A code of the app's own URL scheme, "scheme://option?key=value&...": the option (the host part)
 * and the query values.
 */
public class MideaParsedResult extends ParsedResult {

    private final String text;
    private final String option;
    private final HashMap<String, Object> value;

    MideaParsedResult(String text, String option, HashMap<String, Object> value) {
        super(ParsedResultType.MIDEA, text);
        this.text = text;
        this.option = option;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getOption() {
        return option;
    }

    public HashMap<String, Object> getValue() {
        return value;
    }

}
