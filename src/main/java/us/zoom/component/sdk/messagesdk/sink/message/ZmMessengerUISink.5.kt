package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventSource
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

@Keep
@StabilityInferred(parameters = 0)
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {
    /**
     * Every helper here takes the event arguments first and the target last. It makes exactly one
     * call on that target, with the arguments in the same order and no checks, conversion or
     * copying, so an observer receives exactly what the caller passed.
     */
    companion object {
        private fun PMC_NotifyMeetingInfoChanged_lambda(strMeetingId: String, listener: MessengerUIObserver) {
            listener.PMC_NotifyMeetingInfoChanged(strMeetingId)
        }

        /**
         * undoOptlist is typed List<*>, so its element type is not checked at this point. Casting
         * the elements is left to the observer.
         */
        private fun On_DeleteGroup_lambda(
            globalErrorCode: Int,
            uid: String,
            groupId: String,
            grpOptVer: Long,
            undoOptlist: List<*>,
            listener: MessengerUIObserver
        ) {
            listener.On_DeleteGroup(
                globalErrorCode,
                uid,
                groupId,
                grpOptVer,
                undoOptlist
            )
        }

        /**
         * The byte-array helpers pass the same array reference they receive. An observer that
         * changes the array changes it for anyone else holding that reference.
         */
        private fun On_DeleteGroupSubAdmins_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_DeleteGroupSubAdmins(pbGroup)
        }

        private fun On_DestroyGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_DestroyGroup(pbGroup)
        }

        /**
         * nTimestamp is an Int and is forwarded without any unit conversion.
         */
        private fun On_FetchSentInvitationListForXMS_lambda(
            pbInvitationList: ByteArray,
            sessionId: String,
            nTimestamp: Int,
            listener: MessengerUIObserver
        ) {
            listener.On_FetchSentInvitationListForXMS(
                pbInvitationList,
                sessionId,
                nTimestamp
            )
        }

        private fun On_FetchZccQueuesByChannelId_lambda(pbZccQueues: ByteArray, listener: MessengerUIObserver) {
            listener.On_FetchZccQueuesByChannelId(pbZccQueues)
        }

        /**
         * This is the only helper that queries the event side instead of notifying an observer. It
         * returns the implementation's Int? unchanged, so a null answer reaches the caller as null
         * and is not mapped to a default connection type.
         */
        private fun On_GetNetworkConnectionType_lambda(impl: MessengerUIEvent): Int? {
            return impl.On_GetNetworkConnectionType()
        }

        private fun On_MakeGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_MakeGroup(pbGroup)
        }

        private fun On_ModifyGroupName_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_ModifyGroupName(pbGroup)
        }

        /**
         * grpOptVer is an Int here but a Long in On_DeleteGroup_lambda. Each helper hands its
         * value on at its own declared width, with no widening or narrowing.
         */
        private fun On_ModifyGroupOption_lambda(
            grpFunction: Int,
            uid: String,
            groupId: String,
            grpOptVer: Int,
            newContentVer: Long,
            oldContentVer: Long,
            ownerOptVer: Long,
            listener: MessengerUIObserver
        ) {
            listener.On_ModifyGroupOption(
                grpFunction,
                uid,
                groupId,
                grpOptVer,
                newContentVer,
                oldContentVer,
                ownerOptVer
            )
        }

        private fun On_ModifyGroupProperty_lambda(
            nErrorCode: Int,
            pbModifyGroupPropRsp: ByteArray,
            listener: MessengerUIObserver
        ) {
            listener.On_ModifyGroupProperty(nErrorCode, pbModifyGroupPropRsp)
        }

        private fun On_MyPresenceChanged_lambda(
            state: Int,
            err: Int,
            listener: MessengerUIObserver
        ) {
            listener.On_MyPresenceChanged(state, err)
        }

        private fun On_NotifyAddedInfo_lambda(
            statusCode: Int,
            refCallID: String,
            stuJIDs: List<*>,
            listener: MessengerUIObserver
        ) {
            listener.On_NotifyAddedInfo(statusCode, refCallID, stuJIDs)
        }

        private fun On_NotifyGroupDestroy_lambda(
            streamCode: String,
            persistentGroupId: String,
            optionVer: Long,
            listener: MessengerUIObserver
        ) {
            listener.On_NotifyGroupDestroy(streamCode, persistentGroupId, optionVer)
        }

        private fun On_NotifyGroupDestroyV2_lambda(pbDestroyGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_NotifyGroupDestroyV2(pbDestroyGroup)
        }

        private fun On_OOOTimeChanged_lambda(pbOoOTimeInfo: ByteArray, listener: MessengerUIObserver) {
            listener.On_OOOTimeChanged(pbOoOTimeInfo)
        }

        private fun On_QueryJidByEmail_lambda(
            emailAddress: String,
            result: Int,
            listener: MessengerUIObserver
        ) {
            listener.On_QueryJidByEmail(emailAddress, result)
        }

        private fun On_ReceivedCall_lambda(
            strSiteId: String,
            strCallId: String,
            pbGetOtherRemoteInfo: ByteArray,
            listener: MessengerUIObserver
        ) {
            listener.On_ReceivedCall(strSiteId, strCallId, pbGetOtherRemoteInfo)
        }

        private fun On_RejectPendingContactJoinGroup_lambda(pbGroupInviteProps: ByteArray, listener: MessengerUIObserver) {
            listener.On_RejectPendingContactJoinGroup(pbGroupInviteProps)
        }

        private fun On_RemoveBuddy_lambda(
            bRst: String,
            count: Int,
            listener: MessengerUIObserver
        ) {
            listener.On_RemoveBuddy(bRst, count)
        }

        private fun On_RemoveEmailBuddy_lambda(userJid: String, listener: MessengerUIObserver) {
            listener.On_RemoveEmailBuddy(userJid)
        }

        private fun On_RemovedBotFromGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_RemovedBotFromGroup(pbGroup)
        }

        private fun On_RemovedFromGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
            listener.On_RemovedFromGroup(pbGroup)
        }

        private fun On_RemovedPendingContact_lambda(pbDelPendingContact: ByteArray, listener: MessengerUIObserver) {
            listener.On_RemovedPendingContact(pbDelPendingContact)
        }

        private fun On_SearchBuddy_lambda(containerId: String, isBeatID: Int, listener: MessengerUIObserver) {
            listener.On_SearchBuddy(containerId, isBeatID)
        }

        private fun On_SearchBuddyByKey_lambda(containerId: String, isBeatID: Int, listener: MessengerUIObserver) {
            listener.On_SearchBuddyByKey(containerId, isBeatID)
        }

        private fun On_SearchBuddyByKey_v2_lambda(sessionId: String, userId: String, containerId: String, isBeatID: Int, listener: MessengerUIObserver) {
            listener.On_SearchBuddyByKey_v2(
                sessionId,
                userId,
                containerId,
                isBeatID
            )
        }

        private fun On_SearchBuddyPicDownloaded_lambda(userId: String, listener: MessengerUIObserver) {
            listener.On_SearchBuddyPicDownloaded(userId)
        }

        private fun On_SearchGroupByBuddyJids_lambda(pbVipGroupInfoList: ByteArray, pageToken: String, listener: MessengerUIObserver) {
            listener.On_SearchGroupByBuddyJids(pbVipGroupInfoList, pageToken)
        }

        /**
         * isSuccess and alreadyUnreadCnt are plain Ints. No Boolean conversion or range check
         * happens here, so zero or negative values pass through as given.
         */
        private fun On_UnArchiveChannel_lambda(
            isSuccess: Int,
            threadID: String,
            channelIds: List<*>,
            alreadyUnreadCnt: Int,
            sessionId: String,
            listener: MessengerUIObserver
        ) {
            listener.On_UnArchiveChannel(
                isSuccess,
                threadID,
                channelIds,
                alreadyUnreadCnt,
                sessionId
            )
        }

        private fun On_UpdatedPendingContactStatus_lambda(pbUpdatePendingContact: ByteArray, listener: MessengerUIObserver) {
            listener.On_UpdatedPendingContactStatus(pbUpdatePendingContact)
        }

        /**
         * statusCode and errorCode arrive as Strings rather than numbers. They are forwarded
         * unparsed, and an empty string is passed on like any other value.
         */
        private fun On_WebSearchByphoneNumber_lambda(
            phoneNumber: String,
            statusCode: String,
            errorCode: String,
            checkType: Int,
            listener: MessengerUIObserver
        ) {
            listener.On_WebSearchByphoneNumber(
                phoneNumber,
                statusCode,
                errorCode,
                checkType
            )
        }

        private fun PMC_NotifyCheckInTeamChatFromMeetingChatResult_lambda(data: ByteArray, listener: MessengerUIObserver) {
            listener.PMC_NotifyCheckInTeamChatFromMeetingChatResult(data)
        }

        private fun PMC_NotifyMeetingEnded_lambda(data: ByteArray, listener: MessengerUIObserver) {
            listener.PMC_NotifyMeetingEnded(data)
        }

        private fun SinkXmppSessionEmailNotifyInfo_lambda(xmppSessionEmailNotifyInfo: ByteArray, listener: MessengerUIObserver) {
            listener.SinkXmppSessionEmailNotifyInfo(xmppSessionEmailNotifyInfo)
        }

        /**
         * This helper carries no event data, so the call to the observer is the whole
         * notification.
         */
        private fun ShowDBEncDialog_lambda(listener: MessengerUIObserver) {
            listener.ShowDBEncDialog()
        }

        private fun PMC_Notify_MeetChatAtMentionSearchResult_lambda(
            pbSearchBuddyProfileMsg: ByteArray,
            listener: MessengerUIObserver
        ) {
            listener.PMC_Notify_MeetChatAtMentionSearchResult(pbSearchBuddyProfileMsg)
        }

        private fun PMC_NotifyOpenTeamChat_lambda(data: ByteArray, listener: MessengerUIObserver) {
            listener.PMC_NotifyOpenTeamChat(data)
        }

        private fun PMC_NotifyOpenTeamChatFromMeetingChatResult_lambda(data: ByteArray, listener: MessengerUIObserver) {
            listener.PMC_NotifyOpenTeamChatFromMeetingChatResult(data)
        }

        private fun PMC_NotifyTeamChatUpdated_lambda(data: ByteArray, listener: MessengerUIObserver) {
            listener.PMC_NotifyTeamChatUpdated(data)
        }
    }
}
