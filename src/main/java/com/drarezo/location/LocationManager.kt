/*
 * A process-wide singleton that passes listeners to a single LocationProvider, created by the
 * first bind. Every call except poiSearch throws IllegalStateException until bind has run. A
 * caller's LocationListener is wrapped so the provider keys it by identity hash, which is how
 * removeUpdates finds the entry a request added.
 */
package com.drarezo.location

import android.content.Context
import com.drarezo.location.impl.AMapLocationProvider
import com.drarezo.location.impl.AMapPoiProvider

/**
 * The app's one entry to location: bind(context) once at start-up, then single fixes, continuous
 * updates (removed with the same listener) and POI searches.
 */
class LocationManager private constructor() {

    companion object {
        private val INSTANCE = LocationManager()

        @JvmStatic
        fun getInstance(): LocationManager = INSTANCE
    }

    private var mContext: Context? = null
    private var mProvider: LocationProvider? = null

    private class Wrapper(private val listener: LocationListener, override val isSingleShot: Boolean) : ILocationListener {
        /**
         * Two wrappers around the same listener object share this id, whatever their single-shot
         * flag.
         */
        override fun id(): Int = System.identityHashCode(listener)
        override fun onLocationChanged(location: ILocation<*>) = listener.onLocationChanged(location)
    }

    @Synchronized
    fun bind(context: Context) {
        // Only the first bind creates the provider. Later calls, even with another context, keep
        // it.
        if (mProvider == null) {
            mContext = context.applicationContext
            mProvider = AMapLocationProvider(context.applicationContext)
        }
    }

    private fun provider(): LocationProvider =
        mProvider ?: throw IllegalStateException("LocationManager.bind must be called first")

    fun requestSingleUpdate(request: LocationRequest, listener: LocationListener) {
        provider().requestLocationUpdates(request, Wrapper(listener, true))
    }

    fun requestLocationUpdates(request: LocationRequest, listener: LocationListener) {
        // Here single-shot follows the request's own flag, while requestSingleUpdate forces it on.
        provider().requestLocationUpdates(request, Wrapper(listener, request.singleShot))
    }

    fun removeUpdates(listener: LocationListener) {
        // A fresh wrapper is enough for removal, since entries are keyed by id (per
        // ILocationListener) and this one carries the same listener's identity hash.
        provider().removeUpdates(Wrapper(listener, false))
    }

    fun getLastKnownLocation(): ILocation<*>? = provider().getLastKnownLocation()

    /** Searches keyword around (latitude, longitude) in cityCode; pageNum counts from 1. */
    fun poiSearch(
        context: Context, keyword: String?, pageNum: Int, pageSize: Int,
        latitude: Double, longitude: Double, cityCode: String?, listener: PoiSearchListener
    ) {
        // Builds a new POI provider for every search. The argument order differs from this
        // method's: pageSize comes before pageNum.
        AMapPoiProvider(context.applicationContext)
            .poiSearch(keyword, pageSize, pageNum, latitude, longitude, cityCode, listener)
    }
}
