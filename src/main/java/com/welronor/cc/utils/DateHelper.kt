/*
 * Parses, converts and formats dates as strings and Calendar objects, mostly with Locale.US and
 * the server timezone from DateUtils. Parsing helpers return null or an empty string on bad input
 * rather than throwing; reformatDate instead hands back its input on a ParseException. The display
 * helpers fill string resources with month, day and year parts, and formatDisplayDate uses
 * isSameDay against the current server-timezone calendar to pick its "today" text.
 * getCurrentCutoffCalendar passes a server-timezone calendar into getCutoffCalendar, which moves
 * times past 23:59 to the next day's midnight. The object keeps no fields.
 */
package com.welronor.cc.utils

import android.annotation.SuppressLint
import android.content.Context
import com.instacart.library.truetime.TrueTime
import com.welronor.cc.R
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.DateUtils
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
object DateHelper {

    @JvmStatic
    fun formatCalendar(calendar: Calendar?, format: String?): String {
        // Stays empty when calendar is null or formatting throws, for example on a null or invalid
        // pattern.
        var formatedDate = ""
        try {
            calendar?.let {
                val sdf = SimpleDateFormat(format, Locale.US)
                // Assigning the calendar makes the output follow that calendar's timezone instead
                // of the device default.
                sdf.calendar = it
                formatedDate = sdf.format(it.time)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        return formatedDate
    }

    @JvmStatic
    fun convertServerDate(
        inFormat: String?,
        date: String?,
        outFormat: String?,
    ): String {
        // Any null argument returns "" without parsing.
        if (inFormat == null || date == null || outFormat == null) {
            return ""
        }
        return try {
            val dateFormat = DateUtils.getServerSimpleDateFormat(inFormat)
            val parsedDate = dateFormat.parse(date)
            val outDateFormat = DateUtils.getServerSimpleDateFormat(outFormat)
            parsedDate?.let {
                outDateFormat.format(it)
            } ?: ""
        } catch (e: Exception) {
            Logger.d(e)
            ""
        }
    }

    @JvmStatic
    fun parseUtcDate(date: String?): Calendar? {
        // Null or blank input gives null, and a malformed string also gives null through the
        // catch.
        if (date.isNullOrBlank()) {
            return null
        }

        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                // Parsing in UTC places the result at midnight UTC on the given day, whatever the
                // device timezone.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val parsedDate = dateFormat.parse(date)
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                time = parsedDate
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun formatDisplayDate(calendar: Calendar?, monthStyle: Int, context: Context): String? {
        if (calendar == null) return null
        // Holds the current moment in the server timezone, so "today" means the server's day, not
        // the device's.
        val serverCal = DateUtils.getCalendarInServerTimezone()
        val month = calendar.getDisplayName(Calendar.MONTH, monthStyle, Locale.US)
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val year = calendar.get(Calendar.YEAR).toString()

        return if (isSameDay(calendar, serverCal)) {
            context.getString(R.string.today_payment_date, month, day, year)
        } else {
            context.getString(R.string.next_payment_date, month, day, year)
        }
    }

    @JvmStatic
    fun formatDateWithMode(calendar: Calendar?, monthStyle: Int, context: Context, withNumeric: Boolean): String? {
        if (calendar == null) return null
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val year = calendar.get(Calendar.YEAR).toString()
        if (withNumeric) {
            // Calendar.MONTH is zero-based, so January's 0 becomes "1".
            val month = (calendar.get(Calendar.MONTH) + 1).toString()
            return context.getString(R.string.statement_date, month, day, year)
        }
        else {
            // monthStyle is a Calendar display style such as Calendar.SHORT or Calendar.LONG.
            val month = calendar.getDisplayName(Calendar.MONTH, monthStyle, Locale.US)
            return context.getString(R.string.non_numeric_statement_date, month, day, year)
        }


    }

    @JvmStatic
    fun reformatDate(dateStrn: String, pattern: String): String {
        val inputFormat = "yyyyMMdd"
        return try {
            val dateFormat = SimpleDateFormat(inputFormat, Locale.US)
            val date = dateFormat.parse(dateStrn)
            date?.let { SimpleDateFormat(pattern, Locale.US).format(it) } ?: ""
        } catch (e: ParseException) {
            // On a parse failure the original string is returned unchanged, so callers can receive
            // unformatted text.
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            dateStrn
        }
    }

    @JvmStatic
    fun getCurrentCalendar(): Calendar {
        return Calendar.getInstance().apply {
            time = Date.from(Instant.now())
        }
    }

    @JvmStatic
    fun getCurrentCutoffCalendar(): Calendar {
        // Current time in the server timezone, which is then checked against the cutoff.
        val cal = DateUtils.getCalendarInServerTimezone()
        return getCutoffCalendar(cal)
    }

    @JvmStatic
    fun createServerDateFormat(format: String?): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.US).apply {
            // The server-timezone calendar makes formatted and parsed values use server-local
            // time.
            calendar = DateUtils.getCalendarInServerTimezone()
        }
    }

    @JvmStatic
    fun formatLocalDate(dateFormat: String): String {
        val localCal = DateUtils.getLocalCalendar()
        val localFormat = SimpleDateFormat(dateFormat, Locale.US)
        return localFormat.format(localCal.time)
    }

    @JvmStatic
    fun isTrueTimeReady(): Boolean {
        return try {
            // Any exception is treated the same as not initialized.
            TrueTime.isInitialized()
        } catch (e: Exception) {
            Logger.d(e)
            false
        }
    }

    @JvmStatic
    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        // A null on either side, or on both, counts as not the same day.
        if (cal1 == null || cal2 == null) return false
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun parseServerDate(date: String?): Calendar? {
        // A null input returns null, and a parse failure below does too.
        if (date == null) return null

        val calendar = DateUtils.getCalendarInServerTimezone()

        val parsedDate = try {
            DateUtils.getServerSimpleDateFormat("yyyyMMdd").parse(date)
        } catch (e: Exception) {
            // a parse failure is signalled by returning null
            null
        }

        return if (parsedDate != null) {
            calendar.time = parsedDate
            calendar
        } else null

    }

    @JvmStatic
    fun toCalendar(localDate: LocalDate): Calendar {
        return Calendar.getInstance().apply {
            // clear() zeroes the time fields, giving midnight in the default timezone; monthValue
            // is 1-based while Calendar months are 0-based.
            clear()
            set(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
        }
    }

    @JvmStatic
    fun truncateToDay(calendarDate: Calendar): Calendar {
        // Works on a clone so the caller's calendar is left unchanged.
        val cal = calendarDate.clone() as Calendar
        cal.set(Calendar.HOUR, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // HOUR only resets the 12-hour field, so HOUR_OF_DAY is also set to bring PM times back to
        // midnight.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        return cal
    }

    fun getCutoffCalendar(currentDate: Calendar): Calendar {
        // Changes the timezone of the caller's calendar.
        currentDate.timeZone = DateUtils.getServerTimezone()
        val currentDateServer = currentDate.time
        val cutoffDate = currentDate.clone() as Calendar
        cutoffDate.timeZone = DateUtils.getServerTimezone()
        cutoffDate.set(Calendar.HOUR_OF_DAY, 23)
        cutoffDate.set(Calendar.MINUTE, 59)
        cutoffDate.set(Calendar.SECOND, 0)
        cutoffDate.set(Calendar.MILLISECOND, 0)
        // Reading time makes the calendar recompute its fields before they are compared or changed
        // again.
        cutoffDate.time
        // At 23:58 server time the input is returned as it is; at 23:59:30 it is not before the
        // cutoff, so the date rolls forward.
        if (currentDateServer.before(cutoffDate.time)) {
            return currentDate
        }
        // Moves to the next day at 00:00; seconds and milliseconds are already zero.
        cutoffDate.add(Calendar.DATE, 1)
        cutoffDate.set(Calendar.HOUR_OF_DAY, 0)
        cutoffDate.set(Calendar.MINUTE, 0)
        cutoffDate.time
        return cutoffDate
    }


    fun convertDashedDate(date: String?): String {
        // Expects spaces around the dashes and returns "" when the string does not match.
        return convertServerDate("MM - dd - yyyy", date, "yyyyMMdd")
    }

}
