/*
 * Binds one MeetingListItem to a no-argument callback that forwards it to a static method of
 * ZmPreMeetingListElementUI.
 */
package us.zoom.premeeting.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MeetingListItem;

public final class MeetingListItemFunction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MeetingListItem f$0;

    public /* synthetic */ MeetingListItemFunction(MeetingListItem meetingListItem, int i) {
        this.$r8$classId = i;
        this.f$0 = meetingListItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        MeetingListItem meetingListItem = this.f$0;
        // Id 0 calls invoke$lambda$41 and every other id calls invoke$lambda$49. The result of
        // whichever one runs is returned as is.
        switch (i) {
            case 0:
                return ZmPreMeetingListElementUI.invoke$lambda$41(meetingListItem);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$49(meetingListItem);
        }
    }
}
