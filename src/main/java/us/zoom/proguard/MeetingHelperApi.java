/*
 * Declares the meeting list, calendar, history, scheduling and room device calls that the app
 * makes through one object. Structured results come back as byte arrays or strings annotated
 * @Nullable, so each caller must handle null. Many other calls return only a boolean, and the ones
 * returning void hand back nothing from the call itself. Several calls take a meeting number with
 * an occurrence time and an event id. The event id is @Nullable in most of them, while the number
 * and time are primitives that always carry a value.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import us.zoom.component.sdk.premeetingdef.RoomDevice;

/**
 * The calls that ZmPTMeetingHelperNativeAPI answers for the rest of the app; it is the one implementation.
 */
public interface MeetingHelperApi {
    /**
     * Returns nothing, so the invitation is not this call's result. Unlike masterEventId,
     * requestId must not be null.
     */
    void getMeetingInvitationWithTime(long meetingId, long occurrenceTime, @Nullable String masterEventId, @NonNull String requestId);

    @Nullable byte[] getMeetingItemDataByNumberWithTime(long meetingNo, long occurrenceTime, @Nullable String meetingEventId);

    void getMeetingInvitation(long meetingNumber);

    @Nullable byte[] getCalendarEventByMeetingNo(long meetingNo);

    boolean deleteHistory(long meetingNo);

    boolean listOutlookCalendarEvents();

    /**
     * Returns bytes or null, and callers must check for null before reading them.
     */
    @Nullable byte[] parseMeetingURL(@NonNull String url);

    @Nullable byte[] getMeetingItemDataByID(@NonNull String meetingID);

    boolean getNoFixTimeMeetingsFromCalendar(@NonNull String callID, @NonNull String hostId);

    boolean clearAllHistories();

    void setFilterPerson(@NonNull String personId);

    boolean deleteMeetingBySrc(long meetingId, @NonNull String delSrc, long occurrenceTime, @Nullable String masterEventId);

    boolean openScheduler(@NonNull String callId, @NonNull String jsonParam);

    @Nullable String getJoinMeetingUrlForInviteCopy(long meetingNo, @NonNull String strPwdTitle, long occurrenceTime, @Nullable String meetingEventId);

    @Nullable byte[] getGoogleCalEvents();

    int getOnZoomEventJoinBtnStatusFromBuffer(@NonNull String directJoinUrl);

    boolean listGoogleCalendarEvents();

    void setAutoCallThisDeviceSettingsValue(boolean enable);

    boolean getMeetingStatus(@NonNull String meetingID, @NonNull String meetingPsw);

    /**
     * Takes the meeting as a byte array, like editMeetingWithTime and createIcsFileFromMeeting,
     * plus the time zone and scheduleFor as non-null strings.
     */
    boolean scheduleMeeting(@NonNull byte[] meetingInfo, @NonNull String timeZone, @NonNull String scheduleFor);

    @Nullable byte[] getMeetingItemDataFromCalendarSync(long meetingNo, long occurrenceTime, @Nullable String masterEventId, long originalMeetingNo);

    boolean editMeetingWithTime(@NonNull byte[] meetingInfo, @NonNull String timeZone, long occurrenceTime, @Nullable String masterEventId);

    int getSelectedCalendarProvider();

    boolean editWebinar(long meetingNo, long occurrenceTime, @Nullable String masterEventId);

    long getHistoryAtIndex(int idx);

    boolean setAlwaysMobileVideoOn(boolean bOn);

    boolean getMeetingInfo(@NonNull String meetingID, @NonNull String meetingNo);

    boolean isMeetingHasCalendarEvent(long meetingId);

    /**
     * filePaths is an array of strings rather than one path, and the meeting itself is passed as a
     * byte array.
     */
    boolean createIcsFileFromMeeting(@NonNull byte[] meetingInfo, @NonNull String[] filePaths, @NonNull String timeZoneName, long occurrenceTime, @Nullable String masterEventId);

    void getMeetingDetailForScheduler(@NonNull long meetingNum, long occurrenceTime, @Nullable String masterEventId, @NonNull String requestId);

    boolean listMeetingUpcoming(boolean isLoadPage, boolean isFromLogin, boolean isForceRefresh);

    int tryGetOnZoomEventJoinBtnStatus(@NonNull String directJoinUrl);

    boolean listMergedCalendarEventsAndMeetings(@NonNull String callID, int days, long ctmCurrent, boolean onlyCache, boolean forceReq, boolean isNewHome);

    boolean getMeetingItemDataFromCalendar(@NonNull String callID, long meetingNo, long occurrenceTime, @Nullable String masterEventId, long originalMeetingNo);

    /**
     * Besides the meeting's own numbers, it takes calendarId, eventId and recurEventId, all three
     * non-null, while meetingEventId may be null.
     */
    boolean deleteCalendarEvent(@NonNull String callId, long meetingNo, long occurrenceTime, @Nullable String meetingEventId, long originalMeetingNo, @NonNull String calendarId, @NonNull String eventId, @NonNull String recurEventId);

    long getHistoryByID(long historyId);

    boolean modifyPMI(long oldNo, long newNo);

    void checkIfNeedToListUpcomingMeeting();

    boolean setAlwaysUsePMI(boolean bOn);

    @Nullable byte[] getScheduleForPMIByHostId(@NonNull String hostId);

    /** The dial-in countries the host's account offers (MeetingInfoProtos.DialInCountryList). */
    @Nullable byte[] getDialInCountries(@NonNull String hostId);

    /** The data centers the host's account lets a meeting's data go through (MeetingInfoProtos.CustomDCInfoList). */
    @Nullable byte[] getCustomDCInfos(@NonNull String hostId);

    /** The meeting templates of the host's account (MeetingInfoProtos.MeetingTemplateList). */
    @Nullable byte[] getMeetingTemplates(@NonNull String hostId);

    boolean callOutRoomSystem(@NonNull String data, int deviceType, int roomEncrypt);

    boolean getRoomDevices(@Nullable List<RoomDevice> devices);

    boolean sendMeetingParingCode(long meetingId, @NonNull String paringCode);

    /**
     * Read together with getFilteredMeetingCount: an int index in and a nullable byte array out,
     * one filtered item per call.
     */
    @Nullable byte[] getFilteredMeetingItemByIndex(int index);

    boolean autoCallRunningLate(long meetingNumber, long occurrenceTime, @NonNull String masterEventId, long nextCallTime);

    boolean alwaysMobileVideoOn();

    @Nullable byte[] getOutlookCalendarEvents();

    boolean alwaysUsePMI();

    void uninitializeForSDK();

    boolean isMeetingListHasMorePage();

    @Nullable byte[] getEWSCalEvents();

    @NonNull int[] getCalendarBannerStyle();

    boolean listCalendarEvents();

    boolean getAutoCallThisDeviceSettingsValue();

    int getFilteredMeetingCount();

    boolean isLoadingMeetingList();

    boolean needFilterOutCalendarEvents();

    @Nullable byte[] getCalendarEvents();

    boolean cancelRoomDevice();

    /**
     * Read together with getHistoryAtIndex, which takes an int index and returns a long, not a
     * byte array.
     */
    int getHistoryCount();

    boolean usePMIByDefault();

    boolean listEWSCalendarEvents();
}
