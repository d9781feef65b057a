/*
 * Sorts contacts by screen name with a locale collator, treating contacts without a name as equal
 * to each other and placing them after every named contact.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** Orders contacts by their shown name as the locale sorts text (a contact without a name last). */
public class BuddyNameComparator implements Comparator<ZmBuddyMetaInfo> {
    @NonNull
    private final Collator collator;

    public BuddyNameComparator(@NonNull Locale locale) {
        collator = Collator.getInstance(locale);
        // Primary strength ignores case and accents, so "Émile" and "emile" compare equal.
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(@Nullable ZmBuddyMetaInfo a, @Nullable ZmBuddyMetaInfo b) {
        String nameA = a == null ? null : a.getScreenName();
        String nameB = b == null ? null : b.getScreenName();
        // If one name is empty, Boolean.compare(false, true) is negative, so the named contact
        // sorts first; two empty names give 0.
        if (StringUtils.isEmpty(nameA) || StringUtils.isEmpty(nameB)) {
            return Boolean.compare(StringUtils.isEmpty(nameA), StringUtils.isEmpty(nameB));
        }
        return collator.compare(nameA, nameB);
    }
}
