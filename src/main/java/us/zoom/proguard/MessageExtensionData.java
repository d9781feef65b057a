package us.zoom.proguard;

import androidx.annotation.Nullable;

/** An extension that gives the message another text to show. */
public class MessageExtensionData implements MessageExtension {
    @Nullable
    private final CharSequence messageText;

    public MessageExtensionData(@Nullable CharSequence messageText) {
        this.messageText = messageText;
    }

    @Nullable
    public CharSequence getMessageText() {
        return messageText;
    }
}
