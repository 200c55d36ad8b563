/*
 * Event for a finished transfer, filled through the FileEvent setters with its task id, final
 * state info and message.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

/** A transfer finished. */
public class FileTransDoneEvent extends FileEvent {
    public FileTransDoneEvent(String taskId, FileStateInfo info, IMMessage message) {
        setTaskId(taskId);
        setFileStateInfo(info);
        setMessage(message);
    }
}
