package com.drarezo.appbrand

/**
 * Mini-app slot 5: its own task (action <package>.AppBrandUI5), so up to five mini apps run side by side.
 */
class AppBrandUI5 : AppBrandUI()
