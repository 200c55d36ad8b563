/*
 * Writes a debug log line for every broadcast delivered to it and does nothing else.
 */
package com.drarezo.start.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.drarezo.log.MLog

class ShortcutReceiver : BroadcastReceiver() {
   override fun onReceive(context: Context, intent: Intent) {
      MLog.d("ShortcutReceiver>>>>>>>>>>>")
   }
}
