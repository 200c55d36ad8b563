/*
 * Shows a user's avatar full-screen over the activity content as a zoomable PhotoView loaded
 * through Glide. show stores uid and appkey in arguments but sets forceUpdate and placeHolder
 * directly; onCreate reads the arguments back. onViewCreated wires tap-to-close, a long-press
 * sheet for saving the image, an optional cache refresh and the load itself. Saving runs
 * storeInLocal once the storage permission is granted.
 */
package com.drarezo.contacts.fragment

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.github.chrisbanes.photoview.PhotoView
import com.drarezo.base.BaseFragment
import com.drarezo.log.MLog
import com.drarezo.me.events.HeadChangeEvent
import com.drarezo.util.ResUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.signature.AvatarSignature
import com.branoro.map.en.R
import com.branoro.utils.GalleryUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 显示头像
 */
class ProfilePictureFragment : BaseFragment() {
    lateinit var uid: String
    var appkey:String? = null
    /**
     * This is not kept in arguments, so a recreated viewer sees false and skips the cache refresh.
     */
    var forceUpdate:Boolean = false
    var placeHolder: Drawable? = null
    companion object {
        fun show(fragmentActivity: FragmentActivity, view: ImageView, uid:String, appkey:String?, forceUpdate:Boolean = false) {
            fragmentActivity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, ProfilePictureFragment().apply {
                        // Kept in arguments, so a viewer the system recreates reads them back in onCreate.
                        arguments = Bundle().apply {
                            putString("uid", uid)
                            putString("appkey", appkey)
                        }
                        this.forceUpdate = forceUpdate
                        // The caller's current avatar becomes the error fallback for the full-size
                        // load; a recreated viewer has none and uses the default icon.
                        this.placeHolder = view.drawable
                    })
                    .addToBackStack(null)
                    .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // show always puts a uid, so a missing value fails here with a NullPointerException.
        uid = requireArguments().getString("uid")!!
        appkey = requireArguments().getString("appkey")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // container is required to be non-null; show attaches the fragment into
        // android.R.id.content, which supplies it.
        return PhotoView(container!!.context).apply {
            setBackgroundColor(0x80000000.toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere closes the viewer by popping the back-stack entry added in show.
        view.setOnClickListener { fragmentManager?.popBackStack() }
        view.setOnLongClickListener {
            val adapter: McActionSheet.ListAdapter<String> = McActionSheet.ListAdapter(*arrayOf(getString(R.string.p_contacts_save_profile_picture))).apply {
                setOnItemClickListener(McActionSheet.OnItemClickListener<String> { sheet, holder, item ->
                    sheet.dismiss()
                    // The permission result is observed on an IO thread, so storeInLocal and its
                    // file work run off the main thread.
                    RxPermissions(activity!!).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).observeOn(Schedulers.io()).subscribe(Consumer<Boolean> {
                        if (it) {
                            storeInLocal()
                        } else {
                            ToastUtils.showShort(context!!,R.string.mc_request_external_storage)
                        }
                    })
                })
            }
            McActionSheet.Builder().setAdapter(adapter).build().show(fragmentManager)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        // This refreshes the cached avatar for uid and posts HeadChangeEvent to EventBus
        // subscribers before the load below starts.
        if (forceUpdate) {
            GlideUtil.updateHeaderCache(view.context, uid)
            EventBus.getDefault().post(HeadChangeEvent())
        }
        // This is the fallback for a recreated viewer or for a caller ImageView that has no
        // drawable.
        if (placeHolder == null) {
            placeHolder = ContextCompat.getDrawable(view.context, R.drawable.wrap_default_profile_icon)
        }
        // A spinning progress drawable shows while loading and placeHolder shows on error.
        // AvatarSignature keyed by uid is part of Glide's cache key.
        GlideApp.with(view.context)
                .load(McUri.toUserUri(uid,appkey).build())
                .placeholder(CircularProgressDrawable(view.context).apply {
                    setStyle(CircularProgressDrawable.LARGE)
                    setColorSchemeColors(ResUtils.getAttrColor(view.context, com.drarezo.contacts.R.attr.colorPrimary))
                    start()
                })
                .error(placeHolder)
                .signature(AvatarSignature(view.context, uid))
                .into(view as ImageView)
    }

    /**
     * Saves the cached avatar file to the gallery and reports either the path or a failure. The
     * finally block closes the viewer either way.
     */
    fun storeInLocal() {
        try {
            val file = GlideUtil.getContactHeadFile(context!!, uid, appkey)
            GalleryUtil.saveImageToGallery(context, file.path)
            context?.let {
                ToastUtils.showShort(it, getString(R.string.mc_hit_save_success) + file.path)
            }
        } catch (e: Exception) {
            MLog.e(e)
            context?.let {
                ToastUtils.showShort(it, R.string.mc_hit_save_failed)
            }
        } finally {
            fragmentManager?.popBackStack()
        }
    }
}
