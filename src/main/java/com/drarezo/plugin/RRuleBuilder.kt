/*
 * Builds an iCalendar RRULE string from a start date, a frequency code and optional day, month,
 * end and count settings. build() appends FREQ, then WKST, then the BY parts for that frequency,
 * then UNTIL and COUNT, with each part after the first preceded by a semicolon. Empty selection
 * arrays fall back to values read from startDate. A frequency code other than daily, weekly,
 * monthly or yearly yields null. All inputs are fixed at construction except weekStartDay, which
 * is read each time build() runs.
 */
package com.drarezo.plugin

import java.util.Calendar

/**
 * weekStartDay is 1-based (1 gives SU, 2 gives MO), while each weekDays entry is a 0-based index
 * into weekDayArray (0 gives SU). monthDays and months are written out as given, with no range
 * check.
 */
class RRuleBuilder @JvmOverloads constructor(
        private val startDate: Calendar,
        private val freqType: Int,
        private val weekDays: IntArray,
        private val monthDays: IntArray,
        private val months: IntArray,
        var weekStartDay: Int = 1,
        private val until: String? = null,
        private val count: Int? = null,
        private val dailyNum: String? = null,
        private val weekNum: String? = null
) {


    companion object {
        /**
         * These are the only freqType values build() accepts; FREQ_NO_REPEAT, like any other
         * value, makes build() return null.
         */
        const val FREQ_NO_REPEAT = 0
        const val FREQ_DAILY = 1
        const val FREQ_WEEKLY = 2
        const val FREQ_MONTHLY = 3
        const val FREQ_YEARLY = 4


        // 周
        private val weekDayArray = arrayOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")


        // RRule Field
        private const val FREQ = "FREQ" //必选
        private const val UNTIL = "UNTIL" //限制规则

        private const val COUNT = "COUNT" //限制规则
        private const val INTERVAL = "INTERVAL" //间隔规则

        private const val BYSECOND = "BYSECOND" //设定规则
        private const val BYMINUTE = "BYMINUTE" //设定规则

        private const val BYHOUR = "BYHOUR" //设定规则
        private const val BYDAY = "BYDAY" //设定规则
        private const val BYMONTHDAY = "BYMONTHDAY"
        private const val BYYEARDAY = "BYYEARDAY"
        private const val BYWEEKNO = "BYWEEKNO"
        private const val BYMONTH = "BYMONTH" //设定规则

        private const val BYSETPOS = "BYSETPOS"

        private const val WKST = "WKST" //星期表现

        // 星期几
        private const val WK_SU = "SU"
        private const val WK_MO = "MO"
        private const val WK_TU = "TU"
        private const val WK_WE = "WE"
        private const val WK_TH = "TH"
        private const val WK_FR = "FR"
        private const val WK_SA = "SA"
    }


    /**
     * For example, freqType=FREQ_WEEKLY, weekStartDay=2, weekDays=[1,3] and count=5 give
     * FREQ=WEEKLY;WKST=MO;BYDAY=MO,WE;COUNT=5.
     */
    fun build(): String? {
        val builder = StringBuilder()
        when (freqType) {
            FREQ_DAILY -> {
                builder.append(FREQ)
                builder.append('=')
                builder.append("DAILY")
                // INTERVAL is emitted only in the daily case, and dailyNum is copied verbatim.
                dailyNum?.let {
                    builder.append(';')
                    builder.append(INTERVAL)
                    builder.append('=')
                    builder.append(dailyNum)
                }
            }
            FREQ_WEEKLY -> {
                builder.append(FREQ)
                builder.append('=')
                builder.append("WEEKLY")
            }
            FREQ_MONTHLY -> {
                builder.append(FREQ)
                builder.append('=')
                builder.append("MONTHLY")
            }
            FREQ_YEARLY -> {
                builder.append(FREQ)
                builder.append('=')
                builder.append("YEARLY")
            }
            else -> {
                // The return comes before anything is appended, so a non-repeating rule produces
                // null rather than an empty string.
                return null
            }
        }
        builder.append(';')
        builder.append(WKST)
        builder.append('=')
        // With weekStartDay=1 the index is 0, which gives SU. A value outside 1..7 indexes past
        // the array and throws.
        builder.append(weekDayArray[weekStartDay - 1])
        when (freqType) {
            FREQ_WEEKLY -> {
                builder.append(';')
                builder.append(BYDAY)
                builder.append('=')
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 lines it up
                // with weekDayArray. A Wednesday start gives 4-1=3, which is WE.
                if (weekDays.isEmpty()) {
                    // 默认为当前周
                    builder.append(weekDayArray[startDate.get(Calendar.DAY_OF_WEEK) - 1])
                } else {
                    // An index outside 0..6 makes getOrNull return null, so nothing is appended
                    // for that entry.
                    weekDays.forEachIndexed { index, i ->
                        weekDayArray.getOrNull(i)?.let {
                            builder.append(it)
                            if (index < weekDays.size - 1) {
                                builder.append(',')
                            }
                        }
                    }
                }
            }
            FREQ_MONTHLY -> {
                // weekNum is written verbatim as the BYDAY value, so it must already be in that
                // form, for example 2MO. BYMONTHDAY is then left out entirely.
                weekNum?.let {
                    // 优先使用weekNum
                    builder.append(';')
                    builder.append(BYDAY)
                    builder.append('=')
                    builder.append(it)
                } ?: run {
                    builder.append(';')
                    builder.append(BYMONTHDAY)
                    builder.append('=')
                    // When monthDays is empty, the start date's day of month is used. A start on
                    // the 15th gives BYMONTHDAY=15.
                    if (monthDays.isEmpty()) {
                        // 默认为开始天为每月的日子
                        builder.append(startDate.get(Calendar.DAY_OF_MONTH))
                    } else {
                        monthDays.forEachIndexed { index, i ->
                            builder.append(i)
                            if (index < monthDays.size - 1) {
                                builder.append(',')
                            }
                        }
                    }
                }

            }
            FREQ_YEARLY -> {
                builder.append(';')
                builder.append(BYMONTHDAY)
                builder.append('=')
                // Yearly rules always carry both BYMONTHDAY and BYMONTH. With a start date of 15
                // March and empty arrays, the result is BYMONTHDAY=15;BYMONTH=3.
                if (monthDays.isEmpty()) {
                    // 默认为开始天为每月的日子
                    builder.append(startDate.get(Calendar.DAY_OF_MONTH))
                } else {
                    monthDays.forEachIndexed { index, i ->
                        builder.append(i)
                        if (index < monthDays.size - 1) {
                            builder.append(',')
                        }
                    }
                }

                builder.append(';')
                builder.append(BYMONTH)
                builder.append('=')
                // Months are written as given. With no months, the start date's month (1-based)
                // is used.
                if (months.isEmpty()) {
                    // 默认为开始的月份
                    builder.append(startDate.get(Calendar.MONTH) + 1)
                } else {
                    months.forEachIndexed { index, i ->
                        builder.append(i)
                        if (index < months.size - 1) {
                            builder.append(',')
                        }
                    }
                }
            }
            else -> {

            }
        }
        // A null or empty until is skipped. Any other value is appended unchanged, so it must
        // already be in RRULE date form.
        if (!until.isNullOrEmpty()) {
            builder.append(';')
            builder.append(UNTIL)
            builder.append('=')
            builder.append(until)
        }
        // COUNT is appended whenever count is non-null, including 0. The code does not stop UNTIL
        // and COUNT from both appearing.
        count?.let {
            builder.append(';')
            builder.append(COUNT)
            builder.append('=')
            builder.append(it)
        }


        return builder.toString()
    }

}
