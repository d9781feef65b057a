package us.zoom.proguard

/** A message list row an action was taken on: its message. */
class ListItemData(private val message: ChatMessageItem?) : MessageEvent3 {
    fun getMessage(): ChatMessageItem? = message
}
