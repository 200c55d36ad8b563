/*
 * Declares a paged keyword search for places around a point, with results sent to a
 * PoiSearchListener; the destroy hook does nothing by default.
 */
package com.drarezo.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * description: 根据关键字搜索指定的places列表
 */
interface PoiProvider : LifecycleObserver {
    fun poiSearch(keyword: String?, pageSize: Int, currentPage: Int, latitude: Double, longitude: Double, cityCode: String?, listener: PoiSearchListener)
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

}
