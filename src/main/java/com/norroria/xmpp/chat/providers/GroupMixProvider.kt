/*
 * Reads a group mix extension: it takes the submission-id and jid child texts into a
 * GroupMixExtension and returns it at the closing tag of the starting depth. Nothing is caught
 * here, so parsing errors reach the caller.
 */
package com.norroria.xmpp.chat.providers

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.GroupMixExtension
import java.io.IOException

class GroupMixProvider : ExtensionElementProvider<GroupMixExtension>() {

    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment): GroupMixExtension? {
        val groupMixExtension = GroupMixExtension()
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT ->
                    if ("submission-id" == parser.name) {
                        groupMixExtension.setGroupMessageId(parser.nextText())
                    } else if ("jid" == parser.name) {
                        groupMixExtension.setJid(parser.nextText())
                    }
                XmlPullParser.Event.END_ELEMENT ->
                    if (parser.depth == initialDepth) {
                        return groupMixExtension
                    }
                else -> {}
            }
        }
    }
}
