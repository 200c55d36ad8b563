/*
 * Hosts a map view built by an adapter inside a FrameLayout and forwards MapController calls to
 * that adapter. Construction creates the AMapAdapter, adds its view, and wires adapter callbacks
 * to listener fields that callers fill in later, so listeners may be set at any time after
 * construction. The host must call onCreate and bindLifecycle so the adapter gets its creation
 * bundles and its pause, resume and destroy events. The first non-null location fix recenters the
 * map once.
 */
package com.drarezo.location

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.drarezo.location.impl.AMapAdapter

class McMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), MapController {

    companion object {
        const val EXTRA_LAT = "lat"
        const val EXTRA_LNG = "lng"

        /**
         * Contract for a map backend: it builds the view, receives the creation and save-state
         * bundles, and gets ON_PAUSE, ON_RESUME and ON_DESTROY through the annotations once it is
         * registered as an observer; those hooks do nothing by default.
         */
        abstract class Adapter() : LifecycleObserver, MapController {
            abstract fun onCreateView(context: Context): View
            abstract fun onCreate(extras: Bundle?, savedInstanceState: Bundle?)
            open fun onSaveInstanceState(outState: Bundle?) {}
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            open fun onDestroy() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            open fun onPause() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            open fun onResume() {
            }
        }
    }

    private val mAdapter: Companion.Adapter
    /**
     * Cleared on the first non-null fix, so later fixes leave the camera where it is.
     */
    private var moveToCurrentLocation = true

    init {
        mAdapter = AMapAdapter(context)
        addView(mAdapter.onCreateView(context))
        // The safe call drops null locations, so neither the recenter nor the caller's listener
        // sees them, even though the listener type accepts null.
        mAdapter.setOnLocationChangeListener { location ->
            location?.run {
                // Center the map on the first reported location only
                if (moveToCurrentLocation) {
                    moveToCurrentLocation = false
                    mAdapter.changeLatLng(latitude, longitude)
                }
                this@McMapView.mLocationChangeListener?.invoke(this)
            }

        }
        mAdapter.setOnMapClickListener { lat, lng ->
            mOnMapClickListener?.invoke(lat, lng)
        }
        mAdapter.setOnMapLoadedListener {
            mMapLoadedListener?.invoke()
        }
    }

    fun onCreate(extras: Bundle?, savedInstanceState: Bundle?) = mAdapter.onCreate(extras, savedInstanceState)

    fun onSaveInstanceState(outState: Bundle?) = mAdapter.onSaveInstanceState(outState)

    override fun getLastKnownLocation(): ILocation<*>? = mAdapter.getLastKnownLocation()

    /**
     * Registering mAdapter as an observer is what drives its pause, resume and destroy hooks;
     * without this call they never run.
     */
    fun bindLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(mAdapter)

    /**
     * These start as null, and the relays in init use ?.invoke, so events that arrive before a
     * listener is set are dropped.
     */
    private var mOnMapClickListener: ((lat: Double, lng: Double) -> Unit)? = null
    private var mLocationChangeListener: ((Location?) -> Unit)? = null
    private var mMapLoadedListener: (() -> Unit)? = null

    override fun setOnLocationChangeListener(listener: (Location?) -> Unit) {
        mLocationChangeListener = listener
    }

    override fun setOnMapClickListener(listener: ((lat: Double, lng: Double) -> Unit)?) {
        mOnMapClickListener = listener
    }

    override fun addMarker(title: String?, latitude: Double, longitude: Double, listener: ((ILocation<*>) -> Unit)?) = mAdapter.addMarker(title, latitude, longitude, listener)

    override fun changeLatLng(lat: Double, lng: Double) = mAdapter.changeLatLng(lat, lng)

    override fun setOnMapLoadedListener(listener: () -> Unit) {
        mMapLoadedListener = listener
    }

    override fun getShowInWindowMarkerLocation(): ILocation<*>? = mAdapter.getShowInWindowMarkerLocation()
}
