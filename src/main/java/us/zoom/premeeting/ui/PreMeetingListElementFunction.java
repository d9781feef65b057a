/*
 * Pairs a PreMeetingListEntry with a Function0. When invoked, it hands both to one of three static
 * methods of ZmPreMeetingListElementUI, picked by $r8$classId.
 */
package us.zoom.premeeting.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.PreMeetingListEntry;

public final class PreMeetingListElementFunction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PreMeetingListEntry f$0;
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ PreMeetingListElementFunction(PreMeetingListEntry entry, Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = entry;
        this.f$1 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Function0 function0 = this.f$1;
        PreMeetingListEntry entry = this.f$0;
        // The stored Function0 is not called here, only passed along. Id 0 goes to
        // onEntryPrimaryAction, id 1 to onEntrySecondaryAction, and any other id to
        // invoke$lambda$47.
        switch (i) {
            case 0:
                return ZmPreMeetingListElementUI.onEntryPrimaryAction(entry, function0);
            case 1:
                return ZmPreMeetingListElementUI.onEntrySecondaryAction(entry, function0);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$47(entry, function0);
        }
    }
}
