package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Chats or all notifications were muted or unmuted on another session: muteSettings "false" means the listed users, else the global setting.
 */
class ResponseMuteDetails : ExtensionElement {

    var muteSettings: String? = null
    var userIds: String = ""
    var muteAction: String = ""

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("mute_settings", muteSettings)
        xml.optAttribute("user_ids", userIds)
        xml.optAttribute("action", muteAction)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "mute"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
