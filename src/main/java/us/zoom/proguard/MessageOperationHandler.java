package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A message page's handler of the operation a row asks for on its message (the row's more button). */
public abstract class MessageOperationHandler {
    @NonNull
    protected final ChatContext2 chatContext;

    public MessageOperationHandler(@NonNull ChatContext2 chatContext) {
        this.chatContext = chatContext;
    }

    public abstract void onMessageOperation(@Nullable ChatMessageItem messageItem);
}
