package us.zoom.proguard

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Rules of forwarding a message to other chats. */
object ForwardHelper {
    /**
     * Whether the picker of the chats to forward the message to offers end-to-end encrypted chats: they take a
     * message's text, not its files (their content stays on the devices, as the file viewers withhold sharing there).
     */
    @JvmStatic
    fun getForwardSessionFilter(zoomMessenger: ZoomMessenger, message: ChatMessageItem): Boolean =
        message.getFiles().isEmpty()
}
