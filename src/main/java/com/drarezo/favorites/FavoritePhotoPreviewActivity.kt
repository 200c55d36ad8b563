/*
 * Shows a saved favorite's image full screen in a zoomable BigImageView and offers forwarding,
 * saving to the gallery and deleting it from an action sheet. Callers launch it through the
 * companion helpers, which put the favorite (plus, for rich-text messages, an image position) into
 * the intent and animate the tapped view in as a shared element. onCreate reads those extras,
 * builds the option list from the user's access rights and then loads the image. Each action runs
 * as an Rx chain that works off the main thread, reports back on it and is tied to the activity
 * lifecycle.
 */
package com.drarezo.favorites

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.core.content.PermissionChecker
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.Result
import com.drarezo.base.StatusBarUtil
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.http.result.Result as HttpResult
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.log.MLog
import com.drarezo.scan.MideaScanCallback
import com.drarezo.session.widget.biv.BigImageViewer
import com.drarezo.session.widget.biv.loader.ImageLoader
import com.drarezo.session.widget.biv.loader.ImageOptions
import com.drarezo.session.widget.biv.loader.glide.GlideImageLoader
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory
import com.drarezo.session.widget.biv.view.BigImageView
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.activity.McBaseActivity
import com.branoro.bean.UserAppAccess
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.model.IMUriLoader
import com.branoro.map.en.R
import com.branoro.utils.GalleryUtil
import com.branoro.widget.watermark.WaterContainer
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.p_favorites_activity_photo_preview.*
import java.io.File

/**
 * Screen state is filled once in onCreate from the intent and access checks; the action handlers
 * only read it afterwards.
 */
class FavoritePhotoPreviewActivity : McBaseActivity() {
    private lateinit var favorite: Favorite
    private var isRichText = false
    /**
     * -1 means no image position was given; it is replaced only when the intent carries a true
     * rich-text flag.
     */
    private var pos: Int? = -1
    /**
     * Holds the entries of the action sheet in display order; the same list backs
     * actionSheetAdapter.
     */
    private val options = ArrayList<Option>()
    private var qrCodeOption: Option? = null
    private lateinit var actionSheetAdapter: McActionSheet.ListAdapter<Option>
    private var qrResult: Result? = null

    override fun initStatusBar() {
        StatusBarUtil.transparentFullscreenStatusBar(this)
        StatusBarUtil.transparentNavigationBar(this)
    }
    /**
     * Action sheet entry keyed by a string resource id, which also picks its handler in the click
     * listener.
     */
    inner class Option(internal var id: Int) {

        /**
         * Resolves the resource each time, so the visible label is the localized text for id.
         */
        override fun toString(): String {
            return getString(id)
        }

        /**
         * Equality and hashCode both use only id, so two Options built from the same resource
         * match.
         */
        override fun equals(other: Any?): Boolean {
            return other is Option && other.id == id
        }

        override fun hashCode(): Int {
            return id
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs once per enter transition: the listener removes itself when the transition
            // ends.
            window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                override fun onTransitionEnd(transition: Transition) {
                    // If the loaded image is a GIF, setVisible(true, true) restarts its animation
                    // once the shared-element animation has finished.
                    if (findViewById<BigImageView>(R.id.image_view).innerImageView is ImageView && (findViewById<BigImageView>(R.id.image_view).innerImageView as ImageView).drawable is GifDrawable) {
                        ((findViewById<BigImageView>(R.id.image_view).innerImageView as ImageView).drawable as GifDrawable).setVisible(true, true)
                    }
                    window.sharedElementEnterTransition.removeListener(this)
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
        }
        // Makes BigImageView load through Glide using the application context.
        BigImageViewer.initialize(GlideImageLoader.with(applicationContext))
        setContentView(R.layout.p_favorites_activity_photo_preview)
        // Must equal the name passed to makeSceneTransitionAnimation by the start helpers, or the
        // shared-element animation has no target.
        ViewCompat.setTransitionName(image_view, TRANSITION_IMAGE)
        // Throws if the activity is started without a favorite; every companion helper puts one
        // in.
        favorite = intent.getParcelableExtra(EXTRA_FAVORITE)!!
        favorite = intent.getParcelableExtra(EXTRA_FAVORITE)!!
        // The image position is read only when the rich-text flag is present and true; otherwise
        // pos stays -1.
        if (intent.hasExtra(RICH_MSG) && intent.getBooleanExtra(RICH_MSG, false)) {
            isRichText = intent.getBooleanExtra(RICH_MSG, false)
            pos = intent.getIntExtra(RICH_MSG_IMG_POS, -1)
        }
        // Transfer, save and delete are each added only when their condition holds, so the sheet
        // can be empty.
        if (UserAppAccess.hasImageAccess()) {
            options.add(Option(R.string.photo_view_action_more_transfer))
        }
        if (UserAppAccess.hasImageSaveAccess()) {
            options.add(Option(R.string.photo_view_action_more_save))
        }
        // Delete needs a non-empty id, because delete() sends that id to the server.
        if(favorite.id.isNullOrEmpty().not()) {
            options.add(Option(R.string.p_favorites_delete))
        }
        actionSheetAdapter = McActionSheet.ListAdapter<Option>(options)
        // The sheet is dismissed first, then the item's resource id picks the action.
        actionSheetAdapter.setOnItemClickListener { dialog, holder, item ->
            dialog.dismiss()
            when (item.id) {
                R.string.photo_view_action_more_transfer -> transfer()
                // Saving goes ahead directly if storage write permission is granted; otherwise it
                // is requested, and a denial does nothing while an error is only logged.
                R.string.photo_view_action_more_save -> if (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                    saveToLocal()
                } else {
                    RxPermissions(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe({ granted ->
                                if (granted) {
                                    saveToLocal()
                                }
                            }, { MLog.e(it) })
                }
                R.string.photo_view_action_more_qr -> analyzeQrCode()
                R.string.p_favorites_delete -> delete()
            }
        }
        qrCodeOption = Option(R.string.photo_view_action_more_qr)
        // A new sheet is built on every tap, but it always shares the one adapter and option list.
        more_btn.setOnClickListener {
            McActionSheet.Builder()
                    .setAdapter(actionSheetAdapter)
                    .build().show(supportFragmentManager)
        }

        image_view.setOnClickListener { onBackPressed() }
        // A long press on the image opens the same sheet as the more button.
        image_view.setOnLongClickListener { more_btn.performClick() }

        //菊花转加载失败显示的图片传递
        image_view.setFailureImage(GlideUtil.getImageErrorDrawable(context))
        //使用Glide加载图片
        image_view.setImageViewFactory(GlideImageViewFactory())
        // Only start and finish are used: they show and hide the progress bar around each load.
        image_view.setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onCacheHit(imageType: Int, image: File?) {

            }

            override fun onCacheMiss(imageType: Int, image: File?) {

            }

            override fun onProgress(progress: Int) {

            }

            override fun onSuccess(image: File?) {

            }

            override fun onFail(error: Exception?) {
            }

            override fun onFinish() {
                progress_bar.visibility = View.GONE
            }

            override fun onStart() {
                progress_bar.visibility = View.VISIBLE
            }

        })

        // With tap-to-retry off, a tap on a failed image still reaches the click listener and
        // closes the screen.
        image_view.setTapToRetry(false)
        loadImage()
    }

    /**
     * IM messages are shown through an IM URI that IMUriLoader resolves using the message passed
     * in the options; any other favorite is shown by parsing its serial() string as a URI.
     */
    private fun loadImage() {
        if (favorite.serial() is IMMessage) {
            val message = favorite.serial() as IMMessage
            image_view.showImage(McUri.toImUri(message).appendQueryParameter("thum", "1").build(), ImageOptions().set(IMUriLoader.MSG, message))
            // A plain message shows the whole message's thumbnail (thum=1).
            if (!isRichText) {
                image_view.showImage(McUri.toImUri(message).appendQueryParameter("thum", "1").build(), ImageOptions().set(IMUriLoader.MSG, message))

            } else {
                val contents = message.elementContents
                // For rich text, one element is picked by pos only when the message has more than
                // one element and a position was given; for example pos 2 selects contents[2].
                if (contents != null && contents.size > 1 && (pos == null || pos != -1)) {
                    val content = contents[pos!!]
                    // The element's id goes in as file_key for V5 content and as taskid otherwise,
                    // with the message body added.
                    val uri = McUri.toImUri(message)
                            .appendQueryParameter("thum", "1")
                            .appendQueryParameter(if (content.isV5) "file_key" else "taskid", content.id)
                            .appendQueryParameter("body", message.body)
                            .build()
                    image_view.showImage(uri, ImageOptions().set(IMUriLoader.MSG, message))


                }
            }
        } else {
            image_view.showImage(Uri.parse(favorite.serial().toString()), null)
        }
    }

    /**
     * Downloads the image on the io scheduler by blocking on Glide's submit().get(), then saves it
     * to the gallery on the main thread with the watermark drawable taken from the image view.
     */
    internal fun saveToLocal() {
        Observable.just(favorite)
                .subscribeOn(Schedulers.io())
                .map { it: Favorite ->
                    if (favorite.serial() is IMMessage) {
                        // No thum parameter is added here, so the requested URI is the message's
                        // plain IM URI rather than the thumbnail form used for display.
                        val message = (favorite.serial() as IMMessage)
                        Glide.with(context)
                                .download(McUri.toImUri(favorite.serial() as IMMessage)
                                        .build())
                                .apply(RequestOptions()
                                        .set(IMUriLoader.MSG, message))
                                .submit().get() as File
                    } else {
                        Glide.with(context)
                                .download(favorite.serial())
                                .submit()
                                .get() as File
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { file ->
                    GalleryUtil.saveImageToGallery(context, file.absolutePath, WaterContainer.getWaterDrawable(findViewById<BigImageView>(R.id.image_view)))
                }
                .compose(bindToLifecycle())
                .subscribe({
                    // Tip style 2 is used for success and style 3 for failure; any download or
                    // save exception lands in the failure branch.
                    showTips(2, getString(R.string.p_session_save_to_gallery_success))
                }, {
                    MLog.e(it)
                    showTips(3, getString(R.string.p_session_save_to_gallery_failed))
                })
    }

    /**
     * Turns the favorite into an IM message and opens the contact chooser to forward it; if
     * toMessage returns null, the safe calls mean nothing happens.
     */
    internal fun transfer() {
        val observable = favorite.toMessage(context)
        // The loading dialog appears when the chain is subscribed, and both result branches hide
        // it.
        observable?.subscribeOn(Schedulers.io())?.doOnSubscribe { showLoading() }?.compose(bindToLifecycle())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ iMMessage ->
            hideTipsDialog()
            //通过服务端图片消息发送装发送
            ChooseActivity.intent(activity)
                    .actionType(0)
                    .supportCustomerTitle(true)
                    .messages(listOf<IMMessage>(iMMessage))
                    .canChooseOwn(false)
                    .start()
        }, {
            // Only an ImageDownloadError produces a toast; other errors are only logged.
            MLog.e(it)
            hideTipsDialog()
            if (it is ImageDownloadError) {
                ToastUtils.showShort(context!!, getString(R.string.p_favorites_download_failed))
            }
        })

    }

    /**
     * qrResult must be set before this runs; the !! throws when it is null.
     */
    internal fun analyzeQrCode() {
        MideaScanCallback(this).onAnalyzeSuccess(null, qrResult!!)
    }

    override fun disableConvertActivityFromTranslucent(): Boolean {
        return true
    }

    override fun hasActionbar(): Boolean {
        return false
    }

    /**
     * Deletes the favorite on the server by its id, which the option list only offers when that id
     * is non-empty.
     */
    internal fun delete() {
        val context = context!!
        Favorites.getInstance(context)
                .delFavorite(favorite.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading() }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<HttpResult<*>>(context) {
                    override fun onSuccess(result: HttpResult<*>) {
                        showTips(2, getString(R.string.p_favorites_delete_success))
                        // The 500 ms delay leaves the success tip visible before RESULT_OK is set
                        // and the screen closes, so a caller that used startForResult can react.
                        postDelayed({
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, 500)
                    }

                    // On failure the dialog is hidden and the screen stays open.
                    override fun onFailed(e: Throwable) {
                        hideTipsDialog()
                    }
                })
    }

    companion object {
        const val TRANSITION_IMAGE = "image"
        const val EXTRA_FAVORITE = "favorite"

        const val RICH_MSG = "rich_msg"
        const val RICH_MSG_IMG_POS = "img_pos"
        /**
         * Starts the activity from the fragment, so the fragment's onActivityResult gets the
         * result; the shared-element animation is used only on Lollipop and above.
         */
        fun startForResult(context: Fragment, view: View, favorite: Favorite, requestCode: Int) {

            val intent = Intent(context.activity, FavoritePhotoPreviewActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptions.makeSceneTransitionAnimation(context.activity, Pair.create<View, String>(view, TRANSITION_IMAGE))
                context.startActivityForResult(intent, requestCode, options.toBundle())
            } else {
                context.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Same launch as startForResult, but from an activity and without waiting for a result.
         */
        fun start(context: Activity, view: View, favorite: Favorite) {
            val intent = Intent(context, FavoritePhotoPreviewActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptions.makeSceneTransitionAnimation(context, Pair.create<View, String>(view, TRANSITION_IMAGE))
                context.startActivity(intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
        /**
         * Also passes the rich-text flag and the element index that loadImage uses to pick one
         * image out of a multi-element message.
         */
        fun start(context: Activity, view: View, favorite: Favorite, isRichText :Boolean,pos : Int) {
            val intent = Intent(context, FavoritePhotoPreviewActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            intent.putExtra(RICH_MSG, isRichText)
            intent.putExtra(RICH_MSG_IMG_POS, pos)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptions.makeSceneTransitionAnimation(context, Pair.create<View, String>(view, TRANSITION_IMAGE))
                context.startActivity(intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
    }
}
