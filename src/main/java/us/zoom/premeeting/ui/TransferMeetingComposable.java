/*
 * Turns a ZmTransferMeetingFragment into a callback taking a Composer and a boxed int. On invoke,
 * it passes the fragment, composer and unboxed int to one of two static methods of
 * ZmTransferMeetingFragment.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TransferMeetingComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ZmTransferMeetingFragment f$0;

    public /* synthetic */ TransferMeetingComposable(ZmTransferMeetingFragment zmTransferMeetingFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = zmTransferMeetingFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException here, before either target runs.
        int intValue = ((Integer) obj2).intValue();
        ZmTransferMeetingFragment zmTransferMeetingFragment = this.f$0;
        // Id 0 selects invoke$lambda$2; any other id selects invoke$lambda$5$lambda$4.
        switch (i) {
            case 0:
                return ZmTransferMeetingFragment.invoke$lambda$2(zmTransferMeetingFragment, composer, intValue);
            default:
                return ZmTransferMeetingFragment.invoke$lambda$5$lambda$4(zmTransferMeetingFragment, composer, intValue);
        }
    }
}
