package com.drarezo.im.api.model;

/** Kinds of file sent by the task-id file manager. */
public class IMFile {
    public enum FileType {
        /** stored on the server for the peer to fetch later */
        FILE_TYPE_OFFLINE
    }
}
