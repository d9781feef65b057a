package us.zoom.proguard

/**
 * What the meeting tells the join flow's waiting room page (JoinFlowMgr hands it to ZmWaitingRoomCallback, which
 * relays the core's conference, user and device events here).
 */
interface WaitingRoomApiCallback {
    fun onDeviceStatusChanged()

    fun onWaitingRoomStateChanged()

    fun onWaitingRoomDataChanged()

    fun onProgressChanged(percentage: Int)

    fun onVerifyMyGuestRoleResult(isSuccess: Boolean, isGuest: Boolean)

    fun onChatMessageUpdated()

    fun refreshWaitingRoom()

    fun onWaitingRoomUpdateEvent()

    fun hideWaitingRoom()

    fun onMyUserIdUpdated(userId: Long)

    fun onConfStatusUpdated()

    fun onJoinStatusUpdated()

    fun onConfEnded()

    fun onSilentModeChanged(inSilentMode: Boolean)
}
