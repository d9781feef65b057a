/*
 * Turns a notice of a conversation read on another session into a ResponseUpdateUnreadCount
 * holding the start tag's jid attribute as a plain string. parse does not move the parser.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseUpdateUnreadCount;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a conversation read on another session.
 */
public class UpdateUnreadCountProvider extends ExtensionElementProvider<ResponseUpdateUnreadCount> {

    @Override
    public ResponseUpdateUnreadCount parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseUpdateUnreadCount element = new ResponseUpdateUnreadCount();
        element.setJid(attribute(parser, "jid"));
        return element;
    }

    /**
     * A missing attribute reads as "", so setJid never receives null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
