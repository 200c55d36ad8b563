/*
 * Runs AMap point-of-interest keyword searches near a given coordinate and converts the results to
 * IPoiItem lists for a PoiSearchListener. poiSearch stores the listener and starts an asynchronous
 * search with this object as the SDK callback. Both SDK callbacks wrap their items and forward
 * them with the error code. onDestroy clears the listener so that later results are dropped.
 */
package com.drarezo.location.impl

import android.content.Context

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener
import com.drarezo.location.IPoiItem
import com.drarezo.location.PoiProvider
import com.drarezo.location.PoiSearchListener
import com.drarezo.util.LocaleHelper

import java.util.ArrayList
import java.util.Locale

class AMapPoiProvider(private val context: Context) : PoiProvider, OnPoiSearchListener {

    private var mPoiSearchListener: PoiSearchListener? = null

    init {
        val settings = ServiceSettings.getInstance()
        // Only a locale equal to Locale.SIMPLIFIED_CHINESE selects Chinese; any other locale,
        // including other Chinese variants, gets English. This is set once, at construction.
        settings.language = if (LocaleHelper.getLocale(context) == Locale.SIMPLIFIED_CHINESE) "zh-CN" else "en"
    }

    override fun poiSearch(
            keyword: String?, pageSize: Int, currentPage: Int, latitude: Double, longitude: Double, cityCode: String?
            , listener: PoiSearchListener) {
        // Only the latest listener is kept, so results of an earlier search still in flight reach
        // the listener of the newest call.
        mPoiSearchListener = listener
        val settings = ServiceSettings.getInstance()
        val language = settings.language
        val query = PoiSearch.Query(keyword, null, cityCode)
        query.pageSize = pageSize// 设置每页最多返回多少条poiitem
        query.pageNum = currentPage//设置查询页码
        query.setLocation(LatLonPoint(latitude, longitude))
        // Results are ordered by distance from the coordinate set just above.
        query.setDistanceSort(true)
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, errorCode: Int) {
        val items = ArrayList<IPoiItem>()
        // A single-item lookup yields a list of zero or one elements.
        if (poiItem != null) {
            items.add(AMapPoiItem(poiItem))
        }
        mPoiSearchListener?.onPoiSearched(items, errorCode)
    }

    override fun onPoiSearched(poiResult: PoiResult?, errorCode: Int) {
        val items = ArrayList<IPoiItem>()
        // A null result still calls the listener with an empty list and the error code.
        if (poiResult != null) {
            for (poiItem in poiResult.pois) {
                items.add(AMapPoiItem(poiItem))
            }
        }
        mPoiSearchListener?.onPoiSearched(items, errorCode)
    }

    override fun onDestroy() {
        mPoiSearchListener = null
    }
}
