package us.zoom.component.features.chat.UI.message.messagetitle

import android.content.Context
import android.util.AttributeSet
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.OnMsgInfoViewUpdatedListener
import us.zoom.proguard.TitlebarDataHelper
import us.zoom.videomeetings.AppResources

class CommMsgMetaInfoView : AbsMessageTitlebar {

    private val messageDataHelper = TitlebarDataHelper(this)
    private val dataHelper: MessageDataHelper = messageDataHelper

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, RESOLVE_FROM_XML)

    override fun getDataHelper(): MessageDataHelper {
        return dataHelper
    }

    override fun getLayoutResource(): Int {
        return AppResources.layout.zm_message_titlebar_sender_mata
    }

    fun setOnTitlebarUpdatedListener(onMsgInfoViewUpdatedListener: OnMsgInfoViewUpdatedListener) {
        messageDataHelper.setOnMsgInfoViewUpdatedListener(onMsgInfoViewUpdatedListener)
    }
}
