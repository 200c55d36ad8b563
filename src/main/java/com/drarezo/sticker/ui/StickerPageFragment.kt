/*
 * Shows one sticker package as a grid, with the package picked by the id in the fragment
 * arguments. onCreate builds the adapters and onViewCreated attaches them to the RecyclerView,
 * drag handling and the empty layout. onResume loads the list once per fragment instance. Two ids
 * get special handling. "-2" is the emoji list, with a backspace button that fades the items under
 * it. "-1" is the custom list, which has a sort-settings header and is refreshed from the view
 * model. The click listener can arrive before or after onCreate, so it is kept in a field and
 * handed to the adapter whenever one exists.
 */
package com.drarezo.sticker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.base.LifecycleFragment
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.sticker.R
import com.drarezo.sticker.database.StickerRepository
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerImageRender
import com.drarezo.sticker.viewmodels.StickerViewModel
import com.drarezo.sticker.viewmodels.StickerViewModelFactory
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.adapter.MergeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StickerPageFragment : LifecycleFragment() {
    /**
     * The factory needs requireContext(), so this lazy delegate may only be read after attach;
     * here it is read only inside onViewCreated.
     */
    private val stickerViewModel: StickerViewModel by viewModels {
        StickerViewModelFactory(StickerRepository.getInstance(requireContext()))
    }
    private var mAdapter: MergeAdapter? = null
    private var mStickerAdapter: StickerAdapter<StickerImageRender>? = null
    private var mOnItemClickListener: StickerAdapter.OnItemClickListener? = null
    private var mPackageId = ""
    /**
     * Set in onCreate and cleared on the first onResume, so a fetch happens once per fragment
     * creation and not on every return to the foreground.
     */
    private var shouldLoadData = false

    companion object {
        private const val EXTRA_PACKAGE_ID = "packageId"
        private const val EXTRA_COL_COUNT = "colCount"
        private const val DEFAULT_COLUMN = 4
        const val DEFAULT_EMOJI_COLUMN = 7

        /**
         * The values go into the arguments bundle, so they survive the fragment being recreated;
         * the column count defaults to 4 when not given.
         */
        fun newInstance(packageId: String, column: Int = DEFAULT_COLUMN): StickerPageFragment {
            val fragment = StickerPageFragment()
            val args = Bundle()
            args.putInt(EXTRA_COL_COUNT, column)
            args.putString(EXTRA_PACKAGE_ID, packageId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPackageId = arguments?.getString(EXTRA_PACKAGE_ID) ?: ""
        // If setOnItemClickListener ran before onCreate, the adapter did not exist yet, so the
        // stored listener is applied here.
        mStickerAdapter = StickerAdapter<StickerImageRender>(packageId = mPackageId).apply {
            setOnItemClickListener(mOnItemClickListener)
        }
        // The header adapter goes first in the MergeAdapter, so the sort entry sits above the
        // custom stickers.
        if (mPackageId == "-1") {
            val header = CustomSettingHeaderAdapter().apply {
                setOnClickListener {
                    startActivity(Intent(context, StickerSortActivity::class.java))
                }
            }
            mAdapter = MergeAdapter(header, mStickerAdapter)
        } else {
            mAdapter = MergeAdapter(mStickerAdapter)
        }
        shouldLoadData = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sticker_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to 4 columns when the arguments or the key are missing.
        val colCount = arguments?.getInt(EXTRA_COL_COUNT, DEFAULT_COLUMN) ?: DEFAULT_COLUMN
        val manager = GridLayoutManager(view.context, colCount)
        view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            adapter = mAdapter
            layoutManager = manager
            // The sticker adapter must implement StickerItemTouch.Callback for this cast to
            // succeed; a long press then starts a drag for that row through touch.start.
            val touch = StickerItemTouch(mStickerAdapter as StickerItemTouch.Callback)
            touch.attachRecyclerView(this)
            mStickerAdapter!!.setOnItemLongClickListener(object :
                StickerAdapter.OnItemLongClickListener {
                override fun <T> onItemLongClick(
                    item: T,
                    viewHolder: RecyclerView.ViewHolder
                ): Boolean {
                    touch.start(viewHolder)
                    return true
                }
            })
        }
        view.findViewById<McEmptyLayout>(R.id.empty_layout).bindAdapter(mAdapter)
        // The pre-draw listener recomputes the fade before every frame, so items fade while
        // scrolling under the backspace. The 50px bottom padding, together with clipToPadding =
        // false, lets the last rows scroll into the area behind the button.
        if (mPackageId == "-2") {
            view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        view.findViewById<FrameLayout>(R.id.backspace_layout)?.apply {
                            hideViewUnderBackspace(view.findViewById(R.id.recycler_view), this)
                        }

                        return true
                    }
                })
                val padding = resources.getDimensionPixelSize(R.dimen.mc_px_8)
                setPadding(
                    padding, 0, padding,
                    resources.getDimensionPixelSize(R.dimen.mc_px_50)
                )
                clipToPadding = false
            }
            view.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.backspace)?.visibility = View.VISIBLE
            // The backspace tap is reported as a click with a null item, so the listener has to
            // handle null.
            view.findViewById<ImageView>(R.id.backspace)?.setOnClickListener {
                mOnItemClickListener?.onItemClick(null)
            }
        } else if (mPackageId == "-1") {
            view.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
            stickerViewModel.customStickerLiveData.observe(
                viewLifecycleOwner, { stickers ->
                    mStickerAdapter?.submitList(stickers)
                }
            )
            // A forced change refetches only while resumed. The displayed items arrive only
            // through customStickerLiveData, because fetchCustomSticker ignores its own success
            // result.
            stickerViewModel.stickerChangeLiveData.observe(viewLifecycleOwner, { event ->
                if(event.forceUpdate && isResumed){
                    fetchCustomSticker()
                }
            })

        }
    }

    /**
     * Compares each child's translated right and bottom edges with the target's left and top.
     * Children wholly left of or above the target stay opaque. Overlapping children fade linearly
     * over half their height.
     */
    private fun hideViewUnderBackspace(recyclerView: RecyclerView, target: View) {
        val count = recyclerView.childCount
        val l = target.left
        val t = target.top
        for (i in 0 until count) {
            val child = recyclerView.getChildAt(i)
            val cl = child.translationX
            val ct = child.translationY
            val cr = child.right + cl
            val cb: Float = child.bottom + ct
            if (l > cr || t > cb) {
                child.visibility = View.VISIBLE
                child.alpha = 1f
                continue
            }
            // Fade out the part of the child that overlaps the backspace area
            child.alpha = (1 - (cb - t) / (child.height / 2)).coerceAtLeast(0f)
            if (child.alpha > 0) {
                child.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the child's layout space, so the grid does not shift while items
                // are hidden.
                child.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so a resume during an in-flight load does not start
        // a second request.
        if (shouldLoadData) {
            shouldLoadData = false
            when (mPackageId) {
                "-2" -> {
                    // This chain sets no schedulers or error handler; each emission hides the
                    // progress bar and replaces the list.
                    StickerRepository.getInstance(requireContext())
                        .getEmojiStickerList()
                        .compose(bindToLifecycle())
                        .subscribe {
                            view?.findViewById<ProgressBar>(R.id.progress)?.visibility =
                                View.GONE
                            mStickerAdapter?.submitList(it)
                        }
                }
                "-1" -> {
                    // The custom list has no loading indicator; it is hidden at once and the data
                    // comes back through the view model.
                    view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
                    fetchCustomSticker()
                }
                else -> {
                    //获取普通列表数据
                    StickerRepository.getInstance(requireContext())
                        .getStickerList(mPackageId)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            view?.findViewById<ProgressBar>(R.id.progress)?.visibility =
                                View.GONE
                        }
                        .subscribe({ mStickerAdapter?.submitList(it) }, {
                            MLog.e(
                                "sticker package($mPackageId) get list error:${it.message}"
                            )
                        })
                }
            }
        }
    }

    /**
     * Stores the listener for onCreate and also pushes it to an adapter that already exists.
     */
    fun setOnItemClickListener(onItemClickListener: StickerAdapter.OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
        mStickerAdapter?.setOnItemClickListener(onItemClickListener)
    }

    private fun fetchCustomSticker() {
        // Runs on the io scheduler and delivers on the main thread; bindToLifecycle ends the
        // subscription with the fragment's lifecycle.
        StickerRepository.getInstance(requireContext())
            .getCustomStickerList()
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<List<Sticker>>>(context) {
                override fun onSuccess(result: Result<List<Sticker>>) {}
                // Failures are only logged; report is overridden with an empty body.
                override fun onFailed(e: Throwable) {
                    MLog.e("getCustomStickerList error:${e.message}")
                }

                override fun report(context: Context, e: Throwable) {}
            })
    }
}
