/*
 * Binds a sink and two strings and, on invoke, passes them in the order first then second to one
 * of four callbacks picked by kind. Kinds 0 to 2 reach ZmMeetingUISink with a ConfStatusListener;
 * any other value reaches ZmAttendeeUISink.answerSenderNameAction with an AttendeeUIObserver.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.AttendeeUIObserver;

/**
 * Forwards a listener to one of several sink callbacks with two strings, chosen by {@code kind}.
 */
public final class MeetingUiPairDispatcher implements Function1 {
    public final int kind;
    public final ConfInstInfo sink;
    /**
     * first and second keep the same position in every branch, so which string the callee receives
     * in each slot is fixed by the constructor position alone.
     */
    public final String first;
    public final String second;

    public MeetingUiPairDispatcher(ConfInstInfo sink, String first, String second, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyTextPairChanged(sink, first, second, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyTextPairUpdated(sink, first, second, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyTextPairReceived(sink, first, second, (ConfStatusListener) obj);
            default:
                return ZmAttendeeUISink.answerSenderNameAction(sink, first, second, (AttendeeUIObserver) obj);
        }
    }
}
