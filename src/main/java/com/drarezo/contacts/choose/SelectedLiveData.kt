/*
 * Holds the selection as one mutable set edited in place; the reference never changes, so each
 * mutator ends by assigning the set to itself.
 */
package com.drarezo.contacts.choose

import androidx.lifecycle.LiveData
import com.drarezo.contacts.choose.item.SelectedItem

/**
 * 自定义需要参与订阅列表刷新的LiveData
 */
class SelectedLiveData: LiveData<MutableSet<SelectedItem>>() {
    init {
        value = mutableSetOf()
    }
    fun addSelectedItem(selectedItem: SelectedItem) {
        //此处可以改造成Diff模式
        value.add(selectedItem)
        notifyDataSetChanged()
    }

    fun addSelectedItem(selectedItemList: Collection<SelectedItem>) {
        //此处可以改造成Diff模式
        value.addAll(selectedItemList)
        notifyDataSetChanged()
    }

    fun remove(selectedItem: SelectedItem) {
        //此处可以改造成Diff模式
        value.remove(selectedItem)
        notifyDataSetChanged()
    }


    fun clear() {
        value.clear()
        notifyDataSetChanged()
    }

    override fun getValue(): MutableSet<SelectedItem> {
        return super.getValue()!!
    }

    /**
     * Call this method to signal the data has changed.
     * 通知订阅者，数据已发生更新
     */
    fun notifyDataSetChanged() {
        // The self-assignment still makes LiveData dispatch to active observers, even though the
        // same set is passed; getValue's !! relies on the init assignment.
        value = value
    }
}
