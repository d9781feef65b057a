package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment

/**
 * Redraws a message list page's rows when the previews they show finish downloading: a message's giphy, a
 * message's preview picture.
 */
class DebugPreviewHelper(private val messengerInst: MessengerInstance) : MessageActionAware {
    private var fragment: MMCommonMsgFragment? = null

    override fun bind(fragment: MMCommonMsgFragment, scope: ComponentScope) {
        this.fragment = fragment
    }

    /** The helper takes part in no row action. */
    override fun onPreAction(event: MessageEvent3) {}

    override fun onPostAction(event: MessageEvent3) {}

    /** A giphy finished downloading (result 0): the rows of the session showing it are redrawn. */
    fun onGiphyDownloaded(messages: List<ChatMessageItem>, result: Int, sessionId: String?, giphyId: String?) {
        val page = fragment ?: return
        if (result != 0 || sessionId.isNullOrEmpty() || giphyId.isNullOrEmpty()) {
            return
        }
        for (item in messages) {
            if (item.sessionId == sessionId && item.getGiphyId() == giphyId) {
                page.updateMessageItem(item, true)
            }
        }
    }

    /** A message's preview picture finished downloading: its row is redrawn (a failure too, to show it). */
    fun onPreviewPicDownloaded(sessionId: String?, messageId: String?, result: Int) {
        val page = fragment ?: return
        val item = page.findMessageItem(sessionId, messageId) ?: return
        page.updateMessageItem(item, true)
    }
}
