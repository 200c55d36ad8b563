package com.drarezo.im.api.type;

/** Transfer state of a file message, see ImMessageFileHelper. */
public enum FileState {
    NONE,
    WAITING,
    PROCESS,
    DONE,
    ERROR,
    ERROR_EXPIRE,
    ERROR_BUCKET
}
