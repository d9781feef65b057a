package us.zoom.proguard

/** Told when a message's title bar has taken a new message. */
interface OnMsgInfoViewUpdatedListener {
    fun onMessageItemUpdated(messageItem: ChatMessageData?)
}
