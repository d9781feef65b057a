/*
 * Hands the captured fragment, a Composer and an unboxed Integer to ZmSelectRecordFragment.z0 when
 * kind is 0, and to y0 otherwise, returning that result.
 */
package selectrecord;

import androidx.compose.runtime.Composer;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import kotlin.jvm.functions.Function2;

public final class SelectRecordComposeAction implements Function2 {
    // Selects which lambda body this instance forwards to.
    public final int kind;
    public final ZmSelectRecordFragment fragment;

    /**
     * The parameter order here is kind, then fragment, unlike the sibling classes that take kind
     * last.
     */
    public SelectRecordComposeAction(int kind, ZmSelectRecordFragment zmSelectRecordFragment) {
        this.kind = kind;
        this.fragment = zmSelectRecordFragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        ZmSelectRecordFragment zmSelectRecordFragment = this.fragment;
        switch (kind) {
            case 0:
                return ZmSelectRecordFragment.z0(zmSelectRecordFragment, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmSelectRecordFragment.y0(zmSelectRecordFragment, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
