/*
 * Exposes two MainProfileFragment helper getters as a Kotlin no-argument function: index 0 returns
 * the presence helper and any other value returns the profile helper. This class keeps no copy of
 * the result, so each invoke calls the getter again.
 */
package com.belrozo.videobox.fragment.profile;

import kotlin.jvm.functions.Function0;

public final class MainProfileSupplier implements Function0 {
    public final int index;
    public final MainProfileFragment fragment;

    public MainProfileSupplier(MainProfileFragment mainProfileFragment, int index) {
        this.index = index;
        this.fragment = mainProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        MainProfileFragment mainProfileFragment = this.fragment;
        switch (index) {
            case 0:
                return MainProfileFragment.getPresenceHelperForUi(mainProfileFragment);
            default:
                return MainProfileFragment.getProfileHelperForUi(mainProfileFragment);
        }
    }
}
