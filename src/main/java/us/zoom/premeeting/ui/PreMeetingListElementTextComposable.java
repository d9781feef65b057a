/*
 * Captures a ZmPreMeetingListElementUI, a label string, a boolean and an int as a callback taking
 * a Composer and a boxed int. It forwards them to renderLabel or invoke$lambda$43$lambda$42,
 * depending on $r8$classId.
 */
package us.zoom.premeeting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreMeetingListElementTextComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ ZmPreMeetingListElementUI f$2;
    public final /* synthetic */ boolean f$3;

    /**
     * The parameters are stored out of order: the label goes to f$1, the boolean to f$3, the int
     * to f$0, and the last parameter becomes $r8$classId. Both targets get them back as (ui,
     * label, boolean, int, composer, changed). For example, ("Join", true, 3) with id 0 arrives as
     * renderLabel(ui, "Join", true, 3, composer, changed).
     */
    public /* synthetic */ PreMeetingListElementTextComposable(ZmPreMeetingListElementUI zmPreMeetingListElementUI, String label, boolean z, int i, int classId) {
        this.$r8$classId = classId;
        this.f$2 = zmPreMeetingListElementUI;
        this.f$1 = label;
        this.f$3 = z;
        this.f$0 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ZmPreMeetingListElementUI zmPreMeetingListElementUI = this.f$2;
        String label = this.f$1;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Any id other than 0 selects invoke$lambda$43$lambda$42.
        switch (this.$r8$classId) {
            case 0:
                return ZmPreMeetingListElementUI.renderLabel(zmPreMeetingListElementUI, label, this.f$3, this.f$0, composer, changed);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$43$lambda$42(zmPreMeetingListElementUI, label, this.f$3, this.f$0, composer, changed);
        }
    }
}
