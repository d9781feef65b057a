/*
 * Turns a ZmMyRecurrMeetingFragment into a callback taking a Composer and a boxed int. On invoke,
 * it passes the fragment, composer and unboxed int to renderBodyStatic or renderContentStatic,
 * depending on $r8$classId.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MyRecurrMeetingComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ZmMyRecurrMeetingFragment f$0;

    public /* synthetic */ MyRecurrMeetingComposable(ZmMyRecurrMeetingFragment zmMyRecurrMeetingFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = zmMyRecurrMeetingFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException here, before either target runs.
        int intValue = ((Integer) obj2).intValue();
        ZmMyRecurrMeetingFragment zmMyRecurrMeetingFragment = this.f$0;
        // Id 0 renders through renderBodyStatic; every other id uses renderContentStatic.
        switch (i) {
            case 0:
                return ZmMyRecurrMeetingFragment.renderBodyStatic(zmMyRecurrMeetingFragment, composer, intValue);
            default:
                return ZmMyRecurrMeetingFragment.renderContentStatic(zmMyRecurrMeetingFragment, composer, intValue);
        }
    }
}
