/*
 * Answers whether a name clashes with a built-in emoji's name, using a set of normalized names
 * loaded lazily from the emoji parser on the first check. Stored names and queried names go
 * through the same normalization, so matching ignores colons, outer whitespace and case.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The names of the built-in emojis, which a custom emoji may not take. */
public final class ReservedEmojiNames {
    private static final ReservedEmojiNames INSTANCE = new ReservedEmojiNames();

    @Nullable
    private Set<String> names;

    private ReservedEmojiNames() {
    }

    @NonNull
    public static ReservedEmojiNames getInstance() {
        return INSTANCE;
    }

    /** Whether the name (with or without its colons, in any case) is a built-in emoji's name. */
    public synchronized boolean isReserved(@Nullable String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        // An empty set is loaded again on the next call rather than kept, so a load that found no
        // names is retried.
        if (names == null || names.isEmpty()) {
            names = loadNames();
        }
        return names.contains(normalize(name));
    }

    @NonNull
    private static Set<String> loadNames() {
        Set<String> result = new HashSet<>();
        List<EmojiCategory> categories = EmojiParseHandler.getInstance().getCategories();
        for (EmojiCategory category : categories) {
            for (EmojiItem item : category.getEmojis()) {
                if (!StringUtils.isEmpty(item.getName())) {
                    result.add(normalize(item.getName()));
                }
            }
        }
        return result;
    }

    @NonNull
    private static String normalize(@NonNull String name) {
        // Removes every colon, not just the outer ones, then trims and lowercases in the root
        // locale; e.g. ":Smile: " gives "smile".
        return name.replace(":", "").trim().toLowerCase(Locale.ROOT);
    }
}
