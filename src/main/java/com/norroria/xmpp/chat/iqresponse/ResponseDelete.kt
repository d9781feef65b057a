/*
 * Holds a group deletion notice as an empty groupdelete element in the receipts namespace, whose
 * group_id attribute carries groupId.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A group was deleted.
 */
class ResponseDelete : ExtensionElement {

    /**
     * groupId is a non-null String, so group_id is written even when no id was set.
     */
    var groupId: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("group_id", groupId)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "groupdelete"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
