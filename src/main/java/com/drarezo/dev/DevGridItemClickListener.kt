package com.drarezo.dev

import android.content.Intent
import android.view.View
import com.branoro.model.DeveloperModeAction

/**
 * Opens the activity of the developer tile that was tapped.
 */
class DevGridItemClickListener(private val holder: DevGridHolder, private val action: DeveloperModeAction) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = holder.itemView.context
        context.startActivity(Intent().setClassName(context, action.activityClassName))
    }
}
