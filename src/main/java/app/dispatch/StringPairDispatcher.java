/*
 * Holds two strings and a selector in final fields, and routes them with a late-supplied receiver
 * to one of seventeen handlers. Two handlers take an RtmsObserver, two a ThreadDataObserver,
 * eleven a MessengerUIObserver, one a ZappPageState and the default a MentionsContext. The
 * handler's return value becomes the result of invoke.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.chat.ZmThreadDataUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.ThreadDataObserver;
import us.zoom.proguard.RtmsObserver;
import us.zoom.proguard.ZappPageState;
import us.zoom.rtms.sdk.jni.RTMSCallUi;
import us.zoom.zapp.viewmodel.ZappUIViewModel;
import us.zoom.zimmsg.mentions.MentionsContext;
import us.zoom.zimmsg.mentions.MentionsHelper;

// Passes the two stored strings to the handler selected by classId.
public final class StringPairDispatcher implements Function1 {
    public final int classId;
    /**
     * Stored without a null check, so a null string reaches the chosen handler as is.
     */
    public final String arg0;
    public final String arg1;

    /**
     * Takes the selector last. For example, new StringPairDispatcher(a, b, 5) later calls
     * ZmMessengerUISink.dispatchMessageDeleted(a, b, observer).
     */
    public StringPairDispatcher(String arg0, String arg1, int classId) {
        this.classId = classId;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /**
     * The receiver's runtime type must match the selected case, or the cast throws
     * ClassCastException before any handler runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every handler receives arg0 first and arg1 second.
        // Values 0 to 15 select a listed handler. Anything else, negatives included, goes to the
        // mentions handler and needs a MentionsContext.
        switch (this.classId) {
            case 0:
                return RTMSCallUi.dispatchRequestConfAppLearnMoreLink(this.arg0, this.arg1, (RtmsObserver) obj);
            case 1:
                return RTMSCallUi.dispatchConfAppIconUpdated(this.arg0, this.arg1, (RtmsObserver) obj);
            case 2:
                return ZmThreadDataUISink.dispatchMessageEmojiInfoUpdated(this.arg0, this.arg1, (ThreadDataObserver) obj);
            case 3:
                return ZmThreadDataUISink.dispatchThreadContextUpdate(this.arg0, this.arg1, (ThreadDataObserver) obj);
            case 4:
                return ZmMessengerUISink.moveMessageWithNewReplyToBottom(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 5:
                return ZmMessengerUISink.dispatchMessageDeleted(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 6:
                return ZmMessengerUISink.meetingCardDetailSynced(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 7:
                return ZmMessengerUISink.indicateFileMessageDeleted(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 8:
                return ZmMessengerUISink.addLocalPendingEmailBuddy(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 9:
                return ZmMessengerUISink.notifySubscribeRequest(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 10:
                return ZmMessengerUISink.ftOnDownloadByFileIDTimeOut(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 11:
                return ZmMessengerUISink.starOrUnstarMsgDone(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 12:
                return ZmMessengerUISink.availableAlert(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 13:
                return ZmMessengerUISink.notifyMarkUnreadOrReadDone(this.arg0, this.arg1, (MessengerUIObserver) obj);
            case 14:
                return ZmMessengerUISink.notifyUnsubscribeRequest(this.arg0, this.arg1, (MessengerUIObserver) obj);
            // Case 15 is the only one whose receiver is a ZappPageState rather than an observer
            // type.
            case 15:
                return ZappUIViewModel.handlePageState(this.arg0, this.arg1, (ZappPageState) obj);
            default:
                return MentionsHelper.resolveMentions(this.arg0, this.arg1, (MentionsContext) obj);
        }
    }
}
