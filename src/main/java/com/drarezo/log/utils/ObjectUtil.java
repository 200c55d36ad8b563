package com.drarezo.log.utils;

import com.drarezo.log.LogConfigImpl;
import com.drarezo.log.Parser;

/**
 * Turns any object into log text: through a registered parser of its type, as an array, or by
 * its toString().
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    @SuppressWarnings("unchecked")
    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        for (Parser parser : LogConfigImpl.getInstance().getParseList()) {
            if (parser.parseClassType().isAssignableFrom(object.getClass())) {
                return parser.parseString(object);
            }
        }
        if (ArrayUtil.isArray(object)) {
            return ArrayUtil.parseArray(object);
        }
        return object.toString();
    }
}
