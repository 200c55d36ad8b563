/*
 * Reads the app's primary locale, the first entry of its configuration locale list.
 */
package com.branoro.serviceno.adapter.helper

import androidx.core.os.ConfigurationCompat

import com.branoro.commonui.CommonApplication

import java.util.Locale

internal fun getLocal(): Locale = ConfigurationCompat.getLocales(CommonApplication.getAppContext().resources.configuration).get(0)
