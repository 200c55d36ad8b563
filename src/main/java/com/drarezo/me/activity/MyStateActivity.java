/*
 * Lets the current user edit their state text, filled in first from the intent, and save it with
 * MucSdk.updateSignature. The call runs on the io scheduler with a loading dialog around it, and
 * its boolean answer is handled on the main thread.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.drarezo.log.MLog;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the current user's state (signature), shown first as the extra "state". Saving sends it
 * to the server and posts a SignatureEvent so the me screens show it.
 */
public class MyStateActivity extends McBaseActivity {

    private EditText mStateEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_state);
        mStateEdit = findViewById(R.id.state_edit);
        String state = getIntent().getStringExtra("state");
        if (state != null) {
            mStateEdit.setText(state);
            // Puts the cursor after the filled-in text so typing continues at its end.
            mStateEdit.setSelection(state.length());
        }
        findViewById(R.id.state_save).setOnClickListener(v -> save());
    }

    private void save() {
        // The text is trimmed but not checked for emptiness, so an empty state is sent to the
        // server like any other.
        final String signature = mStateEdit.getText().toString().trim();
        MucSdk.getInstance().updateSignature(signature)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .subscribe(ok -> {
                    if (ok) {
                        // The event carries the same trimmed text that was sent, and it is posted
                        // before finish.
                        EventBus.getDefault().post(new SignatureEvent(signature));
                        finish();
                    } else {
                        // A false answer and an error end in the same toast; only the error is
                        // also logged.
                        Toast.makeText(getContext(), R.string.p_me_state_save_failed, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    MLog.e(throwable);
                    Toast.makeText(getContext(), R.string.p_me_state_save_failed, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_me_my_state;
    }
}
