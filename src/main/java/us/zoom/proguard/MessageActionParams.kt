package us.zoom.proguard

/** A row action's subject: the message and, for a selection, the positions of the items picked in it. */
class MessageActionParams(
    private val message: ChatMessageData?,
    private val selectedItems: List<Int>?,
) : MessageEvent3 {
    fun getMessage(): ChatMessageData? = message

    fun getSelectedItems(): List<Int>? = selectedItems
}
