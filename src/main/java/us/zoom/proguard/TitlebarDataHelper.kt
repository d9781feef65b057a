package us.zoom.proguard

import android.view.View
import us.zoom.component.features.chat.UI.message.messagetitle.AbsMessageTitlebar

/** The title bar's data helper: shows the sender's name of the message, and tells its listener of the new message. */
class TitlebarDataHelper(private val titlebar: AbsMessageTitlebar) : MessageDataHelper {
    private var listener: OnMsgInfoViewUpdatedListener? = null

    fun setOnMsgInfoViewUpdatedListener(listener: OnMsgInfoViewUpdatedListener) {
        this.listener = listener
    }

    override fun setMessageData(data: ChatMessageData) {
        titlebar.setScreenName(data.senderName)
        listener?.onMessageItemUpdated(data)
    }

    override fun setSenderVisible(isOnlyShowMessage: Boolean) {
        titlebar.setScreenNameVisibility(if (isOnlyShowMessage) View.GONE else View.VISIBLE)
    }
}
