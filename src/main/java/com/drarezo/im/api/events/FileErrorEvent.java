/*
 * Represents a failed file transfer as an event and turns its error code into display text.
 * Builder fills in one FileErrorEvent and marks it as remote or local. getDes then takes the
 * description from the static table for remote codes, or from AndroidManager for local ones.
 * Remote codes are the sixteen 18001–18016 constants plus 0, and buildAutoError decides whether a
 * code is remote only by whether the table contains it.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;

import java.util.HashMap;
import java.util.Map;

public class FileErrorEvent extends FileEvent{

    /**
     * Every constant here is also a key in REMOTE_ERROR_DES, so buildAutoError always classifies
     * these codes as remote.
     */
    public static final int ERROR_TASK_IS_RUNNING = 18007;
    public static final int ERROR_TASK_NOT_IN_DB = 18008;
    public static final int ERROR_TASK_PREUPLOAD_FAIL = 18009;
    public static final int ERROR_TASK_NOT_FOUND = 18002;
    public static final int ERROR_FILE_SEEK_FAIL = 18010;
    public static final int ERROR_PB_FORMAT_INVILIDATE = 18011;
    public static final int ERROR_TASK_UPLOADING = 18012;
    public static final int ERROR_UNKOWN = 18001;
    public static final int ERROR_USER_INVALID = 18003;
    public static final int ERROR_CREATE_TASK_FAIL = 18004;
    public static final int ERROR_OPEN_FILE_FAIL = 18005;
    public static final int ERROR_MEM_ALLOC_FAIL = 18006;
    public static final int ERROR_FILE_SIZE_ZERO = 18013;
    public static final int ERROR_DISK_NOT_ENOUGH = 18014;
    public static final int ERROR_FILE_SERV_CONNECT_TIMEOUT = 18015;
    public static final int ERROR_FILE_EXPIRE = 18016;

    /**
     * Holds 17 entries, code 0 plus each constant above, filled once in the static block. After
     * that, only getDes and buildAutoError read it.
     */
    private static final Map<Integer, String> REMOTE_ERROR_DES = new HashMap<>();
    static {
        REMOTE_ERROR_DES.put(0, "成功");
        REMOTE_ERROR_DES.put(ERROR_UNKOWN, "未知错误");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_FOUND, "任务不在任务列表中");
        REMOTE_ERROR_DES.put(ERROR_USER_INVALID, "用户非法");
        REMOTE_ERROR_DES.put(ERROR_CREATE_TASK_FAIL, "创建任务失败");
        REMOTE_ERROR_DES.put(ERROR_OPEN_FILE_FAIL, "打开文件失败");
        REMOTE_ERROR_DES.put(ERROR_MEM_ALLOC_FAIL, "内存分配失败");
        REMOTE_ERROR_DES.put(ERROR_TASK_IS_RUNNING, "任务正在运行");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_IN_DB, "文件/图片已过期");
        REMOTE_ERROR_DES.put(ERROR_TASK_PREUPLOAD_FAIL, "上传分包失败");
        REMOTE_ERROR_DES.put(ERROR_FILE_SEEK_FAIL, "文件查找失败");
        REMOTE_ERROR_DES.put(ERROR_PB_FORMAT_INVILIDATE, "PB格式错误");
        REMOTE_ERROR_DES.put(ERROR_TASK_UPLOADING, "任务正在上传，不能下载");
        REMOTE_ERROR_DES.put(ERROR_FILE_SIZE_ZERO, "文件大小为空");
        REMOTE_ERROR_DES.put(ERROR_DISK_NOT_ENOUGH, "磁盘空间不足");
        REMOTE_ERROR_DES.put(ERROR_FILE_SERV_CONNECT_TIMEOUT, "文件服务器连接失败");
        REMOTE_ERROR_DES.put(ERROR_FILE_EXPIRE, "文件过期");
    }

    private int code;
    /**
     * Chooses the lookup in getDes: true uses REMOTE_ERROR_DES, false asks AndroidManager with the
     * raw code.
     */
    private boolean isRemote;

    /**
     * Returns "<origin>:<text>:==<code>==". For example, remote 18014 gives the server prefix, the
     * disk-space text and ":==18014==". Remote 42 has no entry, so it gets the unknown-error text
     * and ":==42==".
     */
    public String getDes(){
        String des;
        try {
            des = isRemote ? REMOTE_ERROR_DES.get(code) : AndroidManager.get().string(code);
            // Only the remote branch replaces a missing description. In the local branch des stays
            // whatever AndroidManager returned.
            if (isRemote && des == null) {
                des = "未知错误";
            }
        }catch (Exception e){
            e.printStackTrace();
            des = "未知错误";
        }
        return (isRemote ? "服务器错误" : "本地错误") + ":" + des + ":==" + code + "==";
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    /**
     * Creates one FileErrorEvent when the Builder is made, and every build call returns that same
     * object. Call taskId or fileInfo before building, and use a new Builder for each event.
     */
    public static class Builder {
        private FileErrorEvent fileErrorEvent = new FileErrorEvent();

        public Builder taskId(String taskId){
            fileErrorEvent.setTaskId(taskId);
            return this;
        }

        public Builder fileInfo(FileStateInfo stateInfo){
            fileErrorEvent.setFileStateInfo(stateInfo);
            return this;
        }

        /**
         * SDK 返回的错误码
         */
        public FileErrorEvent buildRemoteError(int code, IMMessage message, String taskId){
            fileErrorEvent.setRemote(true);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setTaskId(taskId);
            return fileErrorEvent;
        }

        /**
         * Leaves taskId as set by taskId(), or unset if that was never called.
         */
        public FileErrorEvent buildRemoteError(int code, IMMessage message){
            fileErrorEvent.setRemote(true);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            return fileErrorEvent;
        }

        /**
         * 客户端错误
         */
        public FileErrorEvent buildLocalError(int code, IMMessage message, String taskId){
            fileErrorEvent.setRemote(false);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setTaskId(taskId);
            return fileErrorEvent;
        }

        /**
         * Derives taskId from the message itself. ImMessageFileHelper.serial is called on the
         * message before ImMessageFileHelper.id is read from it.
         */
        public FileErrorEvent buildLocalError(int code, IMMessage message){
            fileErrorEvent.setRemote(false);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            ImMessageFileHelper.serial(message);
            fileErrorEvent.setTaskId(ImMessageFileHelper.id(message));
            return fileErrorEvent;
        }

        /**
         * Sets remoteness by table membership: 18014 and 0 become remote, while a code such as 5
         * becomes local and is later described through AndroidManager.
         */
        public FileEvent buildAutoError(int code, IMMessage message){
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setRemote(REMOTE_ERROR_DES.containsKey(code));
            return fileErrorEvent;
        }
    }

}
