package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An emoji of an emoji category: the table's emoji with the name of the category it is shown in. */
public class EmojiItem extends EmojiInfo {
    @NonNull
    private final String category;

    public EmojiItem(@NonNull String code, @Nullable String name, @NonNull String category) {
        super(code, name);
        this.category = category;
    }

    /** The emoji's text, the key it is stored and looked up under. */
    @NonNull
    public String getKey() {
        return getCode();
    }

    @NonNull
    public String getCategory() {
        return category;
    }
}
