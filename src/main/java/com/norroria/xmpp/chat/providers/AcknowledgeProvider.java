/*
 * Turns the start tag of an acknowledgement element into a ResponseIQAcknowledge by copying its
 * id, type and send_to attributes; it reads only that tag's attributes and does not move the
 * parser.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseIQAcknowledge;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads the server's acknowledgement of a message or receipt.
 */
public class AcknowledgeProvider extends ExtensionElementProvider<ResponseIQAcknowledge> {

    @Override
    public ResponseIQAcknowledge parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseIQAcknowledge element = new ResponseIQAcknowledge();
        element.setId(attribute(parser, "id"));
        element.setType(attribute(parser, "type"));
        element.setSendTo(attribute(parser, "send_to"));
        return element;
    }

    /**
     * getAttributeValue with a null namespace looks up an unprefixed attribute and returns null
     * when it is missing; that null becomes "", so each setter gets an empty string instead.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
