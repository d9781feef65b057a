package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to an IQ nobody waits for to the controller's handler, which only checks and
 * logs it. mode 0: meeting status, 1: group roster, 2: message acknowledgement, 3: clear all
 * chats, 4: mute acknowledgement, 5: web logout.
 */
class Channel(private val mode: Int) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        when (mode) {
            0 -> XMPPController.forwardMeetingStatusResponse(packet)
            1 -> XMPPController.handleGroupRosterResponse(packet)
            2 -> XMPPController.handleAcknowledgementResponse(packet)
            3 -> XMPPController.handleClearAllMessagesResponse(packet)
            4 -> XMPPController.sendAckForMuteUnMuteAction(packet)
            5 -> XMPPController.handleLogoutWebUserResponse(packet)
        }
    }
}
