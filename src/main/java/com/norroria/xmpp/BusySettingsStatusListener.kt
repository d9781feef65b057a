package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to a settings, message or admin IQ to the controller's handler for that
 * request. mode 0: make admin, 4: message by id, 6: recent chats of a topic, 11: busy status,
 * 14: block list.
 */
class BusySettingsStatusListener(
    private val listener: StanzaResponseListener?,
    private val mode: Int
) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        val responseListener = listener ?: NoOpStanzaResponseListener
        when (mode) {
            0 -> XMPPController.makeAdmin(responseListener, packet)
            4 -> XMPPController.handleMessageByResponse(responseListener, packet)
            6 -> XMPPController.handleRecentChatByTopicIdResponse(responseListener, packet)
            11 -> XMPPController.handleBusySettingsStatusResponse(responseListener, packet)
            14 -> XMPPController.getBlockedList(responseListener, packet)
        }
    }
}
