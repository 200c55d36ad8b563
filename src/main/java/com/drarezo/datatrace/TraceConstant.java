/*
 * Key-value pair with both parts required, used as the element type of Trace constants.
 */
package com.drarezo.datatrace;

public @interface TraceConstant {
    String key();

    String value();
}
