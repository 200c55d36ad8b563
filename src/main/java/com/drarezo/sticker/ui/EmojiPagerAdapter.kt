/*
 * Feeds a ViewPager2 with one StickerPageFragment per page, fixed pages first and then one per
 * package from setPackageList. Each position maps to a page id that createFragment, getItemId and
 * containsItem all use, so the pager can keep or drop fragments when the list changes. Emoji-only
 * mode skips the "-1" page.
 */
package com.drarezo.sticker.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.drarezo.sticker.model.StickerPackage

class EmojiPagerAdapter(
    fragment: Fragment,
    private val onlyShowEmoji: Boolean = false
) : FragmentStateAdapter(fragment) {

    private var mOnItemClickListener: StickerAdapter.OnItemClickListener? = null

    private var mPackageList: MutableList<StickerPackage> = mutableListOf()

    override fun getItemCount(): Int {
        return getMinItemCount() + mPackageList.size
    }

    /**
     * Number of fixed pages before the packages: 1 in emoji-only mode, else 2.
     */
    fun getMinItemCount(): Int {
        return if (onlyShowEmoji) {
            1
        } else {
            2
        }
    }


    override fun createFragment(position: Int): Fragment {
        //0、1 为固定页，其余的为包id
        val fragment = when (if (onlyShowEmoji && position > 0) position + 1 else position) {
            0 -> StickerPageFragment.newInstance("-2", StickerPageFragment.DEFAULT_EMOJI_COLUMN).apply {
                setOnItemClickListener(mOnItemClickListener)
            }
            1 -> StickerPageFragment.newInstance("-1").apply {
                setOnItemClickListener(mOnItemClickListener)
            }
            else -> {
                val sp = mPackageList[position - getMinItemCount()]
                StickerPageFragment.newInstance(sp.id).apply {
                    setOnItemClickListener(mOnItemClickListener)
                }
            }
        }

        return fragment
    }

    override fun getItemId(position: Int): Long {
        //0、1 为固定页，其余的为包id
        return when (if (onlyShowEmoji && position > 0) position + 1 else position) {
            0 -> {
                "-2".toLong()
            }
            1 -> {
                "-1".toLong()
            }
            else -> {
                // Package ids must parse as a Long, or toLong throws.
                mPackageList[position - getMinItemCount()].id.toLong()
            }
        }
    }

    /**
     * Accepts exactly the ids getItemId can return for the current list, so fragments of removed
     * packages are dropped and the rest kept.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId == -2L || (itemId == -1L && !onlyShowEmoji) ||
            mPackageList.any { it.id.toLong() == itemId }
    }

    fun setPackageList(packageList: List<StickerPackage>) {
        mPackageList.clear()
        mPackageList.addAll(packageList)
        notifyDataSetChanged()
    }

    fun getPackageList(): MutableList<StickerPackage> {
        return mPackageList
    }

    fun setOnItemClickListener(onItemClickListener: StickerAdapter.OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }
}
