/*
 * Holds the developer-mode entry points: the tiles of the developer screen and the confirmation
 * dialog that leads there. Each tile is a label paired with the class name of the activity it
 * opens. Both functions are @JvmStatic, so Java code calls them as static methods.
 */
package com.drarezo.dev

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.branoro.map.en.R
import com.branoro.model.DeveloperModeAction
import com.drarezo.base.BaseActivity

/**
 * Developer mode: the tiles of the developer screen and the dialog that enters it.
 */
object DeveloperBean {

    /**
     * Two of the three tiles name their activity by a string, so the class is resolved only when
     * the tile is tapped, through setClassName, and is not checked at compile time.
     */
    @JvmStatic
    fun getActions(context: Context): List<DeveloperModeAction> = listOf(
        DeveloperModeAction(context.getString(R.string.dev_data_erase_test), TestDataEraseActivity::class.java.name),
        DeveloperModeAction(context.getString(R.string.dev_contact_groups), "com.drarezo.dev.uikit.activity.ContactsDemoActivity"),
        DeveloperModeAction(context.getString(R.string.dev_map_test), "com.branoro.activity.TestMapActivity")
    )

    /** Asks whether to open the developer screen. */
    @JvmStatic
    fun create(activity: BaseActivity<*>): Dialog {
        // OK opens DevActivity, while cancel passes a null listener and so only dismisses the
        // dialog.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.dev_mode_title)
            .setMessage(R.string.dev_mode_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> DevActivity.start(activity) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
