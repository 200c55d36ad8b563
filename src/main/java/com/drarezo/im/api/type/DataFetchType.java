package com.drarezo.im.api.type;

/** Where a team/member query reads from: the local DB, the server, local then server, or memory. */
public enum DataFetchType {
    LOCAL,
    REMOTE,
    LOCAL_REMOTE,
    MEMORY
}
