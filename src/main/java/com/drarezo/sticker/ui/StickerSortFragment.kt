/*
 * Lets the user pick custom stickers in a five-column grid and then move them to the top or delete
 * them. The adapter is fed from the view model's custom sticker LiveData. An options menu item
 * toggles select mode; toggling also clears the selection and rebuilds the menu, so the title and
 * the bottom bar's visibility follow the mode. Selection changes reach the fragment through the
 * adapter listener, which enables the bar buttons and updates the delete count. Both actions run
 * on the IO scheduler, show loading on subscribe, are bound to the lifecycle and clear the
 * selection on success.
 */
package com.drarezo.sticker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drarezo.base.BaseFragment
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.http.error.McHttpException
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.database.StickerRepository
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.viewmodels.StickerViewModel
import com.drarezo.sticker.viewmodels.StickerViewModelFactory
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.dialog.McTipsDialogDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private const val DEFAULT_COLUMN = 5

class StickerSortFragment : BaseFragment() {

    /**
     * The view model is built lazily, on first access, through a factory over
     * StickerRepository.getInstance.
     */
    private val viewModel: StickerViewModel by viewModels {
        StickerViewModelFactory(StickerRepository.getInstance(requireContext()))
    }
    private lateinit var mAdapter: StickerSortAdapter

    override fun getTipsDialogDelegate(): TipsDialogDelegate {
        return McTipsDialogDelegate(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter is created in onCreate, so it and its selection outlive view recreation;
        // onViewCreated only attaches it to each new RecyclerView.
        mAdapter = StickerSortAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sticker_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        view.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(view.context, DEFAULT_COLUMN)
        view.findViewById<RecyclerView>(R.id.list).addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(view.context, R.drawable.mc_ui_layout_line_divider)))
        view.findViewById<McEmptyLayout>(R.id.empty_layout).bindAdapter(mAdapter)
        // Any non-empty selection enables both buttons, and the delete label shows the count; for
        // example, three checked stickers format the string with 3.
        mAdapter.setOnItemCheckChangeListener(object : StickerSortAdapter.OnItemCheckChangeListener {
            override fun onItemChecked(holder: StickerSortAdapter.StickerSortHolder, checkSet: Set<Sticker>, isCheck: Boolean) {
                enableBottomBar(checkSet.isNotEmpty())
                view.findViewById<TextView>(R.id.delete_btn).text = getString(R.string.sticker_delete_format, checkSet.size)
            }

            override fun onClear() {
                enableBottomBar(false)
                view.findViewById<TextView>(R.id.delete_btn).text = getString(R.string.sticker_delete_format, 0)
            }
        })
        val bottomBarView = view.findViewById<LinearLayout>(R.id.bottom_bar)
        // The label shows a count of 0 until the listener reports a selection.
        bottomBarView.findViewById<TextView>(R.id.delete_btn).text = getString(R.string.sticker_delete_format, 0)

        view.findViewById<TextView>(R.id.set_top_btn).setOnClickListener {
            setStickerTop()
        }
        // Deleting asks for confirmation first; only the positive button calls deleteSticker.
        view.findViewById<TextView>(R.id.delete_btn).setOnClickListener {
            AlertDialog.Builder(it.context)
                    .setMessage(R.string.sticker_delete_tips)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        deleteSticker()
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .show()
        }

        // The observer is tied to the view's lifecycle, so a recreated view does not leave an
        // extra active observer. submitList diffs the new list against the current one.
        viewModel.customStickerLiveData.observe(viewLifecycleOwner) {
            mAdapter.submitList(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This method runs again after each invalidateOptionsMenu call. The item is added only
        // when the menu does not already hold it.
        var manage = menu.findItem(R.id.manage)
        if (manage == null) {
            manage = menu.add(Menu.NONE, R.id.manage, 0, R.string.sticker_edit)
            manage.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        // In select mode the title reads done in A06, otherwise it reads edit in M11. Each span
        // covers the whole text.
        val title = if (mAdapter.isEnableSelect) {
            val content = getString(R.string.sticker_done)
            SpannableString(content).apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.A06)), 0, this.length, 0)
            }
        } else {
            val content = getString(R.string.sticker_edit)
            SpannableString(content).apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.M11)), 0, this.length, 0)
            }
        }
        manage.title = title
        // view can be null when the menu is built while the fragment has no view; in that case the
        // bar is left as it is.
        view?.findViewById<LinearLayout>(R.id.bottom_bar)?.visibility = if (mAdapter.isEnableSelect) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.manage -> {
                // Every mode toggle clears the selection, which through onClear disables the bar
                // buttons and resets the count. The menu is then rebuilt to update the title and
                // the bar.
                mAdapter.isEnableSelect = !mAdapter.isEnableSelect
                mAdapter.clearSelect()
                activity?.invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setStickerTop() {
        StickerCore.getInstance().topCustomEmoticon(mAdapter.checkSet)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // doOnSubscribe sits below subscribeOn, so showLoading runs on the subscribing
                    // thread, here the main thread, before the IO work starts.
                    showLoading()
                }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<List<Int>>>(requireContext().applicationContext) {
                    override fun onSuccess(result: Result<List<Int>>) {
                        showTips(McTipsDialogDelegate.TYPE_SUCCESS, getString(R.string.sticker_sort_success))
                        // The grid itself is refreshed by the LiveData observer, not here.
                        mAdapter.clearSelect()
                    }

                    // For McHttpException, onFailed only hides the dialog and showToast returns
                    // true. Any other error is logged and shown with the sort-failed text.
                    override fun onFailed(e: Throwable?) {
                        if (e !is McHttpException) {
                            MLog.e("topCustomEmoticon error:" + e?.message)
                            showTips(McTipsDialogDelegate.TYPE_SUCCESS, getString(R.string.sticker_sort_failed))
                        } else {
                            hideTipsDialog()
                        }
                    }

                    override fun showToast(e: Throwable?): Boolean {
                        return e is McHttpException
                    }

                    override fun report(context: Context, e: Throwable?) {

                    }
                })
    }

    private fun deleteSticker() {
        StickerCore.getInstance().removeCustomEmoticon(mAdapter.checkSet)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    showLoading()
                }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<Any>>(requireContext().applicationContext) {
                    override fun onSuccess(result: Result<Any>) {
                        showTips(McTipsDialogDelegate.TYPE_SUCCESS, getString(R.string.sticker_delete_success))
                        mAdapter.clearSelect()
                    }

                    // Unlike sorting, every failure here is logged and only closes the loading
                    // dialog, and showToast returns true for all errors.
                    override fun onFailed(e: Throwable?) {
                        MLog.e("removeCustomEmoticon error:" + e?.message)
                        hideTipsDialog()
                    }

                    override fun showToast(e: Throwable?): Boolean {
                        return true
                    }

                    override fun report(context: Context, e: Throwable?) {
                    }
                })
    }

    /**
     * Disabled buttons are dimmed to 40% opacity as well as made unclickable.
     */
    private fun enableBottomBar(enable: Boolean) {
        if (enable) {
            view?.findViewById<TextView>(R.id.set_top_btn)?.alpha = 1.0f
            view?.findViewById<TextView>(R.id.delete_btn)?.alpha = 1.0f
        } else {
            view?.findViewById<TextView>(R.id.set_top_btn)?.alpha = 0.4f
            view?.findViewById<TextView>(R.id.delete_btn)?.alpha = 0.4f
        }
        view?.findViewById<TextView>(R.id.set_top_btn)?.isEnabled = enable
        view?.findViewById<TextView>(R.id.delete_btn)?.isEnabled = enable
    }

    // Draws grid lines below and to the right of each child.
    class DividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // getItemOffsets below requires a non-null divider, because it has no such check.
            if (parent.layoutManager == null || divider == null) {
                return
            }
            drawVertical(c, parent)
            drawHorizontal(c, parent)
        }

        private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
            canvas.save()
            val divider = divider!!
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each line spans the child's width plus one divider width on either side, one
                // divider height below the child's bottom margin. For example, child left 0, right
                // 100, bottom 100, no margins and a 2 by 2 divider give bounds x -2 to 102 and y
                // 102 to 104.
                val left = child.left - params.leftMargin
                val right = child.right + params.rightMargin + divider.intrinsicWidth
                val top = child.bottom + params.bottomMargin + divider.intrinsicHeight
                divider.setBounds(left - divider.intrinsicWidth, top, right, top + divider.intrinsicHeight)
                divider.draw(canvas)
            }
            canvas.restore()
        }

        private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
            canvas.save()
            val divider = divider!!
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each line starts one divider width right of the child's right margin and runs
                // from one divider height above the child to one below. For example, right 100,
                // top 0, bottom 100 and a 2 by 2 divider give x 102 to 104 and y -2 to 102.
                val left = child.right + params.rightMargin
                val right = left + divider.intrinsicWidth
                divider.setBounds(left + divider.intrinsicWidth, child.top - params.topMargin - divider.intrinsicHeight, right + divider.intrinsicWidth, child.bottom + params.bottomMargin + divider.intrinsicHeight)
                divider.draw(canvas)
            }
            canvas.restore()
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val divider = divider!!
            // Reserves one divider width on the left and right and one divider height on the top
            // and bottom of every child.
            outRect[divider.intrinsicWidth, divider.intrinsicHeight, divider.intrinsicWidth] = divider.intrinsicHeight
        }

    }

}
