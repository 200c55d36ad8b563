package com.drarezo.location

import android.location.Location

/**
 * What a map view offers its screen: my location, taps, markers with their address, camera.
 */
interface MapController {
    fun getLastKnownLocation(): ILocation<*>?
    fun setOnLocationChangeListener(listener: (Location?) -> Unit)
    fun setOnMapClickListener(listener: ((lat: Double, lng: Double) -> Unit)?)
    fun addMarker(title: String?, latitude: Double, longitude: Double, listener: ((ILocation<*>) -> Unit)? = null)
    fun changeLatLng(lat: Double, lng: Double)
    fun setOnMapLoadedListener(listener: () -> Unit)
    fun getShowInWindowMarkerLocation(): ILocation<*>?
}
