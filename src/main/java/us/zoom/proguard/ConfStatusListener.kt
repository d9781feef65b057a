package us.zoom.proguard

/**
 * Receives the conference status callbacks that ZmMeetingUISink relays from the native core: the
 * conference's and its users' status, the user's own audio level, requests to leave or to confirm a
 * disclaimer, the waiting room's state and data, the join's progress and guest-role check, and the chat messages
 * received or deleted while waiting. Each method has an empty default, so an observer overrides only the events it handles.
 */
interface ConfStatusListener {
    /** A meeting's business handler starts following the meeting when the meeting starts, and stops when it ends. */
    fun start() {}
    fun stop() {}

    fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {}
    fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {}
    fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {}
    fun OnBatchUserStatusChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {}
    fun OnDeviceStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {}
    fun OnMyAudioLevelChanged(confInstInfo: ConfInstInfo, level: Int, isMic: Boolean) {}
    fun OnMyVideoDeviceRunStarted(confInstInfo: ConfInstInfo, renderInfo: Long, eRunType: Int, deviceID: String) {}
    fun OnLanguageChanged(confInstInfo: ConfInstInfo, language: Int, source: Int, success: Boolean) {}
    fun OnSettingOptionChanged(confInstInfo: ConfInstInfo, settingOption: Int) {}
    fun OnPTAskToLeave(confInstInfo: ConfInstInfo, reason: Int) {}
    fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {}
    fun OnUserConfirmRecoverMeeting(confInstInfo: ConfInstInfo, title: String, description: String) {}
    fun OnUserConfirmStartArchive(confInstInfo: ConfInstInfo, title: String, description: String) {}
    fun OnUserConfirmTosPrivacy(confInstInfo: ConfInstInfo, title: String, description: String) {}
    fun OnCommonDiclaimerReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun OnProctoringModeContextChanged(confInstInfo: ConfInstInfo, contextBytes: ByteArray) {}
    fun OnReqDeleteAICompanionAssetsResuleReceived(confInstInfo: ConfInstInfo, action: Long, success: Boolean) {}
    fun onWaitingRoomStateChanged(confInstInfo: ConfInstInfo) {}
    fun onWaitingRoomDataChanged(confInstInfo: ConfInstInfo) {}
    fun onProgressChanged(confInstInfo: ConfInstInfo, percentage: Int) {}
    fun onConnectingMMR(confInstInfo: ConfInstInfo) {}
    fun onVerifyMyGuestRoleResult(confInstInfo: ConfInstInfo, isSuccess: Boolean, isGuest: Boolean) {}
    fun notifyChatMessageReceived(
        confInstInfo: ConfInstInfo,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long
    ) {}
    fun notifyChatMessageDeleted(confInstInfo: ConfInstInfo, msgID: String, deleteBy: Int) {}
    fun OnEmojiReactionReceivedInWebinar(confInstInfo: ConfInstInfo, emojis: Array<String>, counts: IntArray, reactionCategory: IntArray) {}
}
