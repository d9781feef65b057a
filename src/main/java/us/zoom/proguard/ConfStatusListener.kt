package us.zoom.proguard

/**
 * Receives the conference status callbacks that ZmMeetingUISink relays from the native core: the
 * conference's and its users' status, the user's own audio level, requests to leave or to confirm a
 * disclaimer. Each method has an empty default, so an observer overrides only the events it handles.
 */
interface ConfStatusListener {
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
}
