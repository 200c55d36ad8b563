/*
 * Shows one category tab of favourites and pulls them from Favorites in pages of PAGE_SIZE. It
 * asks for the next page when the list scrolls to its last row, and for page 1 again after a new
 * search or when a detail screen returns RESULT_OK. Each request reads the shared state mKeyword
 * and mPosition, and mLoading stops the scroll listener from starting a second request while one
 * runs. A tap goes through open, which either turns the favourite into a message for the send
 * dialog or opens the detail. A long press turns on select mode, which drives the delete bar, the
 * delete button and the host activity when it is Selectable.
 */
package com.drarezo.favorites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branoro.map.en.R
import com.drarezo.base.LifecycleFragment
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.dialog.McTipsDialogDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One tab of the favourites screen: the favourites of its category (p_favorites_category: all,
 * text, image, file, link, audio, video), page by page as the list scrolls, filtered by the search
 * keyword. A tap opens the detail (or, when picking for a chat, the send dialog); a long press
 * starts multi-select, whose bar deletes the checked favourites.
 */
class FavoritesListFragment : LifecycleFragment(), FavoritesListAdapter.KeywordWatcher {

    companion object {
        private const val EXTRA_POSITION = "favorites_position"
        private const val PAGE_SIZE = 20
        /**
         * Used for both the detail screen and the photo preview, so a RESULT_OK from either one
         * reloads page 1 in onActivityResult.
         */
        private const val REQUEST_DETAIL = 1001

        /** Subtype filter of each category tab; null: all. */
        private val CATEGORY_SUBTYPE = arrayOf(
            null,
            MessageType.SubType.MESSAGE_CHAT_COMMON,
            MessageType.SubType.MESSAGE_CHAT_IMAGE,
            MessageType.SubType.MESSAGE_CHAT_FILE,
            MessageType.SubType.MESSAGE_CHAT_SHARE,
            MessageType.SubType.MESSAGE_CHAT_AUDIO,
            MessageType.SubType.MESSAGE_CHAT_VIDEO
        )

        @JvmStatic
        fun newInstance(position: Int): FavoritesListFragment {
            // The tab index is stored under EXTRA_POSITION and read back in onCreate to choose the
            // subtype filter.
            return FavoritesListFragment().apply {
                arguments = Bundle().apply { putInt(EXTRA_POSITION, position) }
            }
        }
    }

    private lateinit var mAdapter: FavoritesListAdapter
    private var mKeyword: String? = null
    private var mLoading = false
    private var mLoadDisposable: Disposable? = null
    private var mPosition = 0
    private var mDeleteBar: View? = null

    /**
     * The new bundle is added on top of the current arguments instead of replacing them, and its
     * keys win on a clash. For example, {position 2} followed by {sid, uid, useForChat} leaves all
     * four keys, so the tab index set by newInstance survives.
     */
    override fun setArguments(args: Bundle?) {
        // The pager adds the activity's extras (chat sid/uid, useForChat) to the tab's own.
        val merged = Bundle(arguments ?: Bundle())
        args?.let { merged.putAll(it) }
        super.setArguments(merged)
    }

    /**
     * The adapter was built with this fragment as its KeywordWatcher, so it reads the keyword last
     * passed to search here.
     */
    override fun keyword(): String? = mKeyword

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no position key, the tab is 0, the unfiltered one.
        mPosition = arguments?.getInt(EXTRA_POSITION) ?: 0
        mAdapter = FavoritesListAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.p_favorites_fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.favorites_list)
        val layoutManager = LinearLayoutManager(view.context)
        list.layoutManager = layoutManager
        list.adapter = mAdapter
        view.findViewById<McEmptyLayout>(R.id.empty_layout).bindAdapter(mAdapter)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val page = mAdapter.page
                // A next page is requested only if no load is running, a page has arrived and
                // reports more, and the last row is visible. With pageSize 20 and total 45, page 2
                // still has more (40 < 45), but page 3 does not (60 ≥ 45).
                if (!mLoading && page != null && page.hasNextPage
                    && layoutManager.findLastVisibleItemPosition() >= mAdapter.itemCount - 1) {
                    load(page.pageNum + 1)
                }
            }
        })
        mDeleteBar = view.findViewById(R.id.favorites_delete_bar)
        view.findViewById<TextView>(R.id.favorites_delete_btn).setOnClickListener { deleteSelected() }
        mAdapter.setOnItemClickListener(object : FavoritesListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: FavoritesHolder, item: Favorite) {
                open(item)
            }

            override fun onItemLongClick(view: View, holder: FavoritesHolder, item: Favorite): Boolean {
                // Returning false leaves the long press unconsumed when picking for a chat or when
                // select mode is already on.
                if (isForChat() || mAdapter.enableSelect) {
                    return false
                }
                setSelectMode(true)
                return true
            }

            override fun onItemElementClick(view: View, holder: FavoritesHolder, item: Favorite) {
                // In chat-picking mode an image element acts like a row tap. Outside that mode it
                // opens the full preview under the same request code.
                if (item.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_IMAGE.value && !isForChat()) {
                    FavoritePhotoPreviewActivity.startForResult(this@FavoritesListFragment, view, item, REQUEST_DETAIL)
                } else {
                    open(item)
                }
            }

            override fun onCheckChange(view: View, holder: FavoritesHolder, item: Favorite, check: Boolean, selectedSet: HashSet<Favorite>) {
                // The delete button is enabled only while at least one favourite is checked.
                this@FavoritesListFragment.view?.findViewById<TextView>(R.id.favorites_delete_btn)?.isEnabled = selectedSet.isNotEmpty()
            }
        })
        // The first page is requested as soon as the view exists, with any keyword set earlier.
        load(1)
    }

    private fun isForChat() = arguments?.getBoolean(FavoritesActivity.EXTRA_FOR_CHAT, false) ?: false

    /** Shows the favourites matching keyword from the first page. */
    fun search(keyword: String?) {
        mKeyword = keyword
        // Before the view exists, the keyword is only stored, and the load(1) in onViewCreated
        // uses it.
        if (view != null) {
            load(1)
        }
    }

    private fun load(pageNum: Int) {
        // When detached there is no context, so nothing is requested and mLoading stays as it was.
        val context = context ?: return
        // The earlier request is disposed first so its result cannot land after a new search. Its
        // doFinally sets mLoading to false, so mLoading has to be set to true after that.
        mLoadDisposable?.dispose()
        mLoading = true
        // getOrNull gives null for tab 0 and for any index past the table, so both ask for all
        // subtypes.
        val params = FavoritesParam.Builder()
            .keyword(mKeyword)
            .subtype(CATEGORY_SUBTYPE.getOrNull(mPosition)?.value)
            .pageSize(PAGE_SIZE)
            .pageNum(pageNum)
            .build()
        mLoadDisposable = Favorites.getInstance(context).getFavoriteList(params)
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mLoading = false }
            .subscribe({ result ->
                if (result.isSuccess && result.data != null) {
                    mAdapter.addData(result.data)
                } else {
                    // On failure only a log is written, and the list keeps what it already shows.
                    MLog.e("favorite list error:${result.msg}")
                }
            }, { MLog.e(it) })
    }

    private fun open(item: Favorite) {
        if (isForChat()) {
            // Without a sid in the arguments a tap does nothing, and uid falls back to an empty
            // string.
            val sid = arguments?.getString("sid") ?: return
            val uid = arguments?.getString("uid") ?: ""
            // If toMessage returns null, no send dialog appears.
            item.toMessage(requireContext())
                ?.subscribeOn(Schedulers.io())
                ?.compose(bindToLifecycle())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ message ->
                    FavoriteSendDialog.show(parentFragmentManager, sid, uid, message)
                }, { MLog.e(it) })
        } else {
            FavoritesDetailActivity.startForResult(this, item, REQUEST_DETAIL)
        }
    }

    /**
     * Leaving select mode also clears every check. The delete button is disabled both ways, since
     * no favourite is checked at that point.
     */
    private fun setSelectMode(enable: Boolean) {
        mAdapter.enableSelect(enable)
        if (!enable) {
            mAdapter.setSelectAll(false)
        }
        (activity as? Selectable)?.enableSelect(enable)
        mDeleteBar?.visibility = if (enable) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.favorites_delete_btn)?.isEnabled = false
    }

    private fun deleteSelected() {
        // A copy is taken so the removal after the asynchronous delete works on the favourites
        // that were sent, even if the adapter's set changes meanwhile.
        val selected = ArrayList(mAdapter.selectedSet)
        if (selected.isEmpty()) {
            return
        }
        val tips = McTipsDialogDelegate(requireActivity())
        // All ids go in one call. The loading tip is shown on subscribe and hidden in doFinally,
        // whether the call succeeds, fails or is disposed.
        Favorites.getInstance(requireContext()).delFavorite(*selected.map { it.id }.toTypedArray())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .doOnSubscribe { tips.showLoading(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { tips.hideTipsDialog() }
            .subscribe({ result ->
                if (result.isSuccess) {
                    // Rows are removed only after the server confirms. On failure, select mode
                    // stays on and the server's message is shown.
                    selected.forEach { mAdapter.removeItem(it) }
                    setSelectMode(false)
                } else {
                    Toast.makeText(requireContext(), result.msg, Toast.LENGTH_SHORT).show()
                }
            }, { MLog.e(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            load(1)
        }
    }
}
