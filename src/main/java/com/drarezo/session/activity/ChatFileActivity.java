/*
 * Shows one file message and drives its download. onCreate reads the message and fills in the name
 * and size. refresh sets the button and progress bar from whether the file is on the device and
 * whether a transfer is live. download starts the transfer, and onFileEvent turns its events into
 * progress, a finished state or an error toast. The download field is the state every step shares,
 * and refresh runs again after each change to it.
 */
package com.drarezo.session.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.log.MLog;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.FileUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * The file of a chat message: its name and size, a download with progress when it is not on the
 * device yet, and opening it with another app once it is. Extra: "message" (the file message).
 */
public class ChatFileActivity extends McBaseActivity {

    private IMMessage message;
    private IMElementFile elementFile;
    private ProgressBar progressBar;
    private Button actionButton;
    /**
     * The running transfer's subscription: non-null and not disposed means a download is in
     * progress, which refresh and download both check.
     */
    private Disposable download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_chat_file);
        message = (IMMessage) getIntent().getSerializableExtra("message");
        if (message == null) {
            finish();
            return;
        }
        // Read once here; the shown name and size and the name passed to the download all come
        // from it.
        elementFile = ImMessageFileHelper.elementFile(message);
        ((TextView) findViewById(R.id.file_name)).setText(elementFile.fName);
        ((TextView) findViewById(R.id.file_size)).setText(FileUtils.byte2FitMemorySize(elementFile.fSize));
        progressBar = findViewById(R.id.progress);
        actionButton = findViewById(R.id.button);
        refresh();
    }

    private void refresh() {
        boolean present = ImMessageFileHelper.isOk(message);
        // The bar shows only while a transfer is live, so every change to download must be
        // followed by refresh.
        progressBar.setVisibility(download != null && !download.isDisposed() ? android.view.View.VISIBLE : android.view.View.GONE);
        actionButton.setText(present ? R.string.p_session_file_open : R.string.p_session_file_download);
        actionButton.setOnClickListener(v -> {
            // Checks isOk again rather than using present, so a file that arrived after the last
            // refresh is opened instead of downloaded again.
            if (ImMessageFileHelper.isOk(message)) {
                open(new File(ImMessageFileHelper.filePath(message)));
            } else {
                download();
            }
        });
    }

    private void download() {
        // A second tap during a transfer does nothing, so one message never has two downloads at
        // once.
        if (download != null && !download.isDisposed()) {
            return;
        }
        progressBar.setProgress(0);
        // bindToLifecycle ends the transfer's subscription with the activity, and events are
        // handled on the main thread because they touch views.
        download = FileSDK.getImFileManagerV5()
                .downloadV5(From.IM, ImMessageFileHelper.fileKey(message), elementFile.fName, message)
                .bucket(ImMessageFileHelper.getBucket(message))
                .get()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFileEvent, e -> {
                    MLog.e(e);
                    ToastUtils.showShort(getContext(), R.string.p_session_file_download_failed);
                    refresh();
                });
        // Runs right after subscribing, when download is set and live, so the progress bar becomes
        // visible.
        refresh();
    }

    private void onFileEvent(IMFileEvent event) {
        switch (event.getState()) {
            case PROCESS:
                // The task's process is scaled by 100 for the bar: a process of 0.42 sets progress
                // 42.
                progressBar.setProgress((int) (event.getImFileTask().getProcess() * 100));
                break;
            case DONE:
                // Disposing first marks the transfer as ended, so the following refresh hides the
                // bar and isOk decides whether the button now offers open.
                download.dispose();
                refresh();
                break;
            case ERROR:
                download.dispose();
                // An expired file gets its own message; any other error code gets the generic
                // failure.
                ToastUtils.showShort(getContext(), event.getErrorCode() == IMFileManagerV5.ERROR_EXPIRED
                        ? R.string.p_session_file_expire_tips : R.string.p_session_file_download_failed);
                refresh();
                break;
            default:
                break;
        }
    }

    private void open(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is passed as a content URI from FileProvider7, with a read grant so the
        // receiving app may open it.
        intent.setDataAndType(FileProvider7.getUriForFile(getContext(), file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(getContext(), R.string.p_session_file_no_app);
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_file_title;
    }
}
