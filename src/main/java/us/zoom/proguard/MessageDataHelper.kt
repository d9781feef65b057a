package us.zoom.proguard

/** Fills a message's title bar (sender, labels) from the message it shows. */
interface MessageDataHelper {
    fun setMessageData(data: ChatMessageData)

    /** [isOnlyShowMessage]: the message follows one of the same sender, so the sender is not shown again. */
    fun setSenderVisible(isOnlyShowMessage: Boolean)
}
