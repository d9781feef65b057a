/*
 * Adapts two CustomDNDTimeFragment observers to a Kotlin one-argument function. Index 0 treats the
 * argument as a Boolean state for onDndStateObserved, and any other index treats it as a Pair
 * interval for onDndIntervalObserved. The handler's return value goes back to the caller
 * unchanged.
 */
package com.belrozo.videobox.fragment.profile;

import android.util.Pair;

import kotlin.jvm.functions.Function1;

public final class DndSettingsCallback implements Function1 {
    public final int index;
    public final CustomDNDTimeFragment fragment;

    public DndSettingsCallback(CustomDNDTimeFragment customDNDTimeFragment, int index) {
        this.index = index;
        this.fragment = customDNDTimeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = this.index;
        CustomDNDTimeFragment customDNDTimeFragment = this.fragment;
        // The cast happens before the call, so a value of the other type throws
        // ClassCastException.
        switch (index) {
            case 0:
                return CustomDNDTimeFragment.onDndStateObserved(customDNDTimeFragment, (Boolean) obj);
            default:
                return CustomDNDTimeFragment.onDndIntervalObserved(customDNDTimeFragment, (Pair) obj);
        }
    }
}
