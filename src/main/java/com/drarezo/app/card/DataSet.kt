/*
 * Contract for a card adapter's data: replace, add or remove items, and push badge counts or
 * module changes.
 */
package com.drarezo.app.card

import com.branoro.map.sdk.model.ModuleInfo

import java.util.ArrayList

/**
 * 应用卡片数据集
 */
interface DataSet<T> {
    fun setData(list: ArrayList<T>)
    fun removeData(data:T)
    fun addData(data:T)
    fun addData(list: List<T>)
    fun updateBadge(map: Map<String, Int>)
    fun updateModule(module: ModuleInfo, payloads:List<Any> = arrayListOf())
}
