/*
 * Turns a URL into a system download request. The MIME type and file name are guessed from the
 * URL, and from a Content-Disposition header when one is given. An optional cookie is sent, and
 * the file is saved under that name in the public Downloads folder.
 */
package com.branoro.web.impl;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.branoro.web.IAttachment;

/**
 * Binder-side IAttachment: files linked from web pages are fetched by the system download
 * manager into the public Download folder.
 */
public class IAttachmentImpl extends IAttachment.Stub {
    private final Context context;

    public IAttachmentImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void downloadFile1(String file) {
        // With no cookie or Content-Disposition, the file name comes from the URL alone.
        downloadFile(file, null, null);
    }

    @Override
    public void downloadFile(String url, String cookie, String contentDisposition) {
        // For a URL ending in report.pdf the extension is pdf and the type application/pdf; an
        // unknown extension yields null, and then no MIME type is set on the request.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (!TextUtils.isEmpty(cookie)) {
            request.addRequestHeader("Cookie", cookie);
        }
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
