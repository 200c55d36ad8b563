package com.drarezo.appbrand

/**
 * Told when a mini-app page is dragged into the float corner (to be minimised to the float
 * button).
 */
interface FloatCornerHitListener {
    fun onCornerHit()
}
