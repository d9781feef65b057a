package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Told by the SMS input what a send gave: the session it went to and the new message's id (null when nothing was sent). */
public interface EmojiPanelController {
    void onMessageSendResult(@NonNull String sessionId, @Nullable String messageId);
}
