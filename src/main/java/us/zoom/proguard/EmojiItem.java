package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An emoji of an emoji category: the table's emoji with the name of the category it is shown in. */
public class EmojiItem extends EmojiInfo {
    @NonNull
    private final String category;
    /** A custom emoji's file id (the image the custom emoji manager loads by it); null for an emoji of the table. */
    @Nullable
    private final String imagePath;

    public EmojiItem(@NonNull String code, @Nullable String name, @NonNull String category) {
        this(code, name, category, null);
    }

    public EmojiItem(@NonNull String code, @Nullable String name, @NonNull String category, @Nullable String imagePath) {
        super(code, name);
        this.category = category;
        this.imagePath = imagePath;
    }

    /** The emoji's characters as the text shows them. */
    @NonNull
    public CharSequence getEmoji() {
        return getCode();
    }

    /** The short code typed for it, ":name:"; null for an emoji without a name. */
    @Nullable
    public String getShortcut() {
        String name = getName();
        return StringUtils.isEmpty(name) ? null : ":" + name + ":";
    }

    @Nullable
    public String getImagePath() {
        return imagePath;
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

    /** A custom emoji's file id (getImagePath's value); null for an emoji of the table. */
    @Nullable
    public String getFileId() {
        return imagePath;
    }

    /** Placeholder: no line in the tree says which emojis are disabled, so none is. */
    public boolean isDisabled() {
        return false;
    }

    /**
     * A region flag (two regional indicator letters): the emoji LocaleUtils names as not offered in restricted
     * regions.
     */
    public boolean isRestricted() {
        String code = getCode();
        int count = 0;
        for (int i = 0; i < code.length(); i += Character.charCount(code.codePointAt(i))) {
            int cp = code.codePointAt(i);
            if (cp < 0x1F1E6 || cp > 0x1F1FF) {
                return false;
            }
            count++;
        }
        return count == 2;
    }
}
