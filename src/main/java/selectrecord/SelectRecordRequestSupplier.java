/*
 * Passes the captured re7 to ZmSelectRecordFragment.E0 when kind is 0, and to F0 for any other
 * kind, returning the result.
 */
package selectrecord;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.re7;

public final class SelectRecordRequestSupplier implements Function0 {
    // Selects which lambda body this instance forwards to.
    public final int kind;
    /**
     * Fixed at construction and handed unchanged to whichever method kind picks.
     */
    public final re7 request;

    public SelectRecordRequestSupplier(re7 request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        re7 defaultEventItem = this.request;
        switch (kind) {
            case 0:
                return ZmSelectRecordFragment.E0(defaultEventItem);
            default:
                return ZmSelectRecordFragment.F0(defaultEventItem);
        }
    }
}
