/*
 * Captures a ZmPreMeetingListElementUI, a Modifier and three ints as a callback taking a Composer
 * and a boxed int. It forwards all of them to one of two static methods. Which method runs is
 * fixed by the constructor used, since neither constructor takes an id.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PreMeetingListElementComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    /**
     * f$0, f$1 and f$4 hold the constructors' first, second and third int parameters, in that
     * order. invoke passes them back in that order, with the Modifier after f$0.
     */
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ ZmPreMeetingListElementUI f$2;
    public final /* synthetic */ Modifier f$3;
    public final /* synthetic */ int f$4;

    /**
     * This overload always sets $r8$classId to 1, so its instances always reach
     * showIndexedModified.
     */
    public /* synthetic */ PreMeetingListElementComposable(ZmPreMeetingListElementUI zmPreMeetingListElementUI, int i, Modifier modifier, int i2, int i3) {
        this.$r8$classId = 1;
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = zmPreMeetingListElementUI;
        this.f$3 = modifier;
        this.f$4 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ZmPreMeetingListElementUI zmPreMeetingListElementUI = this.f$2;
        Modifier modifier = this.f$3;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Both branches receive identical arguments; only the target method differs.
        switch (this.$r8$classId) {
            case 0:
                return ZmPreMeetingListElementUI.invoke$lambda$38(zmPreMeetingListElementUI, this.f$0, modifier, this.f$1, this.f$4, composer, changed);
            default:
                return ZmPreMeetingListElementUI.showIndexedModified(zmPreMeetingListElementUI, this.f$0, modifier, this.f$1, this.f$4, composer, changed);
        }
    }

    /**
     * This overload puts the Modifier before the ints and always sets $r8$classId to 0. For
     * example, new PreMeetingListElementComposable(ui, mod, 2, 5, 7) later calls
     * invoke$lambda$38(ui, 2, mod, 5, 7, composer, changed).
     */
    public PreMeetingListElementComposable(ZmPreMeetingListElementUI zmPreMeetingListElementUI, Modifier modifier, int i, int i2, int i3) {
        this.$r8$classId = 0;
        this.f$2 = zmPreMeetingListElementUI;
        this.f$3 = modifier;
        this.f$0 = i;
        this.f$1 = i2;
        this.f$4 = i3;
    }
}
