/*
 * Routes web-layer calendar and local-notification actions to CalendarPluginImpl, obtained from
 * the activity's support fragment manager on every call, and wraps the Cordova callback in a
 * PluginCallback so the implementation answers the page directly. Each recognised action replies
 * only through that callback and returns true, while an unknown action returns false so Cordova
 * treats it as unhandled.
 */
package com.branoro.web.plugin

import com.drarezo.plugin.CalendarPluginImpl
import com.drarezo.plugin.PluginCallback
import org.apache.cordova.CallbackContext
import org.json.JSONArray

class CalendarPlugin : PermissionPlugin() {

    companion object {
        const val ACTION_ADD_CAL_EVENT = "addCalendarEvent" //添加日历事件
        const val ACTION_DEL_CAL_EVENT = "deleteEventWithEventId" //根据ID删除日历事件
        const val ACTION_DEL_CAL_EVENT_BY_TAG = "deleteEventWithTag"  //根据标识删除日历事件
        const val ACTION_SYNC_CALENDAR_EVENT = "syncCalendar" //同步系统日历
        const val ACTION_ADD_ALARM_EVENT = "addLocalNotification"  //添加闹钟提醒事件
        const val ACTION_DEL_ALARM_EVENT = "deleteLocalNotification"  //删除闹钟提醒事件
        const val ACTION_DEL_ALARM_EVENT_BY_TAG = "deleteLocalNotificationWithTag"  //根据标识删除闹钟提醒事件
    }

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext): Boolean {
        when (action) {
            ACTION_ADD_CAL_EVENT -> {
                // The first argument goes through optJSONObject, so a missing or non-object
                // argument reaches the implementation as null rather than failing here.
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .addCalendarEvent(args?.optJSONObject(0), PluginCallback(callbackContext))
                return true
            }
            ACTION_DEL_CAL_EVENT -> {
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .deleteCalendarEventById(args?.optLong(0) ?: 0, PluginCallback(callbackContext))
                return true
            }
            ACTION_DEL_CAL_EVENT_BY_TAG -> {
                val tid = args?.optString(0)
                // Rejects both a missing argument and an empty string (for example [""]) before
                // the implementation is obtained, and still returns true because the action itself
                // was handled.
                if (tid.isNullOrEmpty()) {
                    callbackContext.error("identifier can not be null")
                    return true
                }
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .deleteCalendarEventByIdentifier(tid, PluginCallback(callbackContext))
                return true
            }
            ACTION_SYNC_CALENDAR_EVENT -> {
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .syncCalendar(args?.optJSONObject(0), PluginCallback(callbackContext))
                return true
            }
            ACTION_ADD_ALARM_EVENT -> {
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .addAlarmNotification(args?.optJSONObject(0), PluginCallback(callbackContext))
                return true
            }
            ACTION_DEL_ALARM_EVENT -> {
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .deleteLocalNotification(args?.optJSONObject(0), PluginCallback(callbackContext))
                return true
            }
            ACTION_DEL_ALARM_EVENT_BY_TAG -> {
                CalendarPluginImpl.obtain(cordova.activity.supportFragmentManager)
                        .deleteLocalNotificationByTag(args?.optJSONObject(0), PluginCallback(callbackContext))
                return true
            }
            else -> {

            }
        }
        // Reached only for action names not listed in the companion object.
        return false
    }



}
