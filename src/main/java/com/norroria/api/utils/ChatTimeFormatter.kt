/*
 * Turns chat, call and last-seen timestamps into display strings, using 12- or 24-hour time from
 * the device setting and labels such as Today or Yesterday. Message and recent-chat timestamps
 * arrive in microseconds and are divided by 1000. Call times are in milliseconds, and last-seen
 * values are seconds before now. Formatter instances are created on first use and kept in the
 * object's fields. getCallTime and getRecentChatTime both overwrite the one shared messageDate
 * before formatting it.
 */
package com.norroria.api.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.norroria.R
import com.norroria.flycommons.LogMessage
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object ChatTimeFormatter {


    /**
     * This and the next three hour formats are built the first time getDateHourFormat selects them
     * and are reused afterwards.
     */
    private var twelveHourPaddedFormat: SimpleDateFormat? = null
    private var twelveHourFormat: SimpleDateFormat? = null

    private var twentyFourHourPaddedFormat: SimpleDateFormat? = null
    private var twentyFourHourFormat: SimpleDateFormat? = null

    private var recentChatDateFormat: SimpleDateFormat? = null

    private var callDateFormat: SimpleDateFormat? = null
    private var commonDateFormat: SimpleDateFormat? = null

    /**
     * A single reused Date whose time is overwritten by getCallTime and getRecentChatTime, so its
     * value only matters during one of those calls.
     */
    private val messageDate = Date()


    /**
     * Lazily creates the yyyy/MM/dd formatter shared by the day checks, the recent-chat dates of
     * other years and isDatesAreSame.
     */
    private fun getCommonDateFormat(): SimpleDateFormat? {
        if (commonDateFormat == null) {
            commonDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        }
        return commonDateFormat
    }

    private fun formatTimeOfDay(context: Context, date: Date): String {
        // Reads the device's 24-hour preference on every call, so a settings change applies to the
        // next formatted time.
        val hourFormat = if (DateFormat.is24HourFormat(context)) 24 else 12
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The hour is read after the calendar is set to the given date
        val calendarHour = calendar.get(Calendar.HOUR)
        // Padding is chosen from calendarHour, the hour of the given date.
        val dateHourFormat = getDateHourFormat(hourFormat, calendarHour)

        // Calendar.HOUR runs 0 to 11, so 13:05 gives hour 1 and, in 12-hour mode, the padded
        // pattern prints 01:05 PM, while 10:05 picks h:mm and prints 10:05 AM.
        return dateHourFormat.format(date.time)
    }

    /**
     * Picks one of four cached patterns: format 12 selects the hh or h patterns and any other
     * value the HH or H patterns, with the zero-padded one used when calendarHour is below 10;
     * padding only changes the output for hours that would otherwise print as one digit.
     */
    private fun getDateHourFormat(format: Int, calendarHour: Int): SimpleDateFormat {
        return if (format == 12) {
            if (calendarHour < 10) {
                if (twelveHourPaddedFormat == null) {
                    twelveHourPaddedFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                }
                twelveHourPaddedFormat!!
            } else {
                if (twelveHourFormat == null) {
                    twelveHourFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
                }
                twelveHourFormat!!
            }
        } else {
            if (calendarHour < 10) {
                if (twentyFourHourPaddedFormat == null) {
                    twentyFourHourPaddedFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                }
                twentyFourHourPaddedFormat!!
            } else {
                if (twentyFourHourFormat == null) {
                    twentyFourHourFormat = SimpleDateFormat("H:mm", Locale.getDefault())
                }
                twentyFourHourFormat!!
            }
        }
    }

    /**
     * @param startTime
     * @param endTime
     * @return formatted duration between startTime and endTime
     */

    fun getCallDurationTime(startTime: Long, endTime: Long) =
        if (startTime != 0L && endTime != 0L)
            /**
             * A zero start or end time is treated as unset and yields an empty string; otherwise
             * the millisecond difference is formatted, e.g. 1000 to 66000 gives 01:05.
             */
            getFormattedCallDurationTime(endTime - startTime) else ""

    /**
     * @param epochTime: time in milliseconds
     * @return call time in date format
     */

    fun getCallTime(context: Context, epochTime: Long): String {
        // Overwrites the shared messageDate; epochTime here is in milliseconds, unlike the
        // microsecond inputs of the message methods.
        messageDate.time = epochTime
        val time = formatTimeOfDay(context, messageDate)
        if (callDateFormat == null) {
            // The pattern starts with a space that carries into the result, e.g. " 05 Mar, 09:15
            // AM".
            callDateFormat = SimpleDateFormat(" dd MMM", Locale.getDefault())
        }
        val date = callDateFormat!!.format(messageDate.time)
        // The today check runs before the yesterday check; only older dates use the day-and-month
        // text, and the labels are cased differently, Today versus yesterday.
        return if (isToday(messageDate)) {
            "Today, $time"
        } else if (isYesterday(messageDate)) {
            "yesterday, $time"
        } else {
            "$date, $time"
        }
    }

    /**
     * @param timeStamp: message time stamp in microseconds
     * @return time in respective formats
     */

    fun getDateFromTimestamp(timeStamp: Long): String {

        // Divides microseconds by 1000 to get milliseconds; a new formatter is created on each
        // call instead of being cached.
        val date = Date(timeStamp/1000)
        return SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date.time)
    }

    /**
     * @param timeInMilliseconds: time in milliseconds
     * @return time in HH:MM:SS
     */

    fun getFormattedCallDurationTime(timeInMilliseconds: Long): String {
        // Durations under one second, negative ones included, give an empty string.
        if (timeInMilliseconds < 1000) return ""
        return when {
            // From one hour up the output is HH:MM:SS, with whole hours subtracted from the
            // minutes and whole minutes from the seconds, so 3725000 ms gives 01:02:05; below an
            // hour only MM:SS is shown, so 65000 ms gives 01:05.
            timeInMilliseconds >= 1000 * 60 * 60 -> String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMilliseconds),
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
                )
            )
            else -> String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
                )
            )
        }
    }

    /**
     * @param epochTime: time in microseconds
     * @return message time in actual format
     */

    fun getFormattedMessageTime(context: Context?, epochTime: Long): String {
        // Converts the microsecond timestamp to milliseconds.
        val date = Date(epochTime / 1000)
        val sdf = Calendar.getInstance()
        sdf.time = date
        // Unlike formatTimeOfDay this uses HOUR_OF_DAY, 0 to 23, so in 12-hour mode 13:05 picks
        // the unpadded pattern and shows 1:05 PM, while 09:05 shows 09:05 AM.
        val hours = sdf.get(Calendar.HOUR_OF_DAY)
        val hourFormat = if (DateFormat.is24HourFormat(context)) 24 else 12
        val dateHourFormat = getDateHourFormat(hourFormat, hours)
        return dateHourFormat.format(date.time)
    }


    /**
     * @param lastSeen
     * @return time in last seen format
     */
    // LastSeen format -> 12 hrs or 30 min from now
    fun getLastSeenTime(context: Context, lastSeen: Long, isPresenceChanged: Boolean = false): String {
        var lastSeenTimeStamp = ""
        // -1 means no last-seen value and gives an empty string; 0 means online unless
        // isPresenceChanged is set, in which case it falls through and describes the current
        // moment.
        if (lastSeen == -1L) return ""
        if (lastSeen == 0L && !isPresenceChanged) return "Online"
        val timeInMillis: Calendar = Calendar.getInstance()
        // lastSeen counts seconds before now, so subtracting it from the current time gives the
        // moment last seen; the value is narrowed to Int first.
        timeInMillis.add(Calendar.SECOND, -lastSeen.toInt())
        val strTime = DateUtils.getRelativeTimeSpanString(
            context,
            timeInMillis.getTimeInMillis(),
            true
        ).toString()
        // A last seen time on the previous calendar day replaces the relative text with "on Yesterday".
        lastSeenTimeStamp = if (isYesterday(timeInMillis.time))
            "on Yesterday"
        else
            strTime
        // The chosen text is inserted into the last-seen status string resource.
        return String.format(context.getString(R.string.fly_info_status_last_seen), lastSeenTimeStamp)

    }

    @JvmStatic
    fun getLastSeenTimeStamp(lastSeen: Long, isPresenceChanged: Boolean = false) : String {
        // Uses the same sentinels as getLastSeenTime but returns "0" for online, and otherwise the
        // epoch milliseconds of now minus lastSeen seconds, e.g. 60 gives the time one minute ago.
        if (lastSeen == -1L) return ""
        if (lastSeen == 0L && !isPresenceChanged) return "0"
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.add(Calendar.SECOND, -lastSeen.toInt())
        return calendar1.timeInMillis.toString()
    }

    /**
     * @param epochTime: time in microseconds
     * @return message time in recent format
     */

    // Recent chat time format -> 7:45 pm
    fun getRecentChatTime(context: Context, epochTime: Long): String {
        // Converts microseconds to milliseconds and stores the result in the shared messageDate.
        val messageTime = epochTime / 1000
        messageDate.time = messageTime
        val time = formatTimeOfDay(context, messageDate)
        val date: String
        val now = Calendar.getInstance()
        val currentYear = now[Calendar.YEAR]
        val cal = Calendar.getInstance()
        cal.time = messageDate
        // The date text is built before the day checks, as dd-MMM within the current year and
        // yyyy/MM/dd otherwise, and is only returned when the message is from neither today nor
        // yesterday.
        if (currentYear == cal[Calendar.YEAR]) {
            if (recentChatDateFormat == null) {
                recentChatDateFormat = SimpleDateFormat("dd-MMM", Locale.getDefault())
            }
            date = recentChatDateFormat!!.format(messageDate.time)
        } else {
            date = getCommonDateFormat()!!.format(messageDate.time)
        }
        // Today shows only the time of day, and yesterday a fixed label.
        return if (isToday(messageDate)) {
            time
        } else if (isYesterday(messageDate)) {
             "Yesterday"
        } else{
            date
        }

    }

    fun isDatesAreSame(timeStamp1: Long, timeStamp2: Long): Boolean {
        return try {
            // Both inputs are microseconds; equal yyyy/MM/dd strings mean the same local calendar
            // day, and any exception gives false.
            val date1 = getCommonDateFormat()!!.format(timeStamp1/1000)
            val date2 = getCommonDateFormat()!!.format(timeStamp2/1000)
            date1 == date2
        } catch (e: Exception) {
            false
        }
    }

    private fun isToday(srcDate: Date): Boolean {
        val cal1 = Calendar.getInstance()
        try {
            // Formatting and then parsing drops the time of day, leaving midnight of each date, so
            // Date equality compares only the calendar day.
            val date =  getCommonDateFormat()!!.parse(
                getCommonDateFormat()!!.format(cal1.timeInMillis)
            )
            return date ==
                    getCommonDateFormat()!!.parse(getCommonDateFormat()!!.format(srcDate))
        } catch (e: ParseException) {
            // A parse failure is logged, and the method then returns false.
            LogMessage.e(e)
        }
        return false
    }

    private fun isYesterday(srcDate: Date): Boolean {
        val cal = Calendar.getInstance()
        // Moves the reference back one day; the comparison then works as in isToday.
        cal.add(Calendar.DATE, -1)
        try {
            val date =  getCommonDateFormat()!!.parse(
                getCommonDateFormat()!!.format(cal.timeInMillis)
            )
            return date ==
                    getCommonDateFormat()!!.parse(getCommonDateFormat()!!.format(srcDate))
        } catch (e: ParseException) {
            LogMessage.e(e)
        }
        return false
    }
}
