/*
 * Adapts an AMap Inner_3dMap_location to the app's ILocation type, and every getter reads straight
 * from the wrapped location held by the base. It can be parcelled: both the parcel constructor and
 * CREATOR hand the reading back to the ILocation base, so the base sets the parcel layout.
 */
package com.drarezo.location.impl

import android.os.Parcelable
import com.autonavi.amap.mapcore.Inner_3dMap_location
import com.drarezo.location.ILocation

class AMap3dLocationImpl : ILocation<Inner_3dMap_location>, Parcelable {
    override fun getLocationType(): Int = location.locationType
    override fun getLocationDetail(): String = location.locationDetail
    override fun getErrorCode(): Int = location.errorCode
    override fun getErrorInfo(): String = location.errorInfo
    override fun getCountry(): String = location.country
    override fun getStreet(): String = location.street
    override fun getProvince(): String = location.province
    override fun getCity(): String = location.city
    override fun getDistrict(): String = location.district
    override fun getCityCode(): String = location.cityCode
    override fun getAdCode(): String = location.adCode
    override fun getAddress(): String = location.address
    override fun getSpeed(): Float = location.speed

    constructor(location: Inner_3dMap_location) : super(location) {
    }

    /**
     * Called by CREATOR when Android rebuilds the object from a Parcel.
     */
    constructor(source: android.os.Parcel) : super(source)

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AMap3dLocationImpl> = object : android.os.Parcelable.Creator<AMap3dLocationImpl> {
            override fun createFromParcel(source: android.os.Parcel): AMap3dLocationImpl = AMap3dLocationImpl(source)
            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<AMap3dLocationImpl?> = arrayOfNulls(size)
        }
    }

}
