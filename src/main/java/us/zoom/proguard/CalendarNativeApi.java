package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmCalendarNativeAPI answers for the rest of the app; it is the one implementation.
 */
public interface CalendarNativeApi {
    void initialize();

    boolean quickStartF2FMeetingOverride(@NonNull String encryptedJson, long eventId);

    void disassociateEventForF2F(long longEventId);
}
