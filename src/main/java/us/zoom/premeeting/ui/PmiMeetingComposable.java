/*
 * Turns a ZmPMIMeetingFragment into a callback taking a Composer and a boxed int. On invoke, it
 * passes the fragment, composer and unboxed int to one of two static methods of
 * ZmPMIMeetingFragment.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PmiMeetingComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ZmPMIMeetingFragment f$0;

    public /* synthetic */ PmiMeetingComposable(ZmPMIMeetingFragment zmPMIMeetingFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = zmPMIMeetingFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException during unboxing.
        int intValue = ((Integer) obj2).intValue();
        ZmPMIMeetingFragment zmPMIMeetingFragment = this.f$0;
        // Id 0 selects invoke$lambda$10$lambda$9; any other id selects invoke$lambda$22$lambda$21.
        switch (i) {
            case 0:
                return ZmPMIMeetingFragment.invoke$lambda$10$lambda$9(zmPMIMeetingFragment, composer, intValue);
            default:
                return ZmPMIMeetingFragment.invoke$lambda$22$lambda$21(zmPMIMeetingFragment, composer, intValue);
        }
    }
}
