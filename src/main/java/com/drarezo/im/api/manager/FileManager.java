package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;

/**
 * Files of messages named by task id (the older messages): state, download (whole or thumbnail),
 * pause, send. Each step is posted on EventBus as FileTransProcessEvent, FileTransDoneEvent or
 * FileErrorEvent.
 */
public interface FileManager {

    static FileManager get() {
        return MIMClient.getManager(FileManager.class);
    }

    /** The transfer of taskId, or null when nothing is known of it. */
    FileStateInfo fetchFileInfoByTaskId(String taskId);

    void downloadFile(IMMessage message, String taskId);

    void downloadThum(IMMessage message, String taskId);

    void pause(String taskId, IMMessage message);

    void sendFileReq(String sid, String path, IMFile.FileType type, IMMessage message);
}
