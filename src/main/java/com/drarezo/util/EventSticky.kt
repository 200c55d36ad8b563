/*
 * Mutable event name holder whose toString wraps the name in quotes.
 */
package com.drarezo.util

class EventSticky(var event: String) {
    override fun toString(): String {
        return "EventSticky{" +
                "event='" + event + '\'' +
                '}'
    }
}
