package com.branoro.serviceno;

import com.drarezo.im.api.manager.SidManager;

/**
 * Service numbers as the IM side sees them: a service number's chat session is
 * "service_no_" + its sid.
 */
public final class SNSDK {

    private SNSDK() {
    }

    /**
     * The service number's sid in a session id such as "service_no_12" (12).
     */
    public static int getServiceId(String sessionId) {
        return Integer.parseInt(sessionId.substring(SidManager.PREFIX_SERVICE_NO.length()));
    }
}
