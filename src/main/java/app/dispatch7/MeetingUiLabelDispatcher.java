/*
 * Binds a sink and one label string and, on invoke, forwards both with the listener argument to
 * one of seventeen callbacks chosen by kind. Kinds 0 to 4 target ZmMeetingUISink, 5 to 7
 * ZmShareUISink, and 8 upward ZmAttendeeUISink, so the listener argument must be a
 * ConfStatusListener, ShareUIObserver or AttendeeUIObserver to match. Only the callee and listener
 * type vary across branches; the sink is passed first and the label second in every call.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ShareUIObserver;
import us.zoom.proguard.AttendeeUIObserver;
import us.zoom.proguard.ConfStatusListener;

/**
 * Forwards a listener to one of several sink callbacks with a label, chosen by {@code kind}.
 */
public final class MeetingUiLabelDispatcher implements Function1 {
    /**
     * No bounds are enforced; any value above 15 or below 0 resolves to reopenQuestionAction, the
     * same as kind 16.
     */
    public final int kind;
    public final ConfInstInfo sink;
    public final String label;

    public MeetingUiLabelDispatcher(ConfInstInfo sink, String label, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyLabelChanged(sink, label, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyLabelUpdated(sink, label, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyLabelReceived(sink, label, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyLabelRequested(sink, label, (ConfStatusListener) obj);
            case 4:
                return ZmMeetingUISink.notifyLabelCleared(sink, label, (ConfStatusListener) obj);
            // From here the listener is cast to ShareUIObserver; pairing kind 5 with an
            // AttendeeUIObserver throws ClassCastException at the cast.
            case 5:
                return ZmShareUISink.actionCaptureShareFailed(sink, label, (ShareUIObserver) obj);
            case 6:
                return ZmShareUISink.actionStartSendShareFailed(sink, label, (ShareUIObserver) obj);
            case 7:
                return ZmShareUISink.actionStopSendShare(sink, label, (ShareUIObserver) obj);
            // Attendee branches begin here and continue through the default.
            case 8:
                return ZmAttendeeUISink.questionDismissedAction(sink, label, (AttendeeUIObserver) obj);
            case 9:
                return ZmAttendeeUISink.endComposingAction(sink, label, (AttendeeUIObserver) obj);
            case 10:
                return ZmAttendeeUISink.userComposingAction(sink, label, (AttendeeUIObserver) obj);
            case 11:
                return ZmAttendeeUISink.receiveQuestionAction(sink, label, (AttendeeUIObserver) obj);
            case 12:
                return ZmAttendeeUISink.livingReplyAction(sink, label, (AttendeeUIObserver) obj);
            case 13:
                return ZmAttendeeUISink.questionAnsweredAction(sink, label, (AttendeeUIObserver) obj);
            case 14:
                return ZmAttendeeUISink.receiveAnswerAction(sink, label, (AttendeeUIObserver) obj);
            case 15:
                return ZmAttendeeUISink.endLivingAction(sink, label, (AttendeeUIObserver) obj);
            default:
                return ZmAttendeeUISink.reopenQuestionAction(sink, label, (AttendeeUIObserver) obj);
        }
    }
}
