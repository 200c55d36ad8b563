/*
 * Shows a list of ModuleInfo entries in a four-column grid card. A trailing add item is appended
 * through FooterAdapter, and an empty view replaces the grid when the list has no entries. The
 * card's data methods all delegate to the nested AppGridAdapter, which owns the list. Badge counts
 * are refreshed through a partial-bind payload. onCreateView must run before any click or
 * visibility logic works, because it sets the container and the listeners that the later code
 * dereferences with !!.
 */
package com.drarezo.app.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.app.activity.V5AppStoreActivity
import com.drarezo.base.McLifecycleProvider
import com.drarezo.start.bean.ShortcutHelper
import com.drarezo.util.BuildConfigHelper
import com.branoro.adapter.FooterAdapter
import com.branoro.bean.ModuleUIHelper
import com.branoro.fragment.McDialogFragment
import com.branoro.glide.GlideUtil
import com.branoro.map.en.R
import com.branoro.map.sdk.model.ModuleInfo

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AppGridCardView(provider: McLifecycleProvider, module: ModuleInfo) : AbsCardView(provider, module), DataSet<ModuleInfo> {

    /**
     * Created with the card, so setData, addData and onBind calls made before onCreateView still
     * land in the list, and the view picks them up once it is attached.
     */
    private var mAppGridAdapter: AppGridAdapter = AppGridAdapter()

    companion object {
        private const val COLUMN_COUNT = 4
    }


    override fun visible(): Boolean {
        return true
    }

    /**
     * The adapter then holds the caller's list object itself rather than a copy of it.
     */
    override fun onBind(data: ArrayList<ModuleInfo>) {
        if (!areItemsTheSame(data)) {
            mAppGridAdapter.moduleList = data
            mAppGridAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Compares position by position, so the same modules in a different order count as different
     * and cause a full refresh. Fields outside the five checked ones, such as icon or taskCount,
     * are ignored, so a change only there does not rebind.
     */
    override fun areItemsTheSame(data: ArrayList<ModuleInfo>): Boolean {
        if (mAppGridAdapter.moduleList.size != data.size) {
            return false
        }
        for (index in 0 until mAppGridAdapter.moduleList.size) {//同index比较 identifier,buildNo,oldBuildNo,name,seq
            if (mAppGridAdapter.moduleList[index].identifier != data[index].identifier ||
                    mAppGridAdapter.moduleList[index].buildNo != data[index].buildNo ||
                    mAppGridAdapter.moduleList[index].oldBuildNo != data[index].oldBuildNo ||
                    mAppGridAdapter.moduleList[index].name != data[index].name ||
                    mAppGridAdapter.moduleList[index].seq != data[index].seq) {
                return false
            }
        }
        return true
    }

    override fun onCreateView(controller: CardController): View {
        this.controller = controller
        container = FrameLayout(provider.getContext())
        View.inflate(provider.getContext(), R.layout.p_app_layout_app_grid, container)
        container!!.findViewById<RecyclerView>(R.id.grid).isNestedScrollingEnabled = false
        container!!.findViewById<RecyclerView>(R.id.grid).layoutManager = GridLayoutManager(provider.getContext(), COLUMN_COUNT)
        // Shows the grid when the adapter has items and the empty view when it has none.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (mAppGridAdapter.getItemCount() > 0) {
                    container!!.findViewById<ConstraintLayout>(R.id.empty_view)?.visibility = View.GONE
                    container!!.findViewById<RecyclerView>(R.id.grid).visibility = View.VISIBLE
                } else {
                    container!!.findViewById<ConstraintLayout>(R.id.empty_view)?.visibility = View.VISIBLE
                    container!!.findViewById<RecyclerView>(R.id.grid).visibility = View.GONE
                }
            }

            // Removals from removeData land here, so the empty check runs again after the last
            // item goes.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }

            // Insertions from addData land here, so the empty view is hidden after the first item
            // arrives.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }
        }
        // Runs once before registering so the initial visibility matches whatever was loaded
        // before the view existed.
        observer.onChanged()
        mAppGridAdapter.registerAdapterDataObserver(observer)
        // Clicks are ignored when the container's context is not a FragmentActivity.
        mAppGridAdapter.setOnItemClickListener { _, module, _ ->
            if (container!!.getContext() is FragmentActivity) {
                ModuleUIHelper.handleModuleClick(container!!.getContext() as FragmentActivity, module)
            }
        }
        // If BuildConfigHelper.fShortCut() is true, a shortcut is pinned using the tapped item's
        // icon view. Otherwise a dialog is shown, and its positive button reuses the empty view's
        // click handler. The listener returns true in every branch, so the long press is consumed
        // even when no dialog can be shown.
        mAppGridAdapter.setOnItemLongClickListener { holder, module, _ ->
            if (BuildConfigHelper.fShortCut()) {
                ShortcutHelper.pinShortcutCompat(provider.getContext(), module, holder.itemView.findViewById(R.id.icon_iv))
            } else {
                if (container!!.getContext() is FragmentActivity) {
                    val dialog = AlertDialog.Builder(container!!.getContext())
                            .setTitle(R.string.p_app_warm_tips)
                            .setMessage(R.string.p_app_workplace_to_edit_tips)
                            .setPositiveButton(R.string.p_app_go) { _, _ ->
                                container!!.findViewById<ConstraintLayout>(R.id.empty_view).performClick()
                            }
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null).create()
                    McDialogFragment.newInstance(dialog)
                            .show((container!!.getContext() as FragmentActivity).supportFragmentManager)
                }
            }
            true
        }
        // The footer's add action and the dialog both call performClick on the empty view, so the
        // listener set below is the single place that opens the store.
        container!!.findViewById<RecyclerView>(R.id.grid).adapter = FooterAdapter(R.layout.view_adapter_app_grid_add_v5, mAppGridAdapter).apply {
            setOnAddListener { container!!.findViewById<ConstraintLayout>(R.id.empty_view).performClick() }
        }
        container!!.findViewById<ConstraintLayout>(R.id.empty_view).setOnClickListener {
            V5AppStoreActivity.start(provider.getContext(), true)
        }
        return container!!
    }

    override fun onViewCreated() {

    }

    /**
     * Returns null until onCreateView has run.
     */
    override fun getView(): View? {
        return container
    }

    override fun onDestroy() {

    }

    override fun setData(list: ArrayList<ModuleInfo>) {
        mAppGridAdapter.setData(list)
    }

    override fun addData(list: List<ModuleInfo>) {
        mAppGridAdapter.addData(list)
    }

    override fun addData(item: ModuleInfo) {
        mAppGridAdapter.addData(item)
    }

    override fun removeData(item: ModuleInfo) {
        mAppGridAdapter.removeData(item)
    }

    override fun updateBadge(map: Map<String, Int>) {
        mAppGridAdapter.updateBadge(map)
    }

    /**
     * Returns the adapter's live list, so changes made to it by a caller bypass the notify calls
     * and the empty-view observer.
     */
    override fun getData(): ArrayList<ModuleInfo> {
        return mAppGridAdapter.moduleList
    }

    override fun updateModule(module: ModuleInfo, payloads: List<Any>) {
        mAppGridAdapter.updateModule(module, payloads)
    }

    class AppGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AppGridAdapter : RecyclerView.Adapter<AppGridHolder>(), DataSet<ModuleInfo> {

        companion object {
            /**
             * Marks a partial refresh that only updates the num_tv badge view.
             */
            private const val PAYLOAD_BADGE = 1
        }

        private var mOnItemClickListener: ((view: AppGridHolder, item: ModuleInfo, position: Int) -> Unit)? = null
        private var mOnItemLongClickListener: ((view: AppGridHolder, item: ModuleInfo, position: Int) -> Boolean)? = null
        /**
         * Internal so the outer card can read it and replace it directly in onBind and
         * areItemsTheSame.
         */
        internal var moduleList: ArrayList<ModuleInfo> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppGridHolder {
            return AppGridHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_workplace_app_item, parent, false))
        }

        override fun getItemCount(): Int {
            return moduleList.size
        }

        /**
         * An empty payload list means a full bind. Otherwise only the first payload is inspected,
         * and any value other than PAYLOAD_BADGE leaves the view unchanged.
         */
        override fun onBindViewHolder(holder: AppGridHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                this.onBindViewHolder(holder, position)
            } else {
                val item = moduleList[position]
                when (payloads[0]) {
                    PAYLOAD_BADGE -> {
                        if (item.taskCount > 0) {
                            holder.itemView.findViewById<TextView>(R.id.num_tv).apply {
                                visibility = View.VISIBLE
                                text = item.taskCount.toString()
                            }
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.num_tv).visibility = View.GONE
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: AppGridHolder, position: Int) {
            val item = moduleList[position]
            holder.itemView.tag = item.identifier
            holder.itemView.findViewById<TextView>(R.id.name_tv).text = item.name
            GlideUtil.loadModuleIcon(holder.itemView.findViewById(R.id.icon_iv), item.icon)
            // A new throttled subscription is made on every bind, and only the first click within
            // each 500 ms window passes. The position is read when the click happens, so the item
            // reported is the holder's current one, and the click is dropped when the holder has
            // no position.
            RxView.clicks(holder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            mOnItemClickListener?.invoke(holder, moduleList[pos], pos)
                        }
                    }
            holder.itemView.setOnLongClickListener {
                val pos = holder.adapterPosition
                // Returns false, so the press is not consumed, when there is no position or no
                // listener has been set.
                pos != RecyclerView.NO_POSITION && mOnItemLongClickListener != null && mOnItemLongClickListener!!.invoke(holder, moduleList[pos], pos)
            }
            // Uses the same badge rule as the payload path: the count is shown only when it is
            // above zero.
            if (item.taskCount > 0) {
                holder.itemView.findViewById<TextView>(R.id.num_tv).apply {
                    visibility = View.VISIBLE
                    text = item.taskCount.toString()
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.num_tv).visibility = View.GONE
            }
        }

        fun setOnItemClickListener(listener: (view: AppGridHolder, item: ModuleInfo, position: Int) -> Unit) {
            this.mOnItemClickListener = listener
        }

        fun setOnItemLongClickListener(listener: (view: AppGridHolder, item: ModuleInfo, position: Int) -> Boolean) {
            this.mOnItemLongClickListener = listener
        }

        /**
         * Replaces the list reference and redraws all rows, which also triggers the card's
         * empty-view check.
         */
        override fun setData(list: ArrayList<ModuleInfo>) {
            this.moduleList = list
            notifyDataSetChanged()
        }

        override fun addData(list: List<ModuleInfo>) {
            // The old size is captured before adding, so the inserted range starts where the new
            // items begin. For example, 3 existing items plus 2 new ones notifies range (3, 2).
            val end = moduleList.size
            moduleList.addAll(list)
            notifyItemRangeInserted(end, list.size)
        }

        override fun addData(item: ModuleInfo) {
            val end = moduleList.size
            moduleList.add(item)
            notifyItemInserted(end)
        }

        override fun removeData(item: ModuleInfo) {
            // Both indexOf and remove match by equals, and remove drops the first equal element,
            // which is the one at index.
            val index = moduleList.indexOf(item)
            if (index > -1) {
                moduleList.remove(item)
                notifyItemRemoved(index)
            }
        }

        override fun updateBadge(map: Map<String, Int>) {
            moduleList.forEach {
                // Identifiers missing from the map keep their current count. For example, the map
                // {a:5} sets a to 5 and leaves b unchanged.
                it.taskCount = map[it.identifier] ?: it.taskCount
            }
            // Every row is notified with the badge payload, so only badge views rebind. With an
            // empty list the range has size 0.
            notifyItemRangeChanged(0, moduleList.size, PAYLOAD_BADGE)//全刷
        }

        override fun updateModule(module: ModuleInfo, payloads: List<Any>) {
            // The module is found by equals and the stored element is replaced with the passed
            // instance. Each payload sends its own notifyItemChanged call, and nothing happens
            // when no match is found.
            val index = moduleList.indexOf(module)
            if (index > -1) {
                moduleList[index] = module
                if (payloads.isEmpty()) {
                    notifyItemChanged(index)
                } else {
                    payloads.forEach { notifyItemChanged(index, it) }//根据payload局部刷新
                }
            }
        }
    }
}
