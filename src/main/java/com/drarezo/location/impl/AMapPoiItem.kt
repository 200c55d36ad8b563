/*
 * Adapts an AMap search PoiItem to the app's IPoiItem interface. Each property reads straight
 * through to the wrapped item on every access and stores nothing.
 */
package com.drarezo.location.impl

import com.amap.api.services.core.PoiItem
import com.drarezo.location.IPoiItem

class AMapPoiItem(private val poiItem: PoiItem) : IPoiItem {

    override val adCode: String?
        get() = poiItem.adCode

    override val adName: String?
        get() = poiItem.adName

    override val businessArea: String?
        get() = poiItem.businessArea

    override val cityCode: String?
        get() = poiItem.cityCode

    override val cityName: String?
        get() = poiItem.cityName

    override val direction: String?
        get() = poiItem.direction

    /**
     * Passes the SDK distance through unchanged.
     */
    override val distance: Int
        get() = poiItem.distance

    override val email: String?
        get() = poiItem.email

    /**
     * Builds a new two-element array on each call, with latitude at index 0 and longitude at index
     * 1.
     */
    override val latLonPoint: DoubleArray
        get() = doubleArrayOf(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)

    override val poiId: String?
        get() = poiItem.poiId

    override val postcode: String?
        get() = poiItem.postcode

    override val provinceCode: String?
        get() = poiItem.provinceCode

    override val provinceName: String?
        get() = poiItem.provinceName

    override val snippet: String?
        get() = poiItem.snippet

    override val tel: String?
        get() = poiItem.tel

    override val title: String?
        get() = poiItem.title

    override val typeCode: String?
        get() = poiItem.typeCode

    override val typeDes: String?
        get() = poiItem.typeDes

}
