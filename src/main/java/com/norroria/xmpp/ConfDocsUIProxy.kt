package com.norroria.xmpp

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

/**
 * Hands the reply to a roster, block-list, group-list or recent-chat-profile IQ to the
 * controller's handler for that request. mode 0: users who blocked me, 1: groups, 2: users I
 * blocked, 5: recent chat profiles; the two-argument form is the roster request.
 */
class ConfDocsUIProxy(
    private val listener: StanzaResponseListener?,
    private val controller: XMPPController,
    private val mode: Int
) : StanzaListener {

    constructor(controller: XMPPController, listener: StanzaResponseListener?) : this(listener, controller, -1)

    override fun processStanza(packet: Stanza) {
        val responseListener = listener ?: NoOpStanzaResponseListener
        when (mode) {
            0 -> XMPPController.handleBlockedMeListResponse(responseListener, controller, packet)
            1 -> XMPPController.forwardGroupsResponse(responseListener, controller, packet)
            2 -> XMPPController.handleBlockedListResponse(responseListener, controller, packet)
            5 -> XMPPController.handleRecentChatProfilesResponse(responseListener, controller, packet)
            else -> XMPPController.handleRosterResponse(responseListener, controller, packet)
        }
    }
}
