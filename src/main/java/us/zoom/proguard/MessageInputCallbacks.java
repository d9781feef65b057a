package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Told by a message page's list which thread the user picked to reply in (the thread's id and the message's). */
public abstract class MessageInputCallbacks {
    public abstract void onThreadSelected(@Nullable String threadId, @Nullable String messageId);
}
