/*
 * Builds a share payload for a single target platform, fixed when the instance is created, and
 * sends it either through the system chooser or through a platform-specific route. Images and
 * thumbnails are loaded into bitmaps by Glide on an RxJava io thread, wrapped in media objects and
 * stored in the shareMedia field. share() then runs on the main thread and dispatches on the
 * platform. WEIXIN and QQ shares go through join points handed to ShareAspect, while FACEBOOK,
 * ZALO and non-link INSTAGRAM shares build an ACTION_SEND intent aimed at a known package and
 * activity. shareMedia must be set before share() runs, and shareImage and shareLink both set it
 * first.
 */
package com.branoro.share

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.bumptech.glide.Glide
import com.drarezo.aop.ShareAspect
import com.drarezo.base.AppManager
import com.drarezo.log.MLog
import com.drarezo.util.AppUtils
import com.drarezo.util.FileProvider7
import com.branoro.ConnectApplication
import com.branoro.share.media.BaseMediaObject
import com.branoro.share.media.MediaImageObject
import com.branoro.share.media.MediaWebObject
import com.branoro.utils.BitmapUtil
import com.branoro.utils.MIMEUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The type argument fixes the platform for the instance's whole life. shareMedia is a single
 * field, so a second share call on the same instance overwrites the payload of the first.
 */
class ShareAction(type: McShareType) {
    /**
     * Each package and activity name pair lets shareByThirdApp target one exact share activity
     * inside an app. If the activity name is not among the query results, it falls back to the
     * package alone.
     */
    private val INSTAGRAM_PACKAGE = "com.instagram.android"
    private val INSTAGRAM_SHARE_ACTIVITY = "com.instagram.share.handleractivity.ShareHandlerActivity"
    private val FACEBOOK_PACKAGE = "com.facebook.katana"
    private val FACEBOOK_SHARE_ACTIVITY = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
    private val ZALO_PACKAGE = "com.zing.zalo"
    private val ZALO_SHARE_ACTIVITY = "com.zing.zalo.ui.TempShareViaActivity"

    /**
     * Null until shareImage or shareLink sets it. Read only by share().
     */
    private var shareMedia: BaseMediaObject? = null
    private val platform = type
    private var mListener: ShareListener? = null


    // The sharing itself is done by the ShareAspect around advice woven into this method
    /** Woven: ShareAspect's around advice does the WeChat share. */
    private fun shareWeixin(shareMedia: BaseMediaObject, platform: McShareType) {
        // The join point carries this instance, both arguments and the SHARE_WEIXIN signature, so
        // the advice can read shareMedia and platform from it.
        ShareAspect.aspectOf().shareWeixin(Factory.makeJP(SHARE_WEIXIN, this, this, shareMedia, platform) as ProceedingJoinPoint)
    }

    /**
     * The image loads lazily on an io thread, then passes through the ShareImageBySystem stages.
     * doFinally runs after the map step on success, error or disposal, and the results are
     * delivered on the main thread.
     */
    fun shareImageBySystem(activity: Activity, imageUrl: String) {
        loadBitmap(activity, imageUrl)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShareImageBySystemOnSubscribe(activity))
                .map(ShareImageBySystemMap(activity))
                .doFinally(ShareImageBySystemDoFinally(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ShareImageBySystemOnNext(activity),
                        ShareImageBySystemOnError)
    }

    /**
     *分享一段文本给其他app
     */
    fun shareTextBySystem(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // A chooser makes the user pick the receiving app each time, even when a default is set.
        activity.startActivity(Intent.createChooser(intent, ""))
    }

    /**
     *分享一个文件给其他app
     */
    fun shareFileBySystem(activity: Activity, path: String) {
        val intent = Intent(Intent.ACTION_SEND);
        // The MIME type comes from the path, so the chooser offers only apps that accept that kind
        // of file.
        intent.setType(MIMEUtil.getMIMEType(path))
        val file = File(path)
        val uri: Uri = FileProvider7.getUriForFile(activity, file)
        // From API 24 on, the flag grants the receiving app temporary read access to the Uri.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(intent, ""))
    }

    /**
     * ShareImageToPair yields two bitmaps. The first becomes the main JPEG at quality 100 and the
     * second becomes its thumbnail at quality 10. Each is written to externalCacheDir and wrapped
     * in a MediaImageObject before share() runs on the main thread.
     */
    fun shareImage(activity: Activity, imageUrl: String) {
        loadBitmap(activity, imageUrl)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShareImageOnSubscribe(activity))
                .map(ShareImageToPair(activity))
                .map {
                    // Index 0 holds the main image bytes and index 1 holds the thumbnail bytes.
                    val byteArray = arrayOfNulls<ByteArray>(2)

                    val baos = ByteArrayOutputStream()
                    it.first.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    byteArray[0] = baos.toByteArray()
                    // The same stream is reused, so reset empties it; without it, the thumbnail
                    // bytes would be appended after the full image.
                    baos.reset()
                    it.second.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    byteArray[1] = baos.toByteArray()

                    // The file name is the current millisecond time plus .jpg. The thumb_ prefix
                    // below keeps the two files distinct even when both read the same millisecond.
                    val cachePath = activity.externalCacheDir.toString() + File.separator + System.currentTimeMillis().toString() + ".jpg"
                    val uri = BitmapUtil.byte2Uri(activity, byteArray[0], cachePath)
                    val mediaImageObject = MediaImageObject(byteArray[0], uri, cachePath)

                    val cachePathThumb = activity.externalCacheDir.toString() + File.separator + "thumb_" + System.currentTimeMillis().toString() + ".jpg"
                    val thumbUri = BitmapUtil.byte2Uri(activity, byteArray[1], cachePathThumb)
                    val mediaThumbObject = MediaImageObject(byteArray[1], thumbUri, cachePathThumb)
                    mediaImageObject.setThumb(mediaThumbObject)
                    // The result is kept in the field because share() reads it from there. The
                    // lambda itself yields Unit.
                    shareMedia = mediaImageObject
                }
                .map(ShareImageMapUnit)
                .doFinally(ShareImageDoFinally(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ share() }, ShareImageOnError)
    }

    /**
     * subTitle fills both the text and the description. thumbURL is optional and only adds a
     * thumbnail.
     */
    fun shareLink(activity: Activity, url: String, title: String, subTitle: String, thumbURL: String?) {
        val mediaWebObject = MediaWebObject(url)
        mediaWebObject.setMtitle(title)
        mediaWebObject.setMText(subTitle)
        mediaWebObject.setDescription(subTitle)
        shareMedia = mediaWebObject
        shareWithThumb(activity, mediaWebObject, thumbURL)
    }


    private fun shareWithThumb(activity: Activity, mediaWebObject: BaseMediaObject, thumbURL: String?) {
        // A null or empty thumbURL skips loading and shares right away.
        if (TextUtils.isEmpty(thumbURL)) {
            share()
        } else {
            // override(100) asks Glide for a 100-pixel target size so the thumbnail stays small.
            loadBitmap(activity, thumbURL, 100)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(ShareThumbOnSubscribe(activity))
                    .map(ShareThumbMap(activity, mediaWebObject))
                    .doFinally(ShareThumbDoFinally(activity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        share()
                    }, {
                        MLog.e("shareWithThumb error:${it.message}")
                        Log.e("ShareAction", "shareWithThumb error:${it.message}")
                        // A failed thumbnail load still shares the link, which is already in
                        // shareMedia, just without the thumbnail.
                        share()
                    })
        }
    }

    /**
     * WEIXIN and WEIXIN_MOMENTS share one path, as do QQ and Qzone. The platform is passed on so
     * the advice can tell them apart. Any other type does nothing.
     */
    private fun share() {
        when (platform) {
            McShareType.WEIXIN -> {
                shareWeixin(shareMedia!!, platform)
            }
            McShareType.WEIXIN_MOMENTS -> {
                shareWeixin(shareMedia!!, platform)
            }
            McShareType.QQ -> {
                shareQQ(shareMedia!!, platform)
            }
            McShareType.Qzone -> {
                shareQQ(shareMedia!!, platform)
            }
            McShareType.FACEBOOK -> {
                shareByThirdApp(shareMedia!!, FACEBOOK_PACKAGE, FACEBOOK_SHARE_ACTIVITY)
            }
            McShareType.ZALO -> {
                shareByThirdApp(shareMedia!!, ZALO_PACKAGE, ZALO_SHARE_ACTIVITY)
            }
            McShareType.INSTAGRAM -> {
                // A link shared to INSTAGRAM is not sent as an intent here; a runnable is posted
                // to the current activity's UI thread instead.
                if (shareMedia is MediaWebObject) {
                    val currentActivity = AppManager.getCurrentActivity()
                    if (currentActivity != null) {
                        currentActivity.runOnUiThread(ShareInstagramRunnable(currentActivity))
                    }
                } else {
                    shareByThirdApp(shareMedia!!, INSTAGRAM_PACKAGE, INSTAGRAM_SHARE_ACTIVITY)
                }
            }
            else -> {
            }
        }
    }

    // The sharing itself is done by the ShareAspect around advice woven into this method
    /** Woven: ShareAspect's around advice does the QQ share. */
    private fun shareQQ(shareMedia: BaseMediaObject, platform: McShareType) {
        // The join point carries this instance, both arguments and the SHARE_QQ signature, so the
        // advice can read shareMedia and platform from it.
        ShareAspect.aspectOf().shareQQ(Factory.makeJP(SHARE_QQ, this, this, shareMedia, platform) as ProceedingJoinPoint)
    }

    /**
     * If the package is missing, ShareThirdAppRunnable is posted on the current activity's UI
     * thread and no intent is sent.
     */
    private fun shareByThirdApp(shareMedia: BaseMediaObject, packageName: String, activityName: String) {
        if (AppUtils.isPkgInstalled(ConnectApplication.getInstance(), packageName)) {
            val intent = Intent(Intent.ACTION_SEND)
            if (shareMedia is MediaWebObject) {
                if (shareMedia.getThumbImage() != null) {
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_STREAM, shareMedia.getThumbImage()?.getImageUri())
                } else {
                    intent.setType("text/plain")
                }
                // The first non-null of url, title and description becomes the text. For example,
                // a null url with the title "Hi" sends "Hi".
                intent.putExtra(Intent.EXTRA_TEXT, shareMedia.getUrl()
                        ?: shareMedia.getTitle() ?: shareMedia.getDescription())
            } else {
                // An image is attached only when toByte() is non-null; otherwise the intent goes
                // out with no type or stream.
                if (shareMedia.toByte() != null) {
                    intent.setType("image/*")
                    intent.putExtra(Intent.EXTRA_STREAM, shareMedia.getImageUri())
                }
            }
            val currentActivity = AppManager.getCurrentActivity()
            // This lists the activities that accept the intent, so the named activity can be
            // matched exactly. With no current activity, list is null.
            val list: List<ResolveInfo>? = currentActivity?.packageManager?.queryIntentActivities(intent, 0)

            var componentName: ComponentName? = null
            if (list != null) {
                for (resolveInfo in list) {
                    if (resolveInfo.activityInfo.packageName == packageName && resolveInfo.activityInfo.name == activityName) {
                        componentName = ComponentName(packageName, resolveInfo.activityInfo.name)
                        break
                    }
                }
            }

            // A component opens that activity directly. With only the package set, the system
            // resolves among that app's matching activities.
            if (componentName != null) {
                intent.component = componentName
            } else {
                intent.`package` = packageName
            }
            // Nothing starts when no current activity is tracked.
            currentActivity?.startActivity(intent)
        } else {
            val currentActivity = AppManager.getCurrentActivity()
            if (currentActivity != null) {
                currentActivity.runOnUiThread(ShareThirdAppRunnable(currentActivity))
            }
        }
    }


    /**
     * Appends type to the millisecond time, so 123 and "img" give "123img".
     */
    private fun buildTransaction(type: String): String {
        return System.currentTimeMillis().toString() + type
    }

    /**
     * The callable runs only on subscription, so the caller's subscribeOn(io) moves the blocking
     * Glide get off the main thread. A base64 string is split on commas and index 1 is decoded, so
     * "data:image/png;base64,AAAA" loads "AAAA". get waits at most 5000 ms, and a timeout or load
     * failure reaches the subscriber's error handler.
     */
    private fun loadBitmap(activity: Activity, imageUrl: String?): Observable<Bitmap> {
        return Observable.fromCallable {
            if (BitmapUtil.isBase64Img(imageUrl)) {
                val splitURL = imageUrl!!.split(",")
                val decode = Base64.decode(splitURL[1], Base64.DEFAULT)
                Glide.with(activity)
                        .asBitmap()
                        .load(if (decode != null) decode else imageUrl)
                        .submit().get(5000, TimeUnit.MILLISECONDS)
            } else {
                Glide.with(activity)
                        .asBitmap()
                        .load(imageUrl)
                        .submit().get(5000, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * This matches the two-argument version but passes size to override, which sets both the
     * target width and height.
     */
    private fun loadBitmap(activity: Activity, imageUrl: String?, size: Int): Observable<Bitmap> {
        return Observable.fromCallable {
            if (BitmapUtil.isBase64Img(imageUrl)) {
                val splitURL = imageUrl!!.split(",")
                val decode = Base64.decode(splitURL[1], Base64.DEFAULT)
                Glide.with(activity)
                        .asBitmap()
                        .load(if (decode != null) decode else imageUrl)
                        .override(size)
                        .submit().get(5000, TimeUnit.MILLISECONDS)
            } else {
                Glide.with(activity)
                        .asBitmap()
                        .load(imageUrl)
                        .override(size)
                        .submit().get(5000, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * These static parts hold the method-execution signatures, covering declaring type, parameter
     * types and names, and void return, that shareWeixin and shareQQ put into their join points.
     */
    companion object {
        private val AJC_FACTORY = Factory("ShareAction.kt", ShareAction::class.java)
        private val SHARE_WEIXIN: JoinPoint.StaticPart = AJC_FACTORY.makeSJP(JoinPoint.METHOD_EXECUTION,
                AJC_FACTORY.makeMethodSig("12", "shareWeixin", "com.branoro.share.ShareAction",
                        "com.branoro.share.media.BaseMediaObject:com.branoro.share.McShareType", "shareMedia:platform", "", "void"), 0)
        private val SHARE_QQ: JoinPoint.StaticPart = AJC_FACTORY.makeSJP(JoinPoint.METHOD_EXECUTION,
                AJC_FACTORY.makeMethodSig("12", "shareQQ", "com.branoro.share.ShareAction",
                        "com.branoro.share.media.BaseMediaObject:com.branoro.share.McShareType", "shareMedia:platform", "", "void"), 0)
    }
}
