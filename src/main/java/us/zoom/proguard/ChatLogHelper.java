package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Usage log of the team chat's actions. The actions carry no event code in this program: each is recorded under its
 * action name through the keyed telemetry call (as ZmTrackingHelper's folder move), while the messenger runs.
 */
public final class ChatLogHelper {
    private ChatLogHelper() {
    }

    /** The user started a new chat from the app bridge (its contact picker opens next). */
    public static void clearChatLog(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "clear_chat_log");
    }

    /** The user picked a row of the slash command / mention popup, in a thread reply (inThread) or in the chat. */
    public static void logCommandClick(@Nullable MessengerInstance inst, boolean inThread) {
        ZmTrackingHelper.trackAction(inst, inThread ? "command_click_thread" : "command_click");
    }

    /** The user shared a message, file or text to the chats picked on the share page. */
    public static void logShare(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "share");
    }
}
