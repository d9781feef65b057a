/*
 * Holds a star or unstar notice from another session: the message id and the favourite type. They
 * are written as id and type attributes of an empty favourite element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A message was starred or unstarred on another session.
 */
class ResponseFavourite : ExtensionElement {

    var messageId: String? = null
    var favouriteType: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        // id is dropped when messageId is null, while type is non-null and always written.
        xml.optAttribute("id", messageId)
        xml.optAttribute("type", favouriteType)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "favourite"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
