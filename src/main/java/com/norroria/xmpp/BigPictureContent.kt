package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to an unblock IQ to the controller's handler.
 */
class BigPictureContent(
    private val jid: String,
    private val listener: StanzaResponseListener?,
    private val controller: XMPPController,
    @Suppress("unused") private val mode: Int
) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        XMPPController.unBlockContact(jid, listener, controller, packet)
    }
}
