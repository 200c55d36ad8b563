package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

/** A transfer moved on (see the state info's progress). */
public class FileTransProcessEvent extends FileEvent {
    public FileTransProcessEvent(String taskId, FileStateInfo info, IMMessage message) {
        setTaskId(taskId);
        setFileStateInfo(info);
        setMessage(message);
    }
}
