/*
 * Bundles one byte array with a numeric selector into a Function1, so that a caller can supply the
 * receiver object later. Each invoke reads the two values fixed at construction, casts its
 * argument to the receiver type the chosen branch needs, and returns whatever that handler
 * returns. Both fields are final, so repeated calls on one instance follow the same branch with
 * the same array reference.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.meetingsdk.sink.pbo.ZmPBOControlSink;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmThreadDataUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.BoRoomEventHandler;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.PboObserver;
import us.zoom.proguard.RtmsObserver;
import us.zoom.proguard.ThreadDataObserver;
import us.zoom.rtms.sdk.jni.RTMSCallUi;

// Passes the stored byte array to the handler selected by classId.
public final class ByteArrayDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each name a case. Any other value, negative or
     * above 28, falls to the default branch.
     */
    public final int classId;
    /**
     * Forwarded as the first argument of every handler. The reference is stored as given, so
     * writes the caller makes to the same array before invoke are visible to the handler.
     */
    public final byte[] arg0;

    /**
     * Takes the payload first and the selector second. For example, new ByteArrayDispatcher(data,
     * 8) later calls ZmThreadDataUISink.dispatchThreadData(data, observer).
     */
    public ByteArrayDispatcher(byte[] bArr, int i) {
        this.classId = i;
        this.arg0 = bArr;
    }

    /**
     * The argument's runtime type must match the cast in the chosen case, or a ClassCastException
     * is thrown before any handler runs. A null argument passes the cast and reaches the handler
     * as null.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte[] bArr = this.arg0;
        switch (this.classId) {
            // Receiver types by case: 0 takes an RtmsObserver, 1 to 3 a BOControlObserver, 4 and 5
            // a PboObserver, 6 and 7 a BoRoomEventHandler, and 8 and 9 a ThreadDataObserver. Cases
            // 10 to 28 and the default take a MessengerUIObserver.
            case 0:
                return RTMSCallUi.dispatchPopoutRtmsConfirmationDialog(bArr, (RtmsObserver) obj);
            case 1:
                return ZmBOControlSink.roomAttrUpdateAction(bArr, (BOControlObserver) obj);
            case 2:
                return ZmBOControlSink.boUserUpdateAction(bArr, (BOControlObserver) obj);
            case 3:
                return ZmBOControlSink.inMainSessionStateChangedAction(bArr, (BOControlObserver) obj);
            case 4:
                return ZmPBOControlSink.dispatchInMainSessionStateChanged(bArr, (PboObserver) obj);
            case 5:
                return ZmPBOControlSink.dispatchPBOUserUpdate(bArr, (PboObserver) obj);
            case 6:
                return ZmBOUniversalUiSink.boRoomModifiedAction(bArr, (BoRoomEventHandler) obj);
            case 7:
                return ZmBOUniversalUiSink.boRoomAddedAction(bArr, (BoRoomEventHandler) obj);
            case 8:
                return ZmThreadDataUISink.dispatchThreadData(bArr, (ThreadDataObserver) obj);
            case 9:
                return ZmThreadDataUISink.dispatchCommentData(bArr, (ThreadDataObserver) obj);
            case 10:
                return ZmMessengerUISink.meetChatAtMentionSearchResult(bArr, (MessengerUIObserver) obj);
            case 11:
                return ZmMessengerUISink.fetchUserProfileResult(bArr, (MessengerUIObserver) obj);
            case 12:
                return ZmMessengerUISink.indicateThirdPartyFileStorageEvent(bArr, (MessengerUIObserver) obj);
            case 13:
                return ZmMessengerUISink.notifyMessageEvent(bArr, (MessengerUIObserver) obj);
            case 14:
                return ZmMessengerUISink.notifyXmppSessionEmailInfo(bArr, (MessengerUIObserver) obj);
            case 15:
                return ZmMessengerUISink.removedBotFromGroup(bArr, (MessengerUIObserver) obj);
            case 16:
                return ZmMessengerUISink.chatAppsAddBotsToChannel(bArr, (MessengerUIObserver) obj);
            case 17:
                return ZmMessengerUISink.notifyCMCConvert(bArr, (MessengerUIObserver) obj);
            case 18:
                return ZmMessengerUISink.openTeamChat(bArr, (MessengerUIObserver) obj);
            case 19:
                return ZmMessengerUISink.notifyUnTopPinMessage(bArr, (MessengerUIObserver) obj);
            case 20:
                return ZmMessengerUISink.notifyAddedPendingContact(bArr, (MessengerUIObserver) obj);
            case 21:
                return ZmMessengerUISink.chatAppsBotsList(bArr, (MessengerUIObserver) obj);
            case 22:
                return ZmMessengerUISink.dispatchTopPinMessage(bArr, (MessengerUIObserver) obj);
            case 23:
                return ZmMessengerUISink.dispatchNotifyGroupDestroyV2(bArr, (MessengerUIObserver) obj);
            case 24:
                return ZmMessengerUISink.personalGroupResponse(bArr, (MessengerUIObserver) obj);
            case 25:
                return ZmMessengerUISink.previewGroupInfoReceived(bArr, (MessengerUIObserver) obj);
            case 26:
                return ZmMessengerUISink.rejectPendingContactJoinGroup(bArr, (MessengerUIObserver) obj);
            case 27:
                return ZmMessengerUISink.dispatchFetchZccQueuesByChannelId(bArr, (MessengerUIObserver) obj);
            case 28:
                return ZmMessengerUISink.threadShortcutIconDownloaded(bArr, (MessengerUIObserver) obj);
            // Reached by 29 and by any selector outside 0 to 28, so an unlisted value still runs a
            // handler instead of failing. For example, classId -1 lands here and needs a
            // MessengerUIObserver argument.
            default:
                return ZmMessengerUISink.openTeamChatFromMeetingChatResult(bArr, (MessengerUIObserver) obj);
        }
    }
}
