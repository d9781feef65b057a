package com.norroria.xmpp.chat.providers

import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads the reply to joining a group (MIX client-join): the group the user joined.
 */
class AddGroupOwnerProvider : IqProvider<ResponseIQGroup>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQGroup {
        val groupJid = parser.getAttributeValue(null, "channel")
        return ResponseIQGroup("client_join", groupJid, "")
    }
}
