package us.zoom.proguard

/** Keeps a message list page's rows in step with the actions taken on them: a row is redrawn after its action. */
open class MessageListHelper(private val messengerInst: MessengerInstance) : MessageListHelperBase() {
    override fun onPreAction(event: MessageEvent3) {}

    override fun onPostAction(event: MessageEvent3) {
        val message = (event as? ListItemData)?.getMessage() ?: return
        fragment?.updateMessageItem(message, true)
    }
}
