/*
 * Takes a Composer and a boxed Integer and calls one of two ZmSelectRecordFragment static methods
 * with the captured fragment and position. Kind 0 picks w0, and any other value picks p0.
 */
package selectrecord;

import androidx.compose.runtime.Composer;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import kotlin.jvm.functions.Function2;

public final class SelectRecordComposable implements Function2 {
    // Selects which lambda body this instance forwards to.
    public final int kind;
    public final ZmSelectRecordFragment fragment;
    public final int position;

    public SelectRecordComposable(ZmSelectRecordFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        ZmSelectRecordFragment zmSelectRecordFragment = this.fragment;
        int position = this.position;
        switch (kind) {
            case 0:
                // The second argument must be a non-null Integer; it is unboxed here, so null
                // would throw NullPointerException.
                return ZmSelectRecordFragment.w0(zmSelectRecordFragment, position, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmSelectRecordFragment.p0(zmSelectRecordFragment, position, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
