/*
 * Wraps a forwarded copy of a message as a received element in the carbons namespace. The
 * Forwarded wrapper, fixed at construction, holds the message itself.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smackx.forward.packet.Forwarded

/**
 * A copy of a message another session of this user received (message carbons, XEP-0280).
 */
class ResponseCarbonReceived(val forwarded: Forwarded<Message>) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.rightAngleBracket()
        // The forwarded stanza's XML is written inside the open received tag, between the right
        // angle bracket and the closing tag, using the environment passed in.
        xml.append(forwarded.toXML(xmlEnvironment))
        xml.closeElement(this)
        return xml
    }

    companion object {
        const val ELEMENT = "received"
        const val NAMESPACE = "urn:xmpp:carbons:2"
    }
}
