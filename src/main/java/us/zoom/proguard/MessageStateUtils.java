package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Reads a chat message's send state.
 */
public class MessageStateUtils {
    /** The core reported the message's sending as failed. */
    public static boolean isSendFailed(@NonNull ChatMessageData message) {
        return message.sendFailed;
    }
}
