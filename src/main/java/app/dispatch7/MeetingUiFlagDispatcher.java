/*
 * Binds a sink and two booleans and, when invoked with a ConfStatusListener, passes them in their
 * stored order to one of six ZmMeetingUISink notifications chosen by kind.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;

/**
 * Forwards a listener to one of several meeting sink callbacks with two flags, chosen by {@code kind}.
 */
public final class MeetingUiFlagDispatcher implements Function1 {
    public final int kind;
    public final ConfInstInfo sink;
    public final boolean flagOne;
    public final boolean flagTwo;

    public MeetingUiFlagDispatcher(ConfInstInfo sink, boolean flagOne, boolean flagTwo, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.flagOne = flagOne;
        // flagOne is always passed before flagTwo, so swapping the constructor arguments swaps
        // them at the sink.
        this.flagTwo = flagTwo;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 4 map one to one; kind 5 and any value outside 0 to 4 fall to
        // notifyFlagsConfirmed.
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyFlagsChanged(sink, flagOne, flagTwo, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyFlagsUpdated(sink, flagOne, flagTwo, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyFlagsApplied(sink, flagOne, flagTwo, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyFlagsReset(sink, flagOne, flagTwo, (ConfStatusListener) obj);
            case 4:
                return ZmMeetingUISink.notifyFlagsRequested(sink, flagOne, flagTwo, (ConfStatusListener) obj);
            default:
                return ZmMeetingUISink.notifyFlagsConfirmed(sink, flagOne, flagTwo, (ConfStatusListener) obj);
        }
    }
}
