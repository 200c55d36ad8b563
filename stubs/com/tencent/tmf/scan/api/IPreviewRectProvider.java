/*
 * Stand-in for com.tencent.tmf.scan.api.IPreviewRectProvider of the Tencent TMF scan SDK (not
 * served): gives the part of the preview a QrCodeScanView should scan.
 */
package com.tencent.tmf.scan.api;

import android.graphics.Rect;

public interface IPreviewRectProvider {
    Rect getPreviewRect();
}
