package com.drarezo.location

/**
 * What callers of LocationManager pass to get fixes.
 */
fun interface LocationListener {
    fun onLocationChanged(location: ILocation<*>)
}
