package com.drarezo.appbrand

/**
 * Mini-app slot 1: its own task (action <package>.AppBrandUI1), so up to five mini apps run side by side.
 */
class AppBrandUI1 : AppBrandUI()
