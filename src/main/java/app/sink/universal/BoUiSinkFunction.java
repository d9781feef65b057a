/*
 * Passes the captured ids array and a pz1 argument to ZmBOUniversalUiSink.e when kind is 0, and to
 * g for any other kind.
 */
package app.sink.universal;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink;
import us.zoom.proguard.pz1;

public final class BoUiSinkFunction implements Function1 {
    // Selects which sink callback this instance forwards to.
    public final int kind;
    /**
     * Stored without copying and passed first to both callbacks.
     */
    public final int[] ids;

    public BoUiSinkFunction(int[] ids, int kind) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int[] ids = this.ids;
        pz1 handler = (pz1) obj;
        switch (kind) {
            case 0:
                return ZmBOUniversalUiSink.e(ids, handler);
            default:
                return ZmBOUniversalUiSink.g(ids, handler);
        }
    }
}
