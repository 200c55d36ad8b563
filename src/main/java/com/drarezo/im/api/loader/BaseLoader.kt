/*
 * Common contract for session loaders: load with or without a filter type, and release what the
 * loader holds.
 */
package com.drarezo.im.api.loader

import com.drarezo.im.api.type.SessionFilterType

interface BaseLoader {

    fun load()

    fun load(filterType: SessionFilterType)

    fun release()
}
