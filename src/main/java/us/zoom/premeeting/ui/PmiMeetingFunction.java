/*
 * Binds a ZmPMIMeetingFragment to a no-argument callback that forwards it to one of eight static
 * methods on the fragment class, chosen by $r8$classId.
 */
package us.zoom.premeeting.ui;

import kotlin.jvm.functions.Function0;

public final class PmiMeetingFunction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ZmPMIMeetingFragment f$0;

    public /* synthetic */ PmiMeetingFunction(ZmPMIMeetingFragment zmPMIMeetingFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = zmPMIMeetingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        ZmPMIMeetingFragment zmPMIMeetingFragment = this.f$0;
        // The id does not match the method suffix. Ids 0 to 4 run invoke$lambda$5 down to
        // invoke$lambda$1, ids 5 and 6 run invoke$lambda$8 and invoke$lambda$7, and anything else
        // runs invoke$lambda$6. For example, id 3 calls invoke$lambda$2 and id 9 calls
        // invoke$lambda$6.
        switch (i) {
            case 0:
                return ZmPMIMeetingFragment.invoke$lambda$5(zmPMIMeetingFragment);
            case 1:
                return ZmPMIMeetingFragment.invoke$lambda$4(zmPMIMeetingFragment);
            case 2:
                return ZmPMIMeetingFragment.invoke$lambda$3(zmPMIMeetingFragment);
            case 3:
                return ZmPMIMeetingFragment.invoke$lambda$2(zmPMIMeetingFragment);
            case 4:
                return ZmPMIMeetingFragment.invoke$lambda$1(zmPMIMeetingFragment);
            case 5:
                return ZmPMIMeetingFragment.invoke$lambda$8(zmPMIMeetingFragment);
            case 6:
                return ZmPMIMeetingFragment.invoke$lambda$7(zmPMIMeetingFragment);
            default:
                return ZmPMIMeetingFragment.invoke$lambda$6(zmPMIMeetingFragment);
        }
    }
}
