package com.drarezo.im.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Body of a file, image, audio or video message: the v4 task id or the v5 file key of the file
 * (and of the video of a video message), with its name, size and media data.
 */
public class IMElementFile implements Serializable {
    public String fileKey;
    public String taskId;
    public String videoFileKey;
    public String videoTaskId;
    public String fName;
    public long fSize;
    public String coverFName;
    public int expiredDay;
    public long duration;
    public int width;
    public int height;
    public String bucketId;
    /** 1 = sent as an online (peer to peer) file */
    public int online;

    /** True for a v5 file, addressed by its file key; else by the v4 task id. */
    public boolean isV5() {
        return fileKey != null && !fileKey.isEmpty();
    }

    /** The file's key for a v5 file, its task id otherwise. */
    public String getId() {
        return isV5() ? fileKey : taskId;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
