package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Locale;
import java.util.Date;

import us.zoom.videomeetings.R;

/**
 * Times and dates (epoch milliseconds) as the user's locale and 12/24-hour setting write them.
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** "9:05 AM" or "09:05". */
    @NonNull
    public static String formatTime(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateFormat.getTimeFormat(context).format(new Date(timeMs));
    }

    /** The date alone, in the locale's medium form ("Dec 14, 2026"). */
    @NonNull
    public static String formatDate(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** The date alone ("Dec 14, 2026"), or without the year ("Dec 14") when showYear is false. */
    @NonNull
    public static String formatDate(@Nullable Context context, long timeMs, boolean showYear) {
        if (context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, timeMs,
                showYear ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /** Date and time ("Dec 14, 2026, 9:05 AM"). */
    @NonNull
    public static String formatDateTime(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, timeMs,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /** Short week day and date without the year ("Wed, Dec 16"): the date picker's labels. */
    @NonNull
    public static String formatDateShortWeekMonth(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
    }

    /** When a draft was last changed: the time for today's, else the date and time. */
    @NonNull
    public static String formatDraftTime(@Nullable Context context, long timeMs) {
        return isToday(timeMs) ? formatTime(context, timeMs) : formatDateTime(context, timeMs);
    }

    /** When a scheduled message goes out: the short week day and date, then the time ("Wed, Dec 16, 9:05 AM"). */
    @NonNull
    public static String formatScheduleTime(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return formatDateShortWeekMonth(context, timeMs) + ", " + formatTime(context, timeMs);
    }

    /**
     * A day's header in a list of messages: "Today", "Yesterday", else the short week day and date, with the year
     * when it is not this year's.
     */
    @NonNull
    public static String formatStyleV3(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        if (isToday(timeMs)) {
            return context.getString(R.string.zm_lbl_today_196942);
        }
        if (isSameDay(timeMs + DateUtils.DAY_IN_MILLIS, System.currentTimeMillis())) {
            return context.getString(R.string.zm_lbl_yesterday_196942);
        }
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context, timeMs,
                isSameYear(timeMs, System.currentTimeMillis()) ? flags | DateUtils.FORMAT_NO_YEAR : flags | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** "Today", "Tomorrow" or "Yesterday" for those days, else the date ("Dec 14, 2026"): a meeting list's day labels. */
    @NonNull
    public static String formatRelativeDay(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        int days = daysBetween(System.currentTimeMillis(), timeMs);
        if (days == 0) {
            return context.getString(R.string.zm_today_85318);
        } else if (days == 1) {
            return context.getString(R.string.zm_lbl_tomorrow_75475);
        } else if (days == -1) {
            return context.getString(R.string.zm_lbl_yesterday_196942);
        }
        return formatDate(context, timeMs);
    }

    /** formatDate for the calendar's instant. */
    @NonNull
    public static String formatDate(@Nullable Context context, @NonNull Calendar calendar) {
        return formatDate(context, calendar.getTimeInMillis());
    }

    /** formatTime for the calendar's instant; no calendar (no time chosen yet) gives "". */
    @NonNull
    public static String formatTime(@Nullable Context context, @Nullable Calendar calendar) {
        return calendar == null ? "" : formatTime(context, calendar.getTimeInMillis());
    }

    /** formatDateTime in the app's context. */
    @NonNull
    public static String formatDateTime(long timeMs) {
        return formatDateTime(AppContextHolder.getContext(), timeMs);
    }

    /** formatTime (hours and minutes) in the app's context. */
    @NonNull
    public static String formatTimeMin(long timeMs) {
        return formatTime(AppContextHolder.getContext(), timeMs);
    }

    /** A length in seconds as "MM:SS" or "H:MM:SS"; a negative length shows as zero. */
    @NonNull
    public static String formatDuration(int seconds) {
        return DateUtils.formatElapsedTime(Math.max(0, seconds));
    }

    /** A length in milliseconds, written like {@link #formatDuration(int)}. */
    @NonNull
    public static String formatDuration(long millis) {
        return formatDuration((int) (millis / 1000));
    }

    /** A length in seconds always with its hours, as "HH:MM:SS" (the recording timer); a negative length shows as zero. */
    @NonNull
    public static String formatDurationWithHourMode(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /** Time elapsed (seconds) as "MM:SS" or "H:MM:SS". */
    @NonNull
    public static String formatElapsedTime(long seconds) {
        return DateUtils.formatElapsedTime(Math.max(0, seconds));
    }

    /** Time left (seconds) as "MM:SS" or "H:MM:SS". */
    @NonNull
    public static String formatCountdown(long seconds) {
        return DateUtils.formatElapsedTime(Math.max(0, seconds));
    }

    /** Midnight (local time) that starts the day of timeMs. */
    public static long toDayStart(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of today. */
    public static long getEndOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toDayStart(System.currentTimeMillis()));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** The last millisecond of this week (the locale's first day of the week starts the next one). */
    public static long getEndOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toDayStart(System.currentTimeMillis()));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static boolean isSameDay(long time1, long time2) {
        return toDayStart(time1) == toDayStart(time2);
    }

    public static boolean isSameMonth(long time1, long time2) {
        Calendar c1 = calendarOf(time1);
        Calendar c2 = calendarOf(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    public static boolean isSameYear(long time1, long time2) {
        return calendarOf(time1).get(Calendar.YEAR) == calendarOf(time2).get(Calendar.YEAR);
    }

    public static boolean isToday(long timeMs) {
        return isSameDay(timeMs, System.currentTimeMillis());
    }

    public static boolean isTomorrow(long timeMs) {
        return daysBetween(System.currentTimeMillis(), timeMs) == 1;
    }

    /** Calendar days from the day of from to the day of to (negative when to is earlier). */
    public static int daysBetween(long from, long to) {
        Calendar c1 = calendarOf(toDayStart(from));
        Calendar c2 = calendarOf(toDayStart(to));
        int sign = 1;
        if (c2.before(c1)) {
            Calendar t = c1;
            c1 = c2;
            c2 = t;
            sign = -1;
        }
        int days = 0;
        while (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            days += c1.getActualMaximum(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR) + 1;
            c1.set(Calendar.DAY_OF_YEAR, 1);
            c1.add(Calendar.YEAR, 1);
        }
        days += c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);
        return sign * days;
    }

    /** Calendar days between the two times, without sign. */
    public static int getDayDifference(long time1, long time2) {
        return Math.abs(daysBetween(time1, time2));
    }

    /** 0 when time is on the day of reference, else the signed number of days from reference to time. */
    public static int compareDays(long time, long reference) {
        return daysBetween(reference, time);
    }

    /** Within the seven days that end today (today included). */
    public static boolean isInLastWeek(long timeMs) {
        int days = daysBetween(timeMs, System.currentTimeMillis());
        return days >= 0 && days < 7;
    }

    /** Within the thirty days that end today (today included). */
    public static boolean isInLastMonth(long timeMs) {
        int days = daysBetween(timeMs, System.currentTimeMillis());
        return days >= 0 && days < 30;
    }

    @NonNull
    private static Calendar calendarOf(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        return calendar;
    }
}
