package us.zoom.proguard

/**
 * Receives the callbacks that ZmBOUniversalUiSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface BoRoomEventHandler {
    fun onAskForHelpStatusUpdated(is_show_invite: Boolean, type: Int) {}
    fun onBORoomAdded(addList: ByteArray) {}
    fun onBORoomCountChanged(roomCount: Long) {}
    fun onBORoomModified(modified: ByteArray) {}
    fun onBORoomRemoved(roomIds: IntArray) {}
    fun onBORoomUserAdded(roomId: Long) {}
    fun onBORoomUserCountChanged(roomIds: IntArray) {}
    fun onBORoomUserModified(roomId: Long, modifyUsers: ByteArray) {}
    fun onBORoomUserRemoved(roomId: Long) {}
    fun onBOUnassignedUserChanged() {}
}
