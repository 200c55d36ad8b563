package com.drarezo.imfile.db;

/** What is known here about one file key: where it is kept, its size, how its transfer stands. */
public class IMFileStateInfo {

    public enum State {
        WAITING,
        PROCESS,
        DONE,
        ERROR
    }

    private final String fileKey;
    private volatile String filePath;
    private volatile long fileSize = -1; // not known until downloaded: a file not there yet (length 0) is not done
    private volatile State state = State.WAITING;
    private volatile int errorCode;

    public IMFileStateInfo(String fileKey, String filePath) {
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    public String getFileKey() {
        return fileKey;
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

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
