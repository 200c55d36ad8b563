/*
 * Stand-in for com.tencent.tmf.scan.api.QrCodeScanView of the Tencent TMF scan SDK (not served; it
 * scans camera frames with native code). A view that shows nothing and receives no frames: it keeps
 * the result callback and preview-area provider it is given, follows the host's lifecycle, and
 * switches the device torch through android.hardware.camera2.CameraManager (off again when paused).
 */
package com.tencent.tmf.scan.api;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class QrCodeScanView extends FrameLayout {
    private static final String TAG = "QrCodeScanView";

    private ValueCallback<String> resultCallback;
    private IPreviewRectProvider previewProvider;
    private boolean created;
    private boolean resumed;
    private boolean flashLightOn;

    public QrCodeScanView(Context context) {
        this(context, null);
    }

    public QrCodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate() {
        created = true;
    }

    public void onResume() {
        resumed = created;
        if (resumed && flashLightOn) {
            setTorch(true);
        }
    }

    public void onPause() {
        resumed = false;
        if (flashLightOn) {
            setTorch(false);
        }
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        onPause();
        created = false;
        flashLightOn = false;
        resultCallback = null;
        previewProvider = null;
    }

    /**
     * The callback is kept until onDestroy but never called, while the real view passes it each
     * code it scans.
     */
    public void setResultCallback(ValueCallback<String> callback) {
        this.resultCallback = callback;
    }

    public void setPreviewProvider(IPreviewRectProvider provider) {
        this.previewProvider = provider;
    }

    public void setFlashLightOn() {
        flashLightOn = true;
        if (resumed) {
            setTorch(true);
        }
    }

    public void setFlashLightOff() {
        flashLightOn = false;
        setTorch(false);
    }

    private void setTorch(boolean on) {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException | IllegalArgumentException | SecurityException e) {
            Log.w(TAG, "torch " + (on ? "on" : "off") + " failed", e);
        }
    }
}
