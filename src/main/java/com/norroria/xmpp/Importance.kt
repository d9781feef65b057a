package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to a delete, recall or last-seen IQ to the controller's handler for that
 * request. mode 5: group recall, 8: delete call logs, 12: last seen, 15: delete messages.
 */
class Importance(
    private val listener: StanzaResponseListener?,
    private val mode: Int
) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        val responseListener = listener ?: NoOpStanzaResponseListener
        when (mode) {
            5 -> XMPPController.sendGroupRecallStatus(responseListener, packet)
            8 -> XMPPController.forwardDeleteCallLogResponse(responseListener, packet)
            12 -> XMPPController.handleLastSeenStatusResponse(responseListener, packet)
            15 -> XMPPController.handleDeleteMessageResponse(responseListener, packet)
        }
    }
}
