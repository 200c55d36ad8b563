package com.drarezo.im.filter;

import com.drarezo.im.api.model.IMMessage;

/** Looks at each received message first; true drops it. */
public interface MsgFilter {
    Boolean filter(IMMessage message);
}
