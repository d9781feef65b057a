/*
 * Turns a delivered receipt into a ResponseIqDelivered holding the receipt's id attribute. The id
 * is read from the start tag without moving the parser.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseIqDelivered;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a delivered receipt.
 */
public class DeliveredProvider extends ExtensionElementProvider<ResponseIqDelivered> {

    @Override
    public ResponseIqDelivered parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseIqDelivered element = new ResponseIqDelivered();
        element.setId(attribute(parser, "id"));
        return element;
    }

    /**
     * Absent attributes come back as "", so a receipt without an id still parses, with an empty
     * id.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
