package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmProcessEmojiUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface ProcessEmojiUniversalUi {
    void setEmojiStatus(@NonNull ConfInstInfo confInstInfo, @NonNull String emojiContent, int emojiCategory, int emojiStatus);

    void setProcessEmojiCallbackTimeGap(@NonNull ConfInstInfo confInstInfo, long time);
}
