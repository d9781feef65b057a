package us.zoom.proguard

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper

/** What the conference's status says about showing its info and what the host may do, per conference instance type (the native core's answers). */
object ConfStatusInfo {
    /** The conference of this type has meeting options of its own (then they decide what the info shows). */
    fun hasMeetingOptions(confInstType: Int): Boolean = MainboardGate.isLoaded() && hasMeetingOptionsImpl(confInstType)

    fun isPasswordVisible(confInstType: Int): Boolean = MainboardGate.isLoaded() && isPasswordVisibleImpl(confInstType)

    /** The meeting's info (topic, event page) is hidden from participants. */
    fun isInfoHidden(confInstType: Int): Boolean = MainboardGate.isLoaded() && isInfoHiddenImpl(confInstType)

    /** The host may suspend participants' activities in the conference of this type. */
    fun canSuspendActivities(confInstType: Int): Boolean = MainboardGate.isLoaded() && canSuspendActivitiesImpl(confInstType)

    /** The host locked the annotation option of the conference [confInstInfo] (participants may not change it). */
    fun isAnnotationOptionLocked(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isAnnotationOptionLockedImpl(confInstInfo.confInstType)

    /** The host locked the conference [confInstInfo] (nobody else may join). */
    fun isLocked(confInstInfo: ConfInstInfo): Boolean =
        ConfContext2.getInstance().getConfStatusObj(confInstInfo.confInstType)?.isConfLocked() == true

    /** The conference [confInstInfo] has a waiting room (its option may be changed while the meeting runs). */
    fun hasWaitingRoom(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && hasWaitingRoomImpl(confInstInfo.confInstType)

    fun isWaitingRoomEnabled(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isWaitingRoomEnabledImpl(confInstInfo.confInstType)

    /** The account keeps the waiting room option from being changed in the conference [confInstInfo]. */
    fun isWaitingRoomDisabled(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isWaitingRoomDisabledImpl(confInstInfo.confInstType)

    /** Participants' profile pictures show in the conference [confInstInfo]. */
    fun isShowingProfilePictures(confInstInfo: ConfInstInfo): Boolean =
        !MainboardGate.isLoaded() || isShowingProfilePicturesImpl(confInstInfo.confInstType)

    /** The meeting counts as secured (passcode, waiting room or lock): no extra hide-pictures option is offered. */
    fun isMeetingSecured(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isMeetingSecuredImpl(confInstInfo.confInstType)

    /** The user is in the main meeting (it is connected). */
    fun isConfConnected(): Boolean = ConfMeetingUtil.isInMeeting()

    /** The main meeting's topic, "" outside a meeting. */
    fun getMeetingTopic(): String = ConfMeetingUtil.getMeetingTopic()

    /** Data loss prevention checks the user's meeting chat messages. */
    fun isMyDlpEnabled(): Boolean = ZmChatMultiInstHelper.getInstance().isMyDlpEnabled()

    private external fun hasWaitingRoomImpl(confInstType: Int): Boolean

    private external fun isWaitingRoomEnabledImpl(confInstType: Int): Boolean

    private external fun isWaitingRoomDisabledImpl(confInstType: Int): Boolean

    private external fun isShowingProfilePicturesImpl(confInstType: Int): Boolean

    private external fun isMeetingSecuredImpl(confInstType: Int): Boolean

    private external fun isAnnotationOptionLockedImpl(confInstType: Int): Boolean

    private external fun canSuspendActivitiesImpl(confInstType: Int): Boolean

    private external fun hasMeetingOptionsImpl(confInstType: Int): Boolean

    private external fun isPasswordVisibleImpl(confInstType: Int): Boolean

    private external fun isInfoHiddenImpl(confInstType: Int): Boolean
}
