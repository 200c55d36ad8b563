package com.drarezo.location

/**
 * A place found by a POI search. latLonPoint is [latitude, longitude].
 */
interface IPoiItem {
    val adCode: String?
    val adName: String?
    val businessArea: String?
    val cityCode: String?
    val cityName: String?
    val direction: String?
    val distance: Int
    val email: String?
    val latLonPoint: DoubleArray
    val poiId: String?
    val postcode: String?
    val provinceCode: String?
    val provinceName: String?
    val snippet: String?
    val tel: String?
    val title: String?
    val typeCode: String?
    val typeDes: String?
}
