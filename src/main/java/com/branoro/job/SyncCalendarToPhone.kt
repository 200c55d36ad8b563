/*
 * Keeps the phone's system calendar in step with calendar entries passed to a WorkManager job.
 * scheduleJob enqueues the worker hourly, and doWork first finds or creates a calendar whose
 * account type is the app's package name, then decodes the JSON input into CalendarBean entries
 * and hands them to sync. sync turns each entry into Events row values and, depending on
 * operateType, inserts, deletes or updates rows matched on CUSTOM_APP_URI, a key built from the
 * entry's eventId. Exceptions of a recurring event are written as their own events, and their
 * start times are gathered in the exceptionsId field to become the parent's EXDATE. That field
 * must therefore be cleared before addLocalData runs for a modify, and read only after it returns.
 */
package com.branoro.job

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.drarezo.log.MLog
import com.drarezo.plugin.CalendarPluginImpl
import com.drarezo.util.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Periodic background job scheduled hourly under the unique name TAG; doWork syncs the
 * calendars in its input data to the phone's calendar.
 */
class SyncCalendarToPhone(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Comma-separated exception start times in yyyyMMdd'T'HHmmss'Z' form. addLocalData appends to
     * it, and sync and addLocalData read it back as EXDATE after dropping the trailing comma. sync
     * clears it before each modify, so it carries state only across the calls made for one entry.
     */
    private var exceptionsId = ""

    companion object {
        const val TAG = "SyncCalendarToPhone"
        /**
         * Input data key whose value is a SyncCalendarResult serialized as JSON, read by doWork.
         */
        const val KEY_SYNC_CALENDAR = "syncCalendar"

        /**
         * Full timestamp form. sync sets it to GMT before use, so the quoted Z is matched as
         * literal text while the clock fields are read as GMT.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

        /**
         * Date-only fallback, used when the full form fails to parse; it yields midnight GMT of
         * that day.
         */
        private val dateFormatSpecial = SimpleDateFormat("yyyy-MM-dd'Z'")

        @JvmStatic
        fun scheduleJob(context: Context): UUID {
            // On API 26 and up the interval is given as a Duration, and older versions use the
            // long plus TimeUnit builder. Both give a one-hour period that runs only with a
            // connected network.
            val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PeriodicWorkRequest.Builder(
                    SyncCalendarToPhone::class.java,
                    Duration.ofMillis(60 * 60 * 1000)
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                    .addTag(TAG)
                    .build()
            } else {
                PeriodicWorkRequest.Builder(
                    SyncCalendarToPhone::class.java,
                    60L,
                    TimeUnit.MINUTES
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                    .addTag(TAG)
                    .build()
            }
            val instance = WorkManager.getInstance(context)
            // With KEEP, work already enqueued under TAG stays and this request is not used, so
            // repeated calls do not restart the hourly cycle.
            instance.enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
            return request.id
        }
    }

    /**
     * Writes the calendars handed to the work (input KEY_SYNC_CALENDAR: a SyncCalendarResult as
     * JSON, each entry a CalendarBean as JSON) into the app's calendar account on the phone.
     */
    override fun doWork(): Result {
        // A negative id means no calendar could be found or created, so the run fails without
        // touching any events.
        val calendarId = checkAndAddCalendarAccount(applicationContext)
        if (calendarId < 0) {
            return Result.failure()
        }
        val gson = Gson()
        // A missing key gives a null result and so an empty list. Malformed JSON throws from
        // fromJson and is not caught here.
        val result = inputData.getString(KEY_SYNC_CALENDAR)?.let { gson.fromJson(it, SyncCalendarResult::class.java) }
        // Each element of syncCalendar is itself a JSON string and is decoded separately.
        val calendarList = result?.syncCalendar.orEmpty().map { gson.fromJson(it, CalendarBean::class.java) }
        sync(applicationContext, calendarId, calendarList)
        // Success is returned even when single entries fail, because sync logs and skips them.
        return Result.success()
    }

    /**
     * 检查并创建系统日历账户
     */
    private fun checkAndAddCalendarAccount(context: Context): Long {
        // Returns the first calendar row's _ID of this app's account, or -1.
        var oldId = checkCalendarAccount(context)    //检查是否存在现有账户
        return if (oldId >= 0) {
            oldId
        } else {
            // addCalendarAccount returns -1 when the provider gives back no uri.
            val addId = addCalendarAccount(context)    //添加日历账户
            if (addId >= 0) {
                // Re-queries instead of returning addId, so the result is again the first calendar
                // row of this app's account.
                checkCalendarAccount(context)    //检查是否存在现有账户
            } else {
                -1
            }
        }
    }

    /**
     * Creates a local calendar owned by this app, with the app name as account name and the
     * package name as account type; checkCalendarAccount later matches on that account type.
     */
    private fun addCalendarAccount(context: Context): Long {
        val appName = AppUtils.getAppName(context)
        val values = ContentValues()
        values.put(CalendarContract.Calendars.NAME, appName)
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, appName)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, context.packageName)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, appName)
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        values.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        val tz = TimeZone.getDefault()
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.id)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, appName)
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        //添加账户
        var uri = CalendarContract.Calendars.CONTENT_URI
        // The calendar provider accepts Calendars inserts only from a sync adapter, so
        // CALLER_IS_SYNCADAPTER and the same account name and type go on the uri.
        uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, appName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, context.packageName)
            .build()
        val result = context.contentResolver.insert(uri, values)
        // parseId reads the new row's _ID from the last path segment of the returned uri.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * Matches on ACCOUNT_TYPE alone, so if several such calendars exist, the first row the
     * provider returns is used.
     */
    private fun checkCalendarAccount(context: Context): Long {
        // Any exception, such as a SecurityException thrown when calendar permission is missing,
        // is logged and mapped to -1.
        return runCatching {
            val cursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                null,
                "${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
                arrayOf(context.packageName),
                null
            ) ?: return@runCatching -1L
            cursor.use {
                if (it.count > 0) {
                    it.moveToFirst()
                    it.getLong(it.getColumnIndex(CalendarContract.Calendars._ID))
                } else {
                    -1L
                }
            }
        }.onFailure {
            MLog.e("CheckCalendarAccount error:" + it.message)
        }.getOrDefault(-1L)
    }

    /**
     * 同步日历
     * @param context
     * @param calendar_id
     * @param calendarList
     */
    @Synchronized
    private fun sync(context: Context, calendar_id: Long, calendarList: List<CalendarBean>) {
        // Both shared formats are switched to GMT here, so a string ending in Z becomes epoch
        // millis in UTC.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        dateFormatSpecial.timeZone = TimeZone.getTimeZone("GMT")
        for (calendarData in calendarList) {
            // Each entry runs in its own runCatching, so a bad entry (null start, unparsable date,
            // provider error) is logged below and the loop moves on to the next one.
            runCatching {
                MLog.e("SyncCalendar calendarData Title：" + calendarData.subject)
                val title: String? = calendarData.subject
                val description: String? = calendarData.body
                val startDate: Date?
                startDate = try {
                    dateFormat.parse(calendarData.start!!)
                } catch (ignored: Throwable) {
                    dateFormatSpecial.parse(calendarData.start!!)
                }
                val start: Long? = startDate?.time
                val endDate: Date?
                endDate = try {
                    dateFormat.parse(calendarData.end!!)
                } catch (ignored: Throwable) {
                    dateFormatSpecial.parse(calendarData.end!!)
                }
                val end: Long? = endDate?.time
                //唯一标识日历的身份
                val eventsId = "url_scheme://schedule/eventid={" + calendarData.eventId
                // The entry's url field, when present, is stored as the recurrence rule.
                val rrule: String? = calendarData.url
                val event = ContentValues()
                event.put(CalendarContract.Events.TITLE, title) //标题
                event.put(CalendarContract.Events.DESCRIPTION, description) //内容
                event.put(CalendarContract.Events.CALENDAR_ID, calendar_id) //日历账户id
                event.put(CalendarContract.Events.EVENT_LOCATION, calendarData.location)
                // Only the exact string N means a timed event; null or any other value marks it
                // all-day. Both branches write the same DTSTART and DTEND.
                if (calendarData.isAllDayEvent == "N") { //是否是全天事件
                    event.put(CalendarContract.Events.ALL_DAY, 0)
                    event.put(CalendarContract.Events.DTSTART, start) //开始时间
                    event.put(CalendarContract.Events.DTEND, end) //结束时间
                } else {
                    event.put(CalendarContract.Events.DTSTART, start)
                    event.put(CalendarContract.Events.DTEND, end)
                    event.put(CalendarContract.Events.ALL_DAY, 1)
                }
                event.put(CalendarContract.Events.HAS_ALARM, 1)
                event.put(CalendarContract.Events.EVENT_TIMEZONE, calendarData.hbmStartTimeZone)
                if (rrule != null) {
                    event.put(CalendarContract.Events.RRULE, rrule)
                }
                event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
                event.put(CalendarContract.Events.CUSTOM_APP_URI, eventsId)
                // Create is skipped when a row with the same key already exists, so replaying the
                // same input does not duplicate events. Exceptions are not passed on create.
                if (calendarData.operateType == "CALENDAR_CREATE") {
                    if (!checkHasLocalData(context, eventsId)) {
                        //添加事件
                        addLocalData(
                            context,
                            calendar_id,
                            event,
                            calendarData.reminder?.beforeStart,
                            null
                        )
                    } else {
                        MLog.e("calendar eventId $eventsId is exist")
                    }
                } else if (calendarData.operateType == "CALENDAR_DELETE") {
                    // Builds ( CUSTOM_APP_URI IN ( ?, ..., ? ) ) with one placeholder per
                    // exception key plus one for the parent key last. For example, two exceptions
                    // give three placeholders and selectionArgs [ex1, ex2, parent], so the parent
                    // and both exception rows are removed in one call.
                    val selection = StringBuilder("( ")
                    val selectionArgs = ArrayList<String>()
                    selection.append(CalendarContract.Events.CUSTOM_APP_URI).append(" IN ( ")
                    if (null != calendarData.exceptions && calendarData.exceptions!!.isNotEmpty()) {
                        for (e in calendarData.exceptions!!) {
                            val exceptionsId: String = "url_scheme://schedule/eventid={" + e.exceptionCalendarId
                            selection.append("?, ")
                            selectionArgs.add(exceptionsId)
                        }
                    }
                    selection.append("?")
                        .append(") )")
                    selectionArgs.add(eventsId)
                    val result = context.contentResolver.delete(
                        CalendarContract.Events.CONTENT_URI,
                        selection.toString(),
                        selectionArgs.toTypedArray()
                    )
                    if (result == -1) { //更新失败
                        MLog.e("Delete calendar event failed")
                    }
                } else if (calendarData.operateType == "CALENDAR_MODIFY") {
                    // With no row for the key, addLocalData inserts the exceptions, then the
                    // parent with EXDATE built from all exception starts.
                    if (!checkHasLocalData(context, eventsId)) {
                        exceptionsId = ""
                        addLocalData(
                            context,
                            calendar_id,
                            event,
                            calendarData.reminder?.beforeStart,
                            calendarData.exceptions
                        )
                    } else {
                        // The exceptions are written first with a null event, which stores their
                        // rows and fills exceptionsId. That list then becomes the parent's EXDATE
                        // before the parent row and its reminder are updated.
                        exceptionsId = ""
                        if (null != calendarData.exceptions && calendarData.exceptions!!.size > 0) {
                            addLocalData(context, calendar_id, null, null, calendarData.exceptions)
                        }
                        if (!TextUtils.isEmpty(exceptionsId)) {
                            // The substring drops the trailing comma that addLocalData leaves, so
                            // A,B, becomes A,B.
                            event.put(CalendarContract.Events.EXDATE, exceptionsId.substring(0, exceptionsId.length - 1))
                        }
                        updateLocalData(
                            context,
                            eventsId,
                            event,
                            calendarData.reminder?.beforeStart
                        )
                    }
                }
            }.onFailure {
                MLog.e(it)
            }
        }
    }


    /**
     * Updates the reminder first, then every event row matched by CUSTOM_APP_URI. The reminder is
     * found through the _ID of the last matching event the query returned.
     */
    private fun updateLocalData(
        context: Context,
        eventsId: String,
        event: ContentValues,
        beforeStart: Int?,
    ) {
        var selection = "("
        selection += (CalendarContract.Events.CUSTOM_APP_URI).toString() + " = ?" + " )"
        val selectionArgs = arrayOf(eventsId)
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, CalendarPluginImpl.EVENT_PROJECTION, selection, selectionArgs, null
        )
        var event_id: String? = null
        // If several rows share the key, the loop leaves event_id at the last one. With no match,
        // event_id stays null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                event_id = cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID))
            } while (cursor.moveToNext())
            cursor.close()
        }

        var reminderSelection = "("
        // The event id is written into the where clause as a quoted literal rather than bound as
        // an argument.
        reminderSelection += (CalendarContract.Reminders.EVENT_ID).toString() + " = " + "'" + event_id + "'" + " )"
        val values = ContentValues()
        values.put(CalendarContract.Reminders.EVENT_ID, event_id)
        values.put(CalendarContract.Reminders.MINUTES, beforeStart)
        values.put(
            CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT
        )
        // Only existing reminder rows are changed; no reminder is inserted here when none exists.
        val reminders = context.contentResolver.update(CalendarContract.Reminders.CONTENT_URI, values, reminderSelection, null)
        if (reminders == -1) { //更新失败
            MLog.e("Update calendar event failed")
        }
        // The event update uses the same key and arguments as the lookup above.
        val result = context.contentResolver.update(CalendarContract.Events.CONTENT_URI, event, selection, selectionArgs)
        if (result == -1) { //更新失败
            MLog.e("Update calendar event failed")
        }
    }


    /**
     * 检查是否有现有备份
     * @param context
     * @param eventsId
     * @return
     */
    private fun checkHasLocalData(context: Context, eventsId: String): Boolean {
        // Counts event rows whose CUSTOM_APP_URI equals the key. A null cursor counts as no match,
        // which leads callers to insert.
        var selection = "("
        selection += (CalendarContract.Events.CUSTOM_APP_URI).toString() + " = ?" + " )"
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, CalendarPluginImpl.EVENT_PROJECTION, selection, arrayOf(eventsId), null
        )
        return if (cursor == null) {
            false
        } else cursor.use { it.count > 0 }

    }

    /**
     * @param context
     * @param calendar_id
     * @param event
     * @param beforeStart
     * @param exceptions
     */
    @Throws(ParseException::class)
    private fun addLocalData(
        context: Context,
        calendar_id: Long,
        event: ContentValues?,
        beforeStart: Int?,
        exceptions: List<Exception>?,
    ) {
        // Works in two modes. With exceptions, it writes each exception and then the event with
        // EXDATE. Without exceptions, it inserts the event plus one alert reminder.
        if (exceptions != null && exceptions.isNotEmpty()) {
            // These two local formats keep the default time zone, but parsing and formatting both
            // use it, so the clock fields pass through unchanged. For example,
            // yyyy-MM-dd'T'HH:mm:ss'Z' text comes out in yyyyMMdd'T'HHmmss'Z' form.
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val targetFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
            for (e in exceptions) {
                // Every exception, deleted or not, adds its start and a comma. Deleted ones
                // therefore appear only in EXDATE.
                exceptionsId += targetFormat.format(originalFormat.parse(e.exceptionStart)) + ","
                // Exceptions marked N are also stored as standalone events under their own key,
                // built like the parent's key.
                if (e.exceptionDeleted == "N") {
                    val eventsId = "url_scheme://schedule/eventid={" + e.exceptionCalendarId
                    val startDate: Date?
                    startDate = try {
                        dateFormat.parse(e.start!!)
                    } catch (ignored: Throwable) {
                        dateFormatSpecial.parse(e.start!!)
                    }
                    val start: Long? = startDate?.time
                    val endDate: Date?
                    endDate = try {
                        dateFormat.parse(e.end!!)
                    } catch (ignored: Throwable) {
                        dateFormatSpecial.parse(e.end!!)
                    }
                    val end: Long? = endDate?.time
                    val values = ContentValues()
                    values.put(CalendarContract.Events.TITLE, e.subject) //标题
                    values.put(CalendarContract.Events.DESCRIPTION, e.body) //内容
                    values.put(CalendarContract.Events.CALENDAR_ID, calendar_id) //日历账户id
                    values.put(CalendarContract.Events.EVENT_LOCATION, e.location)
                    if (e.isAllDayEvent == "N") { //是否是全天事件
                        values.put(CalendarContract.Events.ALL_DAY, 0)
                        values.put(CalendarContract.Events.DTSTART, start) //开始时间
                        values.put(CalendarContract.Events.DTEND, end) //结束时间
                    } else {
                        values.put(CalendarContract.Events.DTSTART, start)
                        values.put(CalendarContract.Events.DTEND, end)
                        values.put(CalendarContract.Events.ALL_DAY, 1)
                    }
                    values.put(CalendarContract.Events.HAS_ALARM, 1)
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, e.hbmStartTimeZone)
                    values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
                    values.put(CalendarContract.Events.CUSTOM_APP_URI, eventsId)
                    // The recursive call passes null exceptions, so it takes the plain insert
                    // branch and adds the reminder.
                    if (!checkHasLocalData(context, eventsId)) {
                        addLocalData(context, calendar_id, values, e.reminder?.beforeStart, null)
                    } else {
                        updateLocalData(context, eventsId, values, e.reminder?.beforeStart)
                    }
                }
            }

            // Skipped when event is null, as in sync's update path.
            if (event != null) {
                // EXDATE holds the starts of every exception in this list, with the trailing comma
                // removed.
                event.put(CalendarContract.Events.EXDATE, exceptionsId.substring(0, exceptionsId.length - 1))
                // If a row with the parent's key already exists, it is updated. Otherwise the
                // recursive call with null exceptions inserts the parent and its reminder.
                if (!TextUtils.isEmpty(event.get(CalendarContract.Events.CUSTOM_APP_URI).toString()) && checkHasLocalData(
                        context, event.get(CalendarContract.Events.CUSTOM_APP_URI).toString()
                    )
                ) {
                    updateLocalData(
                        context,
                        event.get(CalendarContract.Events.CUSTOM_APP_URI).toString(),
                        event,
                        beforeStart
                    )
                } else {
                    addLocalData(context, calendar_id, event, beforeStart, null)
                }
            }
        } else {
            // The event is inserted first, and a reminder using METHOD_ALERT with beforeStart
            // minutes is then attached to the new _ID. A failed event insert returns before any
            // reminder is written.
            val result = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
            if (result == null) { //添加日历事件失败直接返回
                MLog.e("Create calendar event failed")
                return
            }
            //事件提醒的设定
            val eventID = ContentUris.parseId(result)
            val values = ContentValues()
            values.put(CalendarContract.Reminders.EVENT_ID, eventID)
            values.put(CalendarContract.Reminders.MINUTES, beforeStart)
            values.put(
                CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT
            )
            val uri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
            if (uri == null) { //添加事件提醒失败直接返回
                MLog.e("Create remind event failed")
                return
            }
        }
    }


}
