package us.zoom.proguard

/** The host's security switches of the meeting, set through the native core; each takes the value shown before the tap. */
class HostToolsDataSource {
    /** Locks the meeting, or unlocks it ([currentValue]: it was locked). */
    fun setLockMeeting(currentValue: Boolean): Boolean =
        MainboardGate.isLoaded() && setLockMeetingImpl(!currentValue)

    fun setEnableWaitingRoom(currentValue: Boolean): Boolean =
        MainboardGate.isLoaded() && setEnableWaitingRoomImpl(!currentValue)

    /** Hides participants' profile pictures, or shows them again ([currentValue]: they were hidden). */
    fun setHideProfilePictures(currentValue: Boolean): Boolean =
        MainboardGate.isLoaded() && setHideProfilePicturesImpl(!currentValue)

    private external fun setLockMeetingImpl(lock: Boolean): Boolean

    private external fun setEnableWaitingRoomImpl(enable: Boolean): Boolean

    private external fun setHideProfilePicturesImpl(hide: Boolean): Boolean
}
