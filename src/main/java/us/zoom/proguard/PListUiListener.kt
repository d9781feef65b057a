package us.zoom.proguard

/** Told by the participant list's callbacks (ZmPListCallback) what changed in the meeting's list. */
interface PListUiListener {
    fun onPlistClosed()

    /** The users of [searchKeys] (PListUserNode.formatUserKey) changed. */
    fun onUserStatusChanged(searchKeys: List<String>)

    fun onDisplayedListChanged()
}
