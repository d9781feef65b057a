package us.zoom.proguard

/** The conference's info, commands, settings, audio session and users (the host tools' general page). */
fun MeetingSdk.getConfApi(): ConfApi = ConfApi(this)

/**
 * The conference as MeetingSdk.getConfApi() hands it to the host tools' general page: its instances, its info, commands
 * and settings (the instance's meeting options, conference context and status), the audio session and the users. One
 * object stands for each part of the facade.
 */
class ConfApi(private val sdk: MeetingSdk) {
    fun getConfContext(): ConfApi = this
    fun getConfInfo(): ConfApi = this
    fun getConfCommands(): ConfApi = this
    fun getConfSettings(): ConfApi = this
    fun getAudioApi(): ConfApi = this
    fun getAudioSession(): ConfApi = this
    fun getUserApi(): ConfApi = this
    fun getUserInfoProvider(): UserNameFormatter = sdk.config.getUserModule().getUserNameFormatter()

    fun getCurrentConfInst(): ConfInstInfo = sdk.config.confContext.currentConfInstInfo

    fun getMainConfInst(): ConfInstInfo = sdk.config.confContext.mainConfInstInfo

    /** The sub-conference of the new breakout rooms. */
    fun getSecondaryConfInst(): ConfInstInfo =
        sdk.config.confContext.getConfInstInfo(MeetingRoleHelper.SUB_CONF_INST_TYPE, ConfInstInfo.NO_ROOM)

    private fun options(): ConfMeetingOptions = sdk.getNativeBridge().getConfMeetingOptions()

    private fun context(info: ConfInstInfo) = ConfContext2.getInstance().getConfContext(info.confInstType)

    private fun status(info: ConfInstInfo) = ConfContext2.getInstance().getConfStatusObj(info.confInstType)

    fun isMuteOnEntry(info: ConfInstInfo): Boolean = sdk.getNativeBridge().getAudioSessionApi().isMuteOnEntryOn(info)

    fun setMuteOnEntry(info: ConfInstInfo, on: Boolean) = sdk.getNativeBridge().getAudioSessionApi().setMuteOnEntry(info, on)

    /** The chime played when someone joins or leaves. */
    fun isJoinLeaveSoundEnabled(info: ConfInstInfo): Boolean = options().isPlayChimeOn(info)

    fun setJoinLeaveSoundEnabled(info: ConfInstInfo, on: Boolean) = options().setPlayChimeOnOff(info, on)

    fun setFocusModeEnabled(info: ConfInstInfo, on: Boolean): Boolean = options().turnMeetingFocusModeOnOff(info, on)

    fun setProctoringModeContext(info: ConfInstInfo, data: ByteArray): Boolean = options().setProctoringModeContext(info, data)

    /** The meeting lets its topic be changed; only the original host may change it. */
    fun isTopicEditable(info: ConfInstInfo): Boolean = context(info)?.isChangeMeetingTopicEnabled() == true

    fun canEditTopic(info: ConfInstInfo): Boolean = context(info)?.getOrginalHost() == true

    /** Q&A is off for the meeting (the host may not turn it on); true without a conference context. */
    fun isQaLocked(info: ConfInstInfo): Boolean = context(info)?.isQANDAOFF() != false

    fun isQaEnabled(info: ConfInstInfo): Boolean = status(info)?.isMeetingQAEnabled() == true

    fun setQaEnabled(info: ConfInstInfo, on: Boolean) = status(info)?.changeMeetingQAStatus(on)

    fun canEnableWebinarReactions(info: ConfInstInfo): Boolean = context(info)?.isWebinarEmojiReactionEnabled() == true

    fun isWebinarReactionsEnabled(info: ConfInstInfo): Boolean = status(info)?.isAllowWebinarEmojiReactionEnabled() == true

    fun setWebinarReactionsEnabled(info: ConfInstInfo, on: Boolean) = status(info)?.setAllowWebinarEmojiReaction(on)

    /** The sound played for chat messages and raised hands: the native core's answer. */
    fun supportsChatRaiseHandSound(info: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && supportsChatRaiseHandSoundImpl(info.confInstType)

    fun isChatRaiseHandSoundEnabled(info: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isChatRaiseHandSoundEnabledImpl(info.confInstType)

    fun setChatRaiseHandSoundMode(info: ConfInstInfo, mode: Int): Boolean =
        MainboardGate.isLoaded() && setChatRaiseHandSoundModeImpl(info.confInstType, mode)

    private external fun supportsChatRaiseHandSoundImpl(confInstType: Int): Boolean

    private external fun isChatRaiseHandSoundEnabledImpl(confInstType: Int): Boolean

    private external fun setChatRaiseHandSoundModeImpl(confInstType: Int, mode: Int): Boolean
}
