/*
 * Holds a server acknowledgement: the acknowledged id, its type and the send_to target. They are
 * written as attributes of an empty acknowledge element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The server acknowledged a message or receipt this user sent.
 */
class ResponseIQAcknowledge : ExtensionElement {

    /**
     * All three fields are non-null Strings, so toXML always writes all three attributes.
     */
    var id: String = ""
    var type: String = ""
    var sendTo: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("id", id)
        xml.optAttribute("type", type)
        xml.optAttribute("send_to", sendTo)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "acknowledge"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
