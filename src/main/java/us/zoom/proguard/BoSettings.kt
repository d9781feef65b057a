package us.zoom.proguard

/**
 * The breakout rooms' options as the options and pre-create panels edit them. The three times/limits are kept as the
 * text typed; BoConfigCodec turns them into the core's numbers.
 */
data class BoSettings(
    val participantAssignMode: Int = 1,
    val participantCanChooseRoom: Boolean = false,
    val includeAttendee: Boolean = false,
    val attendeeAssignMode: Int = 1,
    val attendeeCanChooseRoom: Boolean = false,
    val autoMoveParticipants: Boolean = false,
    val autoMoveAttendees: Boolean = false,
    val allowReturnToMainSession: Boolean = false,
    val includeWaitingRoom: Boolean = false,
    val isAutoCloseEnabled: Boolean = false,
    val autoCloseTimeText: String = "",
    val isCountdownEnabled: Boolean = false,
    val countdownTimeText: String = "",
    val isRoomUserLimitEnabled: Boolean = false,
    val roomUserLimitText: String = "",
    val maxRoomCount: Int = BoConfigCodec.DEFAULT_MAX_ROOM_COUNT,
)
