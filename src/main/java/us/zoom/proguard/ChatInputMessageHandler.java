package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A message box that takes a tapped message of its page (the meeting chat's box: the tapped message's sender as the receiver). */
public interface ChatInputMessageHandler {
    void g(@Nullable ChatMessageItem item);
}
