/*
 * The contract LocationManager drives. Listeners are added and removed by their id() as
 * ILocationListener describes, and background location takes a notification together with its id.
 */
package com.drarezo.location

import android.app.Notification

/**
 * A source of location fixes (AMapLocationProvider).
 */
interface LocationProvider {
    fun requestLocationUpdates(request: LocationRequest, locationListener: ILocationListener)
    fun removeUpdates(locationListener: ILocationListener)
    fun getLastKnownLocation(): ILocation<*>?
    fun enableBackgroundLocation(notificationId: Int, notification: Notification)
    fun disableBackgroundLocation()
    fun onDestroy()
}
