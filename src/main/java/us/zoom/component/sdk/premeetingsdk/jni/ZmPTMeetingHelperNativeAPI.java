/*
 * Logs each call to a meeting-helper interface and hands it to a native method, so the Java side
 * keeps no logic of its own. Each public method writes one log line under the shared tag, then
 * calls a private native counterpart with the same arguments in the same order, and returns that
 * result unchanged. The class has no instance fields. Any state that one call leaves for another,
 * such as a list request followed by a read of its results, is held outside this class. Nothing
 * here checks arguments or results beyond what the log line needs.
 */
package us.zoom.component.sdk.premeetingsdk.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.premeetingdef.RoomDevice;
import us.zoom.proguard.Logger2;
import com.belrozo.videobox.ptapp.MeetingHelper;

/**
 * Logs every call and forwards it to the matching native meeting helper method.
 */
public class ZmPTMeetingHelperNativeAPI implements MeetingHelper {
    /**
     * Every log line in the class uses this one tag. It does not spell the class name, so a search
     * of the logs for the class name finds no entries.
     */
    private static final String LOG_TAG = "ZmMeetingHelperNativeAPI";

    /**
     * The private native declarations that follow are bound by JNI naming to this package, this
     * class and each method name. Renaming any of them, or moving the class, breaks the binding.
     * Calling one before the library that implements it is loaded throws UnsatisfiedLinkError.
     */
    private native byte[] getMeetingItemDataByNumberWithTimeImpl(long meetingNo, long occurrenceTime, @Nullable String meetingEventId);

    private native void uninitializeForSDKImpl();

    private native String getJoinMeetingUrlForInviteCopyImpl(long meetingNo, @NonNull String strPwdTitle, long occurrenceTime, @Nullable String meetingEventId);

    @Nullable
    private native byte[] getMeetingItemDataByIDImpl(@NonNull String meetingID);

    /**
     * Gives the plain invitation request. The native method with the extra occurrence and event
     * arguments has the separate name getMeetingInvitationImpl2, so the two declarations never
     * share a name.
     */
    private native void getMeetingInvitationImpl(long meetingNumber);

    private native void getMeetingInvitationImpl2(long meetingId, long occurrenceTime, @Nullable String masterEventId, @NonNull String requestId);

    private native void getMeetingDetailForSchedulerImpl(@NonNull long meetingNum, long occurrenceTime, @Nullable String masterEventId, @NonNull String requestId);

    private native boolean alwaysUsePMIImpl();

    private native boolean alwaysMobileVideoOnImpl();

    private native boolean setAlwaysUsePMIImpl(boolean bOn);

    private native boolean setAlwaysMobileVideoOnImpl(boolean bOn);

    private native boolean usePMIByDefaultImpl();

    @Nullable
    private native byte[] parseMeetingURLImpl(@NonNull String url);

    private native boolean isMeetingListHasMorePageImpl();

    private native boolean isLoadingMeetingListImpl();

    /**
     * The three flags are passed straight through in order. A caller that swaps isLoadPage and
     * isForceRefresh still compiles, because all three are boolean.
     */
    private native boolean listMeetingUpcomingImpl(boolean isLoadPage, boolean isFromLogin, boolean isForceRefresh);

    private native int getFilteredMeetingCountImpl();

    @Nullable
    private native byte[] getFilteredMeetingItemByIndexImpl(int index);

    private native int getHistoryCountImpl();

    /**
     * Returns a long for a history slot. Nothing on the Java side checks the index against
     * getHistoryCountImpl.
     */
    private native long getHistoryAtIndexImpl(int idx);

    private native void setFilterPersonImpl(@NonNull String personId);

    private native boolean deleteHistoryImpl(long meetingNo);

    private native boolean clearAllHistoriesImpl();

    private native boolean getMeetingStatusImpl(@NonNull String meetingID, @NonNull String meetingPsw);

    private native boolean getMeetingInfoImpl(@NonNull String meetingID, @NonNull String meetingNo);

    private native boolean editWebinarImpl(long meetingNo, long occurrenceTime, @Nullable String masterEventId);

    private native boolean isMeetingHasCalendarEventImpl(long meetingId);

    private native boolean deleteMeetingBySrcImpl(long meetingId, @NonNull String delSrc, long occurrenceTime, @Nullable String masterEventId);

    private native boolean callOutRoomSystemImpl(@NonNull String data, int deviceType, int roomEncrypt);

    private native int getSelectedCalendarProviderImpl();

    private native boolean listCalendarEventsImpl();

    @Nullable
    private native byte[] getCalendarEventsImpl();

    private native boolean listOutlookCalendarEventsImpl();

    @Nullable
    private native byte[] getOutlookCalendarEventsImpl();

    private native boolean listGoogleCalendarEventsImpl();

    @Nullable
    private native byte[] getGoogleCalEventsImpl();

    private native boolean listEWSCalendarEventsImpl();

    @Nullable
    private native byte[] getEWSCalEventsImpl();

    private native boolean getAutoCallThisDeviceSettingsValueImpl();

    private native void setAutoCallThisDeviceSettingsValueImpl(boolean enable);

    @Nullable
    private native byte[] getMeetingItemDataFromCalendarSyncImpl(long meetingNo, long occurrenceTime, @Nullable String masterEventId, long originalMeetingNo);

    private native boolean getMeetingItemDataFromCalendarImpl(@NonNull String callID, long meetingNo, long occurrenceTime, @Nullable String masterEventId, long originalMeetingNo);

    private native boolean getNoFixTimeMeetingsFromCalendarImpl(@NonNull String callId, @NonNull String hostId);

    private native boolean listMergedCalendarEventsAndMeetingsImpl(@NonNull String callID, int days, long ctmCurrent, boolean onlyCache, boolean forceReq, boolean isNewHome);

    private native boolean deleteCalendarEventImpl(@NonNull String callId, long meetingNo, long occurrenceTime, @Nullable String meetingEventId, long originalMeetingNo, @NonNull String calendarId, @NonNull String eventId, @NonNull String recurEventId);

    private native boolean openSchedulerImpl(@NonNull String callId, @NonNull String jsonParam);

    private native boolean modifyPMIImpl(long oldNo, long newNo);

    @Nullable
    private native byte[] getCalendarEventByMeetingNoImpl(long meetingNo);

    private native boolean needFilterOutCalendarEventsImpl();

    private native int tryGetOnZoomEventJoinBtnStatusImpl(@NonNull String directJoinUrl);

    private native int getOnZoomEventJoinBtnStatusFromBufferImpl(@NonNull String directJoinUrl);

    /**
     * Takes the meeting as an opaque byte array. Only the public wrapper reads its length, and
     * then only for the log.
     */
    private native boolean editMeetingWithTimeImpl(@NonNull byte[] meetingInfo, @NonNull String timeZone, long occurrenceTime, @Nullable String masterEventId);

    private native boolean autoCallRunningLateImpl(long meetingNumber, long occurrenceTime, @NonNull String masterEventId, long nextCallTime);

    private native boolean scheduleMeetingImpl(@NonNull byte[] meetingInfo, @NonNull String timeZone, @NonNull String scheduleFor);

    private native boolean sendMeetingParingCodeImpl(long meetingId, @NonNull String paringCode);

    private native boolean cancelRoomDeviceImpl();

    private native long getHistoryByIDImpl(long historyID);

    /**
     * The native side receives the caller's list object itself, not a copy made here. The public
     * wrapper accepts a null list and passes it on as is.
     */
    private native boolean getRoomDevicesImpl(@NonNull List<RoomDevice> devices);

    /**
     * The file paths arrive as a String array. The wrapper logs the whole array but otherwise
     * passes it through untouched.
     */
    private native boolean createIcsFileFromMeetingImpl(@NonNull byte[] meetingInfo, @NonNull String[] filePaths, @NonNull String timeZoneName, long occurrenceTime, @Nullable String masterEventId);

    private native void checkIfNeedToListUpcomingMeetingImpl();

    @Nullable
    private native byte[] getScheduleForPMIByHostIdImpl(@NonNull String hostId);

    @Nullable
    private native byte[] getDialInCountriesImpl(@NonNull String hostId);

    @Nullable
    private native byte[] getCustomDCInfosImpl(@NonNull String hostId);

    @Nullable
    private native byte[] getMeetingTemplatesImpl(@NonNull String hostId);

    /**
     * Declared non-null, and the public wrapper returns the array without inspecting it.
     */
    @NonNull
    private native int[] getCalendarBannerStyleImpl();

    /**
     * Its log line is labelled getMeetingInvitation(), the same label the one-argument overload
     * below uses. Log entries for the two can only be told apart by their argument names,
     * meetingId versus meetingNumber.
     */
    @Override
    public void getMeetingInvitationWithTime(long meetingId, long occurrenceTime, @Nullable String masterEventId, @NonNull String requestId) {
        Logger2.log(LOG_TAG, "getMeetingInvitation() called with: meetingId = [" + meetingId + "], occurrenceTime = [" + occurrenceTime + "], masterEventId = [" + masterEventId + "], requestId = [" + requestId + "]");

        // Routes to the Impl2 native method, not to getMeetingInvitationImpl. The argument order
        // is kept: meetingId, occurrenceTime, masterEventId, requestId.
        this.getMeetingInvitationImpl2(meetingId, occurrenceTime, masterEventId, requestId);
    }

    @Override
    @Nullable
    public byte[] getMeetingItemDataByNumberWithTime(long meetingNo, long occurrenceTime, @Nullable String meetingEventId) {
        Logger2.log(LOG_TAG, "getMeetingItemDataByNumberWithTime() called with: meetingNo = [" + meetingNo + "], occurrenceTime = [" + occurrenceTime + "], meetingEventId = [" + meetingEventId + "]");

        return this.getMeetingItemDataByNumberWithTimeImpl(meetingNo, occurrenceTime, meetingEventId);
    }

    /**
     * Needs only the meeting number. This is the one-argument form next to
     * getMeetingInvitationWithTime.
     */
    @Override
    public void getMeetingInvitation(long meetingNumber) {
        Logger2.log(LOG_TAG, "getMeetingInvitation() called with: meetingNumber = [" + meetingNumber + "]");

        this.getMeetingInvitationImpl(meetingNumber);
    }

    /**
     * Returns whatever bytes the native side produces, or null. The array is not parsed or checked
     * here.
     */
    @Override
    @Nullable
    public byte[] getCalendarEventByMeetingNo(long meetingNo) {
        Logger2.log(LOG_TAG, "getCalendarEventByMeetingNo() called with: meetingNo = [" + meetingNo + "]");

        return this.getCalendarEventByMeetingNoImpl(meetingNo);
    }

    @Override
    public boolean deleteHistory(long meetingNo) {
        Logger2.log(LOG_TAG, "deleteHistory() called with: meetingNo = [" + meetingNo + "]");

        return this.deleteHistoryImpl(meetingNo);
    }

    /**
     * Only triggers the native listing and reports its boolean. The events themselves are read
     * through getOutlookCalendarEvents, and nothing in this class makes sure that call comes after
     * this one.
     */
    @Override
    public boolean listOutlookCalendarEvents() {
        Logger2.log(LOG_TAG, "listOutlookCalendarEvents() called");

        return this.listOutlookCalendarEventsImpl();
    }

    /**
     * The full URL is written to the log before parsing, so the log holds it even when
     * parseMeetingURLImpl returns null.
     */
    @Override
    @Nullable
    public byte[] parseMeetingURL(@NonNull String url) {
        Logger2.log(LOG_TAG, "parseMeetingURL() called with: url = [" + url + "]");

        return this.parseMeetingURLImpl(url);
    }

    @Override
    @Nullable
    public byte[] getMeetingItemDataByID(@NonNull String meetingID) {
        Logger2.log(LOG_TAG, "getMeetingItemDataByID() called with: meetingID = [" + meetingID + "]");

        return this.getMeetingItemDataByIDImpl(meetingID);
    }

    @Override
    public boolean getNoFixTimeMeetingsFromCalendar(@NonNull String callID, @NonNull String hostId) {
        Logger2.log(LOG_TAG, "getNoFixTimeMeetingsFromCalendar() called with: callID = [" + callID + "], hostId = [" + hostId + "]");

        return this.getNoFixTimeMeetingsFromCalendarImpl(callID, hostId);
    }

    @Override
    public boolean clearAllHistories() {
        Logger2.log(LOG_TAG, "clearAllHistories() called");

        return this.clearAllHistoriesImpl();
    }

    /**
     * The person id is handed on as is. Any effect on later filtered-meeting reads, such as
     * getFilteredMeetingCount, happens outside this class.
     */
    @Override
    public void setFilterPerson(@NonNull String personId) {
        Logger2.log(LOG_TAG, "setFilterPerson() called with: personId = [" + personId + "]");

        this.setFilterPersonImpl(personId);
    }

    @Override
    public boolean deleteMeetingBySrc(long meetingId, @NonNull String delSrc, long occurrenceTime, @Nullable String masterEventId) {
        Logger2.log(LOG_TAG, "deleteMeetingBySrc() called with: meetingId = [" + meetingId + "], delSrc = [" + delSrc + "], occurrenceTime = [" + occurrenceTime + "], masterEventId = [" + masterEventId + "]");

        return this.deleteMeetingBySrcImpl(meetingId, delSrc, occurrenceTime, masterEventId);
    }

    /**
     * Logs the whole JSON parameter string verbatim under the label jSONParam, then passes it
     * unchanged.
     */
    @Override
    public boolean openScheduler(@NonNull String callId, @NonNull String jsonParam) {
        Logger2.log(LOG_TAG, "openScheduler() called with: callId = [" + callId + "], jSONParam = [" + jsonParam + "]");

        return this.openSchedulerImpl(callId, jsonParam);
    }

    /**
     * The returned String comes straight from native code and may be null, as the annotation says.
     */
    @Override
    @Nullable
    public String getJoinMeetingUrlForInviteCopy(long meetingNo, @NonNull String strPwdTitle, long occurrenceTime, @Nullable String meetingEventId) {
        Logger2.log(LOG_TAG, "getJoinMeetingUrlForInviteCopy() called with: meetingNo = [" + meetingNo + "], strPwdTitle = [" + strPwdTitle + "], occurrenceTime = [" + occurrenceTime + "], meetingEventId = [" + meetingEventId + "]");

        return this.getJoinMeetingUrlForInviteCopyImpl(meetingNo, strPwdTitle, occurrenceTime, meetingEventId);
    }

    @Override
    @Nullable
    public byte[] getGoogleCalEvents() {
        Logger2.log(LOG_TAG, "getGoogleCalEvents() called");

        return this.getGoogleCalEventsImpl();
    }

    /**
     * Calls the buffer-based native lookup. The similarly named tryGetOnZoomEventJoinBtnStatus
     * further down calls a different native method with the same URL argument.
     */
    @Override
    public int getOnZoomEventJoinBtnStatusFromBuffer(@NonNull String directJoinUrl) {
        Logger2.log(LOG_TAG, "getOnZoomEventJoinBtnStatusFromBuffer() called with: directJoinUrl = [" + directJoinUrl + "]");

        return this.getOnZoomEventJoinBtnStatusFromBufferImpl(directJoinUrl);
    }

    /**
     * Same list-then-get split as the Outlook pair. The results come from getGoogleCalEvents.
     */
    @Override
    public boolean listGoogleCalendarEvents() {
        Logger2.log(LOG_TAG, "listGoogleCalendarEvents() called");

        return this.listGoogleCalendarEventsImpl();
    }

    @Override
    public void setAutoCallThisDeviceSettingsValue(boolean enable) {
        Logger2.log(LOG_TAG, "setAutoCallThisDeviceSettingsValue() called with: enable = [" + enable + "]");

        this.setAutoCallThisDeviceSettingsValueImpl(enable);
    }

    @Override
    public boolean getMeetingStatus(@NonNull String meetingID, @NonNull String meetingPsw) {
        // The password itself is never written to the log.
        Logger2.log(LOG_TAG, "getMeetingStatus() called with: meetingID = [" + meetingID + "], meetingPsw = [" + (meetingPsw != null ? "***" : null) + "]");

        // The password is passed unchanged to native code. Only the log text is masked: a non-null
        // password becomes ***, and a null one is logged as null.
        return this.getMeetingStatusImpl(meetingID, meetingPsw);
    }

    @Override
    public boolean scheduleMeeting(@NonNull byte[] meetingInfo, @NonNull String timeZone, @NonNull String scheduleFor) {
        // Builds the log text piece by piece. Reading meetingInfo.length throws
        // NullPointerException for a null array, so a null meetingInfo never reaches
        // scheduleMeetingImpl.
        StringBuilder sb2 = new StringBuilder("scheduleMeeting() called with: meetingInfo length = [");
        sb2.append(meetingInfo.length);
        sb2.append("], timeZone = [");
        sb2.append(timeZone);
        sb2.append("], scheduleFor = [");
        sb2.append(scheduleFor);
        sb2.append("]");
        // The log records only the size of the meeting payload, never its bytes. A 512-byte array
        // logs as meetingInfo length = [512].
        Logger2.log(LOG_TAG, sb2.toString());

        // The payload, time zone and scheduleFor value go to native code in the same order they
        // were logged.
        return this.scheduleMeetingImpl(meetingInfo, timeZone, scheduleFor);
    }

    @Override
    @Nullable
    public byte[] getMeetingItemDataFromCalendarSync(long meetingNo, long occurrenceTime, @Nullable String masterEventId, long originalMeetingNo) {
        // This synchronous variant returns the meeting bytes directly.
        // getMeetingItemDataFromCalendar, further down, returns only a boolean.
        Logger2.log(LOG_TAG, "getMeetingItemDataFromCalendarSync() called with: meetingNo = [" + meetingNo + "], occurrenceTime = [" + occurrenceTime + "], masterEventId = [" + masterEventId + "], originalMeetingNo = [" + originalMeetingNo + "]");

        return this.getMeetingItemDataFromCalendarSyncImpl(meetingNo, occurrenceTime, masterEventId, originalMeetingNo);
    }

    @Override
    public boolean editMeetingWithTime(@NonNull byte[] meetingInfo, @NonNull String timeZone, long occurrenceTime, @Nullable String masterEventId) {
        // Like scheduleMeeting, the log uses meetingInfo.length, so a null array fails here before
        // the native edit runs.
        StringBuilder sb2 = new StringBuilder("editMeetingWithTime() called with: meetingInfo length = [");
        sb2.append(meetingInfo.length);
        sb2.append("], timeZone = [");
        sb2.append(timeZone);
        sb2.append("], occurrenceTime = [");
        sb2.append(occurrenceTime);
        sb2.append("], masterEventId = [");
        sb2.append(masterEventId);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        // A null masterEventId is allowed. It is logged as the text null and passed to native code
        // as null.
        return this.editMeetingWithTimeImpl(meetingInfo, timeZone, occurrenceTime, masterEventId);
    }

    @Override
    public int getSelectedCalendarProvider() {
        Logger2.log(LOG_TAG, "getSelectedCalendarProvider() called");

        return this.getSelectedCalendarProviderImpl();
    }

    /**
     * Builds the same kind of text with a StringBuilder as the one-line concatenations elsewhere.
     * For example, meetingNo 123, occurrenceTime 0 and a null masterEventId give editWebinar()
     * called with: meetingNo = [123], occurrenceTime = [0], masterEventId = [null].
     */
    @Override
    public boolean editWebinar(long meetingNo, long occurrenceTime, @Nullable String masterEventId) {
        StringBuilder sb2 = new StringBuilder("editWebinar() called with: meetingNo = [");
        sb2.append(meetingNo);
        sb2.append("], occurrenceTime = [");
        sb2.append(occurrenceTime);
        sb2.append("], masterEventId = [");
        sb2.append(masterEventId);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        return this.editWebinarImpl(meetingNo, occurrenceTime, masterEventId);
    }

    /**
     * The index is not range-checked. For example, idx 3 logs idx = [3] and goes to
     * getHistoryAtIndexImpl whatever getHistoryCount currently returns.
     */
    @Override
    public long getHistoryAtIndex(int idx) {
        Logger2.log(LOG_TAG, "getHistoryAtIndex() called with: idx = [" + idx + "]");

        return this.getHistoryAtIndexImpl(idx);
    }

    @Override
    public boolean setAlwaysMobileVideoOn(boolean bOn) {
        // Passes the requested value on. The boolean returned is the native method's own result,
        // not the stored setting.
        Logger2.log(LOG_TAG, "setAlwaysMobileVideoOn() called with: bOn = [" + bOn + "]");

        return this.setAlwaysMobileVideoOnImpl(bOn);
    }

    /**
     * Both arguments are Strings, meetingNo included, and both are logged in full before the call.
     */
    @Override
    public boolean getMeetingInfo(@NonNull String meetingID, @NonNull String meetingNo) {
        Logger2.log(LOG_TAG, "getMeetingInfo() called with: meetingID = [" + meetingID + "], meetingNo = [" + meetingNo + "]");

        return this.getMeetingInfoImpl(meetingID, meetingNo);
    }

    @Override
    public boolean isMeetingHasCalendarEvent(long meetingId) {
        Logger2.log(LOG_TAG, "isMeetingHasCalendarEvent() called with: meetingId = [" + meetingId + "]");

        return this.isMeetingHasCalendarEventImpl(meetingId);
    }

    @Override
    public boolean createIcsFileFromMeeting(@NonNull byte[] meetingInfo, @NonNull String[] filePaths, @NonNull String timeZoneName, long occurrenceTime, @Nullable String masterEventId) {
        // The meeting payload is again logged by length only, and a null array throws here before
        // native code runs.
        StringBuilder sb2 = new StringBuilder("createIcsFileFromMeeting() called with: meetingInfo length = [");
        sb2.append(meetingInfo.length);
        sb2.append("], filePath = [");
        // Arrays.toString adds its own brackets inside the label's brackets. Paths {"a.ics",
        // "b.ics"} log as filePath = [[a.ics, b.ics]], and a null array logs as filePath = [null].
        sb2.append(Arrays.toString(filePaths));
        sb2.append("], timeZoneName = [");
        sb2.append(timeZoneName);
        sb2.append("], occurrenceTime = [");
        sb2.append(occurrenceTime);
        sb2.append("], masterEventId = [");
        sb2.append(masterEventId);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        // The native method receives the caller's array object, not a copy.
        return this.createIcsFileFromMeetingImpl(meetingInfo, filePaths, timeZoneName, occurrenceTime, masterEventId);
    }

    @Override
    public void getMeetingDetailForScheduler(@NonNull long meetingNum, long occurrenceTime, @Nullable String masterEventId, @NonNull String requestId) {
        // The log reports the meeting number as meetingNum, a plain long, together with the
        // request id the caller supplied.
        Logger2.log(LOG_TAG, "getMeetingDetailForScheduler() called with: meetingNum = [" + meetingNum + "], occurrenceTime = [" + occurrenceTime + "], masterEventId = [" + masterEventId + "], requestId = [" + requestId + "]");

        this.getMeetingDetailForSchedulerImpl(meetingNum, occurrenceTime, masterEventId, requestId);
    }

    /**
     * The boolean returned comes straight from native code. Whether a load is in progress can be
     * read separately through isLoadingMeetingList.
     */
    @Override
    public boolean listMeetingUpcoming(boolean isLoadPage, boolean isFromLogin, boolean isForceRefresh) {
        Logger2.log(LOG_TAG, "listMeetingUpcoming() called with: isLoadPage = [" + isLoadPage + "], isFromLogin = [" + isFromLogin + "], isForceRefresh = [" + isForceRefresh + "]");

        return this.listMeetingUpcomingImpl(isLoadPage, isFromLogin, isForceRefresh);
    }

    @Override
    public int tryGetOnZoomEventJoinBtnStatus(@NonNull String directJoinUrl) {
        // Uses the try-style native lookup. The buffer-based variant above takes the same URL
        // argument but calls a different native method.
        Logger2.log(LOG_TAG, "tryGetOnZoomEventJoinBtnStatus() called with: directJoinUrl = [" + directJoinUrl + "]");

        return this.tryGetOnZoomEventJoinBtnStatusImpl(directJoinUrl);
    }

    @Override
    public boolean listMergedCalendarEventsAndMeetings(@NonNull String callID, int days, long ctmCurrent, boolean onlyCache, boolean forceReq, boolean isNewHome) {
        // Six arguments are logged in declaration order. For example, callID c1, days 7,
        // ctmCurrent 1000, onlyCache true, forceReq false and isNewHome true give callID = [c1],
        // days = [7], ctmCurrent = [1000], onlyCache = [true], forceReq = [false], isNewHome =
        // [true].
        StringBuilder sb2 = new StringBuilder("listMergedCalendarEventsAndMeetings() called with: callID = [");
        sb2.append(callID);
        sb2.append("], days = [");
        sb2.append(days);
        sb2.append("], ctmCurrent = [");
        sb2.append(ctmCurrent);
        sb2.append("], onlyCache = [");
        sb2.append(onlyCache);
        sb2.append("], forceReq = [");
        sb2.append(forceReq);
        sb2.append("], isNewHome = [");
        sb2.append(isNewHome);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        // The same six values go to native code in the same order they were logged.
        return this.listMergedCalendarEventsAndMeetingsImpl(callID, days, ctmCurrent, onlyCache, forceReq, isNewHome);
    }

    @Override
    public boolean getMeetingItemDataFromCalendar(@NonNull String callID, long meetingNo, long occurrenceTime, @Nullable String masterEventId, long originalMeetingNo) {
        StringBuilder sb2 = new StringBuilder("getMeetingItemDataFromCalendar() called with: callID = [");
        sb2.append(callID);
        sb2.append("], meetingNo = [");
        sb2.append(meetingNo);
        sb2.append("], occurrenceTime = [");
        sb2.append(occurrenceTime);
        sb2.append("], masterEventId = [");
        sb2.append(masterEventId);
        sb2.append("], originalMeetingNo = [");
        sb2.append(originalMeetingNo);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        // Returns only the native method's boolean. Any meeting data it produces does not come
        // back through this method's return value.
        return this.getMeetingItemDataFromCalendarImpl(callID, meetingNo, occurrenceTime, masterEventId, originalMeetingNo);
    }

    @Override
    public boolean deleteCalendarEvent(@NonNull String callId, long meetingNo, long occurrenceTime, @Nullable String meetingEventId, long originalMeetingNo, @NonNull String calendarId, @NonNull String eventId, @NonNull String recurEventId) {
        // All eight identifiers are logged in full. A null meetingEventId appears as the text
        // null.
        StringBuilder sb2 = new StringBuilder("deleteCalendarEvent() called with: callId = [");
        sb2.append(callId);
        sb2.append("], meetingNo = [");
        sb2.append(meetingNo);
        sb2.append("], occurrenceTime = [");
        sb2.append(occurrenceTime);
        sb2.append("], meetingEventId = [");
        sb2.append(meetingEventId);
        sb2.append("], originalMeetingNo = [");
        sb2.append(originalMeetingNo);
        sb2.append("], calendarId = [");
        sb2.append(calendarId);
        sb2.append("], eventId = [");
        sb2.append(eventId);
        sb2.append("], recurEventId = [");
        sb2.append(recurEventId);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        // The argument order must match deleteCalendarEventImpl exactly. Seven of the eight are
        // Strings or longs, so swapped arguments of the same type would still compile.
        return this.deleteCalendarEventImpl(callId, meetingNo, occurrenceTime, meetingEventId, originalMeetingNo, calendarId, eventId, recurEventId);
    }

    @Override
    public long getHistoryByID(long historyId) {
        // The parameter is named historyId, but the log labels it historyID.
        Logger2.log(LOG_TAG, "getHistoryByID() called with: historyID = [" + historyId + "]");

        return this.getHistoryByIDImpl(historyId);
    }

    @Override
    public boolean modifyPMI(long oldNo, long newNo) {
        // Both numbers are logged, then passed old first, new second.
        Logger2.log(LOG_TAG, "modifyPMI() called with: oldNo = [" + oldNo + "], newNo = [" + newNo + "]");

        return this.modifyPMIImpl(oldNo, newNo);
    }

    @Override
    public void checkIfNeedToListUpcomingMeeting() {
        // Takes no arguments and returns nothing. Whether a listing actually happens is decided
        // entirely in native code.
        Logger2.log(LOG_TAG, "checkIfNeedToListUpcomingMeeting() called");

        this.checkIfNeedToListUpcomingMeetingImpl();
    }

    @Override
    public boolean setAlwaysUsePMI(boolean bOn) {
        Logger2.log(LOG_TAG, "setAlwaysUsePMI() called with: bOn = [" + bOn + "]");

        return this.setAlwaysUsePMIImpl(bOn);
    }

    @Override
    @Nullable
    public byte[] getScheduleForPMIByHostId(@NonNull String hostId) {
        // The host id is logged and passed on, and the returned bytes may be null. The next three
        // getters follow the same pattern, each with its own native method.
        Logger2.log(LOG_TAG, "getScheduleForPMIByHostId() called with: hostId = [" + hostId + "]");

        return this.getScheduleForPMIByHostIdImpl(hostId);
    }

    @Override
    @Nullable
    public byte[] getDialInCountries(@NonNull String hostId) {
        Logger2.log(LOG_TAG, "getDialInCountries() called with: hostId = [" + hostId + "]");

        return this.getDialInCountriesImpl(hostId);
    }

    @Override
    @Nullable
    public byte[] getCustomDCInfos(@NonNull String hostId) {
        Logger2.log(LOG_TAG, "getCustomDCInfos() called with: hostId = [" + hostId + "]");

        return this.getCustomDCInfosImpl(hostId);
    }

    @Override
    @Nullable
    public byte[] getMeetingTemplates(@NonNull String hostId) {
        Logger2.log(LOG_TAG, "getMeetingTemplates() called with: hostId = [" + hostId + "]");

        return this.getMeetingTemplatesImpl(hostId);
    }

    @Override
    public boolean callOutRoomSystem(@NonNull String data, int deviceType, int roomEncrypt) {
        // The data argument is logged in full, alongside the two integer codes, which appear as
        // raw numbers.
        StringBuilder sb2 = new StringBuilder("callOutRoomSystem() called with: data = [");
        sb2.append(data);
        sb2.append("], deviceType = [");
        sb2.append(deviceType);
        sb2.append("], roomEncrypt = [");
        sb2.append(roomEncrypt);
        sb2.append("]");
        Logger2.log(LOG_TAG, sb2.toString());

        return this.callOutRoomSystemImpl(data, deviceType, roomEncrypt);
    }

    @Override
    public boolean getRoomDevices(@Nullable List<RoomDevice> devices) {
        // Only the list's size is logged, never its elements. A list of three logs devices size =
        // [3], and a null list logs [null], because the conditional produces the text null instead
        // of calling size().
        Logger2.log(LOG_TAG, "getRoomDevices() called with: devices size = [" + (devices != null ? devices.size() : null) + "]");

        // The list passes to native code in whatever state the caller supplied, null included.
        return this.getRoomDevicesImpl(devices);
    }

    @Override
    public boolean sendMeetingParingCode(long meetingId, @NonNull String paringCode) {
        // The pairing code itself is never written to the log.
        Logger2.log(LOG_TAG, "sendMeetingParingCode() called with: meetingId = [" + meetingId + "], paringCode = [" + (paringCode != null ? "***" : null) + "]");

        // Only the log text is masked. The pairing code itself is passed unchanged to native code,
        // and a null code is logged as null.
        return this.sendMeetingParingCodeImpl(meetingId, paringCode);
    }

    @Override
    @Nullable
    public byte[] getFilteredMeetingItemByIndex(int index) {
        // The index is not checked against getFilteredMeetingCount before it is passed on. The
        // result may be null.
        Logger2.log(LOG_TAG, "getFilteredMeetingItemByIndex() called with: index = [" + index + "]");

        return this.getFilteredMeetingItemByIndexImpl(index);
    }

    @Override
    public boolean autoCallRunningLate(long meetingNumber, long occurrenceTime, @NonNull String masterEventId, long nextCallTime) {
        // All four values are logged, masterEventId included, before the native call.
        Logger2.log(LOG_TAG, "autoCallRunningLate() called with: meetingNumber = [" + meetingNumber + "], occurrenceTime = [" + occurrenceTime + "], masterEventId = [" + masterEventId + "], nextCallTime = [" + nextCallTime + "]");

        return this.autoCallRunningLateImpl(meetingNumber, occurrenceTime, masterEventId, nextCallTime);
    }

    @Override
    public boolean alwaysMobileVideoOn() {
        // The read accessors from here on take no arguments. Each logs a fixed message and returns
        // the native value directly.
        Logger2.log(LOG_TAG, "alwaysMobileVideoOn() called");

        return this.alwaysMobileVideoOnImpl();
    }

    @Override
    @Nullable
    public byte[] getOutlookCalendarEvents() {
        Logger2.log(LOG_TAG, "getOutlookCalendarEvents() called");

        return this.getOutlookCalendarEventsImpl();
    }

    @Override
    public boolean alwaysUsePMI() {
        Logger2.log(LOG_TAG, "alwaysUsePMI() called");

        return this.alwaysUsePMIImpl();
    }

    /**
     * Like every other method, it writes its log line before the native teardown runs.
     */
    @Override
    public void uninitializeForSDK() {
        Logger2.log(LOG_TAG, "uninitializeForSDK() called");

        this.uninitializeForSDKImpl();
    }

    /**
     * Reports paging state from native code. Loading another page goes through listMeetingUpcoming
     * with isLoadPage set.
     */
    @Override
    public boolean isMeetingListHasMorePage() {
        Logger2.log(LOG_TAG, "isMeetingListHasMorePage() called");

        return this.isMeetingListHasMorePageImpl();
    }

    @Override
    @Nullable
    public byte[] getEWSCalEvents() {
        Logger2.log(LOG_TAG, "getEWSCalEvents() called");

        return this.getEWSCalEventsImpl();
    }

    /**
     * The int array is returned without being read or copied here.
     */
    @Override
    @NonNull
    public int[] getCalendarBannerStyle() {
        Logger2.log(LOG_TAG, "getCalendarBannerStyle() called");

        return this.getCalendarBannerStyleImpl();
    }

    @Override
    public boolean listCalendarEvents() {
        Logger2.log(LOG_TAG, "listCalendarEvents() called");

        return this.listCalendarEventsImpl();
    }

    @Override
    public boolean getAutoCallThisDeviceSettingsValue() {
        Logger2.log(LOG_TAG, "getAutoCallThisDeviceSettingsValue() called");

        return this.getAutoCallThisDeviceSettingsValueImpl();
    }

    /**
     * This count and getFilteredMeetingItemByIndex are separate native calls. The count can differ
     * from what the index read sees if the native data changes between them.
     */
    @Override
    public int getFilteredMeetingCount() {
        Logger2.log(LOG_TAG, "getFilteredMeetingCount() called");

        return this.getFilteredMeetingCountImpl();
    }

    @Override
    public boolean isLoadingMeetingList() {
        Logger2.log(LOG_TAG, "isLoadingMeetingList() called");

        return this.isLoadingMeetingListImpl();
    }

    @Override
    public boolean needFilterOutCalendarEvents() {
        Logger2.log(LOG_TAG, "needFilterOutCalendarEvents() called");

        return this.needFilterOutCalendarEventsImpl();
    }

    @Override
    @Nullable
    public byte[] getCalendarEvents() {
        Logger2.log(LOG_TAG, "getCalendarEvents() called");

        return this.getCalendarEventsImpl();
    }

    @Override
    public boolean cancelRoomDevice() {
        Logger2.log(LOG_TAG, "cancelRoomDevice() called");

        return this.cancelRoomDeviceImpl();
    }

    /**
     * Pairs with getHistoryAtIndex. Neither call holds a snapshot, so each reads the native value
     * at the moment it is called.
     */
    @Override
    public int getHistoryCount() {
        Logger2.log(LOG_TAG, "getHistoryCount() called");

        return this.getHistoryCountImpl();
    }

    @Override
    public boolean usePMIByDefault() {
        Logger2.log(LOG_TAG, "usePMIByDefault() called");

        return this.usePMIByDefaultImpl();
    }

    /**
     * Last of the list-then-get pairs. Its events are read through getEWSCalEvents.
     */
    @Override
    public boolean listEWSCalendarEvents() {
        Logger2.log(LOG_TAG, "listEWSCalendarEvents() called");

        return this.listEWSCalendarEventsImpl();
    }
}
