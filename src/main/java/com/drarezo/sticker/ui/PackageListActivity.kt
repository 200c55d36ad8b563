/*
 * Shows StickerPackageListFragment in a FrameLayout built in code, and titles the screen from the
 * EXTRA_TITLE string resource id or a default. The fragment gets all launch extras as its
 * arguments and is added only on first creation. After recreation the FragmentManager restores it
 * into a container whose id comes back from onSaveInstanceState.
 */
package com.drarezo.sticker.ui

import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.drarezo.base.BaseActivity
import com.drarezo.base.BaseApplication
import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore

const val EXTRA_TITLE = "title"

class PackageListActivity : BaseActivity<BaseApplication>() {

    override fun getActionBarTitle(): Int {
        return intent.getIntExtra(EXTRA_TITLE, R.string.sticker_add_sticker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views created from then on use it.
        setTheme(StickerCore.getInstance().theme)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // A generated id, kept across recreation, gives the fragment transaction a target that
        // cannot clash with other view ids.
        container.id = savedInstanceState?.getInt(KEY_CONTAINER_ID, 0)?.takeIf { id -> id != 0 }
            ?: ViewCompat.generateViewId()
        containerId = container.id
        setContentView(container)

        if (savedInstanceState == null) {
            val packageFragment = StickerPackageListFragment().apply {
                arguments = intent.extras
            }
            supportFragmentManager.beginTransaction()
                .replace(container.id, packageFragment)
                .commit()
        }
    }

    /**
     * Starts at 0 at construction and is set in onCreate before onSaveInstanceState can read it.
     */
    private var containerId = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "package_list_container_id"
    }

}
