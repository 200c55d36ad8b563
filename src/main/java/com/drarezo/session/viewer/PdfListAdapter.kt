package com.drarezo.session.viewer

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * One PDF per row, each shown by its own PdfFragment that fills the row. A row's fragment is added
 * once the row is on screen; binding the row to another URL loads that URL into the same fragment.
 */
class PdfListAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<PdfListAdapter.PdfViewHolder>() {

    var urls: Array<String> = emptyArray()
        private set

    var mOnPageChangeListener: OnPageChangeListener? = null
        private set

    interface OnPageChangeListener {
        fun onPageChange(page: Int, pageCount: Int)
    }

    fun setData(data: Array<String>?) {
        urls = data ?: emptyArray()
        notifyDataSetChanged()
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        mOnPageChangeListener = listener
    }

    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        val container = FrameLayout(parent.context)
        container.id = View.generateViewId()
        container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PdfViewHolder(container, this)
    }

    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        if (holder.fragment.isAdded) {
            holder.reload()
        }
    }

    override fun onViewAttachedToWindow(holder: PdfViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!holder.fragment.isAdded) {
            // The container must be in the window before the fragment manager can find it.
            activity.supportFragmentManager.beginTransaction()
                .add(holder.itemView.id, holder.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onViewRecycled(holder: PdfViewHolder) {
        super.onViewRecycled(holder)
        if (holder.fragment.isAdded) {
            // A recycled row may be dropped by the pool, so its fragment is added again when the row returns.
            activity.supportFragmentManager.beginTransaction()
                .remove(holder.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    class PdfViewHolder(itemView: View, val adapter: PdfListAdapter) : RecyclerView.ViewHolder(itemView) {
        val fragment = PdfFragment()
        private val listener = PdfViewHolderListener(this)

        init {
            fragment.setDocumentLoadListener(listener)
        }

        /** Loads the URL of the row's current position into the fragment's document view. */
        fun reload() {
            listener.documentView?.let { listener.fetchPdf(it) }
        }
    }
}
