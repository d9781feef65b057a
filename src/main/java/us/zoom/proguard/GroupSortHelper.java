/*
 * Sorts a copy of the given group ids by each group's display name with a locale collator at
 * primary strength, which ignores case and accent differences. Ids with no known group sort after
 * all named ones.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Orders group ids by the groups' shown names, as the locale sorts text; unknown groups last. */
public final class GroupSortHelper {
    private GroupSortHelper() {
    }

    @NonNull
    public static List<String> sortGroups(@NonNull List<String> groupIds, @Nullable MessengerInstance inst) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        if (messenger == null) {
            // With no messenger, the caller's own list object comes back unsorted rather than as a
            // copy.
            return groupIds;
        }
        Collator collator = Collator.getInstance(LocaleUtils.getLocale());
        collator.setStrength(Collator.PRIMARY);
        List<String> sorted = new ArrayList<>(groupIds);
        Collections.sort(sorted, (a, b) -> {
            String nameA = nameOf(messenger, a);
            String nameB = nameOf(messenger, b);
            if (nameA == null || nameB == null) {
                // Boolean.compare puts false before true, so a missing name sorts last and two
                // missing names tie; for example, null against "Ann" gives 1.
                return Boolean.compare(nameA == null, nameB == null);
            }
            return collator.compare(nameA, nameB);
        });
        return sorted;
    }

    @Nullable
    private static String nameOf(@NonNull ZoomMessenger messenger, @Nullable String groupId) {
        ZoomGroup group = messenger.getGroupById(groupId);
        return group == null ? null : group.getGroupDisplayName(null);
    }
}
