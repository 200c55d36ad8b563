package com.drarezo.imfile.api.request;

/** Which part of the app a transfer is for; each has its own bucket. */
public enum From {
    IM
}
