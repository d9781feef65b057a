package us.zoom.zphone.zpbx.ui.emergencycall;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.LocationSuggestion;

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
        // Mode 0 expects a Boolean, and any other value expects a LocationSuggestion. A mismatch
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                return EmergencyCallNewLocFragment.onLoadingChangedStatic(this.fragment, (Boolean)object);
            default:
                return EmergencyCallNewLocFragment.onSuggestionSelectedStatic(this.fragment, (LocationSuggestion)object);
        }
    }
}
