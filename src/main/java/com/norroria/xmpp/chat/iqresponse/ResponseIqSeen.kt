/*
 * Builds a self-closing seen element that carries a message id, in the same namespace as the
 * delivered receipt.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A receipt: the other user saw the message.
 */
class ResponseIqSeen : ExtensionElement {

    var id: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * The element name is the only thing that tells this receipt apart from delivered, because
     * both have the same namespace and the same single id attribute.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("id", id)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "seen"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
