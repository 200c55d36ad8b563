/*
 * An unchecked exception that carries a file error code and builds its description the same way
 * FileErrorEvent does. The constructor marks the code as remote when it is a key of the static
 * table (0–10 and 12). getDes takes remote text from that table and local text from
 * AndroidManager, and falls back to the unknown-error text.
 */
package com.drarezo.im.api.exception;

import com.drarezo.im.api.manager.AndroidManager;

import java.util.HashMap;
import java.util.Map;

public class FileLocalException extends RuntimeException {
    public static final int ERROR_TASK_NOT_IN_DB = 8;
    private static final Map<Integer, String> REMOTE_ERROR_DES = new HashMap<>();
    static {
        REMOTE_ERROR_DES.put(0, "成功");
        REMOTE_ERROR_DES.put(1, "未知错误");
        REMOTE_ERROR_DES.put(2, "任务不在任务列表中");
        REMOTE_ERROR_DES.put(3, "用户非法");
        REMOTE_ERROR_DES.put(4, "创建任务失败");
        REMOTE_ERROR_DES.put(5, "打开文件失败");
        REMOTE_ERROR_DES.put(6, "内存分配失败");
        REMOTE_ERROR_DES.put(7, "任务正在运行");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_IN_DB, "文件/图片已过期");
        REMOTE_ERROR_DES.put(9, "上传分包失败");
        REMOTE_ERROR_DES.put(10, "文件查找失败");
        REMOTE_ERROR_DES.put(12, "任务正在上传，不能下载");
    }

    private int errorCode;
    private boolean remote = false;

    /**
     * Code 11 is not in the table, so new FileLocalException(11) is local and gets its text from
     * AndroidManager, while 8 is remote.
     */
    public FileLocalException(int errorCode){
        this.errorCode = errorCode;
        remote = REMOTE_ERROR_DES.containsKey(errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }


    public boolean isRemote() {
        return remote;
    }

    public String getDes(){
        String des;
        try {
            des = isRemote()? REMOTE_ERROR_DES.get(errorCode) : AndroidManager.get().string(errorCode);
            if (isRemote() && des == null) {
                des = "未知错误";
            }
        }catch (Exception e){
            e.printStackTrace();
            des = "未知错误";
        }
        return (isRemote() ? "服务器错误" : "本地错误") + ":" + des + ":==" + errorCode + "==";
    }
}
