package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * A chat page or dialog shared by the team chat and the meeting chat: each product line's subclass
 * says which messenger, nav context and chat rules it works with.
 */
public interface ChatContext2 {
    @NonNull
    MessengerInstance getMessengerInst();

    @NonNull
    NavContext getNavContext();

    @NonNull
    ChatOption getChatOption();
}
