/*
 * Binds a sink and one boolean, then on invoke forwards them with the listener argument to the
 * callback selected by kind. Kinds 0 to 10 reach ZmMeetingUISink with a ConfStatusListener, kind
 * 11 reaches ZmShareUISink with a ShareUIObserver, and every other value reaches ZmAttendeeUISink
 * with an AttendeeUIObserver. The same instance can be invoked repeatedly with different
 * listeners, since invoke only reads the final fields.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.ShareUIObserver;
import us.zoom.proguard.AttendeeUIObserver;

/**
 * Forwards a listener to one of several sink callbacks with one flag, chosen by {@code kind}.
 */
public final class MeetingUiDispatcher implements Function1 {
    /**
     * Set only by the caller with no range check, so kind 12, 40 or -1 all take the default
     * branch.
     */
    public final int kind;
    public final ConfInstInfo sink;
    public final boolean flag;

    public MeetingUiDispatcher(ConfInstInfo sink, boolean flag, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        // The listener type must match the kind: a ShareUIObserver passed with kind 3 fails the
        // ConfStatusListener cast before the sink is called.
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyFlagChanged(sink, flag, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyFlagUpdated(sink, flag, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyFlagApplied(sink, flag, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyFlagReset(sink, flag, (ConfStatusListener) obj);
            case 4:
                return ZmMeetingUISink.notifyFlagRequested(sink, flag, (ConfStatusListener) obj);
            case 5:
                return ZmMeetingUISink.notifyFlagConfirmed(sink, flag, (ConfStatusListener) obj);
            case 6:
                return ZmMeetingUISink.notifyFlagEnabled(sink, flag, (ConfStatusListener) obj);
            case 7:
                return ZmMeetingUISink.notifyFlagToggled(sink, flag, (ConfStatusListener) obj);
            case 8:
                return ZmMeetingUISink.notifyFlagReceived(sink, flag, (ConfStatusListener) obj);
            case 9:
                return ZmMeetingUISink.notifyFlagRestored(sink, flag, (ConfStatusListener) obj);
            case 10:
                return ZmMeetingUISink.notifyFlagCleared(sink, flag, (ConfStatusListener) obj);
            case 11:
                return ZmShareUISink.actionShareToBORoomsAvailableChanged(sink, flag, (ShareUIObserver) obj);
            default:
                return ZmAttendeeUISink.connectResultAction(sink, flag, (AttendeeUIObserver) obj);
        }
    }
}
