/*
 * Shares one selection model between screens. The factory returns the same SelectedViewModel from
 * every create and counts those calls, and each onCleared counts one down, wiping and dropping the
 * instance at zero. Items live in SelectedLiveData, which views watch through observe, while
 * readOnlyData keeps the items passed with canRemove false.
 */
package com.drarezo.contacts.choose

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.drarezo.contacts.choose.item.SelectedItem
import java.util.concurrent.atomic.AtomicInteger

class SelectedViewModel : ViewModel() {
    private val readOnlyData = LinkedHashSet<SelectedItem>() //readOnly列表
    private val liveData: SelectedLiveData = SelectedLiveData()
    var canRemove = false
        private set

    val selectedItems: Set<SelectedItem>
    get() = liveData.value

    val readOnlySelectedItems: Set<SelectedItem>
    get() = readOnlyData

    fun addSelectedItem(selectedItem: SelectedItem) {
        liveData.addSelectedItem(selectedItem)
    }

    fun addSelectedItem(selectedItemList: Collection<SelectedItem>) {
        liveData.addSelectedItem(selectedItemList)
    }

    /**
     * Replaces the whole selection: setSelectedItems(listOf(a, b), false) leaves both sets as {a,
     * b} and canRemove false. Observers are notified once by the clear and again by the add.
     */
    fun setSelectedItems(selectedItemList: Collection<SelectedItem>, canRemove: Boolean = true) {
        readOnlyData.clear()
        liveData.clear()
        if (!canRemove) {
            readOnlyData.addAll(selectedItemList)
        }
        this.canRemove = canRemove
        liveData.addSelectedItem(selectedItemList)
    }

    fun removeSelectedItem(selectedItem: SelectedItem) {
        liveData.remove(selectedItem)
    }

    fun notifyDataSetChanged() {
        liveData.notifyDataSetChanged()
    }

    fun clear() {
        readOnlyData.clear()
        liveData.clear()
    }

    override fun onCleared() {
        //视图销毁时，清空数据，避免脏数据，引起bug
        SelectedViewModelFactory.instance?.recycle()
    }


    class SelectedViewModelFactory : ViewModelProvider.NewInstanceFactory()   {
        private val counter = AtomicInteger(0) //计数器
        private var viewModel: SelectedViewModel? = null

        /**
         * The counter goes up even when the existing instance is returned, so the count only
         * reaches zero after a matching recycle for each create.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            counter.incrementAndGet()
            if (viewModel == null) {
                viewModel = SelectedViewModel()
            }
            return viewModel as T
        }

        /**
         * Called from each onCleared; at zero or below it empties the shared sets and forgets the
         * instance, so the next create builds a fresh one.
         */
        fun recycle() {
            if (counter.decrementAndGet() <= 0) {
                counter.set(0)
                viewModel?.readOnlyData?.clear()
                viewModel?.liveData?.value?.clear()
                viewModel = null
            }
        }

        companion object {
            private var sInstance: SelectedViewModelFactory? = null
            val instance: SelectedViewModelFactory?
                get() {
                    if (sInstance == null) {
                        sInstance = SelectedViewModelFactory()
                    }
                    return sInstance
                }
        }
    }

    companion object {
        fun attachViewModelProvider(activity: FragmentActivity): SelectedViewModel {
            // Passing the single factory is what makes activities attached this way receive the
            // shared instance.
            return ViewModelProviders.of(activity, SelectedViewModelFactory.instance)[SelectedViewModel::class.java]
        }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<MutableSet<SelectedItem>>) {
        liveData.observe(owner, observer)
    }
}
