/*
 * Key-value pair with both parts required, used as the element type of Trace mapping.
 */
package com.drarezo.datatrace;

public @interface TraceMapping {
    String key();

    String value();
}
