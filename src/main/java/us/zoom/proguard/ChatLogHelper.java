package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Usage log of the team chat's actions. The actions carry no event code in this program: each is recorded under its
 * action name through the keyed telemetry call (as ZmTrackingHelper's folder move), while the messenger runs.
 */
public final class ChatLogHelper {
    private ChatLogHelper() {
    }

    /** The user picked a message's action from its menu. */
    public static void logMessageAction(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "message_action");
    }

    /** The user had a message translated (from the page of location). */
    public static void logTranslateAction(@Nullable MessengerInstance inst, int location) {
        ZmTrackingHelper.trackAction(inst, "translate_" + location);
    }

    /** The user went back to a translated message's original text (on the page of location). */
    public static void logShowOriginalAction(@Nullable MessengerInstance inst, int location) {
        ZmTrackingHelper.trackAction(inst, "show_original_" + location);
    }

    /** The user started recording a voice message. */
    public static void trackVoiceStart(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "voice_record_start");
    }

    /** The user discarded the voice message being recorded. */
    public static void trackVoiceCancel(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "voice_record_cancel");
    }

    /** The user started a new chat from the app bridge (its contact picker opens next). */
    public static void clearChatLog(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "clear_chat_log");
    }

    /** The user picked a row of the slash command / mention popup, in a thread reply (inThread) or in the chat. */
    public static void logCommandClick(@Nullable MessengerInstance inst, boolean inThread) {
        ZmTrackingHelper.trackAction(inst, inThread ? "command_click_thread" : "command_click");
    }

    /** A chat is about to open from the chat list: from its row's menu (fromMenu) or its row. */
    public static void prepareForOpen(@Nullable MessengerInstance inst, boolean fromMenu) {
        ZmTrackingHelper.trackAction(inst, fromMenu ? "open_session_from_menu" : "open_session");
    }

    /** The result code of a reply sent from a message notification ("0" sent, else why not). */
    public static void logReplyResult(@Nullable MessengerInstance inst, @Nullable String result) {
        ZmTrackingHelper.trackAction(inst, "notification_reply_result_" + result);
    }

    /** The result code of a reaction sent from a message notification ("0" sent, else why not). */
    public static void logReactionResult(@Nullable MessengerInstance inst, @Nullable String result) {
        ZmTrackingHelper.trackAction(inst, "notification_reaction_result_" + result);
    }

    /** The result code of an action taken on a meeting reminder: a reply (isReply) or another action. */
    public static void report(@Nullable MessengerInstance inst, @Nullable String result, boolean isReply) {
        ZmTrackingHelper.trackAction(inst, (isReply ? "meeting_reminder_reply_result_" : "meeting_reminder_result_") + result);
    }

    /**
     * The device's notification state, sent with the telemetry upload: meeting chats on, Kubi on, and whether the app
     * may post notifications.
     */
    public static void uploadNotificationOpFlagRecords(@Nullable MessengerInstance inst, boolean persistentMeetingChatEnabled,
            boolean kubiEnabled, boolean notificationPermissionGranted) {
        ZmTrackingHelper.trackAction(inst, "notification_op_flags_pmc_" + flag(persistentMeetingChatEnabled) + "_kubi_"
                + flag(kubiEnabled) + "_permission_" + flag(notificationPermissionGranted));
    }

    private static int flag(boolean on) {
        return on ? 1 : 0;
    }

    /** The user chose "send to multiple chats" on the more send options sheet, from a thread reply (isReply) or the chat. */
    public static void logSendToMultipleClick(@Nullable MessengerInstance inst, boolean isReply) {
        ZmTrackingHelper.trackAction(inst, isReply ? "send_to_multiple_click_thread" : "send_to_multiple_click");
    }

    /** The chat input's schedule picker was shown for the session. */
    public static void logSchedulePickerShown(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZmTrackingHelper.trackAction(inst, "schedule_picker_shown");
    }

    /** The user picked a target language on the translation language list. */
    public static void onTranslationLanguageSelected(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "translation_language_selected");
    }

    /** The user sent a message to a channel. */
    public static void logChannelMessage(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "send_channel_message");
    }

    /** The user sent a message to a chat: a group chat (isGroupChat) or a one-to-one chat. */
    public static void logMessage(@Nullable MessengerInstance inst, boolean isGroupChat) {
        ZmTrackingHelper.trackAction(inst, isGroupChat ? "send_group_message" : "send_message");
    }

    /** The user sent a message that shares something (a file, a link). */
    public static void logSharedMessage(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "send_shared_message");
    }

    /** The user shared a message, file or text to the chats picked on the share page. */
    public static void logShare(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "share");
    }

    /** On the drafts tab the user selected every draft. */
    public static void logSelectAll(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_select_all");
    }

    /** On the drafts tab the user cleared the selection of every draft. */
    public static void logDeselectAll(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_deselect_all");
    }

    /** On the drafts tab the user deleted the selected drafts. */
    public static void logDeleteSelected(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_delete_selected");
    }

    /** The user opened a draft from its menu to go on writing it. */
    public static void logEdit(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_edit");
    }

    /** The user scheduled a draft from its menu. */
    public static void logSchedule(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_schedule");
    }

    /** The user sent a draft now from its menu. */
    public static void logSendNow(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_send_now");
    }

    /** The user deleted a draft from its menu. */
    public static void logDelete(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_delete");
    }

    /** The user asked to delete all drafts. */
    public static void logDeleteAll(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_delete_all");
    }

    /** The user started selecting drafts. */
    public static void logEnterSelectMode(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_enter_select_mode");
    }

    /** The user opened the time picker to change a scheduled message's send time. */
    public static void logEditScheduledTime(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_edit_scheduled_time");
    }

    /** The user took a scheduled message back to a plain draft. */
    public static void logCancelSchedule(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "draft_cancel_schedule");
    }

    /** The user started recording a video message. */
    public static void trackStartRecordVideo(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "video_record_start");
    }

    /** The user stopped recording a video message. */
    public static void trackStopRecordVideo(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "video_record_stop");
    }

    /** The user discarded the video message and closed the recorder. */
    public static void trackCancelRecordVideo(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "video_record_cancel");
    }

    /** The user discarded the recorded video message to record it again. */
    public static void trackRetakeVideo(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "video_record_retake");
    }

    /** The user switched the recorder's camera. */
    public static void trackSwitchCamera(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "video_record_switch_camera");
    }

    /** The user opened the recorder's virtual background panel. */
    public static void trackClickVirtualBkg(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "video_record_virtual_background");
    }
}
