/*
 * Holds a notice that another user blocked or unblocked this user: that user's JID and the block
 * type. They are written as jid and type attributes of an empty userblocked element in the
 * receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Another user blocked or unblocked this user.
 */
class ResponseBlockUnblock : ExtensionElement {

    /**
     * The non-null defaults mean both attributes are always written, even before a parser fills
     * them.
     */
    var blockedUser: String = ""
    var blockType: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("jid", blockedUser)
        xml.optAttribute("type", blockType)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "userblocked"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
