/*
 * Binds one string and, when invoked, passes it first with the argument second to one of thirty
 * callbacks picked by kind. The argument's required type follows the kind: a MeetingEvent for 0, a
 * String for 1 and 2, a SemanticsPropertyReceiver for 3, an EventSource for 4, a
 * ThreadDataUIObserver for 5, and a MessengerUIObserver for 6 and upward as well as for any
 * negative value. Because each branch casts before calling, a mismatched argument throws
 * ClassCastException and the callee never runs; a null argument passes every cast and reaches the
 * callee as null.
 */
package app.dispatch7;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.internal.NavControllerImpl;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmImUISink;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmThreadDataUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.EventSource;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.ThreadDataUIObserver;
import us.zoom.proguard.MeetingEvent;

/**
 * Passes a captured string and the argument to one of several callbacks, chosen by {@code kind}.
 */
public final class MessengerTextDispatcher implements Function1 {
    public final int kind;
    public final String text;

    public MessengerTextDispatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyMeetingEvent(text, (MeetingEvent) obj);
            // Kinds 1 and 2 are the only branches where the argument is a plain string rather than
            // an observer, event or scope.
            case 1:
                return NavControllerImpl.a(text, (String) obj);
            case 2:
                return NavControllerImpl.c(text, (String) obj);
            case 3:
                // Kind 3 hands the captured text and a Compose SemanticsPropertyReceiver to
                // ZmSelectRecordFragment, the one branch outside the sink classes and
                // NavControllerImpl.
                return ZmSelectRecordFragment.applyRecordSemantics(text, (SemanticsPropertyReceiver) obj);
            case 4:
                return ZmImUISink.notifyImText(text, (EventSource) obj);
            case 5:
                return ZmThreadDataUISink.notifyThreadData(text, (ThreadDataUIObserver) obj);
            // Kinds 6 through 28 and the default all call ZmMessengerUISink, differing only in
            // which notification receives the text.
            case 6:
                return ZmMessengerUISink.notifySessionUpdated(text, (MessengerUIObserver) obj);
            case 7:
                return ZmMessengerUISink.notifySessionRemoved(text, (MessengerUIObserver) obj);
            case 8:
                return ZmMessengerUISink.notifySessionAdded(text, (MessengerUIObserver) obj);
            case 9:
                return ZmMessengerUISink.notifySessionRead(text, (MessengerUIObserver) obj);
            case 10:
                return ZmMessengerUISink.notifyGroupUpdated(text, (MessengerUIObserver) obj);
            case 11:
                return ZmMessengerUISink.notifyGroupRemoved(text, (MessengerUIObserver) obj);
            case 12:
                return ZmMessengerUISink.notifyGroupAdded(text, (MessengerUIObserver) obj);
            case 13:
                return ZmMessengerUISink.notifyBuddyUpdated(text, (MessengerUIObserver) obj);
            case 14:
                return ZmMessengerUISink.notifyBuddyRemoved(text, (MessengerUIObserver) obj);
            case 15:
                return ZmMessengerUISink.notifyBuddyAdded(text, (MessengerUIObserver) obj);
            case 16:
                return ZmMessengerUISink.notifyMessageUpdated(text, (MessengerUIObserver) obj);
            case 17:
                return ZmMessengerUISink.notifyMessageRemoved(text, (MessengerUIObserver) obj);
            case 18:
                return ZmMessengerUISink.notifyMessageAdded(text, (MessengerUIObserver) obj);
            case 19:
                return ZmMessengerUISink.notifyMessageRead(text, (MessengerUIObserver) obj);
            case 20:
                return ZmMessengerUISink.notifyFileUpdated(text, (MessengerUIObserver) obj);
            case 21:
                return ZmMessengerUISink.notifyFileRemoved(text, (MessengerUIObserver) obj);
            case 22:
                return ZmMessengerUISink.notifyFileAdded(text, (MessengerUIObserver) obj);
            case 23:
                return ZmMessengerUISink.notifyDraftUpdated(text, (MessengerUIObserver) obj);
            case 24:
                return ZmMessengerUISink.notifyDraftRemoved(text, (MessengerUIObserver) obj);
            case 25:
                return ZmMessengerUISink.notifyChannelUpdated(text, (MessengerUIObserver) obj);
            case 26:
                return ZmMessengerUISink.notifyChannelRemoved(text, (MessengerUIObserver) obj);
            case 27:
                return ZmMessengerUISink.notifyChannelAdded(text, (MessengerUIObserver) obj);
            case 28:
                return ZmMessengerUISink.notifyReactionUpdated(text, (MessengerUIObserver) obj);
            // Reached for kind 29 and any value not matched above, such as 30 or -1.
            default:
                return ZmMessengerUISink.notifyPresenceUpdated(text, (MessengerUIObserver) obj);
        }
    }
}
