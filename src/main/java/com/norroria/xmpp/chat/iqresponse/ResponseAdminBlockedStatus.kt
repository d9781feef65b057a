/*
 * Holds an admin block or unblock notice: the status, the affected JID and its type. Each one is
 * serialised as an optional attribute of an empty admin_block element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The admin blocked or unblocked a user or group.
 */
class ResponseAdminBlockedStatus : ExtensionElement {

    var adminBlockedStatus: String? = null
    var adminBlockedJid: String? = null
    var type: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        // Fields still null are left out, so a notice with only adminBlockedJid set writes just a
        // jid attribute.
        xml.optAttribute("status", adminBlockedStatus)
        xml.optAttribute("jid", adminBlockedJid)
        xml.optAttribute("type", type)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "admin_block"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
