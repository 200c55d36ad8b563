package com.drarezo.sticker.ui

/**
 * MODE_ADD shows packageList; the other two modes show myPackageList.
 */
const val MODE_ADD = 0
const val MODE_DELETE = 1
const val MODE_SORT = 2
