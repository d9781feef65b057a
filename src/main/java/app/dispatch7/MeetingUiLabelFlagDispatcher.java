/*
 * Binds a sink, a label and a boolean and replays them with the listener argument into one of
 * eight callbacks selected by kind. Kinds 0 to 3 go to ZmMeetingUISink with a ConfStatusListener;
 * kinds 4 to 6 and every other value go to ZmAttendeeUISink with an AttendeeUIObserver.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.AttendeeUIObserver;

/**
 * Forwards a listener to one of several sink callbacks with a label and a flag, chosen by {@code kind}.
 */
public final class MeetingUiLabelFlagDispatcher implements Function1 {
    public final int kind;
    public final ConfInstInfo sink;
    public final String label;
    public final boolean enabled;

    public MeetingUiLabelFlagDispatcher(ConfInstInfo sink, String label, boolean enabled, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.label = label;
        this.enabled = enabled;
    }

    /**
     * Same fields as the first constructor with label and enabled swapped in the parameter list,
     * so a call site can pass them in either order without any change in what invoke sends.
     */
    public MeetingUiLabelFlagDispatcher(ConfInstInfo sink, boolean enabled, String label, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch passes label before enabled regardless of which constructor built the
        // instance.
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyLabelFlagChanged(sink, label, enabled, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyLabelFlagUpdated(sink, label, enabled, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyLabelFlagReceived(sink, label, enabled, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyLabelFlagRequested(sink, label, enabled, (ConfStatusListener) obj);
            case 4:
                return ZmAttendeeUISink.addQuestionAction(sink, label, enabled, (AttendeeUIObserver) obj);
            case 5:
                return ZmAttendeeUISink.revokeUpvoteAction(sink, label, enabled, (AttendeeUIObserver) obj);
            case 6:
                return ZmAttendeeUISink.addAnswerAction(sink, label, enabled, (AttendeeUIObserver) obj);
            default:
                return ZmAttendeeUISink.upvoteQuestionAction(sink, label, enabled, (AttendeeUIObserver) obj);
        }
    }
}
