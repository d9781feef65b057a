/*
 * Turns call timestamps and durations into display strings. Formatters are created on first use
 * and kept in object fields, and getCallTime also rewrites one shared Date field on every call.
 * getCallTime chooses an hour pattern from the device's 12/24-hour setting. It then prefixes Today
 * or Yesterday when isToday or isYesterday match; both compare dates cut down to a day through the
 * shared yyyy/MM/dd formatter. Durations are shown as mm:ss, or as hh:mm:ss from one hour up.
 */
package com.norroria.flycall.call.utils

import android.content.Context
import android.text.format.DateFormat
import com.norroria.flycall.webrtc.Logger
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object CallTimeFormatter {
    private var hour12Format: SimpleDateFormat? = null
    private var hour24Format: SimpleDateFormat? = null
    private var hour12PaddedFormat: SimpleDateFormat? = null
    private var hour24PaddedFormat: SimpleDateFormat? = null
    private var dayMonthFormat: SimpleDateFormat? = null
    /**
     * Reused by getCallTime on each call: its time is overwritten each time instead of allocating
     * a new Date.
     */
    private val messageDate = Date()
    /**
     * Builds the yyyy/MM/dd formatter on first use. isToday and isYesterday use it to reduce a
     * time to its calendar day.
     */
    private fun getCommonDateFormat(): SimpleDateFormat? {
        if (commonDateFormat == null) {
            commonDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        }
        return commonDateFormat
    }

    private var commonDateFormat: SimpleDateFormat? = null

    @JvmStatic
    fun getCallDurationTime(startTime: Long, endTime: Long): String {
        // A zero start or end gives an empty string. Otherwise the difference is formatted: start
        // 1000 and end 66000 give 65000 ms, shown as 01:05.
        return if (startTime != 0L && endTime != 0L) {
            val callDuration = endTime - startTime
            getFormattedCallDurationTime(callDuration)
        } else {
            ""
        }
    }

    @JvmStatic
    fun getCallTime(context: Context, timeStamp: Long): String {
        messageDate.time = (timeStamp)
        val is24HourFormat = DateFormat.is24HourFormat(context) //display type
        var hourSdf: Format
        val calendar = Calendar.getInstance()
        calendar.time = messageDate
        // Calendar.HOUR is the 12-hour field (0 to 11), and the pattern choice below is made on
        // it. For example, 14:05 has HOUR 2 and picks HH:mm, giving 14:05, while 22:30 has HOUR 10
        // and picks H:mm, giving 22:30.
        val hourOfDay: Int = calendar.get(Calendar.HOUR)

        // hour format
        if (is24HourFormat) {
            if (hourOfDay < 10) {
                if (hour24PaddedFormat == null) {
                    hour24PaddedFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                }
                hourSdf = hour24PaddedFormat!!
            } else {
                if (hour24Format == null) {
                    hour24Format = SimpleDateFormat("H:mm", Locale.getDefault())
                }
                hourSdf = hour24Format!!
            }
        } else {
            // 12-hour clock: an HOUR below 10 selects the padded pattern. 9:05 in the morning
            // becomes 09:05 AM, while 11:05 uses h:mm and gives 11:05 AM.
            if (hourOfDay < 10) {
                if (hour12PaddedFormat == null) {
                    hour12PaddedFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                }
                hourSdf = hour12PaddedFormat!!
            } else {
                if (hour12Format == null) {
                    hour12Format = SimpleDateFormat("h:mm aa", Locale.getDefault())
                }
                hourSdf = hour12Format!!
            }
        }
        val time = hourSdf.format(messageDate.time)
        if (dayMonthFormat == null) {
            // The pattern begins with a space, so the fallback result keeps it, reading like " 05
            // Mar, 14:05".
            dayMonthFormat = SimpleDateFormat(" dd MMM", Locale.getDefault())
        }
        val date = dayMonthFormat!!.format(messageDate.time)
        // Today is checked before Yesterday. The day-and-month text is built even when one of
        // these prefixes replaces it.
        if (isToday(messageDate)) {
            return "Today, $time"
        } else if (isYesterday(messageDate)) {
            return "Yesterday, $time"
        }
        return "$date, $time"
    }

    @JvmStatic
    fun isToday(srcDate: Date): Boolean {
        val calendar = Calendar.getInstance()
        return try {
            val today = getCommonDateFormat()!!
                .parse(getCommonDateFormat()!!.format(calendar.timeInMillis))
            val target = getCommonDateFormat()!!
                .parse(getCommonDateFormat()!!.format(srcDate))
            today == target
        } catch (e: ParseException) {
            Logger.e(e)
            false
        }
    }

    @JvmStatic
    fun isYesterday(srcDate: Date): Boolean {
        val calendar = Calendar.getInstance()
        // Moves the current time back one day, then applies the same day-only comparison as
        // isToday.
        calendar.add(Calendar.DATE, -1)
        return try {
            val yesterday: Date = getCommonDateFormat()!!
                .parse(getCommonDateFormat()!!.format(calendar.timeInMillis))
            val target: Date = getCommonDateFormat()!!
                .parse(getCommonDateFormat()!!.format(srcDate))
            yesterday == target
        } catch (e: ParseException) {
            Logger.e(e)
            false
        }
    }

    @JvmStatic
    fun getDateFromTimestamp(timeStamp: Long): String {
        // timeStamp is divided by 1000 and the quotient is used as milliseconds since the epoch.
        // For example, an input of 86400000000 gives 86400000 ms, one day after the epoch. A new
        // formatter is built on each call rather than cached.
        val date = Date(timeStamp / 1000)
        val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        return sdf.format(date.time)
    }

    @JvmStatic
    fun getFormattedCallDurationTime(timeInMilliseconds: Long): String {
        // Any duration under one second, including a negative one, gives an empty string.
        val seconds: Long = (timeInMilliseconds / 1000)
        if (seconds < 1) return ""
        // From one hour up, an hours field is added. 3725000 ms is 1 h, 62 - 60 = 2 min and 3725 -
        // 3720 = 5 s, giving 01:02:05.
        if (timeInMilliseconds >= 3600000){
        return String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(timeInMilliseconds),
            TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            timeInMilliseconds
                        )
                    ),
            TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeInMilliseconds
                        )
                    )
        )
        }else{
            // Below one hour the minutes term subtracts zero hours. 605000 ms gives 10 min and 605
            // - 600 = 5 s, shown as 10:05.
            return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                timeInMilliseconds
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                timeInMilliseconds
                            )
                        )
            )
        }
    }
}
