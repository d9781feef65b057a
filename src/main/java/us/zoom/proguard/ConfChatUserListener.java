package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A chat page's handler of a tap on a row's message; the page says what a tap does. */
public abstract class ConfChatUserListener {
    @NonNull
    protected final ChatContext2 chatContext;

    public ConfChatUserListener(@NonNull ChatContext2 chatContext) {
        this.chatContext = chatContext;
    }

    public abstract void onMessageClicked(@Nullable ChatMessageItem chatMessageItem);
}
