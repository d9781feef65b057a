package us.zoom.zphone.zpbx.ui.emergencycall;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConsumableEvent;

/**
 * Maps one Function1 onto a loading-state handler and a suggestion handler.
 */
public final class EmergencyCallFunction implements Function1 {
    // Selects which fragment handler receives the value.
    public final int mode;
    public final EmergencyCallNewLocFragment fragment;

    public EmergencyCallFunction(EmergencyCallNewLocFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        // Mode 0 expects a Boolean, and any other value expects the suggested address's event. A
        // mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                this.fragment.handleLoading((Boolean)object);
                return Unit.INSTANCE;
            default:
                this.fragment.handleSuggestionAddrEvent((ConsumableEvent)object);
                return Unit.INSTANCE;
        }
    }
}
