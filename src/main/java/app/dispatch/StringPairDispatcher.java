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
    public final String arg0;
    public final String arg1;

    /**
     * arg0 is the first string and arg1 the second. The selector comes last.
     */
    public StringPairDispatcher(String str, String str2, int i) {
        this.classId = i;
        this.arg0 = str;
        this.arg1 = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The local names are swapped: str holds arg1 and str2 holds arg0. Every handler therefore
        // receives arg0 first and arg1 second.
        String str = this.arg1;
        String str2 = this.arg0;
        // Values 0 to 15 select a listed handler. Anything else, negatives included, goes to the
        // mentions handler and needs a MentionsContext.
        switch (this.classId) {
            // A null argument passes the cast and is handed to the handler as null.
            case 0:
                return RTMSCallUi.dispatchRequestConfAppLearnMoreLink(str2, str, (RtmsObserver) obj);
            case 1:
                return RTMSCallUi.dispatchConfAppIconUpdated(str2, str, (RtmsObserver) obj);
            case 2:
                return ZmThreadDataUISink.dispatchMessageEmojiInfoUpdated(str2, str, (ThreadDataObserver) obj);
            case 3:
                return ZmThreadDataUISink.dispatchThreadContextUpdate(str2, str, (ThreadDataObserver) obj);
            case 4:
                return ZmMessengerUISink.moveMessageWithNewReplyToBottom(str2, str, (MessengerUIObserver) obj);
            case 5:
                return ZmMessengerUISink.dispatchMessageDeleted(str2, str, (MessengerUIObserver) obj);
            case 6:
                return ZmMessengerUISink.meetingCardDetailSynced(str2, str, (MessengerUIObserver) obj);
            case 7:
                return ZmMessengerUISink.indicateFileMessageDeleted(str2, str, (MessengerUIObserver) obj);
            case 8:
                return ZmMessengerUISink.addLocalPendingEmailBuddy(str2, str, (MessengerUIObserver) obj);
            case 9:
                return ZmMessengerUISink.notifySubscribeRequest(str2, str, (MessengerUIObserver) obj);
            case 10:
                return ZmMessengerUISink.ftOnDownloadByFileIDTimeOut(str2, str, (MessengerUIObserver) obj);
            case 11:
                return ZmMessengerUISink.starOrUnstarMsgDone(str2, str, (MessengerUIObserver) obj);
            case 12:
                return ZmMessengerUISink.availableAlert(str2, str, (MessengerUIObserver) obj);
            case 13:
                return ZmMessengerUISink.notifyMarkUnreadOrReadDone(str2, str, (MessengerUIObserver) obj);
            case 14:
                return ZmMessengerUISink.notifyUnsubscribeRequest(str2, str, (MessengerUIObserver) obj);
            case 15:
                return ZappUIViewModel.handlePageState(str2, str, (ZappPageState) obj);
            default:
                return MentionsHelper.resolveMentions(str2, str, (MentionsContext) obj);
        }
    }
}
