package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

/** Time zones by id: the zone, its short name and its current offset, and the start of a day in a zone. */
public final class TimeZoneUtils {

    private TimeZoneUtils() {
    }

    /** The zone of this id; null for a null or empty id. An unknown id gives GMT, as TimeZone does. */
    public static TimeZone getTimeZone(@Nullable String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return TimeZone.getTimeZone(id);
    }

    /** The zone's short name now (daylight time when it is in effect), for example "PST" or "PDT". */
    @NonNull
    public static String getShortName(@Nullable String id) {
        TimeZone zone = getTimeZone(id);
        if (zone == null) {
            zone = TimeZone.getDefault();
        }
        boolean daylight = zone.inDaylightTime(new java.util.Date());
        return zone.getDisplayName(daylight, TimeZone.SHORT, LocaleUtils.getLocale());
    }

    /** The zone's offset from UTC now, in milliseconds (daylight time included). */
    public static long getOffset(@Nullable String id) {
        TimeZone zone = getTimeZone(id);
        if (zone == null) {
            zone = TimeZone.getDefault();
        }
        return zone.getOffset(System.currentTimeMillis());
    }

    /** The zone's offset from UTC now as an ISO 8601 offset, for example "+05:30" or "-08:00". */
    @NonNull
    public static String getTimeZoneOffset(@Nullable String id) {
        long minutes = getOffset(id) / 60000;
        long abs = Math.abs(minutes);
        return String.format(java.util.Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }

    /** The first millisecond of the day, in the given zone, that holds timeGMT. */
    public static long startOfDay(long timeGMT, @Nullable String id) {
        TimeZone zone = getTimeZone(id);
        Calendar calendar = Calendar.getInstance(zone != null ? zone : TimeZone.getDefault());
        calendar.setTimeInMillis(timeGMT);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
