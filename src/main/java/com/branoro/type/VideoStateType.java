package com.branoro.type;

/**
 * Where a chat video stands on this device.
 */
public enum VideoStateType {
    /**
     * The file is on the device.
     */
    EXIST,
    /**
     * The file is being downloaded.
     */
    DOWNLOAD,
    /**
     * The file is not on the device.
     */
    NO_EXIST
}
