package us.zoom.proguard;

import java.util.Collections;

/** Brings the meeting's chat views up to date after the user acted in the meeting chat. */
public final class ChatUiRefresher {

    private ChatUiRefresher() {
    }

    /** Tells the meeting event listeners that the chat of the instance the user is in changed (no new messages listed). */
    public static void refresh() {
        InnerMsgRegistrar.dispatchChatMessagesReceived(ConfContext2.getInstance().getCurrentConfInstType(), false,
                Collections.emptyList());
    }
}
