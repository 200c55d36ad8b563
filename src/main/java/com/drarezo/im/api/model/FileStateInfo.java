/*
 * Tracks the progress and outcome of one file transfer named by its task id. A transfer starts as
 * WAITING, and the transfer code then updates the path, size, bytes moved, error code and state.
 * The mutable fields are volatile, so a reader on another thread sees each new value. getProcessF
 * turns the byte counts into a fraction for display.
 */
package com.drarezo.im.api.model;

/** State of one transfer of the task-id (v4) file manager. */
public class FileStateInfo {

    public enum TRANS_STATE {
        WAITING,
        TRANSING,
        PAUSE,
        DONE,
        ERROR
    }

    private final String taskId;
    private volatile String filePath;
    private volatile long fileSize;
    private volatile long transferred;
    private volatile int error_code;
    /**
     * A new transfer starts as WAITING until the transfer code changes it.
     */
    private volatile TRANS_STATE transState = TRANS_STATE.WAITING;

    public FileStateInfo(String taskId, String filePath) {
        this.taskId = taskId;
        this.filePath = filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTransferred(long transferred) {
        this.transferred = transferred;
    }

    /** Share transferred, 0..1. */
    public float getProcessF() {
        // Size 0 or below gives 0, which avoids dividing by zero. The result is capped at 1, so
        // 250 of 200 bytes gives 1.0, while 50 of 200 gives 0.25.
        return fileSize <= 0 ? 0f : Math.min(1f, transferred / (float) fileSize);
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public TRANS_STATE getTransState() {
        return transState;
    }

    public void setTransState(TRANS_STATE transState) {
        this.transState = transState;
    }
}
