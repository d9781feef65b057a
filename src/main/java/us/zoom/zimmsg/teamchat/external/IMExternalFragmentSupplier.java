/*
 * Holds an IMExternalFragment and an int kind and acts as a Kotlin Function0. Its invoke passes
 * the fragment to one of three static factories on IMExternalFragment, chosen by kind.
 */
package us.zoom.zimmsg.teamchat.external;

import kotlin.jvm.functions.Function0;

public final class IMExternalFragmentSupplier implements Function0 {
    public final int kind;
    public final IMExternalFragment fragment;

    public IMExternalFragmentSupplier(IMExternalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Delegates to one of the fragment's lazy initializers, chosen by kind.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        IMExternalFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return IMExternalFragment.createFirstLazyValue(fragment);
            case 1:
                return IMExternalFragment.createSecondLazyValue(fragment);
            // Any kind other than 0 or 1 falls through to the default factory instead of failing.
            default:
                return IMExternalFragment.createDefaultLazyValue(fragment);
        }
    }
}
