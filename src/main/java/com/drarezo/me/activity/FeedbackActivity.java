/*
 * Lets the user type feedback and send it with MamSdk.addFeedback. On submit the text is trimmed
 * and checked for emptiness. The request runs on the io scheduler with a loading dialog, and its
 * outcome comes back on the main thread as a toast. A successful send also closes the screen.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user's feedback text to the app server (app/feedback/add).
 */
public class FeedbackActivity extends McBaseActivity {

    private EditText mContentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mContentEdit = findViewById(R.id.feedback_edit);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming means text made only of spaces counts as empty and is never sent.
        String content = mContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), R.string.p_me_feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty string list goes as the second argument. showLoading is hooked after
        // subscribeOn, so it still runs on the main thread that handled the click. doOnTerminate
        // follows observeOn, so the dialog is hidden on the main thread after either success or
        // error.
        MamSdk.addFeedback(content, Collections.<String>emptyList())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        Toast.makeText(getContext(), R.string.p_me_feedback_sent, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A result that is not a success shows the server's own message from
                        // getMsg() and leaves the screen open.
                        Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    MLog.e(throwable);
                    Toast.makeText(getContext(), R.string.p_me_feedback_failed, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_me_feedback;
    }
}
