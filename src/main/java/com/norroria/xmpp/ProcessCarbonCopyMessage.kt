/*
 * Handles a carbon-copied message together with its received and sent carbon elements, either of
 * which may be null. It then acknowledges the stanza by its id, which happens only if the handling
 * step returns without throwing.
 */
package com.norroria.xmpp

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection

fun XMPPController.processCarbonCopyMessage(receivedElement: ExtensionElement?, stanza: Stanza, message: Message, connection: XMPPTCPConnection, sentElement: ExtensionElement?) {
    handleCarbonCopyMessages(
        receivedElement,
        stanza,
        message,
        connection,
        sentElement
    )
    sendAcknowledgementForMessageStanza(message.stanzaId)
}
