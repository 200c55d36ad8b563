package com.drarezo.location

/**
 * A listener as a provider keeps it: id() keys it (one entry per id), a single-shot one is dropped
 * after its first fix.
 */
interface ILocationListener {
    fun id(): Int
    val isSingleShot: Boolean
    fun onLocationChanged(location: ILocation<*>)
}
