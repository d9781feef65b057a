package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to a group participants (mode 0) or group profile (mode 2) IQ to the
 * controller's handler.
 */
class GroupProfile(
    private val groupJid: String,
    private val listener: StanzaResponseListener?,
    private val controller: XMPPController,
    private val mode: Int
) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        val responseListener = listener ?: NoOpStanzaResponseListener
        if (mode == 0) {
            XMPPController.handleParticipantsResponse(groupJid, responseListener, controller, packet)
        } else {
            XMPPController.handleGroupProfileResponse(groupJid, responseListener, controller, packet)
        }
    }
}
