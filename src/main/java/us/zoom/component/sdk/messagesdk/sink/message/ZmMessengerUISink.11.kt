package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.EventSource
import us.zoom.proguard.ImplDelegate
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

/**
 * Receives messenger UI callbacks, logs them and forwards them to the registered observers.
 */
@Keep
public class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {

    companion object {
        /**
         * Used both as the log tag and as the label given to sinkDispatcher, so log lines and
         * dispatcher output share one name.
         */
        private const val TAG = "ZmMessengerUISink"
    }

    /**
     * Holds the observers for notification callbacks. Every On_ and PMC_ method except
     * On_GetNetworkConnectionType fans out through it.
     */
    private val sinkDispatcher: ZmSinkDispatcher<MessengerUIObserver> = ZmSinkDispatcher(TAG)

    /**
     * Carries the MessengerUIEvent implementation used for calls that return a value. It is
     * labelled separately from TAG.
     */
    private val implDelegate = ImplDelegate<MessengerUIEvent>("ZmImplDelegator")

    /**
     * All forwarding in this class passes through here, so a change to dispatch behaviour applies
     * to every callback at once.
     */
    override fun dispatchToObservers(block: (MessengerUIObserver) -> Unit) {
        sinkDispatcher.dispatchToObservers(block)
    }

    /**
     * The result is nullable even when R is not, because the delegate may yield no value. Callers
     * must supply their own default, as On_GetNetworkConnectionType does.
     */
    override fun <R> delegateToImpl(block: MessengerUIEvent.() -> R): R? {
        return implDelegate.delegateToImpl(block)
    }

    /**
     * Only the impl delegate is detached here. sinkDispatcher is not touched by this call, so
     * observer dispatch is not affected by it.
     */
    override fun uninject() {
        implDelegate.uninject()
    }

    /**
     * Handlers that take only a ByteArray log just their name. The payload goes to observers
     * unchanged and unread.
     */
    fun On_MakeGroup(data1: ByteArray) {
        Logger2.a(TAG, "On_MakeGroup called")
        dispatchToObservers { observer -> observer.On_MakeGroup(data1) }
    }

    fun On_DeleteGroup(
        result: Int,
        actionOwner: String,
        groupId: String,
        time: Long,
        subGroupIds: List<String>,
    ) {
        // Each handler writes its log line before dispatching, so the entry exists even if no
        // observer runs. The List parameter logs its elements through its toString.
        Logger2.a(
            TAG,
            "On_DeleteGroup called, result=$result, actionOwner=$actionOwner, groupId=$groupId, " +
                    "time=$time, subGroupIds=$subGroupIds"
        )
        // Arguments pass through in declaration order with no checks. Empty strings or an empty
        // subGroupIds reach observers as they are.
        dispatchToObservers { observer ->
            observer.On_DeleteGroup(
                result,
                actionOwner,
                groupId,
                time,
                subGroupIds
            )
        }
    }

    fun On_ModifyGroupName(content: ByteArray) {
        Logger2.a(TAG, "On_ModifyGroupName called")
        dispatchToObservers { observer -> observer.On_ModifyGroupName(content) }
    }

    fun On_ModifyGroupOption(
        result: Int,
        actionOwner: String,
        groupId: String,
        mucFlag: Int,
        time: Long,
        tmServerside: Long,
        prevMsgtime: Long,
    ) {
        Logger2.a(
            TAG,
            "On_ModifyGroupOption called, result=$result, actionOwner=$actionOwner, groupId=$groupId, " +
                    "mucFlag=$mucFlag, time=$time, tmServerside=$tmServerside, prevMsgtime=$prevMsgtime"
        )
        // All seven values are forwarded unchanged. time, tmServerside and prevMsgtime are passed
        // as separate Longs and not compared or adjusted here.
        dispatchToObservers { observer ->
            observer.On_ModifyGroupOption(
                result,
                actionOwner,
                groupId,
                mucFlag,
                time,
                tmServerside,
                prevMsgtime
            )
        }
    }

    fun On_DestroyGroup(content: ByteArray) {
        Logger2.a(TAG, "On_DestroyGroup called")
        dispatchToObservers { observer -> observer.On_DestroyGroup(content) }
    }

    fun On_AddedToGroup(content: ByteArray) {
        Logger2.a(TAG, "On_AddedToGroup called")
        dispatchToObservers { observer -> observer.On_AddedToGroup(content) }
    }

    fun On_RemovedFromGroup(content: ByteArray) {
        Logger2.a(TAG, "On_RemovedFromGroup called")
        dispatchToObservers { observer -> observer.On_RemovedFromGroup(content) }
    }

    fun On_AddedBotToGroup(content: ByteArray) {
        Logger2.a(TAG, "On_AddedBotToGroup called")
        dispatchToObservers { observer -> observer.On_AddedBotToGroup(content) }
    }

    fun On_RemovedBotFromGroup(data1: ByteArray) {
        Logger2.a(TAG, "On_RemovedBotFromGroup called")
        dispatchToObservers { observer -> observer.On_RemovedBotFromGroup(data1) }
    }

    fun On_AlignSubGroupOptionsWithMainGroup(info: ByteArray) {
        Logger2.a(TAG, "On_AlignSubGroupOptionsWithMainGroup called")
        dispatchToObservers { observer ->
            observer.On_AlignSubGroupOptionsWithMainGroup(
                info
            )
        }
    }

    fun On_AssignGroupAdmins(content: ByteArray) {
        Logger2.a(TAG, "On_AssignGroupAdmins called")
        dispatchToObservers { observer -> observer.On_AssignGroupAdmins(content) }
    }

    fun On_AddGroupSubAdmins(content: ByteArray) {
        Logger2.a(TAG, "On_AddGroupSubAdmins called")
        dispatchToObservers { observer -> observer.On_AddGroupSubAdmins(content) }
    }

    fun On_DeleteGroupSubAdmins(content: ByteArray) {
        Logger2.a(TAG, "On_DeleteGroupSubAdmins called")
        dispatchToObservers { observer -> observer.On_DeleteGroupSubAdmins(content) }
    }

    fun On_ModifyGroupProperty(
        result: Int,
        content: ByteArray
    ) {
        // Only the result code is logged; the content bytes are left out.
        Logger2.a(TAG, "On_ModifyGroupProperty called, result=$result")
        dispatchToObservers { observer -> observer.On_ModifyGroupProperty(result, content) }
    }

    fun On_AddedPendingContact(info: ByteArray) {
        Logger2.a(TAG, "On_AddedPendingContact called")
        dispatchToObservers { observer -> observer.On_AddedPendingContact(info) }
    }

    fun On_UpdatedPendingContactStatus(info: ByteArray) {
        Logger2.a(TAG, "On_UpdatedPendingContactStatus called")
        dispatchToObservers { observer -> observer.On_UpdatedPendingContactStatus(info) }
    }

    fun On_RemovedPendingContact(info: ByteArray) {
        Logger2.a(TAG, "On_RemovedPendingContact called")
        dispatchToObservers { observer -> observer.On_RemovedPendingContact(info) }
    }

    fun On_RejectPendingContactJoinGroup(info: ByteArray) {
        Logger2.a(TAG, "On_RejectPendingContactJoinGroup called")
        dispatchToObservers { observer ->
            observer.On_RejectPendingContactJoinGroup(
                info
            )
        }
    }

    fun On_MyPresenceChanged(presence: Int, presenceStatus: Int) {
        // Both Ints are logged and forwarded as received, with no range check.
        Logger2.a(TAG, "On_MyPresenceChanged called, presence=$presence, presenceStatus=$presenceStatus")
        dispatchToObservers { observer -> observer.On_MyPresenceChanged(presence, presenceStatus) }
    }

    fun On_NotifyGroupDestroy(
        groupID: String,
        groupName: String,
        tm: Long,
    ) {
        Logger2.a(TAG, "On_NotifyGroupDestroy called, groupID=$groupID, groupName=$groupName, tm=$tm")
        dispatchToObservers { observer ->
            observer.On_NotifyGroupDestroy(
                groupID,
                groupName,
                tm
            )
        }
    }

    fun On_NotifyGroupDestroyV2(content: ByteArray) {
        Logger2.a(TAG, "On_NotifyGroupDestroyV2 called")
        dispatchToObservers { observer -> observer.On_NotifyGroupDestroyV2(content) }
    }

    fun On_NotifyAddedInfo(
        result: Int,
        reqId: String,
        addedUsers: List<String>,
    ) {
        // addedUsers is logged element by element, so a long list makes a long log line.
        Logger2.a(TAG, "On_NotifyAddedInfo called, result=$result, reqId=$reqId, addedUsers=$addedUsers")
        dispatchToObservers { observer ->
            observer.On_NotifyAddedInfo(
                result,
                reqId,
                addedUsers
            )
        }
    }

    fun On_AddLocalPendingEmailBuddy(jid: String, groupJid: String) {
        Logger2.a(TAG, "On_AddLocalPendingEmailBuddy called, jid=$jid, groupJid=$groupJid")
        dispatchToObservers { observer -> observer.On_AddLocalPendingEmailBuddy(jid, groupJid) }
    }

    fun On_AddBuddy(jid: String, result: Int, reasonString: String) {
        // reasonString goes into the log verbatim, including when it is empty.
        Logger2.a(TAG, "On_AddBuddy called, jid=$jid, result=$result, reasonString=$reasonString")
        dispatchToObservers { observer -> observer.On_AddBuddy(jid, result, reasonString) }
    }

    fun On_RemoveBuddy(jid: String, result: Int) {
        Logger2.a(TAG, "On_RemoveBuddy called, jid=$jid, result=$result")
        dispatchToObservers { observer -> observer.On_RemoveBuddy(jid, result) }
    }

    fun On_RemoveEmailBuddy(email: String) {
        Logger2.a(TAG, "On_RemoveEmailBuddy called, email=$email")
        dispatchToObservers { observer -> observer.On_RemoveEmailBuddy(email) }
    }

    fun On_AddLocalPendingBuddy(
        jid: String,
        result: Int,
        groupJid: String,
    ) {
        Logger2.a(TAG, "On_AddLocalPendingBuddy called, jid=$jid, result=$result, groupJid=$groupJid")
        dispatchToObservers { observer ->
            observer.On_AddLocalPendingBuddy(
                jid,
                result,
                groupJid
            )
        }
    }

    fun On_SearchBuddy(email: String, result: Int) {
        Logger2.a(TAG, "On_SearchBuddy called, email=$email, result=$result")
        dispatchToObservers { observer -> observer.On_SearchBuddy(email, result) }
    }

    fun On_SearchBuddyByKey(key: String, result: Int) {
        Logger2.a(TAG, "On_SearchBuddyByKey called, key=$key, result=$result")
        dispatchToObservers { observer -> observer.On_SearchBuddyByKey(key, result) }
    }

    fun On_SearchBuddyByKey_v2(
        jid: String,
        param2: String,
        param3: String,
        value4: Int,
    ) {
        Logger2.a(
            TAG,
            "On_SearchBuddyByKey_v2 called, jid=$jid, param2=$param2, param3=$param3, " +
                    "value4=$value4"
        )
        // The two Strings and the Int pass through positionally. param2 and param3 share a type,
        // so their order is not checked by the compiler.
        dispatchToObservers { observer ->
            observer.On_SearchBuddyByKey_v2(
                jid,
                param2,
                param3,
                value4
            )
        }
    }

    fun On_AddBuddyByEmail(email: String, result: Int) {
        Logger2.a(TAG, "On_AddBuddyByEmail called, email=$email, result=$result")
        dispatchToObservers { observer -> observer.On_AddBuddyByEmail(email, result) }
    }

    fun On_QueryJidByEmail(email: String, result: Int) {
        Logger2.a(TAG, "On_QueryJidByEmail called, email=$email, result=$result")
        dispatchToObservers { observer -> observer.On_QueryJidByEmail(email, result) }
    }

    fun On_BeginConnect() {
        Logger2.a(TAG, "On_BeginConnect called")
        dispatchToObservers { observer -> observer.On_BeginConnect() }
    }

    fun On_GetNetworkConnectionType(): Int {
        // This is the only method here that needs an answer back, so it goes to the impl delegate
        // rather than to the observers. Observers cannot return a value through
        // dispatchToObservers.
        val ret = delegateToImpl { On_GetNetworkConnectionType() }
        // Logged before the fallback, so the line shows ret=null when the delegate gave no value,
        // even though the caller receives 0.
        Logger2.a(TAG, "On_GetNetworkConnectionType called, ret=$ret")
        // A null from delegateToImpl becomes 0, so callers always get a plain Int and never null.
        return ret ?: 0
    }

    fun On_ConnectReturn(errorCode: Int) {
        Logger2.a(TAG, "On_ConnectReturn called, errorCode=$errorCode")
        dispatchToObservers { observer -> observer.On_ConnectReturn(errorCode) }
    }

    fun On_OOOTimeChanged(bytes: ByteArray) {
        // Interpolating a ByteArray logs its JVM identity, such as "[B@" plus a hash, not its
        // contents. Two calls with equal bytes therefore log different text.
        Logger2.a(TAG, "On_OOOTimeChanged called, bytes=$bytes")
        dispatchToObservers { observer -> observer.On_OOOTimeChanged(bytes) }
    }

    fun On_FetchSentInvitationListForXMS(
        data1: ByteArray,
        param2: String,
        value3: Int,
    ) {
        // data1 is a ByteArray, so only its identity string appears in the log. param2 and value3
        // are logged as values.
        Logger2.a(TAG, "On_FetchSentInvitationListForXMS called, data1=$data1, param2=$param2, value3=$value3")
        dispatchToObservers { observer ->
            observer.On_FetchSentInvitationListForXMS(
                data1,
                param2,
                value3
            )
        }
    }

    fun On_ReceivedCall(groupId: String, senderJid: String, content: ByteArray) {
        // The call payload is left out of the log; only the two ids are written.
        Logger2.a(TAG, "On_ReceivedCall called, groupId=$groupId, senderJid=$senderJid")
        dispatchToObservers { observer -> observer.On_ReceivedCall(groupId, senderJid, content) }
    }

    fun On_ArchiveChannel(
        value1: Int,
        flag2: Boolean,
        param3: String,
        param4: List<String>,
        value5: Int,
        param6: String,
    ) {
        Logger2.a(
            TAG,
            "On_ArchiveChannel called, value1=$value1, flag2=$flag2, param3=$param3, param4=$param4, " +
                    "value5=$value5, param6=$param6"
        )
        // Arguments reach the observer in the same order as this method's parameters. Compare this
        // with On_UnArchiveChannel below, which reorders them.
        dispatchToObservers { observer ->
            observer.On_ArchiveChannel(
                value1,
                flag2,
                param3,
                param4,
                value5,
                param6
            )
        }
    }

    fun On_UnArchiveChannel(
        value1: Int,
        param2: String,
        param3: List<String>,
        value4: Int,
        param5: String
    ) {
        Logger2.a(
            TAG,
            "On_UnArchiveChannel called, value1=$value1, param2=$param2, param3=$param3, " +
                    "value4=$value4, param5=$param5"
        )
        // The observer takes these arguments in a different order from this method: param5 comes
        // third, ahead of the list param3 and value4. The compiler does not catch it if param2 and
        // param5 are swapped, since both are Strings, so keep this order matched to the observer's
        // signature.
        dispatchToObservers { observer ->
            observer.On_UnArchiveChannel(
                value1,
                param2,
                param5,
                param3,
                value4
            )
        }
    }

    fun On_WebSearchByphoneNumber(
        phoneNumber: String,
        contactType: String,
        reqId: String,
        result: Int,
    ) {
        Logger2.a(
            TAG,
            "On_WebSearchByphoneNumber called, phoneNumber=$phoneNumber, contactType=$contactType, " +
                    "reqId=$reqId, result=$result"
        )
        dispatchToObservers { observer ->
            observer.On_WebSearchByphoneNumber(
                phoneNumber,
                contactType,
                reqId,
                result
            )
        }
    }

    fun On_SearchGroupByBuddyJids(content: ByteArray, reqId: String) {
        // content logs as an array identity string, not its bytes. reqId is logged as text and can
        // be used to match this result with its request.
        Logger2.a(TAG, "On_SearchGroupByBuddyJids called, content=$content, reqId=$reqId")
        dispatchToObservers { observer -> observer.On_SearchGroupByBuddyJids(content, reqId) }
    }

    fun SinkXmppSessionEmailNotifyInfo(info: ByteArray) {
        // Logs only the payload length, so the bytes never reach the log. For example, a 120-byte
        // array logs info.size=120.
        Logger2.a(TAG, "SinkXmppSessionEmailNotifyInfo called, info.size=${info.size}")
        dispatchToObservers { observer -> observer.SinkXmppSessionEmailNotifyInfo(info) }
    }

    fun On_BroadcastUpdate(
        broadcastInfoUpdateType: Int,
        stringId: String,
        isAdmin: Boolean,
    ) {
        Logger2.a(
            TAG,
            "On_BroadcastUpdate called, broadcastInfoUpdateType=$broadcastInfoUpdateType, stringId=$stringId, isAdmin=$isAdmin"
        )
        // isAdmin is forwarded as received; this sink applies no permission logic.
        dispatchToObservers { observer ->
            observer.On_BroadcastUpdate(
                broadcastInfoUpdateType,
                stringId,
                isAdmin
            )
        }
    }

    fun On_ChannelJoinConsentRequest(
        action: Int,
        sessionId: String,
        sessionName: String,
        orgName: String,
    ) {
        Logger2.a(
            TAG,
            "On_ChannelJoinConsentRequest called, action=$action, sessionId=$sessionId, " +
                    "sessionName=$sessionName, orgName=$orgName"
        )
        dispatchToObservers { observer ->
            observer.On_ChannelJoinConsentRequest(
                action,
                sessionId,
                sessionName,
                orgName
            )
        }
    }

    /**
     * Takes no data. It only signals observers, and whatever the dialog shows is decided by the
     * observers themselves.
     */
    fun ShowDBEncDialog() {
        Logger2.a(TAG, "ShowDBEncDialog called")
        dispatchToObservers { observer -> observer.ShowDBEncDialog() }
    }

    fun PMC_NotifyMeetingInfoChanged(groupID: String) {
        Logger2.a(TAG, "PMC_NotifyMeetingInfoChanged called, groupID=$groupID")
        dispatchToObservers { observer -> observer.PMC_NotifyMeetingInfoChanged(groupID) }
    }

    fun PMC_NotifyCheckInTeamChatFromMeetingChatResult(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyCheckInTeamChatFromMeetingChatResult called")
        dispatchToObservers { observer ->
            observer.PMC_NotifyCheckInTeamChatFromMeetingChatResult(
                data
            )
        }
    }

    fun PMC_NotifyOpenTeamChat(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyOpenTeamChat called")
        dispatchToObservers { observer -> observer.PMC_NotifyOpenTeamChat(data) }
    }

    fun PMC_NotifyTeamChatUpdated(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyTeamChatUpdated called")
        dispatchToObservers { observer -> observer.PMC_NotifyTeamChatUpdated(data) }
    }

    fun PMC_NotifyOpenTeamChatFromMeetingChatResult(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyOpenTeamChatFromMeetingChatResult called")
        dispatchToObservers { observer ->
            observer.PMC_NotifyOpenTeamChatFromMeetingChatResult(
                data
            )
        }
    }

    fun PMC_NotifyMeetingEnded(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyMeetingEnded called")
        dispatchToObservers { observer -> observer.PMC_NotifyMeetingEnded(data) }
    }

    fun PMC_Notify_MeetChatAtMentionSearchResult(data: ByteArray) {
        Logger2.a(TAG, "PMC_Notify_MeetChatAtMentionSearchResult called")
        dispatchToObservers { observer -> observer.PMC_Notify_MeetChatAtMentionSearchResult(data) }
    }

    fun On_FetchZccQueuesByChannelId(info: ByteArray) {
        Logger2.a(TAG, "On_FetchZccQueuesByChannelId called")
        dispatchToObservers { observer ->
            observer.On_FetchZccQueuesByChannelId(
                info
            )
        }
    }

    fun OnSetContactClientCode(reqId: String, res: Int, errMsg: String) {
        Logger2.a(TAG, "OnSetContactClientCode called, reqId=$reqId, res=$res, errMsg=$errMsg")
        dispatchToObservers { observer ->
            observer.OnSetContactClientCode(
                reqId,
                res,
                errMsg
            )
        }
    }

    fun OnPersonalGroupResponse(response: ByteArray) {
        // response is a ByteArray, so this logs its identity string rather than its contents.
        Logger2.a(TAG, "OnPersonalGroupResponse called, response=$response")
        dispatchToObservers { observer -> observer.OnPersonalGroupResponse(response) }
    }
}
