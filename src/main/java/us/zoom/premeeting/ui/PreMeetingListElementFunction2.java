/*
 * Pairs a MeetingCardInfo with a Function0 as a no-argument callback. Invoking it passes both,
 * unchanged, to one of nine static methods of ZmPreMeetingListElementUI chosen by $r8$classId.
 */
package us.zoom.premeeting.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MeetingCardInfo;

public final class PreMeetingListElementFunction2 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MeetingCardInfo f$0;
    /**
     * Only forwarded to the chosen target; this class never invokes it.
     */
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ PreMeetingListElementFunction2(MeetingCardInfo cardInfo, Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = cardInfo;
        this.f$1 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Function0 function0 = this.f$1;
        MeetingCardInfo cardInfo = this.f$0;
        // Ids 0 to 7 each map to a fixed target whose suffix does not follow the id order, so read
        // the table rather than infer from the numbers. For example, id 1 calls invoke$lambda$12,
        // while id 5 calls invoke$lambda$5. Ids above 7, or negative ones, all reach
        // invoke$lambda$31.
        switch (i) {
            case 0:
                return ZmPreMeetingListElementUI.invoke$lambda$32(cardInfo, function0);
            case 1:
                return ZmPreMeetingListElementUI.invoke$lambda$12(cardInfo, function0);
            case 2:
                return ZmPreMeetingListElementUI.invoke$lambda$14(cardInfo, function0);
            case 3:
                return ZmPreMeetingListElementUI.invoke$lambda$18(cardInfo, function0);
            case 4:
                return ZmPreMeetingListElementUI.invoke$lambda$22(cardInfo, function0);
            case 5:
                return ZmPreMeetingListElementUI.invoke$lambda$5(cardInfo, function0);
            case 6:
                return ZmPreMeetingListElementUI.invoke$lambda$27(cardInfo, function0);
            case 7:
                return ZmPreMeetingListElementUI.invoke$lambda$9(cardInfo, function0);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$31(cardInfo, function0);
        }
    }
}
