/*
 * Stores a sink, a code string and a count, and on invoke hands them plus the listener argument to
 * one of nine static sink callbacks chosen by the caller-supplied kind. Each branch casts the
 * argument to the observer type its callback expects, so a kind must be paired with a matching
 * listener or the cast throws ClassCastException.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink;
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ProcessEmojiUniversalUIImpl;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.WebWbEventObserver;

/**
 * Forwards a listener to one of several sink callbacks with a code and a count, chosen by {@code kind}.
 */
public final class MeetingUiCodeDispatcher implements Function1 {
    public final int kind;
    public final ConfInstInfo sink;
    public final int count;
    public final String code;

    public MeetingUiCodeDispatcher(ConfInstInfo sink, int count, String code, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.count = count;
        this.code = code;
    }

    /**
     * Differs from the first constructor only in the order of count and code; both store the same
     * fields, so either order yields the same behaviour from invoke.
     */
    public MeetingUiCodeDispatcher(ConfInstInfo sink, String code, int count, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.code = code;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyCodeChanged(sink, code, count, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyCodeUpdated(sink, code, count, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyCodeReceived(sink, code, count, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyCodeRequested(sink, code, count, (ConfStatusListener) obj);
            case 4:
                return ZmMeetingUISink.notifyCodeApplied(sink, code, count, (ConfStatusListener) obj);
            case 5:
                return ZmMeetingUISink.notifyCodeReset(sink, code, count, (ConfStatusListener) obj);
            case 6:
                return ZmProcessEmojiUniversalUISink.dispatchQueryEmojiStatus(sink, code, count, (ProcessEmojiUniversalUIImpl) obj);
            // Cases 7 and the default pass count before code, the reverse of cases 0 to 6.
            case 7:
                return ZmWebWbEventSink.dispatchSinkLoadUrl(sink, count, code, (WebWbEventObserver) obj);
            // Reached for kind 8 and also for any value outside 0 to 8, including negatives.
            default:
                return ZmWebWbEventSink.dispatchSinkPostJSMessageTo(sink, count, code, (WebWbEventObserver) obj);
        }
    }
}
