/*
 * Callback that receives a page of places, which may be null, along with an error code.
 */
package com.drarezo.location

interface PoiSearchListener {
    fun onPoiSearched(poiItemList: List<IPoiItem>?, errorCode: Int)
}
