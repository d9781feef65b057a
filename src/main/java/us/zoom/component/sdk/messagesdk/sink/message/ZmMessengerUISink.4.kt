package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import kotlin.jvm.internal.H_2
import us.zoom.proguard.EventSource
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

/**
 * Keep stops the shrinker from removing or renaming this class and its members. Callers that find
 * the static entry points by name still resolve them after minification.
 */
@Keep
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent>  {

    // Bodies of the lambdas handed to dispatchToObservers; each forwards one event to a single observer.
    companion object {
        // OnGetContactClientCode
        private fun OnGetContactClientCode(messageId: String, error: Int, sn: String, contacts: List<*>, o: MessengerUIObserver) {
            // The list goes through as the same reference with its elements unread. A
            // star-projected list accepts elements of any type, and nothing here checks their type
            // or whether the list is empty.
            o.OnGetContactClientCode(messageId, error, sn, contacts)
        }

        // OnSetContactClientCode
        private fun OnSetContactClientCode(messageId: String, error: Int, sn: String, o: MessengerUIObserver) {
            o.OnSetContactClientCode(messageId, error, sn)
        }
        
        /**
         * JvmStatic puts this method on the class itself, so Java callers can use
         * ZmMessengerUISink.notifyOutdatedLocalFileInfo without going through Companion. Because
         * the method is public, Kotlin checks at entry that sn, contentSvr and observer are not
         * null, and a null from Java throws before anything is forwarded.
         */
        @JvmStatic
        fun notifyOutdatedLocalFileInfo(sn: String, contentSvr: ByteArray, observer: MessengerUIObserver) {
            // The callee receives the bytes first and the string second, the reverse of this
            // method's own parameter order. Keep that order if either signature changes.
            NotifyOutdatedLocalFileInfo(contentSvr, sn, observer)
        }
        
        @JvmStatic
        fun notifyResStringInfo(sn: H_2, resVersion: Int, observer: MessengerUIObserver) {
            // Same static, public entry rule as above. The receiving function has a different name
            // from this method, so search for both names when tracing this event.
            GetResStringInfo(sn, resVersion, observer)
        }
        
        @JvmStatic
        fun notifyAddedToGroup(contentSvrGroupInfo: ByteArray, observer: MessengerUIObserver) {
            // This public entry point exposes the private On_AddedToGroup handler below. Both
            // paths reach the observer with the same array.
            On_AddedToGroup(contentSvrGroupInfo, observer)
        }
        
        @JvmStatic
        fun notifySubscriptionAccepted(sn: String, observer: MessengerUIObserver) {
            // This is the public path to the private Notify_SubscriptionAccepted below. Because
            // the wrapper is public, a null sn is rejected here; the private handler itself has no
            // such check.
            Notify_SubscriptionAccepted(sn, observer)
        }

        @JvmStatic
        fun indicateUnTopPinMessage(result: ByteArray, observer: MessengerUIObserver) {
            // The result array is handed on without being read or copied.
            Indicate_UnTopPinMessage(result, observer)
        }
        
        // Individual observer handlers - all using callback method calls

        private fun On_BeginConnect(services: MessengerUIObserver) {
            services.On_BeginConnect()
        }

        private fun On_ConnectReturn(error: Int, services: MessengerUIObserver) {
            // The error code is forwarded as received. No value, including zero, is treated
            // specially here.
            services.On_ConnectReturn(error)
        }

        private fun On_BroadcastUpdate(error: Int, type: String, value: Boolean, o: MessengerUIObserver) {
            o.On_BroadcastUpdate(error, type, value)
        }

        private fun On_ArchiveChannel(error: Int, archive: Boolean, groupId: String, msgId: List<*>, count: Int, reqId: String, o: MessengerUIObserver) {
            // There are six arguments and they are forwarded positionally. The observer method
            // must keep the same order, because two of them are Strings and two are Ints, so a
            // swap within a type would still compile.
            o.On_ArchiveChannel(error, archive, groupId, msgId, count, reqId)
        }

        private fun On_AddBuddy(jid: String, error: Int, sn: String, o: MessengerUIObserver) {
            o.On_AddBuddy(jid, error, sn)
        }

        private fun On_ChannelJoinConsentRequest(error: Int, sn: String, reason: String, contentSvr: String, o: MessengerUIObserver) {
            o.On_ChannelJoinConsentRequest(error, sn, reason, contentSvr)
        }

        private fun On_AddBuddyByEmail(email: String, error: Int, o: MessengerUIObserver) {
            o.On_AddBuddyByEmail(email, error)
        }

        private fun On_AddLocalPendingBuddy(jid: String, error: Int, displayName: String, o: MessengerUIObserver) {
            o.On_AddLocalPendingBuddy(jid, error, displayName)
        }

        private fun On_AddLocalPendingEmailBuddy(email: String, displayName: String, o: MessengerUIObserver) {
            o.On_AddLocalPendingEmailBuddy(email, displayName)
        }

        private fun On_AddedBotToGroup(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
            // Like every ByteArray handler here, this passes the caller's array reference. If the
            // observer writes into it, the caller's data changes too, since no copy is made.
            o.On_AddedBotToGroup(contentSvrGroupInfo)
        }

        private fun On_AddedPendingContact(contentSvr: ByteArray, o: MessengerUIObserver) {
            o.On_AddedPendingContact(contentSvr)
        }

        private fun On_AddedToGroup(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
            o.On_AddedToGroup(contentSvrGroupInfo)
        }

        private fun On_AlignSubGroupOptionsWithMainGroup(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
            o.On_AlignSubGroupOptionsWithMainGroup(contentSvrGroupInfo)
        }

        private fun Notify_MeetChatAppInfoReady(services: MessengerUIObserver) {
            services.Notify_MeetChatAppInfoReady()
        }

        private fun Notify_MeetChatThreadDataRefreshReady(services: MessengerUIObserver) {
            services.Notify_MeetChatThreadDataRefreshReady()
        }

        private fun Notify_MeetChatThreadDataReady(services: MessengerUIObserver) {
            services.Notify_MeetChatThreadDataReady()
        }

        private fun Notify_MeetingDataChanged(services: MessengerUIObserver) {
            services.Notify_MeetingDataChanged()
        }

        private fun Notify_MyDeviceListNeedRefresh(services: MessengerUIObserver) {
            services.Notify_MyDeviceListNeedRefresh()
        }

        private fun Notify_MyDeviceListInfoReady(services: MessengerUIObserver) {
            services.Notify_MyDeviceListInfoReady()
        }

        private fun Notify_MyDeviceListPresenceChange(services: MessengerUIObserver) {
            services.Notify_MyDeviceListPresenceChange()
        }

        private fun Notify_MyDeviceListMultiPresenceChange(services: MessengerUIObserver) {
            services.Notify_MyDeviceListMultiPresenceChange()
        }

        private fun Notify_PrivateStoreDataReady(services: MessengerUIObserver) {
            services.Notify_PrivateStoreDataReady()
        }

        private fun OnFileIntegrationShareSelectedV2(fileInfo: ByteArray, flag: ByteArray, services: MessengerUIObserver) {
            services.OnFileIntegrationShareSelectedV2(fileInfo, flag)
        }

        private fun Notify_SetReminder(jid: ByteArray, threadId: Int, url: Boolean, services: MessengerUIObserver) {
            // The argument order matches the observer method exactly. Check the parameter names
            // against that method, not against what they seem to mean.
            services.Notify_SetReminder(jid, threadId, url)
        }

        private fun Notify_ReminderUpdateUnread(count: Int, services: MessengerUIObserver) {
            services.Notify_ReminderUpdateUnread(count)
        }

        private fun Notify_ReminderExpire(content: ByteArray, services: MessengerUIObserver) {
            services.Notify_ReminderExpire(content)
        }

        private fun Notify_MessageShortcutsUpdate(services: MessengerUIObserver) {
            services.Notify_MessageShortcutsUpdate()
        }

        private fun Notify_MessageShotcutIconDownloaded(pngContent: ByteArray, services: MessengerUIObserver) {
            services.Notify_MessageShotcutIconDownloaded(pngContent)
        }

        private fun Notify_ThreadShotcutsUpdate(services: MessengerUIObserver) {
            services.Notify_ThreadShotcutsUpdate()
        }

        private fun Notify_ThreadShotcutIconDownloaded(content: ByteArray, services: MessengerUIObserver) {
            services.Notify_ThreadShotcutIconDownloaded(content)
        }

        private fun Notify_SidebarOptionUpdate(content: ByteArray, services: MessengerUIObserver) {
            // The content is passed opaque. This layer never parses or checks its length, so an
            // empty array reaches the observer as is.
            services.Notify_SidebarOptionUpdate(content)
        }

        private fun On_AssignGroupAdmins(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
            o.On_AssignGroupAdmins(contentSvrGroupInfo)
        }

        private fun On_AddGroupSubAdmins(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
            o.On_AddGroupSubAdmins(contentSvrGroupInfo)
        }

        private fun Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout(o: MessengerUIObserver) {
            o.Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout()
        }

        private fun Notify_XMPPConnectDomainChange(hasTooManyTcpTimeout: Boolean, o: MessengerUIObserver) {
            o.Notify_XMPPConnectDomainChange(hasTooManyTcpTimeout)
        }

        private fun Notify_SyncUcsBuddyGroupMemberDone(result: ByteArray, o: MessengerUIObserver) {
            o.Notify_SyncUcsBuddyGroupMemberDone(result)
        }

        private fun Notify_SyncUcsBuddyGroupMoreMemberDone(result: ByteArray, o: MessengerUIObserver) {
            o.Notify_SyncUcsBuddyGroupMoreMemberDone(result)
        }

        private fun Notify_SyncUcsBuddyGroupAccurateCountDone(result: ByteArray, o: MessengerUIObserver) {
            o.Notify_SyncUcsBuddyGroupAccurateCountDone(result)
        }

        private fun Notify_SyncReminderMessages(result: String, o: MessengerUIObserver) {
            o.Notify_SyncReminderMessages(result)
        }

        private fun Notify_SubscriptionAccepted(sn: String, o: MessengerUIObserver) {
            o.Notify_SubscriptionAccepted(sn)
        }

        private fun Notify_SubscriptionAcceptedByEmail(o: MessengerUIObserver) {
            o.Notify_SubscriptionAcceptedByEmail()
        }

        private fun Notify_SubscriptionDenied(sn: String, o: MessengerUIObserver) {
            o.Notify_SubscriptionDenied(sn)
        }

        private fun Notify_SubscriptionDeniedByEmail(o: MessengerUIObserver) {
            o.Notify_SubscriptionDeniedByEmail()
        }

        private fun Notify_SubscriptionIsRestrict(sn: String, isRestrict: Boolean, o: MessengerUIObserver) {
            o.Notify_SubscriptionIsRestrict(sn, isRestrict)
        }

        private fun Notify_SubscriptionIsRestrictV3(data: ByteArray, status: Int, o: MessengerUIObserver) {
            o.Notify_SubscriptionIsRestrictV3(data, status)
        }

        private fun Notify_SubscribeRequest(account: String, sn: String, o: MessengerUIObserver) {
            o.Notify_SubscribeRequest(account, sn)
        }

        private fun Notify_UnsubscribeRequest(jid: String, sn: String, o: MessengerUIObserver) {
            o.Notify_UnsubscribeRequest(jid, sn)
        }

        private fun Notify_SubscribeRequestUpdated(sn: String, o: MessengerUIObserver) {
            o.Notify_SubscribeRequestUpdated(sn)
        }

        private fun Notify_SubscribeRequestSentV2(data: ByteArray, o: MessengerUIObserver) {
            o.Notify_SubscribeRequestSentV2(data)
        }

        private fun Notify_SubscribeRequestUpdatedByEmail(o: MessengerUIObserver) {
            o.Notify_SubscribeRequestUpdatedByEmail()
        }

        private fun Notify_PreviewGroupInfoReceived(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
            o.Notify_PreviewGroupInfoReceived(contentSvrGroupInfo)
        }

        private fun Notify_PreviewGroupInfoAndRoomFlagReceived(contentSvrGroupInfo: ByteArray, flag: Long, o: MessengerUIObserver) {
            // The flag is a Long, and it is passed whole with no masking or narrowing.
            o.Notify_PreviewGroupInfoAndRoomFlagReceived(contentSvrGroupInfo, flag)
        }

        private fun Notify_RefreshLinkUnfurlings(content: ByteArray, o: MessengerUIObserver) {
            o.Notify_RefreshLinkUnfurlings(content)
        }

        private fun Notify_StarMessageDataUpdate(o: MessengerUIObserver) {
            o.Notify_StarMessageDataUpdate()
        }

        private fun Notify_StarOrUnstarMsgDone(sessionId: String, messageId: String, o: MessengerUIObserver) {
            o.Notify_StarOrUnstarMsgDone(sessionId, messageId)
        }

        private fun Notify_StarMessagesData(jid: String, result: Int, data: ByteArray, o: MessengerUIObserver) {
            o.Notify_StarMessagesData(jid, result, data)
        }

        private fun Notify_MarkUnreadOrReadDone(sessionId: String, reqId: String, o: MessengerUIObserver) {
            o.Notify_MarkUnreadOrReadDone(sessionId, reqId)
        }

        private fun Notify_MarkSessionsAsRead(jid: List<*>, o: MessengerUIObserver) {
            o.Notify_MarkSessionsAsRead(jid)
        }

        private fun Notify_SessionMarkUnreadCtx(sn: String, count: Int, messageId: String, ctx: List<*>, o: MessengerUIObserver) {
            // The count goes to the observer unchanged. The ctx list is the caller's own
            // reference.
            o.Notify_SessionMarkUnreadCtx(sn, count, messageId, ctx)
        }

        private fun Notify_RequestVipGroupIdDone(msgId: String, errorCode: List<*>, savedId: Boolean, o: MessengerUIObserver) {
            // errorCode is a list here, unlike the single Int codes elsewhere. It is forwarded
            // unchanged.
            o.Notify_RequestVipGroupIdDone(msgId, errorCode, savedId)
        }

        private fun Notify_RequestVipGroupRemoveItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean, o: MessengerUIObserver) {
            o.Notify_RequestVipGroupRemoveItemsDone(msgId, rsp, saveId)
        }

        private fun Notify_RequestVipGroupAddItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean, o: MessengerUIObserver) {
            o.Notify_RequestVipGroupAddItemsDone(msgId, rsp, saveId)
        }

        private fun Notify_RequestVipGroupUpdateItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean, o: MessengerUIObserver) {
            o.Notify_RequestVipGroupUpdateItemsDone(msgId, rsp, saveId)
        }

        private fun OnPersonalGroupResponse(contentSvr: ByteArray, o: MessengerUIObserver) {
            o.OnPersonalGroupResponse(contentSvr)
        }
        
        private fun Notify_RequestAADContactProfileDone(sn: String, timeout: Boolean, bUserValid: Long, online: Boolean, o: MessengerUIObserver) {
            // The four values go across in a fixed order with no conversion. The Long and the two
            // Booleans must line up with the observer method's parameters.
            o.Notify_RequestAADContactProfileDone(sn, timeout, bUserValid, online)
        }
        
        /**
         * Dispatch handler for Notify_SessionUnreadMsgCountUpdate event
         * Notifies observers when session unread message count has been updated
         */
        private fun Notify_SessionUnreadMsgCountUpdate(jid: List<*>, o: MessengerUIObserver) {
            // The list of jids is forwarded by reference. An empty list still triggers the
            // observer call.
            o.Notify_SessionUnreadMsgCountUpdate(jid)
        }

        /**
         * Dispatch handler for Notify_SessionSortInfoUpdate event
         * Notifies observers when session sort information has been updated
         */
        private fun Notify_SessionSortInfoUpdate(o: MessengerUIObserver) {
            // There is no payload, so the observer has to fetch any sort data it needs itself.
            o.Notify_SessionSortInfoUpdate()
        }

        /**
         * Dispatch handler for Notify_SessionTabsReady event
         * Notifies observers that the session tabs are ready
         */
        private fun Notify_SessionTabsReady(o: MessengerUIObserver) {
            o.Notify_SessionTabsReady()
        }
    }
}
