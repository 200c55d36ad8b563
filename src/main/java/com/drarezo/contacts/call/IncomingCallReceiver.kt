package com.drarezo.contacts.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.widget.TextView
import com.branoro.commonui.widget.floatwindow.FloatWindow
import com.branoro.database.factory.OrgDaoFactory
import com.branoro.map.en.R

/**
 * The caller reminder: on a ringing call (the system's phone state broadcast) with the reminder
 * enabled, the colleague whose number the organization database holds shows by name and
 * department in an overlay window until the call ends.
 */
class IncomingCallReceiver : BroadcastReceiver() {

    companion object {
        private const val FLOAT_TAG = "call_reminder"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> {
                // The number comes only to an app that may read the call log (a second broadcast).
                val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                if (number.isNullOrEmpty() || !IncomingCallFragment.isEnableCallReminder(context)) {
                    return
                }
                val user = OrgDaoFactory.getUserDao(context).queryForPhoneNumber(number) ?: return
                val view = LayoutInflater.from(context).inflate(R.layout.p_contacts_call_reminder_window, null)
                view.findViewById<TextView>(R.id.tv_name).text = user.name
                view.findViewById<TextView>(R.id.tv_department).text = user.departmentname
                FloatWindow.destroy(FLOAT_TAG)
                FloatWindow.with(context).setView(view).setTag(FLOAT_TAG)
                        .setY(FloatWindow.SCREEN_HEIGHT, 0.2f)
                        .setFilter(false)
                        .setDesktopShow(true)
                        .build()
                FloatWindow.get(FLOAT_TAG).show()
            }
            TelephonyManager.EXTRA_STATE_IDLE -> FloatWindow.destroy(FLOAT_TAG)
        }
    }
}
