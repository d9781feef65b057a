/*
 * Wraps a shared-space fragment as a Kotlin no-argument function that returns the adapter or the
 * view-model factory from its static create methods, chosen by a fixed index.
 */
package us.zoom.zimmsg.teamchat.sharedspaces;

import kotlin.jvm.functions.Function0;

/** Supplier bound to an {@link IMShareSpaceFragment}; {@code caseIndex} selects which value is produced. */
public final class IMShareSpaceFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final IMShareSpaceFragment fragment;

    public IMShareSpaceFragmentSupplier(IMShareSpaceFragment iMShareSpaceFragment, int i) {
        this.caseIndex = i;
        this.fragment = iMShareSpaceFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields the adapter; every other index yields the factory.
        switch (this.caseIndex) {
            case 0:
                return IMShareSpaceFragment.createShareSpaceAdapter(this.fragment);
            default:
                return IMShareSpaceFragment.createShareSpaceViewModelFactory(this.fragment);
        }
    }
}
