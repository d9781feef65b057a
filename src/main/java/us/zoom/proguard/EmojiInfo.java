package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One emoji of the emoji table: its characters and, when it has one, its short code name (the
 * text between the colons of ":name:").
 */
public class EmojiInfo {
    @NonNull
    private final String code;
    @Nullable
    private final String name;

    public EmojiInfo(@NonNull String code, @Nullable String name) {
        this.code = code;
        this.name = name;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @Nullable
    public String getName() {
        return name;
    }
}
