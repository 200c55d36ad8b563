package com.drarezo.appbrand

/**
 * Mini-app slot 2: its own task (action <package>.AppBrandUI2), so up to five mini apps run side by side.
 */
class AppBrandUI2 : AppBrandUI()
