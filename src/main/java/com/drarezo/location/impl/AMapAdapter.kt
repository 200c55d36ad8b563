/*
 * Wraps an AMap MapView so McMapView can host it. The adapter forwards lifecycle calls to the view
 * and passes map-loaded, my-location and map-click events to lambdas that callers register.
 * addMarker clears the map and starts an async reverse geocode. When onRegeocodeSearched receives
 * the result, it places a titled marker with its info window open and reports the address.
 * onCreateView must run first, because mapView and geocoderSearch are lateinit and only assigned
 * there.
 */
package com.drarezo.location.impl

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.autonavi.amap.mapcore.Inner_3dMap_location
import com.drarezo.location.ILocation
import com.drarezo.location.MapController
import com.drarezo.location.McMapView
import com.drarezo.util.LocaleHelper
import java.util.Locale

class AMapAdapter(private val context: Context) : McMapView.Companion.Adapter(), AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, MapController, GeocodeSearch.OnGeocodeSearchListener {
    private var mMapLoadedListener: (() -> Unit)? = null
    private var mLocationChangeListener: ((Location?) -> Unit)? = null
    private var mOnMapClickListener: ((lat: Double, lng: Double) -> Unit)? = null
    /**
     * addMarker sets this and markerTitle, and onRegeocodeSearched reads them later. If addMarker
     * is called again before a result arrives, the later title and listener apply to both results.
     */
    private var mOnRegeocodeSearched: ((location: ILocation<*>) -> Unit)? = null
    private var markerTitle: String? = null


    private lateinit var geocoderSearch: GeocodeSearch

    /**
     * Touching this before onCreateView throws UninitializedPropertyAccessException, so every
     * lifecycle and controller method depends on onCreateView having run.
     */
    private lateinit var mapView: MapView

    override fun onCreateView(context: Context): View {
        mapView = MapView(context)
        mapView.run {
            // This adapter is registered as the geocoder's listener, so reverse-geocode results
            // from addMarker come back to onRegeocodeSearched.
            geocoderSearch = GeocodeSearch(context).apply {
                setOnGeocodeSearchListener(this@AMapAdapter)
            }
        }
        return mapView
    }

    /**
     * Reads mapView, so it must follow onCreateView.
     */
    override fun onCreate(extras: Bundle?,savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        mapView.map.setOnMapLoadedListener(this@AMapAdapter)
        mapView.map.apply {
            setOnMyLocationChangeListener(this@AMapAdapter)
            setMyLocationStyle(
                MyLocationStyle().also {
                    it.myLocationType(5)
                        .interval(2000)
                        .strokeColor(Color.TRANSPARENT)
                        .radiusFillColor(Color.TRANSPARENT)
                        .strokeWidth(0F)
                }
            )
            uiSettings.run {
                isZoomControlsEnabled = false
                isMyLocationButtonEnabled = true
            }
            // If extras hold both "lat" and "lng", the map shows that fixed point: the my-location
            // layer is turned off, the camera is centred on the point and a marker is dropped
            // there. In this mode map clicks are not forwarded. Otherwise live location is shown
            // and clicks reach mOnMapClickListener.
            if (extras != null && extras.containsKey("lat") && extras.containsKey("lng")) {
                isMyLocationEnabled = false
                val latlng = LatLng(extras.getDouble("lat"), extras.getDouble("lng"))
                moveCamera(CameraUpdateFactory.newLatLng(latlng))
                addMarker(MarkerOptions().position(latlng)).showInfoWindow()
            } else {
                isMyLocationEnabled = true
                setOnMapClickListener { latlng ->
                    mOnMapClickListener?.invoke(latlng.latitude, latlng.longitude)
                }
            }
            // Only an exact match with Locale.SIMPLIFIED_CHINESE selects "zh_cn". Any other
            // locale, including other Chinese variants, gets "en".
            setMapLanguage(if (LocaleHelper.getLocale(context) == Locale.SIMPLIFIED_CHINESE) "zh_cn" else "en")
            // The zoom is applied after any centring, so both modes start at level 16.
            moveCamera(CameraUpdateFactory.zoomTo(16F))
        }
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        mapView.onSaveInstanceState(outState)
    }

    override fun setOnMapLoadedListener(listener: () -> Unit) {
        mMapLoadedListener = listener
    }

    override fun setOnLocationChangeListener(listener: (location: Location?) -> Unit) {
        mLocationChangeListener = listener
    }

    override fun onMapLoaded() {
        mMapLoadedListener?.invoke()
    }

    override fun onMyLocationChange(location: Location) {
        mLocationChangeListener?.invoke(location)
    }

    override fun getLastKnownLocation(): ILocation<out Any>? {
        // Returns null when the map has no fix yet. Otherwise the runtime type picks the wrapper,
        // and a plain Location falls back to the base ILocation.
        return mapView.map.myLocation?.run {
            val ilocation: ILocation<out Any> = when (this) {
                is Inner_3dMap_location -> AMap3dLocationImpl(this)
                is AMapLocation -> AMapLocationImpl(this)
                else -> ILocation(this)
            }
            ilocation
        }
    }

    override fun changeLatLng(lat: Double, lng: Double) {
        mapView.map.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(lat, lng)))
    }

    override fun setOnMapClickListener(listener: ((lat: Double, lng: Double) -> Unit)?) {
        mOnMapClickListener = listener
    }

    override fun addMarker(
        title: String?,
        latitude: Double,
        longitude: Double,
        listener: ((location: ILocation<*>) -> Unit)?) {
        // Removes earlier markers so that the marker from this request is the only one shown.
        mapView.map.clear(true)
        markerTitle = title
        mOnRegeocodeSearched = listener
        val latLng = LatLonPoint(latitude, longitude)
        // The query looks for an address within a radius of 200 around the point, using AMap
        // coordinates for both the query and the input point.
        val query = RegeocodeQuery(latLng, 200f, GeocodeSearch.AMAP)
        query.latLonType = GeocodeSearch.AMAP
        geocoderSearch.getFromLocationAsyn(query)
    }

    override fun getShowInWindowMarkerLocation(): ILocation<out Any>? {
        // Picks the last on-screen marker whose info window is open. Stripping "\n" undoes the
        // line split that onRegeocodeSearched adds to the snippet.
        return mapView.map.mapScreenMarkers.findLast { it.isInfoWindowShown }?.run {
            AMapLocationImpl(AMapLocation("Marker").apply {
                latitude = position.latitude
                longitude = position.longitude
                address = snippet?.replace("\n", "")
            })
        }
    }

    /**
     * The listener is called even when result is null. It then receives NaN coordinates and the
     * errorCode, and no marker is added.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, errorCode: Int) {
        val location = AMapLocation("Regeocode").apply {
            this.errorCode = errorCode
            latitude = result?.regeocodeQuery?.point?.latitude ?: Double.NaN
            longitude = result?.regeocodeQuery?.point?.longitude ?: Double.NaN
            address = result?.regeocodeAddress?.formatAddress
        }
        result?.let { r ->
            MarkerOptions().apply {
                title(markerTitle)
                position(LatLng(r.regeocodeQuery.point.latitude, r.regeocodeQuery.point.longitude))
                // Addresses longer than 15 characters are split across two lines. For example, a
                // 20-character address becomes its first 15 characters, a newline, then the last
                // 5. An address of exactly 15 characters stays on one line.
                snippet(if (r.regeocodeAddress.formatAddress.length > 15) "${r.regeocodeAddress.formatAddress.substring(0, 15)}\n${r.regeocodeAddress.formatAddress.substring(15)}" else r.regeocodeAddress.formatAddress)
            }.also { mapView.map.addMarker(it).showInfoWindow() }
        }
        mOnRegeocodeSearched?.invoke(AMapLocationImpl(location))
    }

    /**
     * Forward geocoding is never requested, so this callback does nothing.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, errorCode: Int) {}
}
