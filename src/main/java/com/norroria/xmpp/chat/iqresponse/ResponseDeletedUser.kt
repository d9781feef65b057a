/*
 * Holds the JID of a contact whose account was deleted. It is written as the jid attribute of an
 * empty user_deleted element in the user_activities namespace rather than the receipts one.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A contact deleted their account.
 */
class ResponseDeletedUser : ExtensionElement {

    /**
     * user is non-null, so jid is always written.
     */
    var user: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("jid", user)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "user_deleted"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
