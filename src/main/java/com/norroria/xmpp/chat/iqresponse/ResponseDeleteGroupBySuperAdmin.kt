/*
 * Holds the admin's deletion of a group: the group id, a type and the group's profile JSON. It
 * serialises as an empty groupdeleteservice element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The admin deleted a group: its id and its last profile as JSON.
 */
class ResponseDeleteGroupBySuperAdmin : ExtensionElement {

    var deletedGroupId: String? = null
    var type: String? = null
    var vcardJson: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * Only group_id and type are written; vcardJson stays in the field and is not part of the
     * output.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("group_id", deletedGroupId)
        xml.optAttribute("type", type)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "groupdeleteservice"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
