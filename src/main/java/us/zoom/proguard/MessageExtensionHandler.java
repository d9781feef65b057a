package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Applies one kind of {@link MessageExtension} to the message it came with. */
public interface MessageExtensionHandler<T extends MessageExtension> {
    void handle(@NonNull T extension, @NonNull ChatMessageData message);
}
