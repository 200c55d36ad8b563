/*
 * Shows a vertical list of PDF documents, one per URL passed in the launching intent, and keeps
 * the toolbar title and a document title label in step with the last visible item. onCreate wires
 * the adapter, layout manager, a scroll listener and a data observer, registers for access
 * callbacks, then calls fetchData, which fills the URL and title arrays and hands the URLs to the
 * adapter. On each adapter data change the title is either refreshed in place or the list is moved
 * back to the top. refreshAccess adds or clears a watermark over the list's parent.
 */
package com.drarezo.session.viewer

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.decorate.getWaterMarkDocument
import com.drarezo.muc.api.MucSdk
import com.branoro.activity.McBaseActivity
import com.branoro.bean.UserAppAccess
import com.branoro.map.en.R
import com.branoro.widget.watermark.WaterContainer
import kotlinx.android.synthetic.main.p_session_activity_pdf_pager.*

/**
 * pdf 列表
 */
open class PdfPagerActivity : McBaseActivity(), UserAppAccess.Observer {
    private var mOnScrollListener: RecyclerView.OnScrollListener? = null
    protected lateinit var mAdapter: PdfListAdapter
    protected var titleArray: Array<String>? = null
    // Must run after mAdapter is created in onCreate. With exactly one URL, page progress from the
    // adapter becomes the toolbar title, e.g. page 3 of 12 shows "3/12". With several URLs, the
    // scroll listener's document count is the title instead.
    open fun fetchData() {
        titleArray = intent.getStringArrayExtra(TITLE_ARRAY)
        urlArray = intent.getStringArrayExtra(URL_ARRAY)
        mAdapter.setData(urlArray)
        if (urlArray != null && urlArray!!.size == 1) {
            mAdapter.setOnPageChangeListener(object : PdfListAdapter.OnPageChangeListener {
                override fun onPageChange(page: Int, pageCount: Int) {
                    setToolbarTitle("$page/$pageCount")
                }
            })
        }
    }

    protected var urlArray: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_session_activity_pdf_pager)
        val layoutManager = LinearLayoutManager(this)
        mAdapter = PdfListAdapter(this)
        val recyclerView = this.recycle_view
        recyclerView.adapter = mAdapter
        recycle_view.layoutManager = layoutManager
        mOnScrollListener = object : RecyclerView.OnScrollListener() {
            // Last position written to the title. Starting at -1 means the first valid position
            // always updates it. Later calls for the same item return early, so the title and
            // label are not rewritten on every scroll pixel.
            var currentPosition = -1
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                notifyTitle()
            }

            fun notifyTitle() {
                val lastIndex = layoutManager.findLastVisibleItemPosition()
                // Skip when nothing is visible or the index is beyond the URLs. A null URL
                // array gives a bound of 0, so the toolbar is never updated here.
                if (lastIndex <= -1 || lastIndex == currentPosition || lastIndex >= (urlArray?.size
                        ?: 0)
                ) {
                    return
                }
                currentPosition = lastIndex
                // Positions are zero-based, so index 1 with 4 URLs shows "2/4".
                setToolbarTitle("${lastIndex + 1}/${urlArray!!.size}")
                // Titles are used only when their count equals the URL count. Otherwise the label
                // gets null text and is hidden below.
                document_title.text =
                    if (titleArray != null && titleArray!!.size == urlArray!!.size) titleArray!![lastIndex] else null
                document_title.visibility = if (document_title.text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        recycle_view.addOnScrollListener(mOnScrollListener!!)
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // When the list already starts at item 0, the listener is called directly so the
                // title reflects the new data. Otherwise the list is first moved back to item 0.
                val first = layoutManager.findFirstVisibleItemPosition()
                if (first == 0) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener!!.onScrolled(recycle_view, 0, 0)
                    }
                } else {
                    layoutManager.scrollToPosition(0)
                }
            }
        })
        // Registers this activity, with its lifecycle, for access callbacks delivered to
        // refreshAccess.
        UserAppAccess.addObserver(
            lifecycle,
            this@PdfPagerActivity
        )
        fetchData()
    }

    // Builds the watermark from the current user's uid and name. Subclasses may override it to
    // supply another drawable.
    protected open fun getWaterDrawable(): Drawable {
        return WaterContainer.getDefaultDrawable(
            context,
            getWaterMarkDocument(context, MucSdk.uid(), MucSdk.curUserInfo().name)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinding every item lets pages lay out for the new configuration. The change also
        // reaches the data observer above, which resets the title or the scroll position.
        mAdapter.notifyDataSetChanged()
    }

    // Wraps the list's parent rather than the list itself. A null drawable is passed when access
    // has no document watermark.
    override fun refreshAccess() {
        if (UserAppAccess.hasDOCWaterMark()) {
            WaterContainer.wrap(recycle_view.parent as View, getWaterDrawable())
        } else {
            WaterContainer.wrap(recycle_view.parent as View, null as Drawable?)
        }
    }

    // Intent extra keys read by fetchData. Callers put string arrays under these names.
    companion object {
        const val TITLE_ARRAY = "titleArray"
        const val URL_ARRAY = "urlArray"
    }
}
