/*
 * Holds an archived-chats setting change from another session as status and type. Both are written
 * as attributes of an empty user_settings element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The archived-chats setting changed on another session.
 */
class ResponseArchivedSettings : ExtensionElement {

    /**
     * Both fields are non-null Strings, so optAttribute never skips them and toXML always writes
     * both attributes.
     */
    var status: String = ""
    var type: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("status", status)
        xml.optAttribute("type", type)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "user_settings"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
