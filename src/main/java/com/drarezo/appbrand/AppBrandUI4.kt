package com.drarezo.appbrand

/**
 * Mini-app slot 4: its own task (action <package>.AppBrandUI4), so up to five mini apps run side by side.
 */
class AppBrandUI4 : AppBrandUI()
