/*
 * Shows a sticker and emoji picker: a ViewPager2 driven by EmojiPagerAdapter, kept in step with a
 * TabLayout whose tabs are rebuilt on every adapter data change. Unless created with onlyEmoji,
 * one extra leading tab opens PackageListActivity, the package list comes from
 * PackageListViewModel LiveData, and the first resume asks StickerCore to fetch packages before
 * the mask is hidden. tabOffset converts between tab positions and pager pages in both directions.
 * The companion object builds instances and edits an EditText for backspace and emoticon
 * insertion.
 */
package com.drarezo.sticker.ui

import android.os.Bundle
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.drarezo.base.LifecycleFragment
import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.database.PackageRepository
import com.drarezo.sticker.database.StickerRepository
import com.drarezo.sticker.emojicon.Emoticon
import com.drarezo.sticker.model.StickerPackage
import com.drarezo.sticker.viewmodels.PackageListViewModel
import com.drarezo.sticker.viewmodels.PackageListViewModelFactory
import com.drarezo.sticker.viewmodels.StickerViewModel
import com.drarezo.sticker.viewmodels.StickerViewModelFactory

import kotlinx.android.synthetic.main.fragment_sticker.view.*

import java.util.Collections

class StickerFragment : LifecycleFragment() {

  /**
   * Built lazily on first access; requireContext() means this must not be touched before the
   * fragment is attached.
   */
  private val viewModel: PackageListViewModel by viewModels {
    PackageListViewModelFactory(PackageRepository.getInstance(requireContext()))
  }

  private val stickerViewModel: StickerViewModel by viewModels {
    StickerViewModelFactory(
        StickerRepository.getInstance(requireContext())
    )
  }

  /**
   * Assigned in onViewCreated; setupTabLayout, setTabView and onResume all read it afterwards.
   */
  private lateinit var mEmojiPagerAdapter: EmojiPagerAdapter
  /**
   * Passed to the adapter only in onViewCreated, so a listener set after that does not reach the
   * existing adapter.
   */
  private var mOnItemClickListener: StickerAdapter.OnItemClickListener? = null
  /**
   * One-time flag, cleared on the first resume so later resumes do not reload packages.
   */
  private var shouldLoadData = true
  private var mOnlyShowEmoji = false


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing arguments default to the full sticker mode.
    mOnlyShowEmoji = arguments?.getBoolean(EXTRA_ONLY_EMOJI) ?: false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_sticker, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    mEmojiPagerAdapter = EmojiPagerAdapter(this, mOnlyShowEmoji)
    mEmojiPagerAdapter.setOnItemClickListener(mOnItemClickListener)
    // Every kind of data change rebuilds all tabs, keeping the tab count equal to itemCount +
    // tabOffset.
    mEmojiPagerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        setupTabLayout()
      }

      override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        setupTabLayout()
      }

      override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        setupTabLayout()

      }

      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        setupTabLayout()

      }

      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        setupTabLayout()

      }

      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        setupTabLayout()
      }

    })
    view.pager.adapter = mEmojiPagerAdapter
    view.pager.offscreenPageLimit = 8
    // The equality check skips a redundant select when the tab already matches; with offset 1,
    // page 2 selects tab 3.
    view.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        view.tab_layout?.let {
          val newPosition = tabOffset + position
          if (it.selectedTabPosition != newPosition) {
            it.getTabAt(newPosition)?.select()
          }
        }
      }
    })
    if (!mOnlyShowEmoji) {
      // New package lists go to the adapter, whose data observer then rebuilds the tabs.
      viewModel.myPackageList.observe(viewLifecycleOwner, Observer<List<StickerPackage>> {
        mEmojiPagerAdapter.setPackageList(it)
      })

      stickerViewModel.stickerChangeLiveData.observe(viewLifecycleOwner, Observer {
        // A favourite change forces a refetch only while the fragment is resumed.
        if (it.favPacketChange && isResumed) {
          fetchPackageList(true)
        }
      })
    }
  }

  override fun onResume() {
    super.onResume()
    // Data is loaded only on the first resume
    if (shouldLoadData && mOnlyShowEmoji) {
      shouldLoadData = false
      // Emoji-only mode never fetches; it hands the adapter an empty package list and hides the
      // mask itself.
      mEmojiPagerAdapter.setPackageList(Collections.emptyList())
      view?.mask?.visibility = View.GONE
    } else if (shouldLoadData) {
      shouldLoadData = false
      fetchPackageList(false)
    }

  }

  private fun fetchPackageList(force: Boolean) {
    StickerCore.getInstance().fetchPackageList(force, Runnable {
      // view is null if the callback runs after the view is destroyed, and then nothing happens.
      view?.mask?.visibility = View.GONE
    })
  }

  fun setOnItemClickListener(onItemClickListener: StickerAdapter.OnItemClickListener?) {
    mOnItemClickListener = onItemClickListener
  }

  fun setupTabLayout() {
    view?.run {
      tab_layout.removeAllTabs()
      // Old listeners are cleared so rebuilds do not stack duplicates.
      tab_layout.clearOnTabSelectedListeners()
      // Yields itemCount + tabOffset tabs; 5 pages with offset 1 give tabs 0..5.
      for (i in 0..(mEmojiPagerAdapter.itemCount - 1 + tabOffset)) {
        tab_layout.addTab(setTabView(tab_layout, tab_layout.newTab(), i))
      }
      tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
          // Reselecting the leading tab opens the package list again.
          if (tab.position < tabOffset) {
            onClickStickerAddTab()
          }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
          if (tab.position >= tabOffset) {
            // With offset 1, tab 3 shows page 2.
            pager.currentItem = tab.position - tabOffset
          } else {
            onClickStickerAddTab()
          }
        }

        private fun onClickStickerAddTab() {
          val intent = Intent(this@run.context, PackageListActivity::class.java)
          startActivity(intent)
          // Keep the current page's tab selected after opening the package list
          tab_layout.getTabAt(pager.currentItem + tabOffset)?.select()
        }
      })
      // Selects the tab of the first page rather than the leading tab.
      tab_layout.getTabAt(tabOffset)?.select()
    }
  }

  private fun setTabView(tabLayout: TabLayout, tab: TabLayout.Tab, i: Int): TabLayout.Tab {
    tab.customView = LayoutInflater.from(tabLayout.context).inflate(R.layout.layout_sticker_tab, tabLayout, false)
    val iconView = tab.customView!!.findViewById<ImageView>(R.id.icon)
    // With getMinItemCount() = 2, tab 3 shows package 0. A missing package or URL leaves the
    // placeholder icon. Other indices fall through to the add, emoji and favourites icons by
    // position.
    if (i > mEmojiPagerAdapter.getMinItemCount()) {
      val packIndex = i - mEmojiPagerAdapter.getMinItemCount() - 1
      Glide.with(tabLayout.context).asBitmap().load(mEmojiPagerAdapter.getPackageList().getOrNull(packIndex)?.smallPicUrl)
          .apply(
              RequestOptions().placeholder(R.drawable.ic_emoji_people_light))
          .into(iconView)
    } else if (i == tabOffset - 1) {
      iconView.setImageResource(R.drawable.sticker_ic_add)
    } else if (i == tabOffset) {
      iconView.setImageResource(R.drawable.sticker_ic_emoji)
    } else {
      iconView.setImageResource(R.drawable.sticker_ic_fav)
    }
    return tab
  }

  /**
   * 1 when the leading tab exists, 0 in emoji-only mode.
   */
  private val tabOffset: Int
    get() = if (!mOnlyShowEmoji) 1 else 0

  // Caps this fragment's lifecycle at RESUMED when visible, STARTED otherwise
  fun setUserVisible(fm: FragmentManager, visible: Boolean) {
    // commit() schedules the transaction rather than running it at once.
    fm
        .beginTransaction()
        .setMaxLifecycle(this, if (visible)
      Lifecycle.State.RESUMED
    else
      Lifecycle.State.STARTED)
        .commit()
  }

  companion object {

    private const val EXTRA_ONLY_EMOJI = "onlyEmoji"

    @JvmStatic
    fun newInstance(): StickerFragment {
      return newInstance(false)
    }

    @JvmStatic
    fun newInstance(onlyEmoji: Boolean): StickerFragment {
      val fragment = StickerFragment()
      val bundle = Bundle()
      bundle.putBoolean(EXTRA_ONLY_EMOJI, onlyEmoji)
      fragment.arguments = bundle
      return fragment
    }

    @JvmStatic
    fun backspace(editText: EditText) {
      // Sends only a key-down delete event marked as from the soft keyboard, so the EditText
      // handles it like a typed backspace.
      editText.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
          KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
    }

    @JvmStatic
    fun input(editText: EditText, emoticon: Emoticon) {
      val start = editText.selectionStart
      val end = editText.selectionEnd
      // A negative selection start means no cursor, so the emoticon is appended.
      if (start < 0) {
        editText.append(emoticon.value())
      } else {
        val string = emoticon.value()
        // Ordering the bounds handles a backwards selection: start 5, end 2 replaces chars 2..5. A
        // null value inserts nothing.
        string?.let { editText.text.replace(start.coerceAtMost(end), start.coerceAtLeast(end), string, 0, string.length) }
      }
    }
  }
}
