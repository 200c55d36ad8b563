package com.branoro.brcode.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.branoro.brcode.activity.ScanFragment;

/**
 * Told by the scan fragment what came of a scan or a decoded picture, and given a part in the
 * scan screen's view, clicks and results.
 */
public interface AnalyzeCallback {

    void onAnalyzeSuccess(Bitmap bitmap, Result result);

    void onAnalyzeFailed(Bitmap bitmap);

    /**
     * True when the callback has handled the result.
     */
    boolean onActivityResult(ScanFragment scanFragment, int requestCode, int resultCode, Intent data);

    default void onViewCreated(Fragment fragment, View view) {
    }

    default void onDestroy() {
    }

    default void onClick(View view, Fragment fragment) {
    }
}
