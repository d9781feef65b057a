/*
 * Builds a self-closing recall element that holds the id of the recalled message.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A message was recalled by its sender.
 */
class ResponseRecall : ExtensionElement {

    /**
     * This value is written under the attribute name id, not messageId.
     */
    var messageId: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * Writes the recall element with its namespace and one attribute; for example, messageId "m7"
     * gives id='m7' and no children.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("id", messageId)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "recall"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
