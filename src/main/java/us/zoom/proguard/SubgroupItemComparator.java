/*
 * Orders subgroup rows by sort key with a locale collator, giving the locale's alphabetical order.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders subgroup rows by their sort keys, as the locale collates them. */
public class SubgroupItemComparator implements Comparator<SubgroupItem> {
    @NonNull
    private final Collator collator;

    public SubgroupItemComparator(@NonNull Locale locale) {
        collator = Collator.getInstance(locale);
        // Primary strength makes keys that differ only in case or accents compare equal.
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(SubgroupItem a, SubgroupItem b) {
        return collator.compare(StringUtils.safeString(a.getSortKey()), StringUtils.safeString(b.getSortKey()));
    }
}
