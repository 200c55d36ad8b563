/*
 * Exposes calendar and local-notification operations to a plugin bridge through a headless
 * fragment that is looked up or added by tag. Each public method runs its work inside post and
 * replies through the PluginCallback with success or error. The calendar methods first ask for
 * read and write calendar permission. They then find this app's own calendar account, creating it
 * if it is missing, and insert an event row plus a reminder row. Events carry the app package and
 * the caller's url, so they can later be deleted by row id or by a substring of that url. The
 * notification methods hand off to NotificationJob, and syncCalendar hands off to
 * SyncCalendarToPhone or WorkManager.
 */
package com.drarezo.plugin

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.provider.CalendarContract
import androidx.fragment.app.FragmentManager
import androidx.work.WorkManager
import com.drarezo.log.MLog
import com.drarezo.util.AppUtils
import com.branoro.job.NotificationJob
import com.branoro.job.SyncCalendarToPhone
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; every call reads its inputs from the JSON args or parameters and
 * reports only through the callback it is given.
 */
class CalendarPluginImpl : PluginFragment() {

    /**
     * Schedules syncing the calendar to the phone when "isSync" is set,
     * otherwise cancels the scheduled sync work.
     * @see com.branoro.job.SyncCalendarToPhone.Companion
     */
    fun syncCalendar(args: JSONObject?, pluginCallback: PluginCallback) {
        post {
            // A null args object or a missing or false "isSync" takes the cancel branch, so
            // calling with no arguments turns syncing off.
            if (args?.optBoolean("isSync") == true) {
                // The safe call means that if requestPermissions returns null nothing is
                // subscribed, and the callback is never invoked.
                requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)?.subscribe { grant ->
                    if (grant) {
                        SyncCalendarToPhone.scheduleJob(requireContext())
                        pluginCallback.success()
                    } else {
                        pluginCallback.error("permission error")
                    }
                }
            } else {
                val workMgr = WorkManager.getInstance(requireContext())
                // Cancels every WorkManager job carrying this tag, whatever its state, and reports
                // success without waiting for the cancellation to finish.
                workMgr.cancelAllWorkByTag("SyncCalendarToPhone")
                pluginCallback.success()
            }
        }
    }

    /**
     * Creates a recurring or single event in this app's calendar from title, notes, url,
     * startDate, endDate and a freq object (type, weekDays, monthDays, months), adds a 5-minute
     * alert reminder, and returns the new event id.
     */
    fun addCalendarEvent(args: JSONObject?, pluginCallback: PluginCallback) {
        post {
            requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)?.subscribe {
                if (it) {
                    // If the fragment is detached when permission arrives, nothing runs and no
                    // callback is made.
                    context?.let {
                        // Resolving the calendar happens before args is checked, so a missing args
                        // can still create the app's calendar account.
                        val calendarId = checkAndAddCalendarAccount(requireContext())
                        if (calendarId < 0) {
                            pluginCallback.error("Get CALENDAR_ID failed")
                        } else if (args == null) {
                            pluginCallback.error("Args can not be null")
                        } else {
                            val title = args.optString("title")
                            val notes = args.optString("notes")
                            val url = args.optString("url")
                            var startDate = args.optLong("startDate")
                            // Values up to about 10,999,999,999 are taken as seconds and scaled to
                            // milliseconds; for example 1,700,000,000 / 1,000,000,000 = 1, so it
                            // becomes 1,700,000,000,000, while 1,700,000,000,000 gives 1700 and is
                            // kept as is.
                            if (startDate / (1000 * 1000 * 1000) <= 10) {
                                // 兼容 java date timestamp 毫秒
                                startDate *= 1000
                            }
                            var endDate = args.optLong("endDate")
                            // Same seconds-to-milliseconds rule as startDate; both are converted
                            // before they are compared, so mixed units still compare correctly.
                            if (endDate / (1000 * 1000 * 1000) <= 10) {
                                endDate *= 1000
                            }
                            val freq = args.optJSONObject("freq")
                            val from = args.optString("from")
                            // Equal start and end pass this check, which allows a zero-length
                            // event.
                            if (startDate > endDate) {
                                pluginCallback.error("endDate can not be less than startDate")
                                return@let
                            } else if (freq == null) {
                                pluginCallback.error("param freq can not be null")
                                return@let
                            }
                            val duration = (endDate - startDate) / 1000
                            val calendar = Calendar.getInstance()
                            val tz = calendar.timeZone
                            val timezone = tz.id
                            calendar.timeInMillis = startDate
                            // Missing weekDays, monthDays or months arrays become empty IntArrays
                            // through toIntArray rather than null.
                            val rruleBuilder = RRuleBuilder(
                                    calendar,
                                    freq.optInt("type"),
                                    freq.optJSONArray("weekDays").toIntArray(),
                                    freq.optJSONArray("monthDays").toIntArray(),
                                    freq.optJSONArray("months").toIntArray()
                            )
                            val rrule = rruleBuilder.build()
                            // The start time is read back from the calendar after the builder has
                            // been given it, so any change the builder makes to that Calendar is
                            // what is stored as DTSTART.
                            val dtstart = calendar.timeInMillis
                            calendar.timeInMillis = endDate
                            val dtend = calendar.timeInMillis
                            val values = ContentValues().apply {
                                put(CalendarContract.Events.TITLE, title)
                                put(CalendarContract.Events.DESCRIPTION, notes)
                                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                                put(CalendarContract.Events.DTSTART, dtstart)
                                put(CalendarContract.Events.DTEND, dtend)
                                put(CalendarContract.Events.HAS_ALARM, 1)  // 0 for false, 1 for true
                                // The event zone is the device's default zone id taken from
                                // Calendar.getInstance().
                                put(CalendarContract.Events.EVENT_TIMEZONE, timezone)
                                // RRULE is written only when the builder returns a non-null rule;
                                // otherwise the event does not repeat.
                                rrule?.run {
                                    put(CalendarContract.Events.RRULE, rrule)
                                }
                                put(CalendarContract.Events.CUSTOM_APP_PACKAGE, requireContext().packageName)
                                // Storing the caller's url here is what
                                // deleteCalendarEventByIdentifier later matches against.
                                put(CalendarContract.Events.CUSTOM_APP_URI, url)
                            }
                            val uri = requireContext().contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                            if (uri == null) {
                                pluginCallback.error("Create calendar event failed")
                                return@let
                            }
                            // get the event id that is the last element in the Uri
                            val eventId = ContentUris.parseId(uri)

                            // The reminder fires 5 minutes before the event as an alert and is
                            // tied to the event through the id parsed from the insert Uri.
                            val reminderValues = ContentValues().apply {
                                put(CalendarContract.Reminders.EVENT_ID, eventId)
                                put(CalendarContract.Reminders.MINUTES, 5)
                                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                            }

                            val reminder = requireContext().contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                            // If the reminder insert fails, the event row already inserted is left
                            // in place while an error is reported.
                            if (reminder == null) {
                                pluginCallback.error("Create remind event failed")
                            } else {
                                pluginCallback.success(JSONObject().apply {
                                    put("result", true)
                                    put("eventId", eventId)
                                })
                            }
                        }
                    }
                } else {
                    pluginCallback.error("permission denied")
                }
            }
        }
    }


    /**
     * Deletes one event row by its id, the same id that addCalendarEvent returns as "eventId".
     */
    fun deleteCalendarEventById(eventId: Long, pluginCallback: PluginCallback) {
        post {
            requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)?.subscribe {
                if (it) {
                    context?.run {
                        // Any exception from the delete, such as a provider error, is caught and
                        // reported as the same failure message.
                        runCatching {
                            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                            val result = requireContext().contentResolver.delete(uri, null, null)
                            // delete returns a row count, so success is reported for any count
                            // other than -1, including zero when no row matched.
                            if (result == -1) {
                                pluginCallback.error("Delete calendar event failed")
                            } else {
                                pluginCallback.success(JSONObject().apply {
                                    put("result", true)
                                    put("eventId", eventId)
                                })
                            }
                        }.onFailure {
                            pluginCallback.error("Delete calendar event failed")
                        }
                    }
                } else {
                    pluginCallback.error("permission denied")
                }
            }
        }
    }

    /**
     * Deletes every event of this app whose CUSTOM_APP_URI contains the identifier as a substring.
     */
    fun deleteCalendarEventByIdentifier(identifier: String, pluginCallback: PluginCallback) {
        post {
            requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)?.subscribe {
                if (it) {
                    context?.run {
                        runCatching {
                            // Backslash is escaped first so the backslashes added for % and _ are
                            // not doubled; for example "a_b%" becomes "a\_b\%", matched literally
                            // inside "%a\_b\%%".
                            val escaped = identifier.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
                            // The package condition limits deletion to events this app created,
                            // because addCalendarEvent stores its own package name in
                            // CUSTOM_APP_PACKAGE.
                            val result = requireContext().contentResolver.delete(CalendarContract.Events.CONTENT_URI,
                                    "${CalendarContract.Events.CUSTOM_APP_URI} LIKE ? ESCAPE '\\' AND ${CalendarContract.Events.CUSTOM_APP_PACKAGE} = ?",
                                    arrayOf("%$escaped%", requireContext().packageName))
                            // As with delete by id, any row count other than -1 (including zero)
                            // is reported as success.
                            if (result == -1) {
                                pluginCallback.error("Delete calendar event failed")
                            } else {
                                pluginCallback.success(JSONObject().apply {
                                    put("result", true)
                                })
                            }
                        }.onFailure {
                            pluginCallback.error("Delete calendar event failed")
                        }
                    }
                } else {
                    pluginCallback.error("permission denied")
                }
            }
        }
    }

    /**
     * Schedules a local notification job for the given fire date.
     * @see com.branoro.job.NotificationJob.Companion
     */
    fun addAlarmNotification(args: JSONObject?, pluginCallback: PluginCallback) {
        // Unlike the calendar methods, scheduling a notification asks for no permission.
        post {
            context?.run {
                if (args == null) {
                    pluginCallback.error("Args can not be null")
                    return@run
                }
                // fireDate follows the same seconds-to-milliseconds rule as addCalendarEvent;
                // freq, alertMediaType and from are passed through unchanged, with missing values
                // becoming 0 or an empty string.
                val uuid = NotificationJob.scheduleJob(requireContext(), args.optString("alertBody"), args.optString("url"), args.optLong("fireDate").let {
                    if (it / (1000 * 1000 * 1000) <= 10) {
                        // 兼容 java date timestamp 毫秒
                        it * 1000
                    } else it
                }, args.optInt("freq"), args.optInt("alertMediaType"), args.optString("from"))
                pluginCallback.success(JSONObject().apply {
                    put("result", true)
                    // The returned job uuid is sent as a string; deleteLocalNotification expects
                    // this same string back as localNotificationId.
                    put("localNotificationId", uuid.toString())
                })
            }
        }
    }

    fun deleteLocalNotification(args: JSONObject?, pluginCallback: PluginCallback) {
        post {
            context?.run {
                val id = args?.optString("localNotificationId")
                // A null args object or an empty id is rejected before anything is cancelled.
                if (id.isNullOrEmpty()) {
                    pluginCallback.error("localNotificationId can not be null")
                } else {
                    NotificationJob.cancel(requireContext(), id)
                    pluginCallback.success(JSONObject().apply {
                        put("result", true)
                        put("localNotificationId", id)
                    })
                }
            }
        }
    }

    fun deleteLocalNotificationByTag(args: JSONObject?, pluginCallback: PluginCallback) {
        post {
            context?.run {
                val from = args?.optString("from")
                if (from.isNullOrEmpty()) {
                    pluginCallback.error("from can not be null")
                } else {
                    // The "from" value is passed to the same NotificationJob.cancel used for
                    // single ids, and success echoes it back.
                    NotificationJob.cancel(requireContext(), from)
                    pluginCallback.success(JSONObject().apply {
                        put("result", true)
                        put("from", from)
                    })
                }
            }
        }
    }

    /**
     * Returns the first calendar id of this app's account. If there is none, it creates one and queries again.
     * The result is -1 when either step fails.
     */
    private fun checkAndAddCalendarAccount(context: Context): Long {
        // After a successful add, the id is taken from a fresh query rather than from the insert
        // result, so the returned value is whatever the first matching row is.
        return checkCalendarAccount(context).let {
            if (it < 0) {
                val result = addCalendarAccount(context)
                if (result < 0) -1
                else checkCalendarAccount(context)
            } else {
                it
            }
        }
    }

    // 检查是否已经添加了日历账户
    // 获取账户成功返回账户 id，否则返回 -1
    private fun checkCalendarAccount(context: Context): Long {
        // Failures such as a missing permission or a bad cursor are logged and turned into -1
        // instead of being thrown.
        return runCatching {
            // Queries the calendars of this app's account type with no projection. A null cursor yields -1.
            val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                null, "${CalendarContract.Calendars.ACCOUNT_TYPE} = ?", arrayOf(context.packageName), null) ?: return@runCatching -1L
            // use closes the cursor on every path, including when getLong throws.
            cursor.use { cursor ->
                if (cursor.count > 0) {
                    // 存在现有账户，取第一个账户的id返回
                    cursor.moveToFirst()
                    // The first row of the account this app adds is used. If _ID
                    // is absent, getColumnIndex gives -1 and getLong throws, which ends in -1.
                    cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                } else {
                    -1L
                }
            }
        }.onFailure {
            MLog.e("CheckCalendarAccount error:${it.message}")
        }.getOrNull() ?: -1
    }

    // 添加日历账户，账户 id 返回，否则返回 -1
    private fun addCalendarAccount(context: Context): Long {
        // The app name is used as calendar name, account name, display name and owner, while the
        // package name is the account type that checkCalendarAccount filters on.
        val name = AppUtils.getAppName(context)
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, name)
            put(CalendarContract.Calendars.ACCOUNT_NAME, name)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, context.packageName)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, name)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }

        var calendarUri = CalendarContract.Calendars.CONTENT_URI
        // Inserting into Calendars needs the sync-adapter flag together with the account name and
        // type in the Uri, as CalendarContract requires.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, context.packageName)
                .build()

        // A null insert result gives -1, which checkAndAddCalendarAccount treats as failure.
        return context.contentResolver.insert(calendarUri, values)?.let {
            ContentUris.parseId(it)
        } ?: -1
    }

    /**
     * Null arrays give an empty IntArray, and entries that cannot be read as numbers become 0; for
     * example [1, "x", 3] becomes [1, 0, 3].
     */
    private fun JSONArray?.toIntArray(): IntArray = this?.run {
        IntArray(length()).also { ints ->
            (0 until length()).forEach {
                ints[it] = optInt(it)
            }
        }
    } ?: intArrayOf()


    companion object {
        private const val TAG = "CalendarPluginImpl"

        // Column names from the CalendarContract events table.
        val EVENT_PROJECTION = arrayOf(
                "calendar_id", "title", "description", "eventLocation",
                "displayColor", "eventStatus", "dtstart", "dtend", "duration", "eventTimezone", "eventEndTimezone",
                "allDay", "accessLevel", "availability", "hasAlarm", "rrule", "rdate", "hasAttendeeData", "lastDate",
                "organizer", "isOrganizer", "_id", "customAppUri"
        )

        @JvmStatic
        fun obtain(manager: FragmentManager): CalendarPluginImpl {
            // An existing fragment with the same tag is reused. Otherwise a new one is added with
            // a state-loss-tolerant commit, which is applied asynchronously, and the new instance
            // is returned right away.
            return (manager.findFragmentByTag(TAG) ?: CalendarPluginImpl().also {
                manager.beginTransaction().add(it, TAG).commitAllowingStateLoss()
            }) as CalendarPluginImpl
        }
    }
}
