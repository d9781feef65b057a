package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands stanzas to the controller: mode 0 the recent chats reply, 1 every incoming message, 2
 * every incoming presence.
 */
class BigTextContent(
    private val controller: XMPPController,
    private val mode: Int
) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        when (mode) {
            0 -> XMPPController.handleRecentChatsResponse(controller, packet)
            1 -> XMPPController.setupXmppMessageListener(controller, packet)
            2 -> XMPPController.forwardPresenceResponse(controller, packet)
        }
    }
}
