/*
 * Adapts two static callbacks of AvayaEnhancedCallForwardingFragment to Kotlin's Function1, so one
 * class can serve as either callback. actionId 0 casts the argument to a HashMap for
 * forwardApplyValues; any other id casts it to a BooleanTriple for forwardResult.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import result.BooleanTriple;

public final class AvayaEnhancedCallForwardingAction implements Function1 {
    public final int actionId;
    public final AvayaEnhancedCallForwardingFragment fragment;

    public AvayaEnhancedCallForwardingAction(AvayaEnhancedCallForwardingFragment avayaEnhancedCallForwardingFragment, int i) {
        this.actionId = i;
        this.fragment = avayaEnhancedCallForwardingFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is chosen by actionId alone, so an argument of the wrong type fails with a
        // ClassCastException.
        switch (this.actionId) {
            case 0:
                return AvayaEnhancedCallForwardingFragment.forwardApplyValues(this.fragment, (HashMap) obj);
            default:
                return AvayaEnhancedCallForwardingFragment.forwardResult(this.fragment, (BooleanTriple) obj);
        }
    }
}
