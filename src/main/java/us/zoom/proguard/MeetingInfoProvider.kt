package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** What the native core says about the meeting in progress. */
object MeetingInfoProvider {
    /** The user of this device in the conference they are in now; null before they are in one. */
    @JvmStatic
    fun getMyUserInfo(): ConfUserInfo? = ZmMeetingSDKMgr.config.getUserModule().getUserRepository()
        .getMyself(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)

    /** The link others join the meeting with ("" without one). */
    @JvmStatic
    /** Whether the user moderates the breakout rooms (false before the meeting has them as a user). */
    fun isBOModerator(): Boolean = ConfContext2.getInstance().getUserList().getMyself()?.isBOModerator() == true

    /** Whether the user of this device only views the meeting (a view-only user). */
    fun isViewOnlyUser(): Boolean = ConfContext2.getInstance().getUserList().getMyself()?.isViewOnlyUser() == true

    /** Whether [user] is a co-host of its conference. */
    @JvmStatic
    /** A webinar's attendee: the user only watches. */
    fun isAttendee(user: ConfUserInfo): Boolean = BOConfigHelper.isWebinar() && isViewOnly(user)

    /** A webinar's panelist: neither an attendee nor host or co-host. */
    fun isPanelist(user: ConfUserInfo): Boolean {
        val cmmUser = ConfContext2.getInstance().getUserList(user.confInstInfo.confInstType)?.getUserById(user.userID)
        return BOConfigHelper.isWebinar() && cmmUser != null && !cmmUser.isViewOnlyUser() && !cmmUser.isHostCoHost()
    }

    fun isViewOnly(user: ConfUserInfo): Boolean =
        ConfContext2.getInstance().getUserList(user.confInstInfo.confInstType)?.getUserById(user.userID)?.isViewOnlyUser() == true

    fun isCoHost(user: ConfUserInfo): Boolean =
        ConfContext2.getInstance().getUserList(user.confInstInfo.confInstType)?.getUserById(user.userID)?.isCoHost() == true

    fun inviteUrl(): String = ConfMeetingUtil.getInviteLink()

    /** The invitation to copy: the core's text with the meeting's link, number and passcode. */
    @JvmStatic
    fun inviteContent(): String = if (MainboardGate.isLoaded()) inviteContentImpl() ?: "" else ""

    /** The meeting's number, 0 outside a meeting. */
    @JvmStatic
    fun meetingId(): Long = ConfMeetingUtil.getMeetingNumber()

    /** The meeting's number as people read it, in groups of digits (3-3-3, 3-3-4 or 3-4-4). */
    @JvmStatic
    fun meetingIdDisplay(): String {
        val digits = meetingId().toString()
        val groups = when (digits.length) {
            9 -> intArrayOf(3, 3, 3)
            10 -> intArrayOf(3, 3, 4)
            11 -> intArrayOf(3, 4, 4)
            else -> return digits
        }
        var start = 0
        return groups.joinToString(" ") { size -> digits.substring(start, start + size).also { start += size } }
    }

    /** The meeting's passcode, "" without one. */
    @JvmStatic
    fun password(): String = ConfMeetingUtil.getMeetingPassword()

    /** The passcode that phone and room systems enter (digits only), "" without one. */
    @JvmStatic
    fun simPwd(): String = if (MainboardGate.isLoaded()) simPwdImpl() ?: "" else ""

    /** An event's page, "" when the meeting is no event. */
    @JvmStatic
    fun eventUrl(): String = ConfContext2.getInstance().getDefaultConfContext()?.getEventDetailLink() ?: ""

    @JvmStatic
    fun eventPageTitle(): String = if (MainboardGate.isLoaded()) eventPageTitleImpl() ?: "" else ""

    /** When the event starts (ms since the epoch), 0 when the meeting is no event. */
    @JvmStatic
    fun eventStartAt(): Long = if (MainboardGate.isLoaded()) eventStartAtImpl() else 0L

    @JvmStatic
    fun eventDescription(): String = if (MainboardGate.isLoaded()) eventDescriptionImpl() ?: "" else ""

    private external fun inviteContentImpl(): String?

    private external fun simPwdImpl(): String?

    private external fun eventPageTitleImpl(): String?

    private external fun eventStartAtImpl(): Long

    private external fun eventDescriptionImpl(): String?

    /**
     * Watch-only meetings: participants watch the meeting and take no part in it (no audio, video or chat of
     * their own).
     */
    object WatchOnlyMode {
        /** The meeting in progress runs in watch-only mode. */
        @JvmStatic
        fun isEnabled(): Boolean = MainboardGate.isLoaded() && isEnabledImpl()

        /** The user of this device only watches the meeting. */
        @JvmStatic
        fun isWatchOnly(): Boolean = MainboardGate.isLoaded() && isWatchOnlyImpl()

        /** Live transcription can run in the meeting in progress (the core offers captions). */
        @JvmStatic
        fun isLiveTranscriptSupported(): Boolean = CaptionManager.isCaptionSupported()

        /** The user of this device hosts the meeting in progress. */
        @JvmStatic
        fun isHost(): Boolean = ZmMeetingSDKMgr.config.getConfModule().getUserApi()
            .isHost(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)

        private external fun isEnabledImpl(): Boolean

        private external fun isWatchOnlyImpl(): Boolean
    }
}
