/*
 * Binds a MeetingCardInfo into a callback taking a Composer and a boxed int. It forwards the card
 * info, composer and unboxed int to one of two static methods of ZmPreMeetingListElementUI.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.MeetingCardInfo;

public final class PreMeetingListElementComposable2 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MeetingCardInfo f$0;

    public /* synthetic */ PreMeetingListElementComposable2(MeetingCardInfo cardInfo, int i) {
        this.$r8$classId = i;
        this.f$0 = cardInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        MeetingCardInfo cardInfo = this.f$0;
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException during unboxing.
        int intValue = ((Integer) obj2).intValue();
        // Id 0 selects invoke$lambda$57$lambda$56; any other id selects
        // invoke$lambda$59$lambda$58.
        switch (i) {
            case 0:
                return ZmPreMeetingListElementUI.invoke$lambda$57$lambda$56(cardInfo, composer, intValue);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$59$lambda$58(cardInfo, composer, intValue);
        }
    }
}
