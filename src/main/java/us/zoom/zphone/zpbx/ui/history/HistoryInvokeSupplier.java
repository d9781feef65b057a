package us.zoom.zphone.zpbx.ui.history;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument supplier. Kind 0 makes a new call log adapter on every invoke, so any caching is
 * up to the caller. Any other kind returns the parent view model store owner (the parent fragment).
 */
public final class HistoryInvokeSupplier implements Function0 {
    // Selects which fragment callback is invoked.
    public final int kind;
    public final PhonePBXHistoryNewFragment fragment;

    public HistoryInvokeSupplier(PhonePBXHistoryNewFragment phonePBXHistoryNewFragment, int kind) {
        this.kind = kind;
        this.fragment = phonePBXHistoryNewFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PhonePBXHistoryNewFragment phonePBXHistoryNewFragment = this.fragment;
        switch (kind) {
            case 0:
                return new PBXCallLogAdapter(phonePBXHistoryNewFragment.requireContext(), phonePBXHistoryNewFragment.getViewModel());
            default:
                return phonePBXHistoryNewFragment.requireParentFragment();
        }
    }
}
