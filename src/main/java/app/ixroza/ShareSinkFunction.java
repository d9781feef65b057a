/*
 * Packs a ConfInstInfo, a long and a flag into a single-argument function, so one class can stand
 * in for sixteen different static handlers. kind picks the handler in invoke, and the argument is
 * cast to the type that handler takes: LTTListener for 0, ConfStatusListener for 1 to 5,
 * ShareUIObserver for 6 to 12, and AttendeeUIObserver for 13 and above. The handler's return value
 * is passed back unchanged.
 */
package app.ixroza;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.LTTListener;
import us.zoom.proguard.ShareUIObserver;
import us.zoom.proguard.AttendeeUIObserver;

/**
 * Function1 whose behaviour is chosen by {@code kind}: each case forwards the sink, the
 * captured long and flag, and the argument to a static handler.
 */
public final class ShareSinkFunction implements Function1 {
    /**
     * A kind that does not match the argument's runtime type makes the cast in invoke throw
     * ClassCastException, since each case casts to one fixed listener or observer type.
     */
    public final int kind;

    public final ConfInstInfo sink;
    public final boolean flag;
    public final long timestamp;

    public ShareSinkFunction(ConfInstInfo sink, boolean flag, long timestamp, int kind) {
        this.kind      = kind;
        this.sink      = sink;
        this.flag      = flag;
        this.timestamp = timestamp;
    }

    /**
     * Stores the same fields as the other constructor; the two differ only in the order of the
     * long and the boolean, so callers pick one by parameter position while kind stays last in
     * both.
     */
    public ShareSinkFunction(ConfInstInfo sink, long timestamp, boolean flag, int kind) {
        this.kind      = kind;
        this.sink      = sink;
        this.timestamp = timestamp;
        this.flag      = flag;
    }

    @Override
    public Object invoke(Object e) {
        // Every case passes timestamp before flag, whichever constructor built the instance, so
        // the handlers all share one parameter layout.
        switch (kind) {
            case 0:
                return ZmLTTTextSink.dispatchStartLTTRequestReceived(sink, timestamp, flag, (LTTListener) e);
            case 1:
                return ZmMeetingUISink.flagChangedAction(sink, timestamp, flag, (ConfStatusListener) e);
            case 2:
                return ZmMeetingUISink.statusChangedAction(sink, timestamp, flag, (ConfStatusListener) e);
            case 3:
                return ZmMeetingUISink.stateChangedAction(sink, timestamp, flag, (ConfStatusListener) e);
            case 4:
                return ZmMeetingUISink.settingChangedAction(sink, timestamp, flag, (ConfStatusListener) e);
            case 5:
                return ZmMeetingUISink.toggleChangedAction(sink, timestamp, flag, (ConfStatusListener) e);
            case 6:
                return ZmShareUISink.actionShareSourceToBORoomsStatusChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 7:
                return ZmShareUISink.actionShareSourceRemoteControlSupportChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 8:
                return ZmShareUISink.actionShareSourceAudioSharingChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 9:
                return ZmShareUISink.actionShareSourceVideoSharingChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 10:
                return ZmShareUISink.actionShareWatermarkEnableStatusChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 11:
                return ZmShareUISink.actionShareSourceAnnotationSupportChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 12:
                return ZmShareUISink.actionShareSourceSendStatusChanged(sink, timestamp, flag, (ShareUIObserver) e);
            case 13:
                return ZmAttendeeUISink.guestStatusAction(sink, timestamp, flag, (AttendeeUIObserver) e);
            case 14:
                return ZmAttendeeUISink.audioUnencryptedAction(sink, timestamp, flag, (AttendeeUIObserver) e);
            // Reached by kind 15 and by any value not matched above, such as -1 or 99, so an
            // out-of-range kind still calls companionModeChangedAction and needs an
            // AttendeeUIObserver argument.
            default:
                return ZmAttendeeUISink.companionModeChangedAction(sink, timestamp, flag, (AttendeeUIObserver) e);
        }
    }
}
