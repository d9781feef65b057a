/*
 * Holds a busy status change from another session: status, type and the busy message. They are
 * written as optional attributes of an empty busy element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The busy status changed on another session.
 */
class ResponseBusySettings : ExtensionElement {

    var status: String? = null
    var type: String? = null
    var busyMessage: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("status", status)
        xml.optAttribute("type", type)
        // The message goes out under the name busy_message, and a null field drops its attribute.
        xml.optAttribute("busy_message", busyMessage)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "busy"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
