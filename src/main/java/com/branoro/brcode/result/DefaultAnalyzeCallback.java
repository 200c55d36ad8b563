package com.branoro.brcode.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.Result;
import com.branoro.brcode.activity.ResultActivity;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.addition.R;

/**
 * The scan screen's callback when no other is configured: shows the decoded text on the result
 * screen, or a toast when nothing could be decoded.
 */
public class DefaultAnalyzeCallback implements AnalyzeCallback {

    protected final Context context;

    public DefaultAnalyzeCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, Result result) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(ResultActivity.EXTRA_MODE, ResultActivity.NORMAL);
        intent.putExtra(ResultActivity.EXTRA_RESULT, result.getText());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onAnalyzeFailed(Bitmap bitmap) {
        // Decoding may finish on a worker thread; the toast needs the main one.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, R.string.scan_fail, Toast.LENGTH_SHORT).show());
    }

    @Override
    public boolean onActivityResult(ScanFragment scanFragment, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
