package us.zoom.zphone.zpbx.ui.history;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument supplier. Kind 0 calls newAdapter on every invoke, so any caching is up to the
 * caller. Any other kind returns the parent view model store owner.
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
                return PhonePBXHistoryNewFragment.newAdapter(phonePBXHistoryNewFragment);
            default:
                return PhonePBXHistoryNewFragment.getParentViewModelStoreOwnerBridge(phonePBXHistoryNewFragment);
        }
    }
}
