package com.drarezo.session.events

import com.drarezo.im.api.model.IMSession

/**
 * Asks the session list to mark a session read, or every session when session is null. With
 * isCheckNetwork the list first checks that the network is up.
 */
class SessionHasReadEvent(val session: IMSession?, val isCheckNetwork: Boolean)
