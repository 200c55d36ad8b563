package com.branoro.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.drarezo.log.MLog
import com.drarezo.util.ToastUtils
import com.branoro.events.ShowLoadingDialogEvent
import com.branoro.map.en.R
import com.branoro.share.media.BaseMediaObject
import com.branoro.share.media.MediaImageObject
import com.branoro.utils.BitmapUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.File

/*
 * The steps of ShareAction's Rx chains: a loading dialog while an image loads, the image saved to
 * the external cache and shared by its Uri, the thumbnail of a link, and the tips shown when a
 * target app cannot take the share.
 */

private const val THUMB_SIZE = 150

private fun showLoading(show: Boolean) {
    EventBus.getDefault().post(ShowLoadingDialogEvent(show, false))
}

/** The image as JPEG bytes. */
private fun jpeg(bitmap: Bitmap, quality: Int): ByteArray {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
    return out.toByteArray()
}

private fun cachePath(activity: Activity, prefix: String): String {
    return activity.externalCacheDir.toString() + File.separator + prefix + System.currentTimeMillis() + ".jpg"
}

class ShareImageBySystemOnSubscribe(private val activity: Activity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        showLoading(true)
    }
}

/** Saves the image to the external cache and gives its Uri. */
class ShareImageBySystemMap(private val activity: Activity) : Function<Bitmap, Uri> {
    override fun apply(bitmap: Bitmap): Uri {
        return BitmapUtil.byte2Uri(activity, jpeg(bitmap, 100), cachePath(activity, "share_"))
    }
}

class ShareImageBySystemDoFinally(private val activity: Activity) : Action {
    override fun run() {
        showLoading(false)
    }
}

/** Offers the saved image to the apps that take one (the system chooser). */
class ShareImageBySystemOnNext(private val activity: Activity) : Consumer<Uri> {
    override fun accept(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, ""))
    }
}

object ShareImageBySystemOnError : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.e("shareImageBySystem error:" + t.message)
    }
}

class ShareImageOnSubscribe(private val activity: Activity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        showLoading(true)
    }
}

/** The image and its thumbnail (at most THUMB_SIZE on the longer side). */
class ShareImageToPair(private val activity: Activity) : Function<Bitmap, Pair<Bitmap, Bitmap>> {
    override fun apply(bitmap: Bitmap): Pair<Bitmap, Bitmap> {
        val scale = Math.min(1f, THUMB_SIZE.toFloat() / Math.max(bitmap.width, bitmap.height))
        val thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, (bitmap.width * scale).toInt()), Math.max(1, (bitmap.height * scale).toInt()), true)
        return Pair(bitmap, thumb)
    }
}

/** The media was set by the step before; the chain goes on to share it. */
object ShareImageMapUnit : Function<Unit, Unit> {
    override fun apply(t: Unit) {
        return t
    }
}

class ShareImageDoFinally(private val activity: Activity) : Action {
    override fun run() {
        showLoading(false)
    }
}

object ShareImageOnError : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.e("shareImage error:" + t.message)
    }
}

class ShareThumbOnSubscribe(private val activity: Activity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        showLoading(true)
    }
}

/** Saves the loaded thumbnail to the external cache and gives it to the media as its thumb. */
class ShareThumbMap(private val activity: Activity, private val media: BaseMediaObject) : Function<Bitmap, Unit> {
    override fun apply(bitmap: Bitmap) {
        val bytes = jpeg(bitmap, 85)
        val path = cachePath(activity, "thumb_")
        val uri = BitmapUtil.byte2Uri(activity, bytes, path)
        media.setThumb(MediaImageObject(bytes, uri, path))
    }
}

class ShareThumbDoFinally(private val activity: Activity) : Action {
    override fun run() {
        showLoading(false)
    }
}

/** Instagram takes images only, not links. */
class ShareInstagramRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        ToastUtils.showShort(activity, R.string.share_instagram_link_unsupported)
    }
}

/** The chosen app is not installed. */
class ShareThirdAppRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        ToastUtils.showShort(activity, R.string.share_app_not_installed)
    }
}
