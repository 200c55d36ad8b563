/*
 * Loads the PDF for one list item and reports the outcome to that item's fragment and adapter.
 * When the fragment creates its document view, the empty layout is hidden, the view is kept, and
 * Glide downloads the URL at the holder's position into a file that goes to the fragment's open. A
 * failed download goes through onError, which logs the error and shows a retry layout. Tapping
 * retry reloads with a fresh timestamp signature. Page changes are forwarded to the adapter's
 * listener.
 */
package com.drarezo.session.viewer

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.drarezo.log.MLog
import com.drarezo.widget.McEmptyLayout
import com.branoro.glide.target.FileTarget
import com.branoro.map.en.R
import java.io.File

/**
 * 加载 pdf 文件，失败时显示重试布局
 */
class PdfViewHolderListener(private val holder: PdfListAdapter.PdfViewHolder) :
    DocumentLoadListener {
    var documentView: View? = null

    override fun onDocumentViewCreated(view: View) {
        holder.fragment.setHasOptionsMenu(false)
        val viewGroup = view as ViewGroup
        // Asks the view's parents, including the list, not to intercept its touches.
        viewGroup.requestDisallowInterceptTouchEvent(true)
        val emptyLayout = McEmptyLayout.bindTarget(viewGroup)
        emptyLayout.visibility = View.GONE
        documentView = view
        fetchPdf(view)
    }

    /**
     * A timestamp of 0 keeps Glide's default cache key. A positive timestamp becomes the
     * signature, so the request gets its own cache entry rather than a result stored for the same
     * URL.
     */
    fun fetchPdf(view: View, timestamp: Long = 0) {
        holder.fragment.showLoading()
        var builder = Glide.with(view)
            .asFile()

        if (timestamp > 0) {
            builder = builder.signature(ObjectKey(timestamp))
        }
        builder.load(holder.adapter.urls[holder.adapterPosition])
            .addListener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Passes no file and no message, so only the exception text is logged and
                    // nothing is deleted. Returning false lets Glide also call the target's
                    // onLoadFailed, which hides the loading indicator.
                    onError(null, null, e)
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets the target receive the downloaded file.
                    return false
                }
            })
            .into(object : FileTarget<View>(view) {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    holder.fragment.open(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    holder.fragment.hideLoading()
                }
            })
    }

    override fun onDocumentLoaded(pageCount: Int) {
    }

    override fun onWrongPassword() {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onError(file: File?, msg: String?, e: Throwable?) {
        val error = "PdfPagerActivity load pdf error:" + e?.message
        MLog.e(error)

        // Any file passed in is deleted; the Glide failure path passes none.
        file?.delete()

        // show error layout
        if (documentView != null) {
            val errorView = McEmptyLayout.bindTarget(documentView as View)
            errorView.setState(1)
            errorView.showButton(true)
            errorView.setButtonText(R.string.p_session_click_to_retry)
            errorView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    errorView.visibility = View.GONE
                    // The current time makes the signature differ from every earlier attempt.
                    fetchPdf(documentView!!, System.currentTimeMillis())
                }
            })
            errorView.visibility = View.VISIBLE
        }
    }

    override fun onPageChange(page: Int, pageCount: Int) {
        holder.adapter.mOnPageChangeListener?.onPageChange(page, pageCount)
    }
}
