/*
 * Map of form fields holding a topic and its JSON message text.
 */
package app.action.payload;

import androidx.collection.ArrayMap;

public final class TopicMessage extends ArrayMap<String, String> {
    public TopicMessage(String topic, String msgJson) {
        put("topic", topic);
        put("msgJson", msgJson);
    }
}
