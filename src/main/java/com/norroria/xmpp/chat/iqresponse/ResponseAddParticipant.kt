package com.norroria.xmpp.chat.iqresponse

import com.norroria.flycommons.models.Contact
import com.norroria.xmpp.chat.models.Participant
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A group event published to its members (pubsub event of a group node): members added or
 * removed, admins changed, profile updated, or a group notification message; with who did it.
 */
class ResponseAddParticipant : ExtensionElement {

    var node: String? = null
    var status: String? = null
    var sentFrom: String? = null
    var adminUser: String? = null
    var participants: List<Participant> = emptyList()
    var contact: Contact? = null
    var messageId: String? = null
    var messageBody: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.rightAngleBracket()
        xml.halfOpenElement("items").optAttribute("node", node).closeEmptyElement()
        xml.closeElement(this)
        return xml
    }

    companion object {
        const val ELEMENT = "event"
        // Parsed from the pubsub event element (ParticipantsProvider), but kept on the message under
        // the group namespace, where XMPPController.handleHeadLineMessage looks group events up.
        const val NAMESPACE = "urn:xmpp:mix:core:0"
    }
}
