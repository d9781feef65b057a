/*
 * Adapts two static callbacks of AvayaButtonModuleFragment to Kotlin's Function1, so one class can
 * serve as either callback. actionId 0 casts the argument to a List for applyButtons; any other id
 * casts it to a String for applyTitle.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AvayaButtonModuleAction implements Function1 {
    public final int actionId;
    public final AvayaButtonModuleFragment fragment;

    public AvayaButtonModuleAction(AvayaButtonModuleFragment avayaButtonModuleFragment, int i) {
        actionId = i;
        fragment = avayaButtonModuleFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast matches actionId, so an argument of the wrong type fails with a
        // ClassCastException.
        switch (this.actionId) {
            case 0:
                return AvayaButtonModuleFragment.applyButtons(this.fragment, (List) obj);
            default:
                return AvayaButtonModuleFragment.applyTitle(this.fragment, (String) obj);
        }
    }
}
