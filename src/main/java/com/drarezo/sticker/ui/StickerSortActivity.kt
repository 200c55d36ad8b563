/*
 * Hosts the sticker sorting screen. It applies the sticker theme, builds a bare FrameLayout
 * container and adds a StickerSortFragment to it on first creation. The container's generated id
 * is saved and restored, so after a restart the fragment manager can put the fragment it recreates
 * back into a container with the same id.
 */
package com.drarezo.sticker.ui

import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.drarezo.base.BaseActivity
import com.drarezo.base.BaseApplication
import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore

class StickerSortActivity : BaseActivity<BaseApplication>() {
    override fun getActionBarTitle(): Int {
        return R.string.sticker_custom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StickerCore.getInstance().theme)
        super.onCreate(savedInstanceState)

        val layout = FrameLayout(this).also {
            // A generated id, kept across recreation, lets the fragment transaction find this
            // container by id.
            it.id = savedInstanceState?.getInt(KEY_CONTAINER_ID, 0)?.takeIf { id -> id != 0 }
                    ?: ViewCompat.generateViewId()
        }
        containerId = layout.id
        setContentView(layout)

        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {
            this.supportFragmentManager.beginTransaction()
                    .replace(layout.id, StickerSortFragment())
                    .commit()
        }
    }

    private var containerId = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "sticker_sort_container_id"
    }
}
