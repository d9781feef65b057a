/*
 * Captures the arguments of one of two sink notifications and replays them when invoked with a
 * listener, so the call can be handed around as a Kotlin one-argument function. The constructor
 * used fixes kind, and invoke switches on it to pick the static sink method, casting holder and
 * the argument to the types that method needs.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmForwardMessageUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ForwardMessageUIObserver;
import us.zoom.proguard.ConfStatusListener;

/**
 * Forwards a listener to a meeting or forward-message sink callback, chosen by {@code kind}.
 */
public final class ForwardMessageDispatcher implements Function1 {
    public final int kind;
    /**
     * Typed as Object because it holds a ConfInstInfo when kind is 0 and a String when kind is 1;
     * invoke casts it back per branch.
     */
    public final Object holder;
    public final boolean flag;
    public final String text;
    public final int position;

    public ForwardMessageDispatcher(ConfInstInfo holder, boolean flag, String text, int position) {
        kind = 0;
        this.holder = holder;
        this.flag = flag;
        this.text = text;
        this.position = position;
    }

    public ForwardMessageDispatcher(boolean flag, String text, String holder, int position) {
        kind = 1;
        this.flag = flag;
        this.text = text;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyTextPositionChanged((ConfInstInfo) holder, flag, text, position, (ConfStatusListener) obj);
            default:
                // Any kind other than 0 lands here; holder moves from the first argument to the
                // third compared with the meeting branch.
                return ZmForwardMessageUISink.invokeNotifyForwardMessagesStatus(flag, text, (String) holder, position, (ForwardMessageUIObserver) obj);
        }
    }
}
