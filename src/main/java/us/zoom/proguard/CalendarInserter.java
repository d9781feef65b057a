package us.zoom.proguard;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.Nullable;

import java.util.TimeZone;

/**
 * Writes a meeting into the device calendar: a new event in the calendar of the user's account (by its e-mail),
 * else in the first calendar the user may write to. Companion of ZmMimeTypeUtils' query/update/view calls.
 */
public final class CalendarInserter {
    private static final String TAG = "CalendarInserter";

    private CalendarInserter() {
    }

    /** The new event's id, or -1 when there is no writable calendar or no calendar permission. */
    public static long insertEvent(@Nullable Activity activity, @Nullable String accountName, long start, long end,
            @Nullable String title, @Nullable String description, @Nullable String location, @Nullable String rrule) {
        if (activity == null) {
            return -1;
        }
        try {
            long calendarId = findCalendarId(activity, accountName);
            if (calendarId < 0) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.EVENT_LOCATION, location);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (StringUtils.isEmpty(rrule)) {
                values.put(CalendarContract.Events.DTEND, end);
            } else {
                // A repeating event carries its length as a duration instead of an end time.
                values.put(CalendarContract.Events.RRULE, rrule);
                values.put(CalendarContract.Events.DURATION, "P" + Math.max(0, (end - start) / 1000) + "S");
            }
            Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            return uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
        } catch (SecurityException | NumberFormatException e) {
            Logger2.warn(TAG, "insertEvent: " + e.getMessage());
            return -1;
        }
    }

    private static long findCalendarId(Activity activity, @Nullable String accountName) {
        long firstWritable = -1;
        try (Cursor c = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[] {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[] {String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null)) {
            while (c != null && c.moveToNext()) {
                if (firstWritable < 0) {
                    firstWritable = c.getLong(0);
                }
                if (accountName != null && accountName.equalsIgnoreCase(c.getString(1))) {
                    return c.getLong(0);
                }
            }
        }
        return firstWritable;
    }
}
