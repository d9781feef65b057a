package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A named page of the emoji panel and the emojis it shows, in order. */
public class EmojiCategory {
    @Nullable
    private String name;
    @NonNull
    private final List<EmojiItem> emojis = new ArrayList<>();

    public EmojiCategory() {
    }

    public EmojiCategory(@NonNull String name) {
        this.name = name;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @NonNull
    public List<EmojiItem> getEmojis() {
        return emojis;
    }
}
