/*
 * Declares string constants used as keys; being private, they are visible only within this file.
 */
package com.drarezo.main

private const val EXTRA_PATH = "path"

private const val EXTRA_SHOW_DIALOG = "showDialog"

private const val EXTRA_FORCE_REQUEST = "forceRequest"

private const val EXTRA_ALWAYS_SHOW = "alwaysShow"

private const val EXTRA_VERSION_INFO = "versionInfo"

private const val KEY_UPDATE_TIMESTAMP = "updateDialogTimestamp"
