/*
 * An immutable record of one transfer. It is built once through the constructor and read only
 * through getters, so a task handed to a listener keeps the values it was created with.
 */
package com.drarezo.imfile.api.model;

/** A finished or running transfer: the file key (requestId), local file, size, days kept, progress. */
public class IMFileTask {
    private final String requestId;
    private final String filePath;
    private final long fileSize;
    private final int expiredDay;
    private final float process;

    /**
     * Stores the values exactly as given. Nothing is checked, so a null path or a progress outside
     * 0..1 is kept as it is.
     */
    public IMFileTask(String requestId, String filePath, long fileSize, int expiredDay, float process) {
        this.requestId = requestId;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.expiredDay = expiredDay;
        this.process = process;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getExpiredDay() {
        return expiredDay;
    }

    /** 0..1 */
    public float getProcess() {
        return process;
    }
}
