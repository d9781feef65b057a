package us.zoom.proguard

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper

/**
 * What the meeting UI asks about the conference the user is in now and the user's own place in it, answered by the
 * conference app (ConfContext2: the current conference instance, its context and the user's own record).
 */
object FlagProvider {
    /** The type of the conference instance the user is in now (the main meeting or a breakout room). */
    fun getConfInstType(): Int = ConfContext2.getInstance().getCurrentConfInstType()

    fun isWebinar(): Boolean = ConfContext2.getInstance().getConfContext(getConfInstType())?.isWebinar() == true

    /** The user's own node id in the current conference, 0 before the user is in it. */
    fun myUserId(): Long = ConfContext2.getInstance().getCurrentConfInst().getMyself()?.getNodeId() ?: 0L

    /**
     * The user is in a conference instance other than the main one (a breakout room, the backstage): a setting made for
     * the current instance is made for the main one too.
     */
    fun isEnabled(): Boolean = getConfInstType() != SdkConfContext.MAIN_CONF_INST_TYPE

    /** A secondary conference runs beside the main one: the meeting uses the new breakout rooms (their sub-conference). */
    fun hasSecondaryConf(): Boolean = MeetingRoleHelper.isNewBOEnabled()

    /** The meeting offers no mute on entry (the native core's answer). */
    fun isMuteOnEntryUnsupported(): Boolean = MainboardGate.isLoaded() && isMuteOnEntryUnsupportedImpl()

    /** The chat and raised-hand sound is not offered for the user's role, the meeting's mode or the event (the native core's answers). */
    fun blocksRaiseHandSoundByRole(): Boolean = MainboardGate.isLoaded() && blocksRaiseHandSoundByRoleImpl()

    fun blocksRaiseHandSoundByMode(): Boolean = MainboardGate.isLoaded() && blocksRaiseHandSoundByModeImpl()

    fun blocksRaiseHandSoundByEvent(): Boolean = MainboardGate.isLoaded() && blocksRaiseHandSoundByEventImpl()

    private external fun isMuteOnEntryUnsupportedImpl(): Boolean

    private external fun blocksRaiseHandSoundByRoleImpl(): Boolean

    private external fun blocksRaiseHandSoundByModeImpl(): Boolean

    private external fun blocksRaiseHandSoundByEventImpl(): Boolean

    /** The join ended with the main conference connected. */
    fun isConfJoinSucceeded(): Boolean = ConfContext2.getInstance().getDefaultConfInst().isConfConnected()

    /** The join succeeded, but the core holds the user in the waiting room (silent mode, as status 46 with ret 1 tells). */
    fun isConfBlocked(): Boolean = isInSilentMode()

    /** The user waits in silent mode (waiting room): no audio, video or chat with the meeting yet. */
    fun isInSilentMode(): Boolean = ConfContext2.getInstance().getCurrentConfInst().getMyself()?.inSilentMode() == true

    /** The host turned the meeting's chat off. */
    fun isChatDisabled(): Boolean = ZmChatMultiInstHelper.getInstance().isChatOff()

    /** The user only views the meeting (a view-only webinar attendee). */
    fun isViewOnlyMeeting(): Boolean =
        ConfContext2.getInstance().getCurrentConfInst().getMyself()?.isViewOnlyUser() == true

    /** The user is in a buddy breakout room (the native core's answer; false until it is loaded). */
    fun isBuddyBO(): Boolean = MainboardGate.isLoaded() && isBuddyBOImpl()

    private external fun isBuddyBOImpl(): Boolean

    /** How the meeting info shows the meeting (the native core's mode; 0 until it is loaded). */
    fun outMode(): Int = if (MainboardGate.isLoaded()) outModeImpl() else 0

    /** The meeting has a passcode for phone and room systems (the native core's answer). */
    fun isSimPwdEnabled(): Boolean = MainboardGate.isLoaded() && isSimPwdEnabledImpl()

    /** The account hides the meeting's passcode from the meeting info (the native core's answer). */
    fun isPasswordHidden(): Boolean = MainboardGate.isLoaded() && isPasswordHiddenImpl()

    /**
     * The account's flag for captions requested by participants: set, the host's request dialog keeps its plain
     * title and message (the native core's answer).
     */
    /** The account lets participants record to the host's cloud while no host is in the meeting (the core's answer). */
    fun isNoHostRecordingEnabled(): Boolean = MainboardGate.isLoaded() && isNoHostRecordingEnabledImpl()

    private external fun isNoHostRecordingEnabledImpl(): Boolean

    fun isFlagSet(): Boolean = MainboardGate.isLoaded() && isFlagSetImpl()

    private external fun isFlagSetImpl(): Boolean

    private external fun outModeImpl(): Int

    private external fun isSimPwdEnabledImpl(): Boolean

    private external fun isPasswordHiddenImpl(): Boolean

    /** The user is in the meeting's restricted mode: the in-meeting settings offer only what a permission grants (the core's answer). */
    fun isRestrictedMode(): Boolean = MainboardGate.isLoaded() && isRestrictedModeImpl()

    private external fun isRestrictedModeImpl(): Boolean

    /** In restricted mode, the user holds the settings permission (the core's answer). */
    fun hasSettingsPermission(): Boolean = MainboardGate.isLoaded() && hasSettingsPermissionImpl()

    private external fun hasSettingsPermissionImpl(): Boolean

    /** In restricted mode, the settings permission was delegated to the user (the core's answer). */
    fun hasDelegatedSettingsPermission(): Boolean = MainboardGate.isLoaded() && hasDelegatedSettingsPermissionImpl()

    private external fun hasDelegatedSettingsPermissionImpl(): Boolean

    /** What a proctoring start tells the core about the conference the user is in now and the user in it. */
    fun getProctoringFlags(): Map<String, Any> =
        mapOf("confInstType" to getConfInstType(), "isWebinar" to isWebinar(), "userId" to myUserId())
}
