package com.drarezo.location

/**
 * How to locate: mode 0 high accuracy, 1 battery saving, 2 device sensors only; interval in ms
 * between fixes; singleShot: one fix, then the listener is dropped.
 */
class LocationRequest private constructor(val mode: Int, val interval: Long, val singleShot: Boolean) {

    companion object {
        class Builder {
            private var mode = 0
            private var interval = 2000L
            private var singleShot = false

            fun setMode(mode: Int): Builder {
                this.mode = mode
                return this
            }

            fun setInterval(interval: Long): Builder {
                this.interval = interval
                return this
            }

            fun setSingleShot(singleShot: Boolean): Builder {
                this.singleShot = singleShot
                return this
            }

            fun build(): LocationRequest = LocationRequest(mode, interval, singleShot)
        }
    }
}
