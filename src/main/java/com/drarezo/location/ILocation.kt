/*
 * Extends the platform Location with the error and address fields that providers fill in, and
 * carries them through a Parcel. The parcel holds the Location part first, then twelve extra
 * fields in a fixed order. The Parcel constructor reads them back in that same order, and any
 * change to one side must be made on the other.
 */
package com.drarezo.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

/**
 * A location fix as the app sees it, whatever provider made it: the platform Location plus the
 * error code and address parts the providers add. location is the provider's own object (not kept
 * when parcelled; the copied fields are).
 */
open class ILocation<T> : Location, Parcelable {

    /**
     * Set only by the first constructor, so it stays null on an instance rebuilt from a Parcel.
     */
    private var mLocation: T? = null

    /**
     * The cast is unchecked, so after unparcelling this returns null despite its type T.
     */
    @Suppress("UNCHECKED_CAST")
    val location: T
        get() = mLocation as T

    protected var mLocationType: Int = 0
    protected var mLocationDetail: String? = null
    protected var mErrorCode: Int = 0
    protected var mErrorInfo: String? = null
    protected var mCountry: String? = null
    protected var mStreet: String? = null
    protected var mProvince: String? = null
    protected var mCity: String? = null
    protected var mDistrict: String? = null
    protected var mCityCode: String? = null
    protected var mAdCode: String? = null
    protected var mAddress: String? = null

    /**
     * location is cast to Location before the copy constructor runs, so a T that is not a Location
     * at run time throws ClassCastException. The extra fields start at 0 and null.
     */
    constructor(location: T) : super(location as Location) {
        mLocation = location
    }

    /**
     * Rebuilds the Location part with the platform's own creator, copies it through the super
     * constructor, then reads the extra fields.
     */
    constructor(source: Parcel) : super(Location.CREATOR.createFromParcel(source)) {
        mLocationType = source.readInt()
        mLocationDetail = source.readString()
        mErrorCode = source.readInt()
        mErrorInfo = source.readString()
        mCountry = source.readString()
        mStreet = source.readString()
        mProvince = source.readString()
        mCity = source.readString()
        mDistrict = source.readString()
        mCityCode = source.readString()
        mAdCode = source.readString()
        mAddress = source.readString()
    }

    open fun getLocationType(): Int = mLocationType
    open fun getLocationDetail(): String? = mLocationDetail
    open fun getErrorCode(): Int = mErrorCode
    open fun getErrorInfo(): String? = mErrorInfo
    open fun getCountry(): String? = mCountry
    open fun getStreet(): String? = mStreet
    open fun getProvince(): String? = mProvince
    open fun getCity(): String? = mCity
    open fun getDistrict(): String? = mDistrict
    open fun getCityCode(): String? = mCityCode
    open fun getAdCode(): String? = mAdCode
    open fun getAddress(): String? = mAddress

    /**
     * Writes through the open getters, not the fields, so a subclass that overrides a getter
     * parcels its own value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(getLocationType())
        parcel.writeString(getLocationDetail())
        parcel.writeInt(getErrorCode())
        parcel.writeString(getErrorInfo())
        parcel.writeString(getCountry())
        parcel.writeString(getStreet())
        parcel.writeString(getProvince())
        parcel.writeString(getCity())
        parcel.writeString(getDistrict())
        parcel.writeString(getCityCode())
        parcel.writeString(getAdCode())
        parcel.writeString(getAddress())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ILocation<*>> = object : Parcelable.Creator<ILocation<*>> {
            // Builds a plain ILocation<Location> whatever wrote the parcel, so only the fields
            // read above come back, and location is null.
            override fun createFromParcel(source: Parcel): ILocation<*> = ILocation<Location>(source)
            override fun newArray(size: Int): Array<ILocation<*>?> = arrayOfNulls(size)
        }
    }
}
