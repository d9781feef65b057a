/*
 * Turns the sort functions of the drafts and schedule view models into a java.util.Comparator so
 * ordinary sorting can use them. The index picks both the static compare helper and the cast
 * applied to the stored Function2. Indexes 0 and 1 need an IMDraftsSortFunction; any other index
 * needs an IMScheduleSortFunction.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class DraftsSortComparator implements Comparator {
    // Selects which lambda body compare() runs.
    public final int index;
    public final Function2 function;

    public DraftsSortComparator(int index, Function2 function) {
        this.index = index;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int i = this.index;
        Function2 function = this.function;
        // Index 2 maps to compareWithFunctionAlt and the default to compareWithFunction, the
        // reverse of the order used by the drafts pair. A function of the wrong class throws
        // ClassCastException.
        switch (i) {
            case 0:
                return IMDraftsViewModel$loadDraftsList$1.compareWithFunction((IMDraftsSortFunction) function, left, right);
            case 1:
                return IMDraftsViewModel$loadDraftsList$1.compareWithFunctionAlt((IMDraftsSortFunction) function, left, right);
            case 2:
                return IMScheduleViewModel$loadScheduledMessages$1.compareWithFunctionAlt((IMScheduleSortFunction) function, left, right);
            default:
                return IMScheduleViewModel$loadScheduledMessages$1.compareWithFunction((IMScheduleSortFunction) function, left, right);
        }
    }
}
