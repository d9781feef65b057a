/*
 * Turns a ZmMeetingListFragment into a two-argument callback taking a Composer and a boxed int. On
 * invoke, it passes the fragment, composer and int to one of two static methods of
 * ZmMeetingListFragment.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MeetingListContentComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ZmMeetingListFragment f$0;

    public /* synthetic */ MeetingListContentComposable(ZmMeetingListFragment zmMeetingListFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = zmMeetingListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null; otherwise the int
        // is passed through unchanged.
        int intValue = ((Integer) obj2).intValue();
        ZmMeetingListFragment zmMeetingListFragment = this.f$0;
        // Id 0 selects invoke$lambda$4 and any other id selects composeContent.
        switch (i) {
            case 0:
                return ZmMeetingListFragment.invoke$lambda$4(zmMeetingListFragment, composer, intValue);
            default:
                return ZmMeetingListFragment.composeContent(zmMeetingListFragment, composer, intValue);
        }
    }
}
