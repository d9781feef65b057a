/*
 * Calls one of three ZmSelectRecordFragment static methods on the captured fragment and returns
 * its result.
 */
package selectrecord;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import kotlin.jvm.functions.Function0;

public final class SelectRecordSupplier implements Function0 {
    // Selects which lambda body this instance forwards to.
    public final int kind;
    public final ZmSelectRecordFragment fragment;

    /**
     * Takes kind first, then the fragment.
     */
    public SelectRecordSupplier(int kind, ZmSelectRecordFragment zmSelectRecordFragment) {
        this.kind = kind;
        this.fragment = zmSelectRecordFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ZmSelectRecordFragment zmSelectRecordFragment = this.fragment;
        // Kind 0 calls t0, kind 1 calls r0, and any other value, such as 2 or -1, calls q0.
        switch (kind) {
            case 0:
                return ZmSelectRecordFragment.t0(zmSelectRecordFragment);
            case 1:
                return ZmSelectRecordFragment.r0(zmSelectRecordFragment);
            default:
                return ZmSelectRecordFragment.q0(zmSelectRecordFragment);
        }
    }
}
