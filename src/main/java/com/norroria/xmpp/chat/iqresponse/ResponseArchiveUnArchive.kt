/*
 * Holds an archive or unarchive notice from another session: the chat's JID, the status and the
 * type. They are written back as optional attributes of an empty archive element in the receipts
 * namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A chat was archived or unarchived on another session.
 */
class ResponseArchiveUnArchive : ExtensionElement {

    var userJid: String? = null
    var status: String? = null
    var type: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        // Any of the three fields left null is dropped from the output rather than written as
        // empty.
        xml.optAttribute("jid", userJid)
        xml.optAttribute("status", status)
        xml.optAttribute("type", type)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "archive"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
