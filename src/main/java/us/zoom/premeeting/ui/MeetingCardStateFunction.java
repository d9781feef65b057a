/*
 * Binds one MeetingCardState to a no-argument callback that hands it to one of two static methods
 * of ZmPreMeetingListElementUI.
 */
package us.zoom.premeeting.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MeetingCardState;

public final class MeetingCardStateFunction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MeetingCardState f$0;

    /**
     * Unlike the sibling callback classes, this constructor takes the id first and the state
     * second.
     */
    public /* synthetic */ MeetingCardStateFunction(int i, MeetingCardState cardState) {
        this.$r8$classId = i;
        this.f$0 = cardState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        MeetingCardState cardState = this.f$0;
        // Only id 0 reaches invoke$lambda$36; every other value reaches invoke$lambda$53.
        switch (i) {
            case 0:
                return ZmPreMeetingListElementUI.invoke$lambda$36(cardState);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$53(cardState);
        }
    }
}
