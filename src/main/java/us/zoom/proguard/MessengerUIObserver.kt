/*
 * Declares the messenger event callbacks as a single interface that holds no state.
 * GetResStringInfo is the one member that returns a value, an empty string unless overridden.
 * Every other member is a Unit method whose body does nothing, so an event without an override is
 * dropped with no error. Payloads arrive as ids, counts, timestamps, lists or raw byte arrays, and
 * the interface neither decodes them nor orders the calls. Many Indicate_ events recur further
 * down as lower-camel methods, often with the same parameter types under other names; each is a
 * separate method, so overriding one leaves its counterpart empty.
 */
package us.zoom.proguard

/**
 * Receives the callbacks that ZmMessengerUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface MessengerUIObserver {
    /**
     * From here through Indicate_BuddyGroupMembersChanged the String, List and ByteArray
     * parameters are nullable types, so an override must handle null before using them, while the
     * Int, Long and Boolean ones always carry a value.
     */
    fun Confirm_EditedFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}
    /**
     * fileIndex is a Long index of the kind MessengerUtils.downloadMessageFile passes to a
     * message's getFileInfo, and result is an Int code; the default ignores all four values.
     */
    fun Confirm_FileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}
    fun Confirm_HistoryReqComplete(sessionId: String?, requestId: String?, result: Int, count: Int) {}
    fun Confirm_MessageSent(sessionId: String?, messageId: String?, result: Int) {}
    fun Confirm_PreviewAttachmentDownloaded(sessionId: String?, messageId: String?, result: Int) {}
    fun Confirm_PreviewPicFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}
    /**
     * Events with no parameters, such as this one, tell an override only that the event happened;
     * anything else it needs it must fetch on its own.
     */
    fun DataReady() {}
    fun E2E_MessageStateUpdate(sessionId: String?, messageId: String?, state: Int) {}
    fun E2E_MyStateUpdate(state: Int) {}
    fun E2E_NotifyAutoLogoff() {}
    fun E2E_SessionStateUpdate(sessionId: String?, sessionKey: String?, state: Int, result: Int) {}
    /**
     * progress, completed and speed are Int, so they stop at Int.MAX_VALUE (2,147,483,647); the
     * same holds for the other Int progress callbacks below, unlike FT_OnProgress.
     */
    fun FT_DownloadByFileID_OnProgress(sessionId: String?, fileId: String?, progress: Int, completed: Int, speed: Int) {}
    fun FT_DownloadByUrl_OnProgress(url: String?, progress: Int, completed: Int, speed: Int) {}
    fun FT_OnAsyncRestrictionCheckResult(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}
    /**
     * data is a nullable raw ByteArray whose format this interface does not fix; decoding it, and
     * handling null or an empty array, is left to the override.
     */
    fun FT_OnCleanDownloadedFilesResult(data: ByteArray?) {}
    fun FT_OnDownloadByFileIDTimeOut(sessionId: String?, fileId: String?) {}
    fun FT_OnDownloadByMsgIDTimeOut(sessionId: String?, messageId: String?, fileIndex: Long) {}
    fun FT_OnDownloadByUrlTimeOut(url: String?) {}
    fun FT_OnGetWhiteboardPreviewInfoDone(data: ByteArray?, result: Int) {}
    /**
     * completedSize and speed are Long here: a count of 3,000,000,000 fits, while in the Int-typed
     * progress callbacks it would exceed 2,147,483,647.
     */
    fun FT_OnProgress(sessionId: String?, messageId: String?, fileIndex: Long, progress: Int, completedSize: Long, speed: Long) {}
    fun FT_OnQueryDownloadedFileTotalSize(totalSize: Long) {}
    fun FT_OnResumed(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}
    fun FT_OnSent(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}
    fun FT_UploadFileInChatTimeOut(sessionId: String?, messageId: String?, fileIndex: Long) {}
    fun FT_UploadToMyList_OnProgress(requestId: String?, progress: Int, completed: Int, speed: Int) {}
    fun FT_UploadToMyList_TimeOut(requestId: String?) {}
    /**
     * The only member whose default returns something: an empty String for every resId, known or
     * not, so a caller cannot tell a missing override from an empty resource. An override must
     * return non-null because the return type is String.
     */
    fun GetResStringInfo(resId: Int): String = ""
    fun IndicateChatAppsAddBotsToChannel(data: ByteArray?) {}
    fun IndicateChatAppsGetBotsList(data: ByteArray?) {}
    fun IndicateChatAppsRemoveBotsFromChannel(data: ByteArray?) {}
    fun Indicate_AddAvailableAlert(jid: String?, success: Boolean) {}
    fun Indicate_AvailableAlert(jid: String?, info: String?) {}
    /**
     * jids may be null or empty, two cases an override has to tell apart; the list type is
     * read-only, so any change needs a copy.
     */
    fun Indicate_BlockedUsersAdded(jids: List<String>?) {}
    fun Indicate_BlockedUsersRemoved(jids: List<String>?) {}
    fun Indicate_BlockedUsersUpdated() {}
    fun Indicate_BuddyAccountListUpdated(jids: List<String>?) {}
    fun Indicate_BuddyAccountStatusChange(jid: String?, status: Int) {}
    fun Indicate_BuddyAdded(jid: String?, buddies: List<String>?) {}
    fun Indicate_BuddyBigPictureDownloaded(jid: String?, result: Int) {}
    fun Indicate_BuddyBlockedByIB(jids: List<String>?) {}
    fun Indicate_BuddyGroupAdded(groupId: String?) {}
    fun Indicate_BuddyGroupInfoUpdated(groupId: String?) {}
    fun Indicate_BuddyGroupMembersAdded(groupId: String?, jids: List<String>?) {}
    fun Indicate_BuddyGroupMembersChanged(data: ByteArray?, flag: Boolean) {}
    /**
     * From here on the parameter types are non-null, so a Kotlin caller cannot pass null and an
     * override may use them directly; the exceptions are Indicate_RevokeMessageResult, arg1 of
     * Indicate_SyncTopPinMessages and the first two ids of onFileMessageForwarded.
     */
    fun Indicate_OnlineBuddies(list: List<String>) {}
    /**
     * onMessageReceived further down also takes three Strings but names its first one sessionID
     * where this names it text, so code serving both overrides must go by position.
     */
    fun Indicate_MessageRecieved(text: String, sid: String, mid: String) {}
    fun Indicate_MessageDeleted(mid: String, framework: String) {}
    fun Indicate_FileFormatCheck_ResourceDownloaded() {}
    fun Indicate_GetAllAvailableAlert() {}
    fun Indicate_FetchUserProfileResult(result: ByteArray) {}
    fun Indicate_FetchChatClassificationsResult(data: ByteArray) {}
    fun Indicate_FetchManagerInfoResult(data: ByteArray) {}
    fun Indicate_QuerySessionFilesResponse(sid: String, mid: String, sessionType: Int, files: List<String>, startTs: Long, endTs: Long) {}
    fun Indicate_QueryMyFilesResponse(sid: String, sessionType: Int, files: List<String>, p3: Long, startTs: Long, endTs: Long) {}
    fun Indicate_RenameFileResponse(p0: Int, sid: String, sessionId: String, fileId: String) {}
    fun Indicate_NewPersonalFile(data: String) {}
    fun Indicate_DownloadFileByUrl(url: String, flag: Int) {}
    fun Indicate_NewFileSharedByOthers(data: String) {}
    fun Indicate_LoginOfflineMessageFinished() {}
    fun Indicate_SessionOfflineMessageFinished(sid: String) {}
    fun Indicate_FileDeleted(bzName: String, fid: String, flag: Int) {}
    /**
     * mid is a Long here, unlike the String mid of other events, so it cannot be compared with
     * those without converting one side.
     */
    fun Indicate_OnGetReadReceiptCount(sid: String, mid: Long, count: Long) {}
    fun Indicate_OnReadReceiptCountUpdate(sid: String, p1: String, p2: Long, p3: Long) {}
    fun Indicate_FileUnshared(bzName: String, fid: String, flag: Int) {}
    fun Indicate_FileMessageDeleted(fid: String, framework: String) {}
    fun Indicate_FileMessageForwarded(reqId: String, fid: String, sid: String, mid: String, result: Int) {}
    /**
     * An override may rename these nine parameters, but their types and order must match exactly;
     * otherwise it is a new overload, and calls made through this interface still reach the empty
     * default.
     */
    fun Indicate_FileActionStatus(action: Int, fileId: String, sid: String, mid: String, sessionIds: List<String>, startTs: Long, endTs: Long, error: String, flag: Boolean) {}
    fun Indicate_FileShared(bzName: String, fid: String, sessionId: String, fileId: String, fileName: String, downloadUrlType: Int) {}
    fun Indicate_SearchMeetingCardPostMatchGroups(item: String, flag: String, groups: ByteArray) {}
    fun Indicate_MeetingCardMynotesRecved(data: String) {}
    fun Indicate_MeetingCardDetailSynced(sid: String, mid: String) {}
    fun Indicate_PersonalContactResponse(data: ByteArray) {}
    fun Indicate_BuddyGroupsRemoved(list: List<String>) {}
    fun Indicate_BuddyGroupMembersRemoved(buddyGroup: String, list: List<String>) {}
    fun Indicate_BuddyGroupMembersUpdated(buddyGroup: String, list: List<String>) {}
    fun Indicate_BuddyListUpdated() {}
    fun Indicate_MobileOnlineBuddiesFromDB(list: List<String>) {}
    fun Indicate_BuddyInfoUpdated(paramString: String) {}
    fun Indicate_BuddyInfoUpdatedWithJID(jid: String) {}
    fun Indicate_BuddyInfoUpdatedWithJIDs(jids: List<String>) {}
    fun Indicate_BuddyPresenceChanged(jid: String) {}
    fun Indicate_IMCMD_Received(myJid: String, from: String, to: String, time: Long, type: Int) {}
    /**
     * Indicate_CallActionResponded and Indicate_OutgoingCallAction share this twelve-parameter
     * signature, so one private helper can serve both overrides, though they stay two separate
     * events.
     */
    fun Indicate_CallActionResponded(sid: String, mid: String, from: String, to: String, callId: String, time: Long, action: Int, extra: String, startTs: Long, endTs: Long, duration: Long, flag: Boolean) {}
    fun Indicate_OutgoingCallAction(sid: String, mid: String, from: String, to: String, callId: String, time: Long, action: Int, extra: String, startTs: Long, endTs: Long, duration: Long, flag: Boolean) {}
    fun Indicate_EditMessageResult(reqId: String, sid: String, mid: String, serverTime: Long, editTime: Long, flag: Boolean, error: String) {}
    /**
     * The longest signature, with nineteen parameters: every String and the mids list may be null,
     * while the numeric and Boolean values always arrive.
     */
    fun Indicate_RevokeMessageResult(reqId: String?, sid: String?, mid: String?, flag: Boolean, time: Long, error: String?, result: Int, startTs: Long, endTs: Long, count: Long, threadId: String?, threadTime: Long, isThread: Boolean, type: Int, isComment: Boolean, mids: List<String>?, status: Int, isSelf: Boolean, reason: Int) {}
    fun Indicate_MessageContext(result: Int, sid: String, mid: String, mids: List<String>) {}
    fun Indicate_RemoveAvailableAlert(type: String, flag: Boolean) {}
    fun Indicate_RefreshDocsList(sid: String) {}
    fun Indicate_RemovePinMessage(data: ByteArray) {}
    fun Indicate_FileStatusUpdated(paramString: String) {}
    fun Indicate_MeetingCardDiscardResult(p: String, status: Int) {}
    fun Indicate_MeetingCardPostChannelResult(p: String, status: Int) {}
    fun Indicate_PreviewDownloaded(bzName: String, fid: String, status: Int) {}
    fun Indicate_FileDownloaded(bzName: String, fid: String, status: Int) {}
    fun Indicate_QueryAllFilesResponse(sid: String, p: Int, files: List<String>, startTs: Long, endTs: Long, p0: Long) {}
    fun Indicate_QueryFilesSharedWithMeResponse(sid: String, sessionType: Int, files: List<String>, startTs: Long, endTs: Long) {}
    fun Indicate_GetHotGiphyInfoResult(status: Int, error: String, tags: List<String>, data: String, requestId: String) {}
    fun Indicate_DownloadGIFFromGiphyResult(s: Int, p0: String, sid: String, mid: String, requestId: String, url: String) {}
    fun Indicate_GetGIFFromGiphyResult(s: Int, data: String, datas: List<String>, sid: String, mid: String) {}
    fun Indicate_GetGiphyInfoByID(s: String, p0: String, p1: String) {}
    fun Indicate_InputStateChanged(sid: String, state: Int) {}
    fun Indicate_QueryPinMessageHistory(sid: String, status: Int, error: String, data: ByteArray, mid: Long) {}
    fun Indicate_FileAttachInfoUpdate(bzName: String, fid: String, flag: Int) {}
    fun Indicate_SendAddonCommandResult(p0: String, from: Boolean) {}
    fun Indicate_GetContactsPresence(list: List<String>, list2: List<String>) {}
    fun Indicate_PhoneCallVoiceMailStatusUpdated(status: String, path: String, number: String, flag: Int) {}
    fun Indicate_FetchLinkInfoResult(data: ByteArray) {}
    fun Indicate_SetPersonalContactResult(arg1: Boolean, arg2: Int, arg3: String) {}
    fun Indicate_SignatureSet(arg1: String, arg2: Int) {}
    fun Indicate_SyncAvailableAlert(arg1: String) {}
    /**
     * arg1 may be null, and arg3 is a Map<*, *>: its keys and values come back as Any?, so each
     * must be cast, and a wrong cast throws ClassCastException.
     */
    fun Indicate_SyncTopPinMessages(arg1: String?, arg2: Int, arg3: Map<*, *>) {}
    /**
     * The TPV2 variants take List<*>, so each element reads as Any? and needs a type check before
     * use, unlike the List<String> pair of Indicate_GetContactsPresence.
     */
    fun Indicate_TPV2_GetContactsPresence(arg1: List<*>, arg2: List<*>) {}
    fun Indicate_TPV2_SubscribePresence(arg1: List<*>) {}
    fun Indicate_TPV2_WillExpirePresence(arg1: List<*>, arg2: Int) {}
    fun Indicate_ThirdPartyFileStorageEvent(arg1: ByteArray) {}
    fun Indicate_TopPinMessage(arg1: ByteArray) {}
    fun Indicate_UnTopPinMessage(arg1: ByteArray) {}
    fun Indicate_UploadToMyFiles_Sent(arg1: String, arg2: String, arg3: Int) {}
    fun Indicate_VCardInfoReady(arg1: String) {}
    fun Indicate_VideoFilePreviewConvertInfoUpdate(arg1: String, arg2: String, arg3: Int, arg4: Int) {}
    fun Indicate_WorkLocationSet(arg1: String, arg2: Int) {}
    fun On_FetchZccQueuesByChannelId(ret: ByteArray) {}
    fun On_RemoveEmailBuddy(jid: String) {}
    fun On_SearchBuddyPicDownloaded(sessionId: String) {}
    fun On_NotifyGroupDestroyV2(ret: ByteArray) {}
    fun PMC_NotifyMeetingEnded(ret: ByteArray) {}
    fun On_DeleteGroup(arg1: Int, arg2: String, arg3: String, arg4: Long, arg5: List<*>) {}
    fun MCC_OnSyncMessage(arg1: String, arg2: ByteArray) {}
    fun MCC_OnSyncParticipant(arg1: String, arg2: ByteArray) {}
    fun MoveMessageWithNewReplyToBottom(arg1: String, arg2: String) {}
    fun NotifyBroadcastDisableFromWeb(arg1: List<*>) {}
    fun NotifyBroadcastEnableFromWeb() {}
    fun NotifyBuddyJIDUpgrade(arg1: String, arg2: String, arg3: String) {}
    fun NotifyCMCConvert(arg1: ByteArray) {}
    fun NotifyCallUnavailable(arg1: ByteArray) {}
    fun NotifyChatAvailableInfoUpdate(arg1: String) {}
    fun NotifyChatUnavailable(arg1: String, arg2: Int) {}
    fun NotifyIMWebSettingUpdated(arg1: Int) {}
    fun NotifyLinkZCCQueue(arg1: ByteArray) {}
    fun NotifyOutdatedHistoryRemoved(arg1: List<*>, arg2: Long) {}
    fun NotifyOutdatedLocalFileInfo(arg1: ByteArray, arg2: String) {}
    fun NotifyPersonalGroupSync(arg1: Int, arg2: String, arg3: List<*>, arg4: String, arg5: String) {}
    fun NotifyRemovedSessionForOutdatedMsgCheck(arg1: String, arg2: Int) {}
    fun NotifySelfMioLicenseStatus(arg1: Boolean) {}
    fun NotifyStarSessionDataUpdated() {}
    /**
     * This takes a typed List<String>, while some Notify_ events below, such as
     * Notify_MarkSessionsAsRead and Notify_SessionUnreadMsgCountUpdate, take an untyped List<*>.
     */
    fun Notify_AssignedBuddyGroupListReady(arg1: List<String>) {}
    fun Notify_BackwardCompatibilityInfoReady() {}
    fun Notify_BroadcastsReady() {}
    fun Notify_CMCMeetingListUpdated(arg1: ByteArray) {}
    fun Notify_ChatSessionListUpdate() {}
    fun Notify_ChatSessionMarkUnreadUpdate(arg1: ByteArray) {}
    fun Notify_ChatSessionResetUnreadCount(arg1: String) {}
    fun Notify_ChatSessionUnreadCountReady(arg1: List<String>) {}
    fun Notify_ChatSessionUnreadUpdate(arg1: String) {}
    fun Notify_ChatSessionUpdate(arg1: String) {}
    fun Notify_ChatToolbarSettingsUpdate() {}
    fun Notify_CloseReminder(arg1: ByteArray, arg2: Boolean) {}
    fun Notify_ComposeShotcutIconDownloaded(arg1: ByteArray) {}
    fun Notify_ComposeShotcutsUpdate() {}
    fun Notify_CustomizedComposeShotcutsUpdate(arg1: String, arg2: Int) {}
    fun Notify_DBLoadSessionLastMessagesDone(arg1: List<String>) {}
    fun Notify_DelWhiteboardFromMessage(arg1: String, arg2: String, arg3: String, arg4: Boolean) {}
    fun Notify_FetchHistoryMessagesByIDExpress(arg1: String, arg2: String, arg3: List<String>) {}
    fun Notify_ForwardMessagesStatus(arg1: String, arg2: String, arg3: Int) {}
    fun Notify_GroupExternalUsersReceived(arg1: ByteArray) {}
    fun Notify_GroupListReady() {}
    fun Notify_GroupTabsActionInfo(arg1: ByteArray) {}
    fun Notify_GroupTabsUpdate(arg1: String) {}
    fun Notify_HistoryMessagesData(arg1: String, arg2: Int, arg3: ByteArray) {}
    fun Notify_JIDUpdated() {}
    fun Notify_LocalStorageRetentionPeriodUpdate() {}
    fun Notify_MUCGroupInfoUpdated(arg1: String) {}
    /**
     * contacts is List<*>, so its elements need a type check before use.
     */
    fun OnGetContactClientCode(messageId: String, error: Int, sn: String, contacts: List<*>) {}
    fun OnSetContactClientCode(messageId: String, error: Int, sn: String) {}
    fun On_BeginConnect() {}
    fun On_ConnectReturn(error: Int) {}
    fun On_BroadcastUpdate(error: Int, type: String, value: Boolean) {}
    /**
     * msgId here is a List<*>, not a String, so its elements need type checks; count and reqId
     * arrive as separate values.
     */
    fun On_ArchiveChannel(error: Int, archive: Boolean, groupId: String, msgId: List<*>, count: Int, reqId: String) {}
    fun On_AddBuddy(jid: String, error: Int, sn: String) {}
    fun On_ChannelJoinConsentRequest(error: Int, sn: String, reason: String, contentSvr: String) {}
    fun On_AddBuddyByEmail(email: String, error: Int) {}
    fun On_AddLocalPendingBuddy(jid: String, error: Int, displayName: String) {}
    fun On_AddLocalPendingEmailBuddy(email: String, displayName: String) {}
    fun On_AddedBotToGroup(contentSvrGroupInfo: ByteArray) {}
    fun On_AddedPendingContact(contentSvr: ByteArray) {}
    fun On_AddedToGroup(contentSvrGroupInfo: ByteArray) {}
    fun On_AlignSubGroupOptionsWithMainGroup(contentSvrGroupInfo: ByteArray) {}
    fun Notify_MeetChatAppInfoReady() {}
    fun Notify_MeetChatThreadDataRefreshReady() {}
    fun Notify_MeetChatThreadDataReady() {}
    fun Notify_MeetingDataChanged() {}
    fun Notify_MyDeviceListNeedRefresh() {}
    fun Notify_MyDeviceListInfoReady() {}
    fun Notify_MyDeviceListPresenceChange() {}
    fun Notify_MyDeviceListMultiPresenceChange() {}
    fun Notify_PrivateStoreDataReady() {}
    fun OnFileIntegrationShareSelectedV2(fileInfo: ByteArray, flag: ByteArray) {}
    fun Notify_SetReminder(jid: ByteArray, threadId: Int, url: Boolean) {}
    fun Notify_ReminderUpdateUnread(count: Int) {}
    fun Notify_ReminderExpire(content: ByteArray) {}
    fun Notify_MessageShortcutsUpdate() {}
    fun Notify_MessageShotcutIconDownloaded(pngContent: ByteArray) {}
    fun Notify_ThreadShotcutsUpdate() {}
    fun Notify_ThreadShotcutIconDownloaded(content: ByteArray) {}
    fun Notify_SidebarOptionUpdate(content: ByteArray) {}
    fun On_AssignGroupAdmins(contentSvrGroupInfo: ByteArray) {}
    fun On_AddGroupSubAdmins(contentSvrGroupInfo: ByteArray) {}
    fun Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {}
    fun Notify_XMPPConnectDomainChange(hasTooManyTcpTimeout: Boolean) {}
    fun Notify_SyncUcsBuddyGroupMemberDone(result: ByteArray) {}
    fun Notify_SyncUcsBuddyGroupMoreMemberDone(result: ByteArray) {}
    fun Notify_SyncUcsBuddyGroupAccurateCountDone(result: ByteArray) {}
    fun Notify_SyncReminderMessages(result: String) {}
    fun Notify_SubscriptionAccepted(sn: String) {}
    fun Notify_SubscriptionAcceptedByEmail() {}
    fun Notify_SubscriptionDenied(sn: String) {}
    fun Notify_SubscriptionDeniedByEmail() {}
    fun Notify_SubscriptionIsRestrict(sn: String, isRestrict: Boolean) {}
    fun Notify_SubscriptionIsRestrictV3(data: ByteArray, status: Int) {}
    fun Notify_SubscribeRequest(account: String, sn: String) {}
    fun Notify_UnsubscribeRequest(jid: String, sn: String) {}
    fun Notify_SubscribeRequestUpdated(sn: String) {}
    fun Notify_SubscribeRequestSentV2(data: ByteArray) {}
    fun Notify_SubscribeRequestUpdatedByEmail() {}
    fun Notify_PreviewGroupInfoReceived(contentSvrGroupInfo: ByteArray) {}
    /**
     * flag is a Long here, while the other flag parameters in this interface are Boolean, Int or
     * ByteArray.
     */
    fun Notify_PreviewGroupInfoAndRoomFlagReceived(contentSvrGroupInfo: ByteArray, flag: Long) {}
    fun Notify_RefreshLinkUnfurlings(content: ByteArray) {}
    fun Notify_StarMessageDataUpdate() {}
    fun Notify_StarOrUnstarMsgDone(sessionId: String, messageId: String) {}
    fun Notify_StarMessagesData(jid: String, result: Int, data: ByteArray) {}
    fun Notify_MarkUnreadOrReadDone(sessionId: String, reqId: String) {}
    fun Notify_MarkSessionsAsRead(jid: List<*>) {}
    fun Notify_SessionMarkUnreadCtx(sn: String, count: Int, messageId: String, ctx: List<*>) {}
    /**
     * errorCode is a List<*> and savedId a Boolean; the three Notify_RequestVipGroup events after
     * it take a ByteArray rsp in that middle slot instead.
     */
    fun Notify_RequestVipGroupIdDone(msgId: String, errorCode: List<*>, savedId: Boolean) {}
    fun Notify_RequestVipGroupRemoveItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean) {}
    fun Notify_RequestVipGroupAddItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean) {}
    fun Notify_RequestVipGroupUpdateItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean) {}
    fun OnPersonalGroupResponse(contentSvr: ByteArray) {}
    /**
     * The types String, Boolean, Long, Boolean repeat in aadContactProfileDone at the end of the
     * interface under other names; each needs its own override.
     */
    fun Notify_RequestAADContactProfileDone(sn: String, timeout: Boolean, bUserValid: Long, online: Boolean) {}
    fun Notify_SessionUnreadMsgCountUpdate(jid: List<*>) {}
    fun Notify_SessionSortInfoUpdate() {}
    fun Notify_SessionTabsReady() {}
    fun PMC_NotifyMeetingInfoChanged(strMeetingId: String) {}
    fun On_DeleteGroupSubAdmins(pbGroup: ByteArray) {}
    fun On_DestroyGroup(pbGroup: ByteArray) {}
    fun On_FetchSentInvitationListForXMS(pbInvitationList: ByteArray, sessionId: String, nTimestamp: Int) {}
    fun On_MakeGroup(pbGroup: ByteArray) {}
    fun On_ModifyGroupName(pbGroup: ByteArray) {}
    /**
     * grpOptVer is an Int while the three versions after it are Long; == between an Int and a Long
     * does not compile in Kotlin, so compare after grpOptVer.toLong().
     */
    fun On_ModifyGroupOption(grpFunction: Int, uid: String, groupId: String, grpOptVer: Int, newContentVer: Long, oldContentVer: Long, ownerOptVer: Long) {}
    fun On_ModifyGroupProperty(nErrorCode: Int, pbModifyGroupPropRsp: ByteArray) {}
    fun On_MyPresenceChanged(state: Int, err: Int) {}
    fun On_NotifyAddedInfo(statusCode: Int, refCallID: String, stuJIDs: List<*>) {}
    fun On_NotifyGroupDestroy(streamCode: String, persistentGroupId: String, optionVer: Long) {}
    fun On_OOOTimeChanged(pbOoOTimeInfo: ByteArray) {}
    fun On_QueryJidByEmail(emailAddress: String, result: Int) {}
    fun On_ReceivedCall(strSiteId: String, strCallId: String, pbGetOtherRemoteInfo: ByteArray) {}
    fun On_RejectPendingContactJoinGroup(pbGroupInviteProps: ByteArray) {}
    fun On_RemoveBuddy(bRst: String, count: Int) {}
    fun On_RemovedBotFromGroup(pbGroup: ByteArray) {}
    fun On_RemovedFromGroup(pbGroup: ByteArray) {}
    fun On_RemovedPendingContact(pbDelPendingContact: ByteArray) {}
    /**
     * On_SearchBuddy and On_SearchBuddyByKey share the same two parameters, and
     * On_SearchBuddyByKey_v2 puts sessionId and userId in front of them; all three are separate
     * overrides.
     */
    fun On_SearchBuddy(containerId: String, isBeatID: Int) {}
    fun On_SearchBuddyByKey(containerId: String, isBeatID: Int) {}
    fun On_SearchBuddyByKey_v2(sessionId: String, userId: String, containerId: String, isBeatID: Int) {}
    fun On_SearchGroupByBuddyJids(pbVipGroupInfoList: ByteArray, pageToken: String) {}
    fun On_UnArchiveChannel(isSuccess: Int, threadID: String, sessionId: String, channelIds: List<*>, alreadyUnreadCnt: Int) {}
    fun On_UpdatedPendingContactStatus(pbUpdatePendingContact: ByteArray) {}
    /**
     * statusCode and errorCode arrive as Strings, not numbers, so any numeric check needs parsing
     * first.
     */
    fun On_WebSearchByphoneNumber(phoneNumber: String, statusCode: String, errorCode: String, checkType: Int) {}
    fun PMC_NotifyCheckInTeamChatFromMeetingChatResult(data: ByteArray) {}
    fun SinkXmppSessionEmailNotifyInfo(xmppSessionEmailNotifyInfo: ByteArray) {}
    fun ShowDBEncDialog() {}
    fun PMC_Notify_MeetChatAtMentionSearchResult(pbSearchBuddyProfileMsg: ByteArray) {}
    fun PMC_NotifyOpenTeamChat(data: ByteArray) {}
    fun PMC_NotifyOpenTeamChatFromMeetingChatResult(data: ByteArray) {}
    fun PMC_NotifyTeamChatUpdated(data: ByteArray) {}
    /**
     * Same twelve types in the same order as Indicate_OutgoingCallAction, but with its own names:
     * its fifth String, receiverJid, sits where that one has callId.
     */
    fun onOutgoingCallAction(senderJID: String, senderName: String, groupID: String, sessionID: String, receiverJid: String, time: Long, type: Int, msgID: String, serverTime: Long, prevMsgTime: Long, meetingNO: Long, isVideoCall: Boolean) {}
    fun onLoginOfflineMessageFinished() {}
    /**
     * Same Int, String, String, List<String> shape as Indicate_MessageContext; the second String
     * is reqID here and sid there.
     */
    fun onMessageContext(result: Int, reqID: String, session: String, msgGuids: List<String>) {}
    fun onFileFormatCheckResourceDownloaded() {}
    fun onMessageReceived(sessionID: String, senderJid: String, messageId: String) {}
    fun onPhoneCallVoiceMailStatusUpdated(sessionId: String, messageId: String, callID: String, voiceMailStatus: Int) {}
    /**
     * onMessageDeleted and Indicate_MessageDeleted each take two Strings; overriding one does not
     * deliver the other.
     */
    fun onMessageDeleted(sessionID: String, msgID: String) {}
    /**
     * The on-prefixed file events from here take (String, String, Int) like their Indicate_ forms,
     * but the first String is named reqId or reqID here, where the Indicate_ forms name it bzName.
     */
    fun onFileDeleted(reqId: String, webFileID: String, result: Int) {}
    fun onFileMessageDeleted(sessionID: String, msgID: String) {}
    fun onMeetingCardDiscardResult(message_id: String, result: Int) {}
    fun onFileUnshared(reqId: String, webFileID: String, result: Int) {}
    fun onFileAttachInfoUpdate(reqID: String, webFileID: String, result: Int) {}
    fun onFileStatusUpdated(fileID: String) {}
    fun onPreviewDownloaded(reqId: String, webFileID: String, result: Int) {}
    fun onFileDownloaded(reqID: String, webFileID: String, result: Int) {}
    fun onMeetingCardPostChannelResult(message_id: String, result: Int) {}
    fun onGetAllAvailableAlert() {}
    /**
     * Same two List<String> as Indicate_GetContactsPresence, unlike the List<*> pair of
     * Indicate_TPV2_GetContactsPresence.
     */
    fun onGetContactsPresence(onLines: List<String>, offlines: List<String>) {}
    fun onMeetingCardDetailSynced(session_id: String, message_id: String) {}
    /**
     * onGetHotGiphyInfoResult, onGetGIFFromGiphyResult and the Indicate_ forms of both share the
     * types Int, String, List<String>, String, String, so one parser for that shape fits all four
     * overrides.
     */
    fun onGetHotGiphyInfoResult(result: Int, reqID: String, giphyIds: List<String>, msgStr: String, sessionID: String) {}
    fun onGetGIFFromGiphyResult(result: Int, reqID: String, giphyIds: List<String>, msgStr: String, sessionID: String) {}
    /**
     * An Int followed by five Strings, the same shape as Indicate_DownloadGIFFromGiphyResult, but
     * url is the second String here and the fifth there.
     */
    fun onDownloadGIFFromGiphyResult(result: Int, reqID: String, url: String, localPath: String, sessionID: String, giphyID: String) {}
    fun onNewPersonalFile(fileID: String) {}
    fun onPersonalContactResponse(data: ByteArray) {}
    fun onNewFileSharedByOthers(fileID: String) {}
    fun onIMCMDReceived(sessionId: String, senderName: String, messageId: String, date: Long, messageType: Int) {}
    fun onFetchLinkInfoResult(info: ByteArray) {}
    fun onFetchUserProfileResult(content: ByteArray) {}
    fun onFetchChatClassificationsResult(content: ByteArray) {}
    fun onFetchManagerInfoResult(content: ByteArray) {}
    /**
     * Same types as Indicate_EditMessageResult, but serverTime is the fifth argument here and the
     * fourth there, so code shared between them must go by position.
     */
    fun onEditMessageResult(actionOwner: String, sessionId: String, guid: String, msgTime: Long, serverTime: Long, result: Boolean, failedReason: String) {}
    fun onMobileOnlineBuddiesFromDB(jids: List<String>) {}
    fun onOnlineBuddies(jidList: List<String>) {}
    fun onInputStateChanged(sessionId: String, state: Int) {}
    /**
     * Types match Indicate_QueryFilesSharedWithMeResponse one for one: String, Int, List<String>,
     * Long, Long.
     */
    fun onQueryFilesSharedWithMeResponse(reqId: String, result: Int, arrWebFiles: List<String>, queryEndTime: Long, nextTime: Long) {}
    /**
     * Matches Indicate_FileActionStatus type for type, with its own names; the final Boolean is
     * notInsertSystemMsg here and flag there.
     */
    fun onFileActionStatusReceived(actionType: Int, fileId: String, actionOwner: String, fileName: String, sessionIds: List<String>, time: Long, preMsgTime: Long, msgId: String, notInsertSystemMsg: Boolean) {}
    fun onMeetingCardMynotesRecved(message_id: String) {}
    /**
     * Five Strings and an Int, as in Indicate_FileShared; the Int is result here and
     * downloadUrlType there.
     */
    fun onFileShared(reqId: String, webFileID: String, sharee: String, newSession: String, newMsgXmppID: String, result: Int) {}
    /**
     * Unlike Indicate_FileMessageForwarded, where all ids are non-null, reqId and origMsgXmppID
     * may be null here.
     */
    fun onFileMessageForwarded(reqId: String?, origMsgXmppID: String?, newSession: String, newMsgXmppID: String, result: Int) {}
    fun onGetGiphyInfoByID(giphyID: String, sessionId: String, messageId: String) {}
    /**
     * Same six types as Indicate_QueryAllFilesResponse; the last Long is pageNumber here and p0
     * there.
     */
    fun onQueryAllFilesResponse(reqId: String, result: Int, arrWebFileID: List<String>, queryEndTime: Long, nextTime: Long, pageNumber: Long) {}
    /**
     * Same String, Long, Long as Indicate_OnGetReadReceiptCount, whose first Long is named mid.
     */
    fun onGetReadReceiptCount(reqId: String, totalCount: Long, readCount: Long) {}
    /**
     * Same String, String, Long, Long as Indicate_OnReadReceiptCountUpdate, which names the two
     * Longs p2 and p3.
     */
    fun onReadReceiptCountUpdate(sessionId: String, msgId: String, totalCount: Long, readCount: Long) {}
    /**
     * Takes the same types as Notify_RequestAADContactProfileDone; an observer that wants both
     * events must override each.
     */
    fun aadContactProfileDone(reqId: String, result: Boolean, hldBuddy: Long, deleted: Boolean) {}
}
