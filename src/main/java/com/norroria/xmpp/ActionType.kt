package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to an IQ about one chat or group to the controller's handler for that request.
 * mode 1: clear messages, 2: participant seen, 3: delete group, 5: leave group, 6: remove
 * participant, 7: revoke admin.
 */
class ActionType(
    private val jid: String,
    private val listener: StanzaResponseListener?,
    private val mode: Int
) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        val responseListener = listener ?: NoOpStanzaResponseListener
        when (mode) {
            1 -> XMPPController.handleSendClearMessageResponse(jid, listener, packet)
            2 -> XMPPController.sendAddParticipantSeenMessage(jid, listener, packet)
            3 -> XMPPController.forwardDeleteGroupResponse(jid, responseListener, packet)
            5 -> XMPPController.handleExitParticipantResponse(jid, responseListener, packet)
            6 -> XMPPController.handleRemoveParticipantResponse(jid, responseListener, packet)
            7 -> XMPPController.handleRevokeAdminResponse(jid, responseListener, packet)
        }
    }
}
