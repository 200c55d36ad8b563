/*
 * Gives download listeners empty defaults for most callbacks, so subclasses override only the ones
 * they need. On completion it drops the MD5 that Md5Interceptor stored for the task's URL.
 */
package com.drarezo.filedownloader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.drarezo.filedownloader.http.Md5Interceptor;

public abstract class MideaFileDownloadListener extends FileDownloadListener {
    protected long realTotalBytes = -1;

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Once the file is fully downloaded, its stored MD5 is no longer needed for the next
        // request to the same URL.
        Md5Interceptor.remove(task.getUrl());
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }


    /**
     * Flags progress values that are unusable as a fraction: a total of 0 or -1, or a count past
     * the total, such as 120 of 100.
     */
    protected boolean isInvalidBytes(int soFarBytes, int totalBytes) {
        return totalBytes == 0 || totalBytes == -1 || soFarBytes > totalBytes;
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
    }


}
