package com.drarezo.favorites

/**
 * A part of the favourites screen that changes when multi-select starts or ends.
 */
interface Selectable {
    fun enableSelect(enable: Boolean)
}
