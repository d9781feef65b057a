package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Source of the custom-emoji page of the emoji panel. */
public interface CustomEmojiHandler {
    @NonNull
    EmojiCategory getCategory();
}
