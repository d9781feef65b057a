package com.norroria.xmpp.chat.providers

import com.norroria.xmpp.chat.iqresponse.ResponseCarbonReceived
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smackx.forward.provider.ForwardedProvider

/**
 * Reads a received carbon: a message another session of this user received, inside its forwarded
 * element.
 */
class CarbonReceivedProvider : ExtensionElementProvider<ResponseCarbonReceived>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ResponseCarbonReceived {
        parser.nextTag()
        return ResponseCarbonReceived(ForwardedProvider.parseForwardedMessage(parser, xmlEnvironment))
    }
}
