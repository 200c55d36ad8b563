package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

/** Sequence numbers that tie an answer from the IM server to its request. */
public interface SqManager {

    static SqManager get() {
        return MIMClient.getManager(SqManager.class);
    }

    String generateSq();
}
