/*
 * Builds a self-closing timestamp element in the messagetime namespace, which carries the server's
 * time string.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The server time at which a message or receipt was handled.
 */
class ResponseTimeStamp : ExtensionElement {

    /**
     * The time is kept as the string the server sent; it is never parsed here.
     */
    var timeStamp: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * Adds the value as the time attribute and closes the element, so a timeStamp of "123" gives
     * time='123' and no child content.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("time", timeStamp)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "timestamp"
        const val NAMESPACE = "urn:xmpp:messagetime"
    }
}
