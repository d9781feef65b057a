/*
 * Turns a seen receipt into a ResponseIqSeen holding the id attribute of the start tag, with no
 * reading past that tag.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseIqSeen;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a seen receipt.
 */
public class SeenProvider extends ExtensionElementProvider<ResponseIqSeen> {

    @Override
    public ResponseIqSeen parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseIqSeen element = new ResponseIqSeen();
        element.setId(attribute(parser, "id"));
        return element;
    }

    /**
     * Returns "" for an absent attribute, so setId never gets null and a receipt without an id
     * still yields an element.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
