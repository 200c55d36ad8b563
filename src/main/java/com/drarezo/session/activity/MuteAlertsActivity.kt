/*
 * Settings screen for muting alerts that closes itself when pcChange reports offline. The switch
 * shows the inverse of the stored mute flag, so checked means alerts are on, and each toggle
 * writes the inverse back. The activity listens for online status through a registration bound to
 * its lifecycle.
 */
package com.drarezo.session.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.ImListener
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.manager.SettingManager
import com.drarezo.widget.SettingOptionView
import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R

class MuteAlertsActivity : McBaseActivity(), OnlineStatusListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_session_activity_mute_alerts)
        MIMClient.listener(this as ImListener)
            .lifecycle(lifecycle)
            .register()

        // The switch is inverted against the stored flag, so unchecking it turns muting on.
        findViewById<SettingOptionView>(com.branoro.connect.R.id.option_mute_alerts).setChecked(!SettingManager.get().isMuteAlerts)
        findViewById<SettingOptionView>(com.branoro.connect.R.id.option_mute_alerts).setOnCheckedChangeListener { button, isChecked ->
            SettingManager.get().isMuteAlerts = !isChecked
        }
        findViewById<AppCompatTextView>(com.branoro.connect.R.id.pc_login).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.p_session_pc_login_icon),
            null, null, null)

        // The navigation button reads "Close" with no icon, and swipe-back is disabled below.
        navigationButton.setText(R.string.close)
        navigationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun finish() {
        super.finish()
        // The fade-out replaces the default exit animation, and it also runs when pcChange closes
        // the screen.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun pcChange(isOnline: Boolean) {
        if(!isOnline) finish()
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
