/*
 * Compares two DraftData entries for the scheduled messages list by passing a Collator, which
 * compares strings by locale rules, and the schedule view model to a static helper. The result is
 * returned as an Object to fit Function2. The index chooses the descending or the ascending
 * helper.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import java.text.Collator;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.DraftData;

public final class IMScheduleSortFunction implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Collator collator;
    public final IMScheduleViewModel viewModel;

    public IMScheduleSortFunction(Collator collator, IMScheduleViewModel viewModel, int index) {
        this.index = index;
        this.collator = collator;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int i = this.index;
        Collator collator = this.collator;
        // Both arguments are cast up front, so any input that is not DraftData throws
        // ClassCastException before a helper is picked.
        DraftData left = (DraftData) first;
        DraftData right = (DraftData) second;
        IMScheduleViewModel viewModel = this.viewModel;
        switch (i) {
            // Index 0 sorts descending; every other index, not only 1, sorts ascending.
            case 0:
                return IMScheduleViewModel$loadScheduledMessages$1.compareDescending(collator, viewModel, left, right);
            default:
                return IMScheduleViewModel$loadScheduledMessages$1.compareAscending(collator, viewModel, left, right);
        }
    }
}
