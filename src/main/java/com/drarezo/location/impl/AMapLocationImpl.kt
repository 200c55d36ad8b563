/*
 * Adapts an AMap AMapLocation to ILocation and makes it Parcelable. The AMap constructor copies
 * the type, error and address fields of the wrapped location into inherited fields. The Parcel
 * constructor and CREATOR rebuild an instance entirely through the base class's Parcel
 * constructor.
 */
package com.drarezo.location.impl

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.location.AMapLocation
import com.drarezo.location.ILocation

class AMapLocationImpl : ILocation<AMapLocation>, Parcelable {
    /**
     * These reads go through this.location after super, so they use the object the base class
     * stored.
     */
    constructor(location: AMapLocation) : super(location){
        mLocationType = this.location.locationType
        mLocationDetail = this.location.locationDetail
        mErrorCode = this.location.errorCode
        mErrorInfo = this.location.errorInfo
        mCountry = this.location.country
        mStreet = this.location.street
        mProvince = this.location.province
        mCity = this.location.city
        mDistrict = this.location.district
        mCityCode = this.location.cityCode
        mAdCode = this.location.adCode
        mAddress = this.location.address
    }
    /**
     * Restores only the state that ILocation's Parcel constructor reads, with nothing specific to
     * this class.
     */
    constructor(source: Parcel) : super(source)
    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
        // expects it.
        @JvmField
        val CREATOR: Parcelable.Creator<AMapLocationImpl> = object : Parcelable.Creator<AMapLocationImpl> {
            override fun createFromParcel(source: Parcel): AMapLocationImpl {
                return AMapLocationImpl(source)
            }

            override fun newArray(size: Int): Array<AMapLocationImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
