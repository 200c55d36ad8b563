/*
 * Hosts a camera QR scanner as a fragment and reports each decode outcome through an
 * AnalyzeCallback set by the owner. Live frames go through the QrCodeScanView, which calls back
 * into onResult. Still images go through FileDecoder in decodeBitmap, which reports with the
 * bitmap attached. The lifecycle methods forward to the scan view in step, and the callback is
 * told when the view is created and destroyed; getPreviewRect supplies a cached scan area, which
 * setScanMode clears so it is measured again.
 */
package com.drarezo.wx.scan

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.drarezo.util.BitmapUtils
import com.drarezo.util.ScreenUtils
import com.meicoud.wx.scan.R
import com.branoro.brcode.activity.ScanFragment
import com.branoro.brcode.result.AnalyzeCallback
import com.branoro.brcode.util.BeepManager
import com.branoro.brcode.view.ScanBoxView
import com.tencent.tmf.scan.api.FileDecoder
import com.tencent.tmf.scan.api.IPreviewRectProvider
import com.tencent.tmf.scan.api.QrCodeScanView
import com.tencent.tmf.scan.api.ValueCallback

import java.io.File

class WxScanFragment : Fragment(), ScanFragment, ValueCallback<String>, IPreviewRectProvider {

    /**
     * Created in onViewCreated and closed in onDestroyView, so it is null before the first view
     * exists.
     */
    private var mBeepManager: BeepManager? = null
    /**
     * Must be set before onViewCreated for the owner to receive onViewCreated; while it is null,
     * results are passed to no one.
     */
    private var mAnalyzeCallback: AnalyzeCallback? = null
    /**
     * Cached area for getPreviewRect; null means it has not been measured yet.
     */
    private var mScanRect: Rect? = null
    /**
     * While true, the fragment is never registered as preview provider, so the scan view is not
     * handed getPreviewRect.
     */
    private var enableFullscreenScan = true // 是否启用全屏扫码

    override fun setAnalyzeCallback(analyzeCallback: AnalyzeCallback?) {
        this.mAnalyzeCallback = analyzeCallback
    }

    /**
     * Needs the view to exist, because requireView throws otherwise. The cached rect is dropped so
     * the next getPreviewRect call measures the box again after its mode changes.
     */
    override fun setScanMode(barcode: Boolean) {
        mScanRect = null
        requireView().findViewById<ScanBoxView>(R.id.scan_box_view)?.setIsBarcode(barcode)
    }

    override fun decodeFile(context: Context, filePath: String) {
        BitmapUtils.decodeFile(File(filePath), 1920).let {
            decodeBitmap(context, it)
        }
    }

    /**
     * The current time serves as the request id, so two calls in the same millisecond share one
     * id. Null or empty text counts as failure; otherwise the text is wrapped as a QR_CODE Result
     * with no raw bytes or points, and the source bitmap is passed in both cases.
     */
    override fun decodeBitmap(context: Context, bitmap: Bitmap) {
        val requestId = System.currentTimeMillis()
        FileDecoder.get().decode(context.applicationContext, requestId, bitmap, object : ValueCallback<String> {
            override fun onResult(t: String?) {
                if (t.isNullOrEmpty()) {
                    mAnalyzeCallback?.onAnalyzeFailed(bitmap)
                } else {
                    mAnalyzeCallback?.onAnalyzeSuccess(bitmap, Result(t, null, null, BarcodeFormat.QR_CODE))
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wx_fragment_qrcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBeepManager = BeepManager(requireActivity())
        mAnalyzeCallback?.onViewCreated(this, view)
        // The scan view is created and given this fragment as its result callback before any
        // onResume reaches it.
        requireView().findViewById<QrCodeScanView>(R.id.scan_view).let {
            it.onCreate()
            it.setResultCallback(this)
            if (!enableFullscreenScan) {
                it.setPreviewProvider(this)
            }
        }
        requireView().findViewById<CheckBox>(R.id.torch_btn)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                requireView().findViewById<QrCodeScanView>(R.id.scan_view)?.setFlashLightOn()
            } else {
                requireView().findViewById<QrCodeScanView>(R.id.scan_view)?.setFlashLightOff()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mBeepManager?.onResume()
        requireView().findViewById<QrCodeScanView>(R.id.scan_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<QrCodeScanView>(R.id.scan_view).onPause()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<QrCodeScanView>(R.id.scan_view).onStop()
    }

    /**
     * Cleanup runs before super.onDestroyView, while requireView can still return the view.
     */
    override fun onDestroyView() {
        mBeepManager?.close()
        requireView().findViewById<QrCodeScanView>(R.id.scan_view).onDestroy()
        mAnalyzeCallback?.onDestroy()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The callback gets first claim on the result, and super is called only when a callback
        // exists and declines it; with no callback set, super is not called.
        if (mAnalyzeCallback != null && !mAnalyzeCallback!!.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResult(result: String?) {
        // Called by the scan view for live frames, which carry no bitmap, so both outcomes pass
        // null. The beep is skipped once the fragment is no longer added.
        if (result.isNullOrEmpty()) {
            //无结果
            mAnalyzeCallback?.onAnalyzeFailed(null)
        } else {
            //识别
            if (isAdded) {
                mBeepManager?.playBeepSoundAndVibrate()
            }
            mAnalyzeCallback?.onAnalyzeSuccess(null, Result(result, null, null, BarcodeFormat.QR_CODE))
        }
    }

    override fun getPreviewRect(): Rect {
        // Example: a box from top 300 to bottom 800 becomes a rect from left 0, top 200 to bottom
        // 900, with right at the view width; a top of 50 clamps to 0. The box is measured against
        // the view height, or against the screen height when there is no view.
        if (mScanRect == null) {
            mScanRect = requireView().findViewById<ScanBoxView>(R.id.scan_box_view)?.getScanBoxAreaRect(view?.height
                    ?: ScreenUtils.getScreenHeight(requireContext()))?.also {
                it.left = 0
                it.top = (it.top - 100).coerceAtLeast(0)
                it.right = view?.width ?: ScreenUtils.getScreenWidth(requireContext())
                it.bottom += 100
            }
        }
        // If the box view is missing or yields no rect, the full screen is used, so the method
        // never returns null.
        if (mScanRect == null) {
            mScanRect = Rect(0, 0, ScreenUtils.getScreenWidth(requireContext()),
                    ScreenUtils.getScreenHeight(requireContext()))
        }
        return mScanRect!!
    }
}
