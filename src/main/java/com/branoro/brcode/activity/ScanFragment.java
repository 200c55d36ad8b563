/*
 * Contract that scan fragment classes implement, so CaptureActivity and CodeUtils can set
 * callbacks and request bitmap or file decodes.
 */
package com.branoro.brcode.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.branoro.brcode.result.AnalyzeCallback;

public interface ScanFragment {
    void setAnalyzeCallback(AnalyzeCallback callback);

    void setScanMode(boolean mode);


    void decodeBitmap(Context context, Bitmap bitmap);


    void decodeFile(Context context, String path);
}
