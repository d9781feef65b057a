/*
 * Builds a self-closing update_unread_count element in the receipts namespace that names the
 * conversation that was read.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A conversation was read on another session.
 */
class ResponseUpdateUnreadCount : ExtensionElement {

    /**
     * A null value means no jid attribute is written.
     */
    var jid: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * Writes only jid; for example, jid "u@x" gives jid='u@x', and a null jid gives a bare
     * element.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("jid", jid)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "update_unread_count"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
