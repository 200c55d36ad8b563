/*
 * Shows a list of modules as a swipeable pager of cards with a tab strip, one WeexCardView page
 * per module. onCreateView builds the layout and the lateinit adapter, so it must run before
 * onViewCreated, onRefresh, updateBadge or an onBind with changed data. onViewCreated sorts the
 * module list and hands that same list instance to CardPagerAdapter, so an index here and an
 * adapter position name the same module. The adapter caches one card per module identifier, binds
 * and renders a card when it becomes the primary page, and drops cached cards whose module has
 * left the list.
 */
package com.drarezo.app.card

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout
import com.drarezo.base.McLifecycleProvider
import com.branoro.map.en.R
import com.branoro.map.sdk.model.ModuleInfo

class CardPagerView(val provider: McLifecycleProvider, var moduleList: ArrayList<ModuleInfo>) :
    CardView {
    /**
     * Invoked with the clicked add button view; while null, a click does nothing.
     */
    private var onAddButtonClickListener: ((View) -> Unit)? = null
    override fun getData(): ArrayList<ModuleInfo> = moduleList

    /**
     * Root view; it stays null until onCreateView, so getView returns null before then.
     */
    private var container: LinearLayout? = null

    private lateinit var mAdapter: CardPagerAdapter
    override fun name(): String? {
        return null
    }

    override fun visible(): Boolean {
        return true
    }


    override fun seq(): Int {
        return -1
    }

    override fun getView(): View? {
        return container
    }

    override fun identifier(): String {
        return IDENTIFIER
    }

    override fun id(): Long {
        return ID
    }

    fun setOnAddButtonClickListener(listener: ((View) -> Unit)?) {
        onAddButtonClickListener = listener
    }

    override fun onCreateView(controller: CardController): View {
        container = LinearLayout(provider.context)
        container!!.orientation = LinearLayout.VERTICAL
        // Inflates the pager layout into the vertical container; the add button, pager, tab strip
        // and title below are looked up inside it.
        View.inflate(provider.context, R.layout.p_app_layout_card_pager, container)
        container!!.findViewById<ImageView>(R.id.add_btn).setOnClickListener { onAddButtonClickListener?.invoke(it) }
        mAdapter = CardPagerAdapter(provider)
        val viewPager = container!!.findViewById<WrapContentHeightViewPager>(R.id.viewpager)
        // offscreenpagelimit 设置为1
        viewPager.offscreenPageLimit = 1
        // The adapter is set before setupWithViewPager so the TabLayout can build its tabs from
        // the adapter's page titles.
        container!!.findViewById<WrapContentHeightViewPager>(R.id.viewpager).adapter = mAdapter
        // The true flag makes the tab strip repopulate whenever the adapter's data changes.
        container!!.findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(container!!.findViewById<WrapContentHeightViewPager>(R.id.viewpager), true)

        //监听数据变化 动态显示标题是否显示
        mAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                // The title acts as an empty state: with zero pages it is VISIBLE, and with one or
                // more pages it is GONE.
                container!!.findViewById<TextView>(R.id.title).visibility = if (mAdapter.count > 0) View.GONE else View.VISIBLE
            }

            override fun onInvalidated() {
                // Invalidation is handled the same way as a change.
                onChanged()
            }
        })
        return container!!
    }

    override fun onViewCreated() {
        // 按 cardSeq 降序，相同时按 widgetId 降序
        moduleList.sortWith(Comparator { o1, o2 ->
            val code = o2.cardSeq - o1.cardSeq
            // Example: a module with cardSeq 5 comes before one with cardSeq 3; with equal
            // cardSeq, the larger widgetId comes first. The sort is in place, so it also reorders
            // the list given to onBind.
            if (code == 0) o2.widgetId.compareTo(o1.widgetId) else code
        })
        mAdapter.moduleList = moduleList
        // This goes through the adapter's override, which first evicts cached cards for modules no
        // longer in the list.
        mAdapter.notifyDataSetChanged()
    }

    override fun updateBadge(map: Map<String, Int>) {
        moduleList.forEachIndexed { index, moduleInfo ->
            if (map.containsKey(moduleList[index].identifier)) {
                // Only modules whose identifier is a key of map change; a null value keeps the old
                // taskCount. Example: taskCount 3 makes the tab text name(3), and 0 leaves just
                // the name.
                moduleInfo.taskCount = map[moduleList[index].identifier] ?: moduleList[index].taskCount
                container?.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(index)?.text = mAdapter.getPageTitle(index)
            }
        }
        // Every cached card gets the whole map, including cards whose page is not attached.
        mAdapter.updateBadge(map)
    }

    override fun onDestroy() {
    }

    /**
     * 数据分发
     */
    override fun onBind(data: ArrayList<ModuleInfo>) {
        // Unchanged data leaves the list, its order and the pages alone. Otherwise the new list
        // replaces the old one and is re-sorted and pushed to the adapter.
        if (!areItemsTheSame(data)) {
            moduleList = data
            onViewCreated()
        }
    }

    override fun areItemsTheSame(data: ArrayList<ModuleInfo>): Boolean {
        // The comparison is position by position on identifier, buildNo, name and cardSeq only, so
        // a change in taskCount alone counts as the same data. A size difference fails at once.
        if (this.moduleList.size != data.size) {
            return false
        }
        for (i in 0 until this.moduleList.size) {
            if (this.moduleList[i].identifier != data[i].identifier) {
                return false
            }
            if (this.moduleList[i].buildNo != data[i].buildNo) {
                return false
            }
            if (this.moduleList[i].name != data[i].name) {
                return false
            }
            if (this.moduleList[i].cardSeq != data[i].cardSeq) {
                return false
            }
        }
        return true
    }


    /**
     * 数据分发后是否触发刷新
     */
    override fun onRefresh() {
        // Sets a flag that the current primary card consumes on a later setPrimaryItem.
        mAdapter.refresh()
    }


    /**
     * 当前item为前台页
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints can arrive before onCreateView has created the adapter; those hints are dropped.
        if (::mAdapter.isInitialized) {
            mAdapter.setUserVisibleHint(isVisibleToUser)
        }
    }

    class CardPagerAdapter(private var provider: McLifecycleProvider) : PagerAdapter(), CardController {


        /**
         * The page currently shown as primary; it receives the visibility hints and pending
         * refreshes.
         */
        private var mCurrentPrimaryItem: WeexCardView? = null

        /**
         * 刷新标记
         */
        private var refresh: Boolean = false

        /**
         * Cards keyed by module identifier. A card outlives destroyItem and is reused when its
         * page returns; only notifyDataSetChanged removes it.
         */
        private val cardViewCache = hashMapOf<String, WeexCardView>()

        internal var moduleList: ArrayList<ModuleInfo> = arrayListOf()

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // A page object is the card itself, and its page view is the card's view.
            return view == (obj as CardView).getView()
        }

        override fun getCount(): Int {
            return moduleList.size
        }

        fun getItem(position: Int): ModuleInfo {
            return moduleList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (moduleList[position].taskCount > 0)
                "${moduleList[position].name}(${moduleList[position].taskCount})" else moduleList[position].name
        }

        override fun getItemPosition(obj: Any): Int {
            if (moduleList.isEmpty()) {
                return POSITION_NONE
            }
            val module = (obj as WeexCardView).module
            val index = moduleList.indexOf(module)
            // A card counts as unchanged only if its module is still in the list at the index
            // stored in its tag by instantiateItem. Otherwise POSITION_NONE makes the ViewPager
            // destroy and re-instantiate it. Example: a card tagged 0 whose module is now at index
            // 2 is rebuilt.
            return if (index != -1 && obj.tag == index) {
                super.getItemPosition(obj)
            } else {
                POSITION_NONE
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val module = getItem(position)
            var card = cardViewCache[module.identifier]
            if (card == null) {
                card = WeexCardView(provider, getItem(position))
                cardViewCache[module.identifier] = card
            }
            // Records the position that getItemPosition checks later.
            card.setTag(position)
            // A cached card reuses its existing view; onCreateView is called only when the card
            // has no view yet.
            container.addView(card.getView() ?: card.onCreateView(this))
            return card
        }

        fun updateBadge(map: Map<String, Int>) {
            cardViewCache.forEach { mutableMap ->
                mutableMap.value?.updateBadge(map)
            }
        }

        fun refresh() {
            refresh = true
            // Calls the base method directly, which skips the eviction pass in the override below.
            super.notifyDataSetChanged()
        }

        fun setUserVisibleHint(isVisibleToUser: Boolean) {
            mCurrentPrimaryItem?.setUserVisibleHint(isVisibleToUser)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only detaches the view; the card stays in cardViewCache.
            container.removeView((obj as CardView).getView())
        }

        /**
         * 每个页面显示
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            val card = obj as WeexCardView
            // When the primary page changes, the old card is hidden and the new one is shown. The
            // new card is bound to a one-item list holding its module, then rendered the first
            // time and refreshed on later visits.
            if (mCurrentPrimaryItem != card) {
                mCurrentPrimaryItem?.setUserVisibleHint(false)
                card.setUserVisibleHint(true)
                mCurrentPrimaryItem = card
                if (moduleList.isNotEmpty() && position < moduleList.size) {
                    card.onBind(arrayListOf(moduleList[position]))
                    if (!card.hasRendered()) {
                        card.onViewCreated()
                    } else {
                        card.onRefresh()
                    }
                }
            } else {
                // For the same primary card, a pending refresh runs once and only after the card
                // has rendered; until then the flag stays set.
                if (refresh && card.hasRendered()) {
                    refresh = false
                    card.onRefresh()
                }
            }
        }

        override fun notifyDataSetChanged() {
            val iterator = cardViewCache.entries.iterator()
            while (iterator.hasNext()) {
                val mutableMap = iterator.next()
                // Cached cards whose module is no longer in moduleList are destroyed and removed
                // through the iterator, which allows removal during iteration. This happens before
                // the ViewPager re-queries positions.
                if (!moduleList.contains(mutableMap.value?.module)) {
                    mutableMap.value?.onDestroy()
                    iterator.remove()
                }
            }
            super.notifyDataSetChanged()
        }

        /**
         * These CardController callbacks are no-ops in this adapter.
         */
        override fun notifyCard(card: CardView, payload: Any?) {
        }

        override fun showCard(card: CardView) {
        }

        override fun hideCard(card: CardView) {
        }
    }

    companion object {
        /**
         * CardView.itemType truncates id to Int, so this gives item type -1.
         */
        const val ID = Long.MAX_VALUE
        const val IDENTIFIER = "com.meiclound.cardPagerView"
    }

}
