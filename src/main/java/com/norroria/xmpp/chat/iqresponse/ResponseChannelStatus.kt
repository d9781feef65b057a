/*
 * Holds a channel open or close notice: status, type and channel id. They are written as the
 * status, type and id attributes of an empty channel_status element in the receipts namespace.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A channel (group) was opened or closed by the admin.
 */
class ResponseChannelStatus : ExtensionElement {

    /**
     * The non-null defaults mean all three attributes are always written.
     */
    var channelStatus: String = ""
    var type: String = ""
    var channelId: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("status", channelStatus)
        xml.optAttribute("type", type)
        xml.optAttribute("id", channelId)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "channel_status"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
