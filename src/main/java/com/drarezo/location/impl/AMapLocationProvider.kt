/*
 * Wraps the AMap location client behind the app's LocationProvider interface and fans each
 * location fix out to the registered listeners. requestLocationUpdates configures the client once,
 * starts it and registers a listener by its id. Every callback delivers an AMapLocationImpl
 * wrapper to each listener, then drops single-shot listeners. The client is stopped when the last
 * listener goes, whether through removeUpdates or single-shot removal. mListeners is guarded by
 * mLock.
 */
package com.drarezo.location.impl

import android.app.Notification
import android.content.Context
import android.os.RemoteException

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.drarezo.location.ILocation
import com.drarezo.location.ILocationListener
import com.drarezo.location.LocationProvider
import com.drarezo.location.LocationRequest
import com.drarezo.log.MLog

class AMapLocationProvider(context: Context) : LocationProvider {

    private val locationClient: AMapLocationClient
    private var isStarted = false
    /**
     * Keyed by listener id(), so at most one listener per id is kept.
     */
    private val mListeners = HashMap<Int, ILocationListener>()
    /**
     * Guards mListeners and the stopLocation calls made when the map becomes empty.
     */
    private val mLock = Any()

    init {
        locationClient = AMapLocationClient(context)
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(aMapLocation: AMapLocation?) {


                aMapLocation?.let {
                    // A non-zero error code is only logged; the location is still delivered to
                    // every listener below.
                    if (aMapLocation.errorCode != 0) {
                        MLog.e("AMapLocation error:" + aMapLocation.errorCode)
                    }
                    synchronized(mLock) {
                        // Iterates over a snapshot, so a listener that calls removeUpdates from
                        // its callback does not modify the map being walked (the lock is reentrant
                        // for the same thread).
                        val iterator = mListeners.values.toList().iterator()
                        while (iterator.hasNext()) {
                            val listener = iterator.next()
                            try {
                                listener.onLocationChanged(AMapLocationImpl(aMapLocation))
                            } catch (error: Throwable) {
                                MLog.e(error)
                            }
                        }
                    }
                    // Runs after delivery, so a single-shot listener gets exactly one callback,
                    // even when that fix carries an error code.
                    removeSingleShotListener()
                }
            }

        })
    }

    @Throws(RemoteException::class)
    override fun requestLocationUpdates(request: LocationRequest, locationListener: ILocationListener) {
        // Options are applied only while the client is not started, so the mode and interval of
        // later requests are ignored until every listener is removed and isStarted is reset.
        if (!isStarted) {
            val option = AMapLocationClientOption()
            option.isMockEnable = false
            option.isNeedAddress = true
            option.isWifiScan = true
            // request mode: 1 = battery saving, 2 = device sensors, otherwise high accuracy
            option.locationMode = when (request.mode) {

                1 -> {

                    AMapLocationMode.Battery_Saving
                }

                2 -> {

                    AMapLocationMode.Device_Sensors
                }

                else -> {

                    AMapLocationMode.Hight_Accuracy
                }
            }

            option.interval = request.interval
            locationClient.setLocationOption(option)
            isStarted = true
        }

        // Called on every request, including when the client is already running.
        locationClient.startLocation()
        synchronized(mLock) {
            // With a duplicate id, the first registered listener is kept and the new one is
            // dropped.
            if (!mListeners.containsKey(locationListener.id())) {
                mListeners[locationListener.id()] = locationListener
            }
        }

    }

    @Throws(RemoteException::class)
    override fun removeUpdates(locationListener: ILocationListener) {
        synchronized(mLock) {
            mListeners.remove(locationListener.id())
            if (mListeners.isEmpty()) {
                // Stopping when the map is empty also resets isStarted, so the next request
                // reapplies options from its own LocationRequest.
                locationClient.stopLocation()
                isStarted = false
            }
        }

    }

    override fun getLastKnownLocation(): ILocation<*>? {
        // Returns null when the client has no cached location; otherwise it wraps the cached fix
        // in a new AMapLocationImpl.
        return locationClient.lastKnownLocation?.let { AMapLocationImpl(it) }
    }

    override fun enableBackgroundLocation(notificationId: Int, notification: Notification) {
        locationClient.enableBackgroundLocation(notificationId, notification)
    }

    override fun disableBackgroundLocation() {
        locationClient.disableBackgroundLocation(true)
    }

    /**
     * Clears the listeners, stops the client and then destroys it.
     */
    override fun onDestroy() {
        synchronized(mLock) {
            mListeners.clear()
            locationClient.stopLocation()
            locationClient.onDestroy()
            isStarted = false
        }
    }

    private fun removeSingleShotListener() {
        synchronized(mLock) {
            // Iterates the live map and uses iterator.remove, which is the only way to delete
            // entries while walking a HashMap.
            val iterator = mListeners.values.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                if (listener.isSingleShot) {
                    iterator.remove()
                }
            }
            if (mListeners.isEmpty()) {
                locationClient.stopLocation()
                isStarted = false
            }
        }
    }
}
