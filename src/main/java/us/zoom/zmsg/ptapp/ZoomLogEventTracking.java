package us.zoom.zmsg.ptapp;

import androidx.annotation.Nullable;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.TrackingEvent;

/**
 * The native core's usage-event log (JNI facade): each call records one user action with the core,
 * which sends it with its other usage data.
 */
public final class ZoomLogEventTracking {
    private ZoomLogEventTracking() {
    }

    /** A new account was created for this e-mail address (the sign-up's e-mail step succeeded). */
    public static void eventTrackSignUp(@Nullable String email) {
        eventTrackSignUpImpl(email);
    }

    /** The user blocked a contact (after the block request was sent). */
    public static void eventTrackBlockContact() {
        eventTrackBlockContactImpl();
    }

    /** The user joined a meeting from its meeting-detail page (meetingId: the scheduled meeting's id). */
    public static void eventTrackJoinMeetingFromMeetingDetail(@Nullable String meetingId) {
        eventTrackJoinMeetingFromMeetingDetailImpl(meetingId);
    }

    /** The user opened a whiteboard's preview from a chat file (source and location: where it was tapped). */
    public static void eventTrackWhiteboardPreview(int source, int location) {
        eventTrackWhiteboardPreviewImpl(source, location);
    }

    /** The user opened a channel's preview (location: where it was opened from). */
    public static void eventTrackPreviewChannel(int location) {
        eventTrackPreviewChannelImpl(location);
    }

    /** The user switched the reminders page's tab (location: the tab's event location). */
    public static void eventTrackReminderTabs(int location) {
        eventTrackReminderTabsImpl(location);
    }

    /** The user joined a channel from its preview (location: where the preview was opened from). */
    public static void eventTrackPreviewJoinChannel(int location) {
        eventTrackPreviewJoinChannelImpl(location);
    }

    /** The user chose "delete folder" in a chat folder's menu. */
    public static void eventTrackDeleteFolder() {
        eventTrackDeleteFolderImpl();
    }

    /** The user chose "edit folder" in a chat folder's menu. */
    public static void eventTrackEditFolder() {
        eventTrackEditFolderImpl();
    }

    /** The user searched again from the search screen's recent searches. */
    public static void eventTrackSearchRecentHistory() {
        eventTrackSearchRecentHistoryImpl();
    }

    /** A team chat performance record (a message's send and the core's answer to it). */
    public static void eventTrackIMPerformance(@Nullable TrackingEvent event) {
        if (event == null) {
            return;
        }
        eventTrackIMPerformanceImpl(event.getCode(), event.getExtraKey(), event.getExtraValue(), event.getMessageType(),
                event.getTimestamp() - event.getStartTime());
    }

    /** The user confirmed (true) or cancelled (false) the chat screen or dialog at location. */
    public static void eventTrackConfirmOrCancel(int location, boolean confirmed) {
        eventTrackConfirmOrCancelImpl(location, confirmed);
    }

    /**
     * The user set a custom reminder on the message: source is new or edit (ReminderUtils), timeout the one it had,
     * newTimeout the seconds until the new one, noteLength the length of its note.
     */
    public static void eventTrackRemindMeCustom(int source, @Nullable String sessionId, long serverTime, int timeout,
            int newTimeout, int noteLength) {
        eventTrackRemindMeCustomImpl(source, sessionId, serverTime, timeout, newTimeout, noteLength);
    }

    /** The user accepted a contact request. */
    public static void eventTrackAcceptContactRequest() {
        eventTrackAcceptContactRequestImpl();
    }

    /** The user declined a contact request. */
    public static void eventTrackDeclineContactRequest() {
        eventTrackDeclineContactRequestImpl();
    }

    /** The user opened the search of the phone tab's messages (SMS) page. */
    public static void eventTrackSMSTabSearch() {
        eventTrackSMSTabSearchImpl();
    }

    /** The user opened the search in one SMS session (from its info page). */
    public static void eventTrackSMSInSessionSearch() {
        eventTrackSMSInSessionSearchImpl();
    }

    /** The user opened the video message recorder's virtual background panel. */
    public static void eventTrackClickVirtualBkgButton() {
        eventTrackClickVirtualBkgButtonImpl();
    }

    /**
     * The user started recording a video message in the session (flag: the recorder's tracking flag, vbOn: with a
     * virtual background); the three below record the take's retake, cancel and send the same way.
     */
    public static void eventTrackRecordVideo(boolean flag, boolean vbOn, @Nullable String sessionId,
            @Nullable MessengerInstance inst) {
        eventTrackRecordVideoImpl(flag, vbOn, sessionId);
    }

    public static void eventTrackRecordVideoRetake(boolean flag, boolean vbOn, @Nullable String sessionId,
            @Nullable MessengerInstance inst) {
        eventTrackRecordVideoRetakeImpl(flag, vbOn, sessionId);
    }

    public static void eventTrackRecordVideoCancel(boolean flag, boolean vbOn, @Nullable String sessionId,
            @Nullable MessengerInstance inst) {
        eventTrackRecordVideoCancelImpl(flag, vbOn, sessionId);
    }

    public static void eventTrackRecordVideoSend(boolean flag, boolean vbOn, @Nullable String sessionId,
            @Nullable MessengerInstance inst) {
        eventTrackRecordVideoSendImpl(flag, vbOn, sessionId);
    }

    private static native void eventTrackClickVirtualBkgButtonImpl();

    private static native void eventTrackRecordVideoImpl(boolean flag, boolean vbOn, String sessionId);

    private static native void eventTrackRecordVideoRetakeImpl(boolean flag, boolean vbOn, String sessionId);

    private static native void eventTrackRecordVideoCancelImpl(boolean flag, boolean vbOn, String sessionId);

    private static native void eventTrackRecordVideoSendImpl(boolean flag, boolean vbOn, String sessionId);

    private static native void eventTrackSignUpImpl(String email);

    private static native void eventTrackSMSTabSearchImpl();

    private static native void eventTrackSMSInSessionSearchImpl();

    private static native void eventTrackAcceptContactRequestImpl();

    private static native void eventTrackDeclineContactRequestImpl();

    private static native void eventTrackReminderTabsImpl(int location);

    private static native void eventTrackSearchRecentHistoryImpl();

    private static native void eventTrackIMPerformanceImpl(String code, String extraKey, String extraValue,
            String messageType, long elapsedTime);

    private static native void eventTrackRemindMeCustomImpl(int source, String sessionId, long serverTime, int timeout,
            int newTimeout, int noteLength);

    private static native void eventTrackConfirmOrCancelImpl(int location, boolean confirmed);

    private static native void eventTrackPreviewChannelImpl(int location);

    private static native void eventTrackPreviewJoinChannelImpl(int location);

    private static native void eventTrackWhiteboardPreviewImpl(int source, int location);

    private static native void eventTrackBlockContactImpl();

    private static native void eventTrackDeleteFolderImpl();

    private static native void eventTrackEditFolderImpl();

    private static native void eventTrackJoinMeetingFromMeetingDetailImpl(@Nullable String meetingId);
}
