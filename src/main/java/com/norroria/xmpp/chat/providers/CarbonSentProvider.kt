package com.norroria.xmpp.chat.providers

import com.norroria.xmpp.chat.iqresponse.ResponseCarbonSent
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smackx.forward.provider.ForwardedProvider

/**
 * Reads a sent carbon: the message this user sent from another session, inside its forwarded
 * element.
 */
class CarbonSentProvider : ExtensionElementProvider<ResponseCarbonSent>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ResponseCarbonSent {
        parser.nextTag()
        return ResponseCarbonSent(ForwardedProvider.parseForwardedMessage(parser, xmlEnvironment))
    }
}
