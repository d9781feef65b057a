package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Shows a {@link MessageExtensionData}'s text in place of the message's own, when it has one. */
public class MessageExtensionDataHandler implements MessageExtensionHandler<MessageExtensionData> {
    @Override
    public void handle(@NonNull MessageExtensionData extension, @NonNull ChatMessageData message) {
        if (extension.getMessageText() != null) {
            message.messageText = extension.getMessageText();
        }
    }
}
