package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

/** A transfer of the task-id file manager, posted on EventBus: which task, its state, its message. */
public class FileEvent {
    private String taskId;
    private FileStateInfo fileStateInfo;
    private IMMessage message;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public FileStateInfo getFileStateInfo() {
        return fileStateInfo;
    }

    public void setFileStateInfo(FileStateInfo fileStateInfo) {
        this.fileStateInfo = fileStateInfo;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
