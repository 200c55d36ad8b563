package com.drarezo.session.roaming;

import com.drarezo.im.api.type.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Which messages the chat history (roaming) asks the server for.
 */
public final class Roaming {

    private Roaming() {
    }

    /**
     * Values of the chat message subtypes that history shows: every chat subtype except the
     * burn-after-read ones, which must not come back once read.
     */
    public static int[] getFilterSubType() {
        List<Integer> values = new ArrayList<>();
        for (MessageType.SubType subType : MessageType.SubType.values()) {
            if (subType.getType() == MessageType.MESSAGE_CHAT
                    && subType != MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT
                    && subType != MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE) {
                values.add(subType.getValue());
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
