/*
 * Adapts one of three static sink handlers to a single-argument function. The constructor captures
 * a ConfInstInfo, a flag and two ints, and invoke passes them on with the received argument, cast
 * to the listener type the chosen handler takes, and returns that handler's result unchanged.
 */
package app.ixroza;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMultiConfEventSink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.LTTListener;
import us.zoom.proguard.MultiConfObserver;
import us.zoom.proguard.ConfStatusListener;

/**
 * Function1 whose behaviour is chosen by {@code kind}: each case forwards the sink, the
 * captured flag and two ints, and the argument to a static handler.
 */
public final class ConfEventFunction implements Function1 {
    /**
     * Selects the handler in invoke: 0 calls dispatchSinkSub, 1 calls valuesChangedAction, and any
     * other value, negatives included, calls multiConfEventAction.
     */
    public final int kind;

    public final ConfInstInfo sink;

    public final boolean flag;

    public final int first;
    public final int second;

    /**
     * Always sets kind to 0, so instances built here always route to dispatchSinkSub.
     */
    public ConfEventFunction(ConfInstInfo sink, int first, int second, boolean flag) {
        this.kind   = 0;
        this.sink   = sink;
        this.first  = first;
        this.second = second;
        this.flag   = flag;
    }

    public ConfEventFunction(ConfInstInfo sink, boolean flag, int first, int second, int kind) {
        this.kind   = kind;
        this.sink   = sink;
        this.flag   = flag;
        this.first  = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object e) {
        switch (kind) {
            case 0:
                // The argument must be an LTTListener or the cast throws ClassCastException; first
                // and second reach the handler in that order.
                return ZmLTTTextSink.dispatchSinkSub(sink, first, second, flag, (LTTListener) e);
            case 1:
                return ZmMeetingUISink.valuesChangedAction(sink, flag, first, second, (ConfStatusListener) e);
            default:
                return ZmMultiConfEventSink.multiConfEventAction(sink, flag, first, second, (MultiConfObserver) e);
        }
    }
}
