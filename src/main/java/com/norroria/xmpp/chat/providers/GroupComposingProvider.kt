package com.norroria.xmpp.chat.providers

import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.StandardExtensionElementProvider
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads a typing state (composing or gone) keeping all its attributes, so the group a state was
 * sent in (group_id) and its type are still in the stanza when it is handled.
 */
class GroupComposingProvider : ExtensionElementProvider<StandardExtensionElement>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): StandardExtensionElement =
        StandardExtensionElementProvider.INSTANCE.parse(parser, initialDepth, xmlEnvironment)
}
