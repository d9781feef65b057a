/*
 * Supplies the lazily created values of MMPinHistoryFragment as Kotlin no-argument functions. Each
 * invoke delegates to one static initializer and returns what it builds.
 */
package us.zoom.zmsg.pinhistory;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the fragment's lambda bodies, chosen by index.
public final class PinHistoryFragmentSupplier implements Function0 {
    public final int action;
    public final MMPinHistoryFragment fragment;

    public PinHistoryFragmentSupplier(MMPinHistoryFragment mMPinHistoryFragment, int i) {
        this.action = i;
        this.fragment = mMPinHistoryFragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 map to the value, state and adapter initializers. Any other index
        // builds the helper.
        switch (this.action) {
            case 0:
                return MMPinHistoryFragment.initLazyValue(this.fragment);
            case 1:
                return MMPinHistoryFragment.initLazyState(this.fragment);
            case 2:
                return MMPinHistoryFragment.initLazyAdapter(this.fragment);
            default:
                return MMPinHistoryFragment.initLazyHelper(this.fragment);
        }
    }
}
