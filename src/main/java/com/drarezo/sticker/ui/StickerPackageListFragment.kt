/*
 * Shows a list of sticker packages that can be dragged into a new order. The list works in one of
 * three modes (add, delete or sort), read from the "mode" argument. The adapter's mode picks which
 * view-model LiveData fills the list and which menu item is visible. In sort mode, the "done" item
 * sends the adapter's current order to StickerCore and switches back to delete mode on success.
 * The add and remove buttons on each row call StickerCore and show a loading dialog until the
 * request ends. While the fragment is resumed, a sticker change flagged favPacketChange triggers a
 * refetch of the package list.
 */
package com.drarezo.sticker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.base.BaseFragment
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.database.PackageRepository
import com.drarezo.sticker.database.StickerRepository
import com.drarezo.sticker.model.StickerPackage
import com.drarezo.sticker.viewmodels.PackageListViewModel
import com.drarezo.sticker.viewmodels.PackageListViewModelFactory
import com.drarezo.sticker.viewmodels.StickerViewModel
import com.drarezo.sticker.viewmodels.StickerViewModelFactory
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.dialog.McTipsDialogDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Key for the mode in the fragment arguments; startManage puts the same literal "mode" into its
 * Intent.
 */
private const val EXTRA_MODE = "mode"

class StickerPackageListFragment : BaseFragment() {
    /**
     * Created once per fragment instance, so it outlives view recreation; its mode field holds the
     * state that the list source and the options menu depend on.
     */
    private var mAdapter: StickerPackageListAdapter = StickerPackageListAdapter()

    /**
     * Kept so onDestroy can cancel a sort request still in flight; managePackage uses
     * bindToLifecycle instead.
     */
    private var sortDisposable: Disposable? = null
    /**
     * The factory lambda runs lazily on first access, which comes after attach, so requireContext
     * is valid there.
     */
    private val viewModel: PackageListViewModel by viewModels {
        PackageListViewModelFactory(PackageRepository.getInstance(requireContext()))
    }

    private val stickerViewModel: StickerViewModel by viewModels {
        StickerViewModelFactory(StickerRepository.getInstance(requireContext()))
    }

    override fun getTipsDialogDelegate(): TipsDialogDelegate = McTipsDialogDelegate(requireActivity())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Falls back to MODE_ADD only when there is no arguments Bundle; a Bundle without the key
        // makes getInt return its default of 0.
        mAdapter.apply { mode = arguments?.getInt(EXTRA_MODE) ?: MODE_ADD }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sticker_package_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.list).apply {
            adapter = mAdapter
        }
        view.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<McEmptyLayout>(R.id.empty_layout).bindAdapter(mAdapter)
        // Row handles start drags through onHandleTouch below, and ItemTouchCallback works
        // directly on the adapter.
        val helper = ItemTouchHelper(ItemTouchCallback(mAdapter))
        helper.attachToRecyclerView(view.findViewById(R.id.list))
        mAdapter.setOnItemClickListener(object : StickerPackageListAdapter.OnItemClickListener {

            override fun onHandleTouch(viewHolder: RecyclerView.ViewHolder) {
                helper.startDrag(viewHolder)
            }

            override fun onAddButtonClick(
                viewHolder: RecyclerView.ViewHolder,
                stickerPackage: StickerPackage
            ) {
                managePackage(stickerPackage, true)
            }

            override fun onRemoveButtonClick(
                viewHolder: RecyclerView.ViewHolder,
                stickerPackage: StickerPackage
            ) {
                // Removing a package needs confirmation, but adding does not; managePackage runs
                // only when the user taps yes.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.sticker_remove_package_tips)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        managePackage(stickerPackage, false)
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .show()
            }

        })
        // Mode is read once per view, so a later switch to MODE_SORT keeps observing the same
        // LiveData and changes only the menu.
        if (mAdapter.mode == MODE_ADD) {
            viewModel.packageList.observe(viewLifecycleOwner, Observer { mAdapter.submitList(it) })
        } else {
            viewModel.myPackageList.observe(viewLifecycleOwner, Observer { mAdapter.submitList(it) })
        }
        stickerViewModel.stickerChangeLiveData.observe(viewLifecycleOwner, Observer {
            // The isResumed check keeps a paused fragment from refetching when the change event is
            // delivered.
            if (it.favPacketChange && isResumed) {
                StickerCore.getInstance().fetchPackageList(true, null)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu, so repeated invalidateOptionsMenu calls do not
        // add duplicate entries.
        menu.clear()
        inflater.inflate(R.menu.sticker_option_menu, menu)

        val manage = menu.findItem(R.id.manage)
        val sort = menu.findItem(R.id.sort)
        val done = menu.findItem(R.id.done)
        // Exactly one item is shown per mode: add shows manage, delete shows sort, and sort shows
        // done.
        when (mAdapter.mode) {
            MODE_ADD -> {
                manage.isVisible = true
                sort.isVisible = false
                done.isVisible = false
            }
            MODE_DELETE -> {
                manage.isVisible = false
                sort.isVisible = true
                done.isVisible = false
            }
            MODE_SORT -> {
                manage.isVisible = false
                sort.isVisible = false
                done.isVisible = true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.done -> {
                requestSort()
                true
            }
            item.itemId == R.id.manage -> {
                startManage()
                true
            }
            item.itemId == R.id.sort -> {
                // invalidateOptionsMenu makes onCreateOptionsMenu run again, which swaps the sort
                // item for done.
                mAdapter.mode = MODE_SORT
                activity?.invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun startManage() {
        // Opens PackageListActivity with a title and MODE_DELETE, under the same "mode" key this
        // fragment reads.
        startActivity(Intent(requireContext(), PackageListActivity::class.java).apply {
            putExtra("title", R.string.sticker_my_package)
            putExtra("mode", MODE_DELETE)
        })
    }

    override fun onDestroy() {
        // Disposing here cancels a pending sort, so its callbacks cannot touch a destroyed
        // fragment.
        sortDisposable?.dispose()
        sortDisposable = null
        super.onDestroy()
    }

    private fun requestSort() {
        // Sends a copy of the adapter's current order, including any drags. Both doOnSubscribe
        // hooks sit below subscribeOn, so they run on the calling main thread: one shows the
        // loading dialog and the other stores the Disposable.
        StickerCore.getInstance().sortPackage(mAdapter.currentList.toMutableList())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { sortDisposable = it }
            .subscribe(object : McObserver<Result<Any>>(requireContext().applicationContext) {

                override fun onSuccess(result: Result<Any>) {
                    // Only a successful sort leaves sort mode; after a failure the mode stays
                    // MODE_SORT, so done can be tapped again.
                    mAdapter.mode = MODE_DELETE
                    activity?.invalidateOptionsMenu()
                }

                override fun onFailed(e: Throwable?) {
                    MLog.e(e)
                }

                override fun onFinal() {
                    // Hides the loading dialog opened in doOnSubscribe.
                    hideTipsDialog()
                }

                override fun report(context: Context, e: Throwable?) {}

                override fun showToast(e: Throwable?): Boolean = true
            })
    }

    /**
     * The add flag picks the StickerCore call. The success callback does nothing, so the
     * fragment's own state is not touched here, and bindToLifecycle ties the subscription to the
     * fragment instead of a stored Disposable.
     */
    internal fun managePackage(stickerPackage: StickerPackage, add: Boolean) {
        (if (add) StickerCore.getInstance().addEmoticonPackageToUser(stickerPackage)
        else StickerCore.getInstance().removeEmoticonPackageToUser(stickerPackage))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<Any>>(requireContext().applicationContext) {

                override fun onSuccess(result: Result<Any>?) {}

                override fun onFailed(e: Throwable?) {
                    MLog.e("add/removeEmoticonPackageToUser error:${e?.message}")
                }

                override fun onFinal() {
                    hideTipsDialog()
                }

                override fun report(context: Context?, e: Throwable?) {}

                override fun showToast(e: Throwable?): Boolean = true
            })
    }
}
