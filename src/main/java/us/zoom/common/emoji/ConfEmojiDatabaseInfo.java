package us.zoom.common.emoji;

import androidx.annotation.NonNull;

/** The emoji set the meeting uses and whether its new-emoji flag is on. */
public class ConfEmojiDatabaseInfo {

    /** Emoji sets a meeting can use; each keeps its own frequent-emoji list. */
    public enum CategoryEnum {
        Default
    }

    @NonNull
    CategoryEnum category = CategoryEnum.Default;
    boolean emojiFlagEnabled;
}
