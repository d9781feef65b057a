/*
 * Adapts one ZmAicUniversalUiSink static callback to a Function1. The captured sink and the
 * invoked argument, cast to fy1, are passed to the method that kind picks, and that method's
 * result is returned.
 */
package app.sink.universal;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmAicUniversalUiSink;
import us.zoom.proguard.fy1;
import us.zoom.proguard.xa6;

public final class AicUiSinkFunction implements Function1 {
    // Selects which sink callback this instance forwards to.
    public final int kind;
    /**
     * Passed unchanged as the first argument to every callback.
     */
    public final xa6 sink;

    public AicUiSinkFunction(xa6 aicUiSink, int kind) {
        this.kind = kind;
        this.sink = aicUiSink;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        xa6 sink = this.sink;
        // The cast runs before the switch, so an argument that is not an fy1 fails with
        // ClassCastException whatever kind is.
        fy1 event = (fy1) obj;
        switch (kind) {
            case 0:
                return ZmAicUniversalUiSink.l(sink, event);
            case 1:
                return ZmAicUniversalUiSink.f(sink, event);
            case 2:
                return ZmAicUniversalUiSink.a(sink, event);
            case 3:
                return ZmAicUniversalUiSink.i(sink, event);
            case 4:
                return ZmAicUniversalUiSink.c(sink, event);
            case 5:
                return ZmAicUniversalUiSink.n(sink, event);
            case 6:
                return ZmAicUniversalUiSink.g(sink, event);
            case 7:
                return ZmAicUniversalUiSink.b(sink, event);
            case 8:
                return ZmAicUniversalUiSink.d(sink, event);
            // Any kind outside 0 to 8, such as 9 or -1, reaches k.
            default:
                return ZmAicUniversalUiSink.k(sink, event);
        }
    }
}
