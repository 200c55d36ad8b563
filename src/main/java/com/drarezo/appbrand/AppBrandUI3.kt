package com.drarezo.appbrand

/**
 * Mini-app slot 3: its own task (action <package>.AppBrandUI3), so up to five mini apps run side by side.
 */
class AppBrandUI3 : AppBrandUI()
