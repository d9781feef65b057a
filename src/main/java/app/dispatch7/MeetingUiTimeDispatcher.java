/*
 * Binds a sink and two long values and forwards them with the listener argument to one of seven
 * callbacks chosen by kind. Kinds 0 to 3 notify ZmMeetingUISink through a ConfStatusListener;
 * kinds 4, 5 and every other value go to ZmShareUISink remote-control actions through a
 * ShareUIObserver.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.ShareUIObserver;

/**
 * Forwards a listener to one of several sink callbacks with two long values, chosen by {@code kind}.
 */
public final class MeetingUiTimeDispatcher implements Function1 {
    public final int kind;
    public final ConfInstInfo sink;
    /**
     * startTime is always passed before endTime; nothing here checks their relative order, so
     * equal or reversed values reach the sink unchanged.
     */
    public final long startTime;
    public final long endTime;

    public MeetingUiTimeDispatcher(ConfInstInfo sink, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyTimesChanged(sink, startTime, endTime, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyTimesUpdated(sink, startTime, endTime, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyTimesReceived(sink, startTime, endTime, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyTimesRequested(sink, startTime, endTime, (ConfStatusListener) obj);
            case 4:
                return ZmShareUISink.actionRemoteControllingStatusChanged(sink, startTime, endTime, (ShareUIObserver) obj);
            case 5:
                return ZmShareUISink.actionRemoteControlRequestReceived(sink, startTime, endTime, (ShareUIObserver) obj);
            // Covers kind 6 and any value outside 0 to 5.
            default:
                return ZmShareUISink.actionRemoteControlPrivilegeChanged(sink, startTime, endTime, (ShareUIObserver) obj);
        }
    }
}
