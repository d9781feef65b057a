package us.zoom.proguard

import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment

/** A team chat message list's helper: besides a row's redraw after its action, it is told which rows the user saw. */
open class IMMessengerHelper(messengerInst: MessengerInstance) : MessageListHelper(messengerInst) {
    protected var listContext: ListBizContext? = null
        private set

    /** Binds the helper to the page's list once its view exists. */
    fun attach(page: MMCommMsgListFragment, context: ListBizContext) {
        listContext = context
    }

    /** A row showed whole after a scroll settled ([message] null: a row without a message). */
    open fun onItemVisible(message: ChatMessageItem?) {}
}
