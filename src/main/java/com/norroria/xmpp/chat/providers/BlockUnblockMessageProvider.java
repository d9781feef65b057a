/*
 * Copies the jid and type attributes of the start tag into a new ResponseBlockUnblock, as
 * blockedUser and blockType.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseBlockUnblock;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads another user blocking or unblocking this user.
 */
public class BlockUnblockMessageProvider extends ExtensionElementProvider<ResponseBlockUnblock> {

    @Override
    public ResponseBlockUnblock parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseBlockUnblock element = new ResponseBlockUnblock();
        element.setBlockedUser(attribute(parser, "jid"));
        // The type attribute is stored as blockType unchanged; telling a block from an unblock is
        // left to whoever reads it.
        element.setBlockType(attribute(parser, "type"));
        return element;
    }

    /**
     * An attribute the tag lacks becomes "", so a missing jid yields an empty blockedUser rather
     * than null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
